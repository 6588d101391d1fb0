package com.fenririo.xhtml.sysTag;

import com.fenririo.template.TemplateTag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <p>类名: SysTag</p>
 * <p>描述: 系统标签抽象类</p>
 */
public abstract class SysTag {
	/** HttpSession */
	protected HttpSession session = null;		
	/** HttpServletRequest */
	protected HttpServletRequest request = null;
	/** HttpServletResponse */
	protected HttpServletResponse response = null;
	/** TemplateTag */
	protected TemplateTag tt = null;
	/**
	 * 执行系统标签
	 * @return  执行结果，替换原标签
	 */
	abstract public String execute();
	/**
	 * 初始化系统标签
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @param tt TemplateTag
	 */
	public final void init(HttpServletRequest request,HttpServletResponse response,TemplateTag tt){
		// The session is only set when a request is given; a null request leaves session and
		// request null for execute.
		if(request!=null)
			this.session = request.getSession();
		this.request = request;
		this.response = response;
		this.tt = tt;
	}
	
}
