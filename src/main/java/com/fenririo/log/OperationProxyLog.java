package com.fenririo.log;

/**
 * 代理操作日志，记录事件的执行情况
 */
public class OperationProxyLog {

	/**
	 * @param className 事件类名
	 * @param action 执行情况，如finished
	 */
	public static void log(String className, String action) {
		// For example, log("a.B", "finished") prints "[INFO] Event [a.B] finished".
		Log.infoMessage(new StringBuffer("Event [").append(className).append("] ").append(action).toString());
	}
}
