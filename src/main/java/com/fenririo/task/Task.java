package com.fenririo.task;

/**
 * 任务
 */
public interface Task {
	
	/**
	 * 任务运行
	 */
	public void run();
}
