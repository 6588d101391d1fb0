package com.fenririo.message;

/**
 * 消息工厂类
 * @see Message
 * @see DBMessageFactory
 * 
 */
public abstract class MessageFactory{
	
	/**
	 * 创建一个消息操作实例
	 */
	protected abstract Message createMessage(String messageCode);
	
}
