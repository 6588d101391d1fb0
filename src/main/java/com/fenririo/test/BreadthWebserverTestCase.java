/*
 * Base for web tests that drive an XHtmlTemplateServlet directly with in-memory request and
 * response objects. A test sets the URI, context path and parameters on the request, then calls
 * doPost, then reads the rendered page back from the response's output stream.
 */
package com.fenririo.test;

import com.fenririo.ControlCenter.webserver.testSupport.BreadthHttpServletRequest;
import com.fenririo.ControlCenter.webserver.testSupport.BreadthHttpServletResponse;
import com.fenririo.ControlCenter.webserver.testSupport.BreadthServletOutputStream;
import com.fenririo.xhtml.XHtmlTemplateServlet;

import java.io.IOException;

/**
 * 测试Webserver用例类<br>
 * 使用需Override的方法，通过BreadthHttpServletRequest和BreadthHttpServletResponse的协助，模拟
 * Servlet容器的功能，完成web页面渲染的测试。<br>
 *
 */
public class BreadthWebserverTestCase extends BreadthTestCase {

	/**
	 * Each JUnit test instance gets its own request, response and servlet, so state does not carry
	 * between tests.
	 */
	protected BreadthHttpServletRequest request = new BreadthHttpServletRequest();
	protected BreadthHttpServletResponse response = new BreadthHttpServletResponse();
	private XHtmlTemplateServlet servlet = new XHtmlTemplateServlet();

	/**
	 * 获得response内容
	 * @return response输出内容
	 */
	protected String getResponseContent(){
		BreadthServletOutputStream out = null;
		try {
			out = (BreadthServletOutputStream)response.getOutputStream();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The cast requires the response to supply a BreadthServletOutputStream, which holds what
		// was written.
		return out.getContent();
	}

	/**
	 * 仿造servletContainer执行post方法
	 */
	protected void doPost(){
		servlet.doPost(request, response);
	}

	/**
	 * 设置请求URI
	 * @param uri
	 */
	protected void setUri(String uri) {
		request.setRequestURI(uri);
	}

	/**
	 * 设置请求的contextPath
	 * @param contextPath
	 */
	protected void setContextPath(String contextPath){
		request.setContextPath(contextPath);
	}

	/**
	 * 设置request请求参数
	 * @param name
	 * @param value
	 */
	protected void setRequestParameter(String name, String value){
		request.setParameter(name, value);
	}

}
