/*
 * Maps a VFS path onto a disk file under the webapp root and offers existence checks, listing,
 * streams, deletion and UTF-8 reading. The constructor is package-private, so code elsewhere gets
 * instances through VFS.getFile.
 */
package com.fenririo.vfs;

import com.fenririo.BreadthFrameworkContext;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 虚拟文件系统中的文件或目录
 */
public class File {
	/**
	 * VFS路径
	 */
	private String path;
	private java.io.File file;

	File(String path) {
		this.path = path;
		// Root and path are joined as plain strings, so root "/srv/app" and path "/temp/cache/"
		// give "/srv/app/temp/cache/"; the root is read once, when the object is made.
		this.file = new java.io.File(BreadthFrameworkContext.getROOT() + path);
	}

	public boolean exists() {
		return file.exists();
	}

	/**
	 * @return 目录中的文件，不是目录时为空数组
	 */
	public FileUnit[] list() {
		String[] names = file.list();
		if (names == null)
			return new FileUnit[0];
		// Listed entries include subdirectories, and their paths get exactly one slash, so
		// "/temp/cache" with entry "x" gives "/temp/cache/x".
		String dir = path.endsWith("/") ? path : path + "/";
		FileUnit[] units = new FileUnit[names.length];
		for (int i = 0; i < names.length; i++)
			units[i] = new FileUnit(dir + names[i]);
		return units;
	}

	public InputStream getInputStream() throws IOException {
		return new FileInputStream(file);
	}

	/**
	 * 建立缺少的上级目录后打开
	 */
	public OutputStream getOutputStream() throws IOException {
		file.getParentFile().mkdirs();
		return new FileOutputStream(file);
	}

	public boolean delete() {
		return file.delete();
	}

	/**
	 * 删除目录中的文件
	 */
	public void deleteAll() {
		java.io.File[] files = file.listFiles();
		// Only direct entries are removed; a subdirectory that still holds files fails to delete
		// and stays.
		for (int i = 0; files != null && i < files.length; i++)
			files[i].delete();
	}

	/**
	 * 按UTF-8读入全部文本
	 */
	public String readAllText() throws IOException {
		return new String(com.fenririo.tools.io.File.readAllBytes(file.getPath()), "UTF-8");
	}
}
