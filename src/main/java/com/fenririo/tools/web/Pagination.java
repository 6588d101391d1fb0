/*
 * Holds paging state: current page (default 1), total row count, page size (default 10), the other
 * request parameters re-encoded for page links, and the requested page's base name. NoBar and
 * StaticFileNoBar read it to build their links.
 */
package com.fenririo.tools.web;

import com.fenririo.SysDict;
import com.fenririo.tools.ConvertString;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * 分页信息
 */
public class Pagination {
	private int currentPage = 1;
	private int count = 0;
	private int pageSize = 10;
	/**
	 * 页码以外的请求参数，如&amp;amp;type=news，带入页码链接
	 */
	private String parms = "";
	/**
	 * 请求的页面名称，如/news/list.xhtml为list
	 */
	private String pageName = "";

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * @return 总页数
	 */
	public int getPageCount() {
		// Ceiling division: 25 rows at 10 per page gives (25 + 9) / 10 = 3 pages, and 0 rows gives
		// 0.
		return (count + pageSize - 1) / pageSize;
	}

	public String getParms() {
		return parms;
	}

	public String getPageName() {
		return pageName;
	}

	/**
	 * 记下页码以外的请求参数与请求的页面名称
	 * @param request 请求
	 */
	public void setParms(ServletRequest request) {
		StringBuffer sb = new StringBuffer();
		Enumeration names = request.getParameterNames();
		try {
			while (names.hasMoreElements()) {
				String name = (String) names.nextElement();
				if (SysDict.CURRENT_PAGE.equals(name))
					continue;
				String[] values = request.getParameterValues(name);
				for (int i = 0; i < values.length; i++) {
					// Each value of a repeated parameter becomes its own pair. Names and values
					// are first recovered with ISO8859_1ToUTF8, then URL-encoded as UTF-8.
					sb.append("&amp;").append(URLEncoder.encode(ConvertString.ISO8859_1ToUTF8(name), "UTF-8"))
							.append("=").append(URLEncoder.encode(ConvertString.ISO8859_1ToUTF8(values[i]), "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		parms = sb.toString();
		if (request instanceof HttpServletRequest) {
			String uri = ((HttpServletRequest) request).getRequestURI();
			// The name is the last path segment cut at its first dot, so "/a/b.c.d" gives "b";
			// other request types keep the previous name.
			pageName = uri.substring(uri.lastIndexOf('/') + 1);
			if (pageName.indexOf('.') > -1)
				pageName = pageName.substring(0, pageName.indexOf('.'));
		}
	}
}
