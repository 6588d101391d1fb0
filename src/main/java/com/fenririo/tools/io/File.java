/*
 * Static file helpers on plain paths: list the regular files in a directory, read or write whole
 * files as bytes or UTF-8 text, and delete a path.
 */
package com.fenririo.tools.io;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 文件读写工具，写文件时建立缺少的上级目录
 */
public class File {

	/**
	 * @param dir 目录
	 * @return 目录中的文件名(不含路径)，目录不存在时为空数组
	 */
	public static String[] getFileList(String dir) {
		// listFiles gives null when dir is not a directory or cannot be read, which becomes the
		// empty array; subdirectories are skipped below.
		java.io.File[] files = new java.io.File(dir).listFiles();
		if (files == null)
			return new String[0];
		java.util.ArrayList names = new java.util.ArrayList();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile())
				names.add(files[i].getName());
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	public static byte[] readAllBytes(String path) throws IOException {
		return Files.readAllBytes(new java.io.File(path).toPath());
	}

	public static void writeAllBytes(String path, byte[] data) throws IOException {
		java.io.File f = new java.io.File(path);
		// A bare file name has no parent, so no directories are made; Files.write creates the file
		// or truncates an existing one.
		if (f.getParentFile() != null)
			f.getParentFile().mkdirs();
		Files.write(f.toPath(), data);
	}

	/**
	 * 按UTF-8写入文本
	 */
	public static void writeAllText(String path, String text) throws IOException {
		writeAllBytes(path, text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * @return 删除成功时为true
	 */
	public static boolean del(String path) {
		return new java.io.File(path).delete();
	}
}
