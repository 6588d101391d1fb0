/*
 * Runs submitted tasks on one shared cached pool that starts threads as needed and reuses idle
 * ones; addTask returns at once.
 */
package com.fenririo.tools.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 进程内共用的线程池
 */
public class ThreadPool {

	private static ExecutorService pool = Executors.newCachedThreadPool();

	/**
	 * 添加一个任务，由池中的线程执行
	 * @param task 任务
	 */
	public static void addTask(Runnable task) {
		pool.execute(task);
	}
}
