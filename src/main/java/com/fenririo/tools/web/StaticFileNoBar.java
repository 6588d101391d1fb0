/*
 * Makes NoBar link each page to its own static file.
 */
package com.fenririo.tools.web;

/**
 * 静态文件分页条<br>
 * 页码链接指向各页的静态文件，如list.xhtml的第2页为list_2.html
 */
public class StaticFileNoBar extends NoBar {

	public StaticFileNoBar(Pagination pagination) {
		super(pagination);
	}

	/**
	 * The link drops the other request parameters and is relative to the current directory.
	 */
	protected String getUrl(int page) {
		return new StringBuffer(pagination.getPageName()).append("_").append(page).append(".html").toString();
	}
}
