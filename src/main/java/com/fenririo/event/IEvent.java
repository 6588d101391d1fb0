package com.fenririo.event;

/**
 * 事件接口
 * 
 */
public interface IEvent {
	/**
	 * 执行事件，在此方法内实现具体的逻辑
	 */
	public abstract void execute();
}
