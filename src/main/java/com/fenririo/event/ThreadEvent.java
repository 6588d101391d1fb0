package com.fenririo.event;

/**
 * 线程事件，在新线程中运行的事件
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
public abstract class ThreadEvent extends GeneralEvent implements Runnable {
	/*
	 * 实现Runnable，可直接交给线程执行。
	 */
}
