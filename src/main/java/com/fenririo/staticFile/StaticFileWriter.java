package com.fenririo.staticFile;

/**
 * 静态文件写类 最终调用getData获得内容
 * 
 * 
 */
public class StaticFileWriter {
	private StringBuffer sb = new StringBuffer();

	/**
	 * 输出自定义数据
	 * 
	 * @param o
	 *            输出数据
	 */
	public void print(Object o) {
		sb.append(o.toString());
	}

	/**
	 * 输出自定义数据，并换行
	 * @param o 输出数据
	 */
	public void println(Object o) {
		sb.append(o.toString());
		// Appends "\n\r", not the usual "\r\n".
		sb.append("\n\r");
	}

	/**
	 * 输出自定义数据，并换行
	 * @param i 输出数据
	 */
	public void println(int i) {
		sb.append(i);
		sb.append("\n\r");
	}
	
	/**
	 * 获取自定义输出数据
	 * @return 已输出的全部内容
	 */
	public final String getData(){
		return sb.toString();
	}

}
