/*
 * Prefixes each message with its level in brackets; debug and info lines go to standard output and
 * error lines to standard error.
 */
package com.fenririo.log;

/**
 * 框架日志，写到标准输出与标准错误
 */
public class Log {

	public static void debugMessage(String message) {
		System.out.println("[DEBUG] " + message);
	}

	public static void infoMessage(String message) {
		System.out.println("[INFO] " + message);
	}

	public static void errorMessage(String message) {
		System.err.println("[ERROR] " + message);
	}
}
