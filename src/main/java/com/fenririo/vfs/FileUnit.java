/*
 * Wraps one listed entry's path, already joined to its directory by vfs File.list().
 */
package com.fenririo.vfs;

/**
 * 目录中的一项
 */
public class FileUnit {
	/**
	 * VFS路径，可再交给VFS.getFile
	 */
	private String name;

	public FileUnit(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
