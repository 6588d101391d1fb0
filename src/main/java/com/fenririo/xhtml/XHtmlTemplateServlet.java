/*
 * Serves GET and POST alike by mapping the request path to a page name and rendering it through
 * XHTMLParser. It writes the result as UTF-8, or sends a 404 when no template is produced.
 */
package com.fenririo.xhtml;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.template.Template;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>类名: XHtmlTemplateServlet</p>
 * <p>描述: xhtml servlet</p>
 */
public class XHtmlTemplateServlet extends HttpServlet{
	/**
	 * get
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) {
		doPost(request, response);
	}
	/**
	 * post
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void doPost(HttpServletRequest request,HttpServletResponse response) {
		response.setCharacterEncoding("utf-8");		
		String webroot = BreadthFrameworkContext.getValue("system.webroot");	
		String uri = request.getRequestURI();		
		// With webroot "/app/" and URI "/app/news/list.xhtml", cutting the prefix gives
		// "news/list.xhtml", and the cut at the first dot gives "news/list".
		String xhtmlName = uri.substring(webroot.length());		
		xhtmlName = xhtmlName.substring(0,xhtmlName.indexOf("."));
		XHTMLParser parser = new XHTMLParser(xhtmlName,request,response);
		Template t = parser.processXHTML();
		try {
			// A page without its template is not found.
			if(t == null)
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
			else
				response.getWriter().println(t.toString());
		} catch (Exception e) {
			// Write failures are only printed; the method returns normally.
			e.printStackTrace();
		}
	}
	
}
