package com.fenririo.vfs;

/**
 * 虚拟文件系统<br>
 * 路径相对于webapp根路径(BreadthFrameworkContext.getROOT())
 */
public class VFS {

	/**
	 * @param path 相对于webapp根路径的路径，如/temp/cache/
	 * @return 该路径上的文件或目录
	 */
	public static File getFile(String path) {
		// A new object on each call. Existence is not checked here.
		return new File(path);
	}
}
