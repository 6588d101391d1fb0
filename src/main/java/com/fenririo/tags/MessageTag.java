/*
 * JSP tag that fills its template with the session's "message" content and return button and
 * prints it.
 */
package com.fenririo.tags;

import com.fenririo.message.Message;
import com.fenririo.template.Template;

import javax.servlet.jsp.JspException;

/**
 * 系统消息标签
 * 渲染系统信息
 *
 */
public final class MessageTag extends Tag {
	
	/**
	 * 渲染信息
	 */
	public int doStartTag() throws JspException {
		// Must run first: it loads the template and binds session and out.
		init();

		try{
			Template pageTemplate = getNewTemplate();
			Message m = (Message)session.getAttribute("message");
			m.initMessage();
			pageTemplate.fillData("breadthTemp:content", m.getContent());
			pageTemplate.fillData("breadthTemp:returnbutton", m.getReturnbutton());
			out.println(pageTemplate);
		}catch(Exception e){
			e.printStackTrace();
		}

		return SKIP_BODY;
	}
}
