package com.fenririo.event;

import com.fenririo.log.OperationProxyLog;

/**
 * 事件执行器。
 * 一个事件执行于新线程中，并拥有一个实现EventFinishedEventListener的实例的侦听事件。<br>
 * 执行完毕后，执行该侦听实例的eventFinished()方法
 * 
 * @see EventFinishedEventListener
 * @see IEvent
 * @see GeneralEvent
 * @see ThreadEvent
 * @see EventEventObject
 * 
 */

public class EventRunner {

	/**
	 * 在一个新线程中执行一个事件。 执行完毕触发一个EventFinishedEvent事件。 实时触发，不放入队列。
	 * 
	 * @param event
	 *            事件对象
	 */
	public final void runEvent(ThreadEvent event) {
		if (event == null)
			return;

		// Replaces any listener already set, since GeneralEvent holds only one.
		event.addEventFinishedEventListener(new EventFinishedEventListener() {
			public void eventFinished(final IEvent proxyEvent) {
				OperationProxyLog.log(proxyEvent.getClass().getName(),
						"finished");
			}
		});
		
		// Each call starts a new unpooled thread; the finish log is written on that thread after
		// execute returns.
		Thread t = new Thread(event);
		t.start();
	}
}
