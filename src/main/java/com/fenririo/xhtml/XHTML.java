package com.fenririo.xhtml;

import com.fenririo.dbp.DataBaseProvide;
import com.fenririo.template.Template;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <p>类名: XHTML</p>
 * <p>描述: xhtml抽象类</p>
 */
abstract public class XHTML {
	/** HttpSession */
	private HttpSession session = null;		
	/** HttpServletRequest */
	private HttpServletRequest request = null;
	/** HttpServletResponse */
	private HttpServletResponse response = null;
	/** 模板对象 */
	private Template template = null;
	/**
	 * xhtml初始化
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @param t 模板对象
	 */
	public final void init(HttpServletRequest request,HttpServletResponse response,Template t){
		// The session is fetched only for a non-null request; getSession creates one if none
		// exists.
		if(request!=null)
			this.session = request.getSession();
		this.request = request;
		this.response = response;
		this.template = t;
	}
	/**
	 * 获得DataBaseProvide
	 * @return  DataBaseProvide
	 */
	protected final DataBaseProvide getDataBaseProvider(){
		// Each call asks DataBaseProvide for a new instance rather than reusing one.
		return DataBaseProvide.getNewInstance();
	}
	/**
	 * xhtml执行
	 * @return  模板对象
	 */
	abstract public Template execute();
	/**
	 * 获得模板
	 * @return  模板
	 */
	protected Template getTemplate(){
		return this.template;
	}
	/**
	 * 获得session
	 * @return  HttpSession
	 */
	public HttpSession getSession(){
		return this.session;
	}
	/**
	 * 获得HttpServletRequest
	 * @return  HttpServletRequest
	 */
	public HttpServletRequest getRequest(){
		return this.request;
	}
	/**
	 * 获得HttpServletResponse
	 * @return  HttpServletResponse
	 */
	public HttpServletResponse getResponse(){
		return this.response;
	}
}
