/*
 * Read-only view of tag parameters. getParameter casts the value, so a stored value that is not a
 * String throws ClassCastException.
 */
package com.fenririo.staticFile;

import java.util.Hashtable;

/**
 * 静态文件请求类
 * 
 */
public class StaticFileRequest {
	/**
	 * 参数
	 */
	private Hashtable params = new Hashtable();

	/**
	 * 获取一个参数
	 */
	public final String getParameter(String key) {
		return (String) params.get(key);
	}

	/**
	 * 设置参数表
	 */
	public final void setParams(Hashtable params) {
		this.params = params;
	}
}
