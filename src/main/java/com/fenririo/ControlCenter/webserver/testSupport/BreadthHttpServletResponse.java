/*
 * Test response that wraps a MockHttpServletResponse and hands out one BreadthServletOutputStream
 * built in the constructor. Every getOutputStream() call returns that same stream, and its
 * getContent() shows what was written.
 */
package com.fenririo.ControlCenter.webserver.testSupport;

import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponseWrapper;

import org.springframework.mock.web.MockHttpServletResponse;

/**
 * 测试用响应，模拟Servlet容器的响应<br>
 * getOutputStream()给出BreadthServletOutputStream，经getWriter()输出的内容也在其中
 */
public class BreadthHttpServletResponse extends HttpServletResponseWrapper {
	private BreadthServletOutputStream out;

	public BreadthHttpServletResponse() {
		this(new MockHttpServletResponse());
	}

	/**
	 * The private constructor keeps the mock in hand, so one object both backs the wrapper and
	 * receives the stream's bytes.
	 */
	private BreadthHttpServletResponse(MockHttpServletResponse response) {
		super(response);
		out = new BreadthServletOutputStream(response);
	}

	public ServletOutputStream getOutputStream() throws IOException {
		return out;
	}
}
