/*
 * Represents a message with a code, a type and content. The type and content keep their defaults
 * until initMessage replaces them with the first row stored for the code. The message renders
 * itself as a JSON object with content, code, type and a fixed "op" field.
 */
package com.fenririo.message;

import com.fenririo.dbp.DataBaseProvide;
import com.fenririo.dbp.util.DataTable;
import com.fenririo.tools.ConvertString;

/**
 * 消息类
 * - 从数据库读取消息类型与内容，可手动添加额外内容
 * - toString()返回json格式的消息
 * @see MessageFactory 消息工厂类
 *
 */
public class Message {
	protected String otherContent	= "";
	protected String codekey		= "unknown_info";
	protected String type			= "info";
	protected String content		= "未定义消息";
	/**
	 * Return-link markup kept for callers; toString leaves it out.
	 */
	protected String returnbutton	= 
		"<a href=\"#\" onclick=\"javascript: history.back();\">返回</a>";
	
	/**
	 * @param codekey - 消息编码
	 */
	public Message(String codekey) {
		this.codekey	= codekey;
	}

	/*
	 * 拼凑成json返回消息
	 */
	public String toString(){
		// Quotes, backslashes and line breaks in the values are escaped for JSON.
		return "{"+"\"content\":\""+ConvertString.convertSingleQuotes(String.valueOf(content))
			+"\",\"code\":\""+ConvertString.convertSingleQuotes(String.valueOf(codekey))
			+"\",\"type\":\""+ConvertString.convertSingleQuotes(String.valueOf(type))
			+"\",\"op\":\"message\"}";
	}
	
	/**
	 * 从数据库读取消息类型与内容，读取成功返回true
	 */
	public final boolean initMessage(){
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		
		// The code is passed as a bound parameter, not spliced into the SQL.
		DataTable dt = dbp.executeQuery("select `type`,`content` "+
				"from `message` where `codekey`=?", new String[]{codekey});
		
		// Only the first matching row is used. With no row, the defaults or earlier set values
		// stay, and false is returned.
		if(dt.size() > 0){
			type	= dt.getRow(0).get("type").toString();
			// The extra content is appended only here, so setOtherContent must be called before
			// initMessage to have any effect.
			content	= dt.getRow(0).get("content").toString()+otherContent;
			return true;
		}
		
		return false;
	}
	
	/*
	 *	访问器
	 */
	public String getCodekey(){
		return codekey;
	}
	
	public String getType(){
		return type;
	}
	public void setType(String type){
		this.type = type;
	}

	public String getContent(){
		return content;
	}
	public void setContent(String content){
		this.content = content;
	}
	
	public String getReturnbutton(){
		return returnbutton;
	}
	public void setReturnbutton(String returnbutton){
		this.returnbutton = returnbutton;
	}
	
	public String getOtherContent(){
		return otherContent;
	}
	public void setOtherContent(String otherContent){
		this.otherContent = otherContent;
	}
}
