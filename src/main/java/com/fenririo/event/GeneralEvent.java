package com.fenririo.event;

import java.util.Hashtable;

/**
 * 一般事件，存储执行数据，即执行该事件的参数信息。
 * 
 * @see EventFinishedEventListener 事件执行完毕事件侦听器
 * @see IEvent 事件接口
 * @see GeneralEvent 一般事件，实现IEvent。能插入设置在新线程中运行，能在事件完成时返回给侦听该事件的对象。
 * @see ThreadEvent 线程事件，在新线程中运行的事件。是一个线程实现者，扩展了一般事件
 * @see EventRunner 事件执行器，可以在新线程中执行一个线程事件
 * @see EventTask 事件任务，持有一个待执行的事件对象。
 * @see EventQueue 事件队列类。EventQueue类创建一个事件对列，管理事件。
 * @see EventFactory 事件工厂（事件创建器）。于内容缓存中读取已缓存事件类对象， 创建并返回事件实例(线程事件)
 * @see EventEventObject 事件专用事件对象。
 * 
 */
public abstract class GeneralEvent implements IEvent {
	/**
	 * 是否终止事件执行
	 */
	private boolean								isQuit				= false;

	/**
	 * 执行该事件的参数信息
	 */
	private Hashtable							args				= new Hashtable();

	/**
	 * 事件执行完毕事件侦听器<br>
	 */
	private EventFinishedEventListener	eventFinishedEventListener;

	/**
	 * 添加执行操作所需常量（参数）<br>
	 */
	public void addParameter(String key, Object value) {
		// Hashtable rejects null keys and values, so a null argument throws NullPointerException.
		args.put(key, value);
	}

	/**
	 * 获取一个参数<br>
	 */
	protected Object getParameter(String key) {
		return args.get(key);
	}

	/**
	 * 添加事件执行完毕事件侦听器<br>
	 */
	public final synchronized void addEventFinishedEventListener(
			EventFinishedEventListener listener) {
		// Only one listener is kept; a second call replaces the first.
		eventFinishedEventListener = listener;
	}

	public final void run() {
		// Holding the event's monitor for the whole run means addEventFinishedEventListener blocks
		// until execute and the callback finish.
		synchronized (this) {
			execute();
			/*
			 * 返回一个EventFinishedEvent事件到事件侦听者。
			 */
			if (eventFinishedEventListener != null) {
				// Not reached if execute throws, so no finish notice is sent for a failed event.
				eventFinishedEventListener.eventFinished(this);
			}
		}
	}
}
