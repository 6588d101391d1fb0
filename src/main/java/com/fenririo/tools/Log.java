/*
 * Collects one operation log record: user, type, user type, creation time and ordered name/value
 * parameters, which createLog turns into a JSON object string for storage.
 */
package com.fenririo.tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 操作日志记录<br>
 * 由操作填写，LogStore存储
 */
public class Log {
	private String username = "";
	private String type = "";
	private String usertype = "";
	/**
	 * 记录产生的时间
	 */
	private Date addtime = new Date();
	/**
	 * 参数，每项为{名称, 值}
	 */
	private ArrayList parameters = new ArrayList();

	public void addParameter(String name, String value) {
		// Parameters keep insertion order, and a repeated name is kept as a separate entry.
		parameters.add(new String[] { name, value });
	}

	/**
	 * 由参数生成日志内容，json格式，如{"id":"3","result":"..."}
	 * @return 日志内容
	 */
	public String createLog() {
		StringBuffer sb = new StringBuffer("{");
		for (int i = 0; i < parameters.size(); i++) {
			String[] p = (String[]) parameters.get(i);
			if (i > 0)
				sb.append(",");
			// Names and values are both escaped, so a value a"b is written as "a\"b". A null value
			// becomes the text null through String.valueOf, and a record with no parameters gives
			// "{}".
			sb.append("\"").append(ConvertString.convertSingleQuotes(p[0])).append("\":\"")
					.append(ConvertString.convertSingleQuotes(String.valueOf(p[1]))).append("\"");
		}
		return sb.append("}").toString();
	}

	/**
	 * @return 产生时间，格式yyyy-MM-dd HH:mm:ss
	 */
	public String getAddtime() {
		// Each call makes a new formatter because SimpleDateFormat instances are not safe to share
		// between threads; the time shown is when the record was built.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(addtime);
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}
}
