/*
 * Output stream for tests that forwards each byte to the wrapped mock response's own output stream
 * and reads the collected bytes back as text.
 */
package com.fenririo.ControlCenter.webserver.testSupport;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

import org.springframework.mock.web.MockHttpServletResponse;

/**
 * 测试用输出流，写入响应的内容
 */
public class BreadthServletOutputStream extends ServletOutputStream {
	private MockHttpServletResponse response;

	BreadthServletOutputStream(MockHttpServletResponse response) {
		this.response = response;
	}

	/**
	 * Bytes go straight through one at a time, so this class buffers nothing itself.
	 */
	public void write(int b) throws IOException {
		response.getOutputStream().write(b);
	}

	public boolean isReady() {
		return true;
	}

	public void setWriteListener(WriteListener writeListener) {
		response.getOutputStream().setWriteListener(writeListener);
	}

	/**
	 * @return 响应的全部内容，按响应的字符编码解码
	 */
	public String getContent() {
		// Charset.forName throws when the response's encoding name is not a known charset.
		return new String(response.getContentAsByteArray(), Charset.forName(response.getCharacterEncoding()));
	}
}
