package com.fenririo.ControlCenter.webserver.testSupport;

import org.springframework.mock.web.MockHttpServletRequest;

/**
 * 测试用请求，模拟Servlet容器的请求
 */
public class BreadthHttpServletRequest extends MockHttpServletRequest {
}
