/*
 * Resolves the built-in template tags of a page to strings taken from the current request, the
 * session or the framework configuration. parseSystemTag picks one private handler by tag name and
 * returns that handler's string, or null for a name it does not know. Request values are escaped
 * for HTML before they are returned.
 */
package com.fenririo.xhtml;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.purview.MemberStatic;
import com.fenririo.template.TemplateTag;
import com.fenririo.tools.ConvertString;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <p>类名: SystemTagProcesser</p>
 * <p>描述: 系统tag处理类</p>
 */
public class SystemTagProcesser {
	
	/**
	 * Taken from the request in the constructor, so it stays null when no request is passed; the
	 * show, session and sessionid handlers read it.
	 */
	private HttpSession session = null;
	private ServletRequest request = null;
	private ServletResponse response = null;
	
/**
 * 构造
 * @param request
 * @param response
 */
	public SystemTagProcesser(HttpServletRequest request,HttpServletResponse response){
		if(request!=null)
			this.session = request.getSession();
		this.request = request;
		this.response = response;
	}
	/**
	 * 解析系统tag
	 * @param tt 模板tag
	 * @return 系统tag 解析后的值
	 */
	public String parseSystemTag(TemplateTag tt){
		// Names are compared exactly and case-sensitively, so "Config", for example, matches
		// nothing and yields null.
		String  tagName = tt.getTagName();
		if(tagName.equals("config"))
			return configValueTag(tt);
		if(tagName.equals("session"))
			return sessionValueTag(tt);
		if(tagName.equals("sessionid"))
			return sessionIdTag(tt);
		if(tagName.equals("request"))
			return requestTag(tt);
		if(tagName.equals("requestValues"))
			return requestValuesTag(tt);
		if(tagName.equals("show"))
			return showTag(tt);
		return null;
	}
	private String showTag(TemplateTag tt){
		Object o = session.getAttribute("MemberStatic");
		String _popedoms = tt.getTagAttributeValue("popedoms");
		String _content = tt.getTagAttributeValue("content");
		// Without a MemberStatic object in the session nothing is shown; with one and an empty
		// popedoms attribute, the content is shown to any such member.
		if(o==null){
			return null;
		}
		if (_popedoms.equals(""))
			return _content;
		MemberStatic ms = (MemberStatic)o;
		int[] ip = null;
		// The popedoms list is comma-separated integers, so "3,7" gives {3, 7}; each part must
		// parse as an int, and a space or an empty part makes parseInt throw.
		String[] sp = _popedoms.split(",");
		ip = new int[sp.length];
		for(int i=0;i<sp.length;i++){
			ip[i] = Integer.parseInt(sp[i]);
		}
		boolean b = ms.validatePopedoms(ip);
		if(!b)
			return null;
		return _content;
	}
	/**
	 * 系统配置
	 * @param tt 模板tag
	 * @return 系统配置值
	 */
	private String configValueTag(TemplateTag tt){
		String configName = tt.getTagAttributeValue("name");
		return BreadthFrameworkContext.getValue(configName);
	}
	/**
	 * session值
	 * @param tt 模板tag
	 * @return sesssion值
	 */
	private String sessionValueTag(TemplateTag tt){
		String sessionName = tt.getTagAttributeValue("name");
		Object sessionValue = session.getAttribute(sessionName);
		// A missing attribute renders as an empty string, so this handler never returns null.
		if(sessionValue==null)
			sessionValue = "";
		return sessionValue.toString();
	}
	private String sessionIdTag(TemplateTag tt){
		String sessionId = session.getId();
		return sessionId;
	}
	/**
	 * 请求值
	 * @param tt 模板tag
	 * @return 请求值
	 */
	private String requestTag(TemplateTag tt){
		String requestName = tt.getTagAttributeValue("name");
		String requestValue = request.getParameter(requestName);
		if(requestValue==null)
			requestValue = "";
		// The value goes through ConvertString.ISO8859_1ToUTF8 first and is escaped last, so the
		// entities added by escapeHtml are not converted again.
		return escapeHtml(ConvertString.ISO8859_1ToUTF8(requestValue));
	}
	private String requestValuesTag(TemplateTag tt){
		String requestName = tt.getTagAttributeValue("name");
		String requestValue = request.getParameter(requestName);
		String values[] = request.getParameterValues(requestName);
		// Only a parameter sent more than once is joined: values a, b and c give "a,b,c". A single
		// value keeps getParameter's result, and an absent one becomes empty.
		if(values!=null && values.length>1){
			requestValue = "";
			for(int i=0;i<values.length;i++){
				requestValue += values[i];
				if((i+1)<values.length)
					requestValue += ",";
			}
		}
		if(requestValue==null)
			requestValue = "";
		return escapeHtml(ConvertString.ISO8859_1ToUTF8(requestValue));
	}
	/**
	 * Replaces the five HTML-special characters with entities and copies every other char
	 * unchanged, so a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
	 */
	private static String escapeHtml(String s){
		if(s==null)
			return null;
		StringBuffer sb = new StringBuffer(s.length());
		for(int i=0;i<s.length();i++){
			char c = s.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
}
