/*
 * Saves a Log as one row of the log table, using a fresh DataBaseProvide on each call and the
 * log's rendered content.
 */
package com.fenririo.SimpleInject;

import com.fenririo.dbp.DataBaseProvide;
import com.fenririo.tools.Log;

public class DBLogStore implements LogStore{

	/**存储日志信息的具体的实现方法即调用dbp向log表插入一条记录*/
	@Override
	public void storeLog(Log log) {
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		String content = log.createLog();
		// The array order must match the column list below: username, type, content, addtime,
		// usertype.
		String[] vs = {log.getUsername(),log.getType(),content,log.getAddtime(),log.getUsertype()};
		dbp.executeUpdate("insert into log (`username`,`type`,`content`,`addtime`,`usertype`) values(?,?,?,?,?)",vs);
	}

}
