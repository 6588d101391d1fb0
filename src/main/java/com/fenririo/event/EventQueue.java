package com.fenririo.event;

import com.fenririo.BreadthFrameworkContext;

import java.util.Stack;

/**
 * 事件队列类。EventQueue类创建一个事件对列，管理事件。
 *
 */
public class EventQueue {
	/**
	 * One static stack shared by all callers, so queued events come out last-in first-out.
	 */
	private static Stack	eventQueue = new Stack();

	/**
	 * The event monitor: the thread that runs the stacked events, while there are any.
	 */
	private static Thread	monitor = null;
	
	private EventQueue(){
		
	}

	/**
	 * 按配置的执行方式处理一个事件任务：realtime时立即执行，queue时放入先进后出事件队列。
	 * @param eventTask - 事件任务
	 */
	public static void push(EventTask eventTask){
		ThreadEvent event = eventTask.getEvent();
		if(event != null){
			String eventMonitorType = BreadthFrameworkContext
					.getValue("event.eventMonitor.type");
			
			// Any type other than realtime or queue drops the event silently.
			if("realtime".equals(eventMonitorType)){
				EventRunner runner = new EventRunner();
				runner.runEvent(event);
			}
			
			if("queue".equals(eventMonitorType)){
				synchronized(eventQueue){
					eventQueue.push(event);
					if(monitor == null){
						monitor = new Thread(){
							public void run(){
								runQueue();
							}
						};
						monitor.start();
					}
				}
			}
		}
	}
	
	/**
	 * The monitor runs the stacked events one after another and ends when the stack is empty; a
	 * failing event does not stop the ones after it.
	 */
	private static void runQueue(){
		while(true){
			ThreadEvent event;
			synchronized(eventQueue){
				event = pop();
				if(event == null){
					monitor = null;
					return;
				}
			}
			try{
				event.run();
			}catch(RuntimeException e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null on an empty stack instead of throwing EmptyStackException.
	 */
	private static ThreadEvent pop(){
		if(eventQueue.empty())
			return null;
		else
			return (ThreadEvent)eventQueue.pop();
	}
}
