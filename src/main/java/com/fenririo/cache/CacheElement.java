/*
 * Pairs a cache key with its value; serializing it also needs the value's class to be
 * Serializable, or writing fails.
 */
package com.fenririo.cache;

import java.io.Serializable;

/**
 * 缓存元素<br>
 * 文件缓存时序列化到/temp/cache/，启动时由CacheComponent读回
 */
public class CacheElement implements Serializable {
	private String key;
	private Object value;

	public CacheElement(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}
}
