/*
 * Writes text to a file on a pool thread. saveStaticFile queues a task holding the path and
 * content, and the write happens later.
 */
package com.fenririo.staticFile;

import com.fenririo.tools.io.File;
import com.fenririo.tools.thread.ThreadPool;

/**
 * 保存内容到静态文件
 */
public class SaveToStaticFile implements Runnable {
	/**
	 * 静态文件路径
	 */
	private String path;
	
	/**
	 * 静态文件内容
	 */
	private String data;
	
	private SaveToStaticFile(String path, String data){
		this.path = path;
		this.data = data;
	}

	/**
	 * 写文件
	 */
	public void run() {
		try {
			File.writeAllText(path, data);
		} catch (Exception e) {
			// A failed write is only printed; the caller has already returned and never learns of
			// it.
			e.printStackTrace();
		}
	}

	/**
	 * 添加一个任务到线程池中
	 * @param path 静态文件路径
	 * @param data 静态文件内容
	 */
	public static void saveStaticFile(String path, String data){
		ThreadPool.addTask(new SaveToStaticFile(path, data));
	}
	
}
