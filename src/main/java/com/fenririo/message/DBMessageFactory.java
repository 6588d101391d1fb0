package com.fenririo.message;

/**
 * 消息工厂类
 * 创建从数据库读取内容的消息实例
 * @see MessageFactory
 * @see Message
 *
 */
public class DBMessageFactory extends MessageFactory {
	
	/**
	 * 创建一个消息操作实例
	 */
	public Message createMessage(String messageCode){
		// The message is not loaded here; callers must call initMessage to read it from the
		// database.
		return new Message(messageCode);
	}
}
