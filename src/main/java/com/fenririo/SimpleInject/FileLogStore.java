/*
 * Saves a Log as one row of the log table through a fresh DataBaseProvide, so it writes the same
 * row as DBLogStore.
 */
package com.fenririo.SimpleInject;

import com.fenririo.dbp.DataBaseProvide;
import com.fenririo.tools.Log;

public class FileLogStore implements LogStore {
	/**存储日志信息,目前与DBLogStore相同,调用dbp向log表插入一条记录*/
	@Override
	public void storeLog(Log log) {
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		String content = log.createLog();
		// Values are bound in the insert's column order; the content comes from createLog, not
		// from a stored field.
		String[] vs = {log.getUsername(),log.getType(),content,log.getAddtime(),log.getUsertype()};
		dbp.executeUpdate("insert into log (`username`,`type`,`content`,`addtime`,`usertype`) values(?,?,?,?,?)",vs);
	}

}
