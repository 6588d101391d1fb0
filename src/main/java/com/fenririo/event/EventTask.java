/*
 * Holds the event created by name at construction. It is null when creation fails, and then added
 * parameters are dropped.
 */
package com.fenririo.event;

/**
 * 事件任务，按事件名称创建并持有一个待执行的事件对象。
 *
 */
public class EventTask {
	private ThreadEvent event = null;
	
	public EventTask(String eventName){
		EventFactory ef = new EventFactory();
		
		event = ef.createEvent(eventName);
	}
	
	/**
	 * 添加一个执行事件的参数。
	 * @param key - 参数名称
	 * @param value - 参数值
	 */
	public final void addParameter(String key, Object value){
		if(event != null)
			event.addParameter(key, value);
	}

	public ThreadEvent getEvent() {
		return event;
	}
}
