package com.fenririo.event;

/**
 * 事件执行完毕事件侦听器
 * 
 */
public interface EventFinishedEventListener {
	/**
	 * 事件执行完毕事件处理
	 * 
	 * @param event
	 *            事件数据对象
	 */
	public void eventFinished(IEvent event);
}
