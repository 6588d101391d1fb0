package com.fenririo.tags;

import com.fenririo.dbp.DataBaseProvide;
import com.fenririo.template.Template;
import com.fenririo.template.TemplateFactory;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 标签基类
 * 定义了一个标签类通用的内容和方法
 */
public class Tag extends TagSupport {

	protected HttpSession session;						//会话session
	protected JspWriter out;							//输出流
	protected ServletRequest request;					//请求request
	protected ServletResponse response;					//响应reponse

	private String template = "";				//标签使用的模板
	private Template tTemplate = null;			//模板

	/**
	 * 获得模板文件
	 * @return			模板文件
	 */
	public String getTemplate() {
		return template;
	}

	/**
	 * 设置模板
	 * @param template			模板
	 */
	public void setTemplate(String template) {
		this.template = template;
	}

	/**
	 * 根据模板生成新模板
	 * @return				模板
	 */
	protected Template getNewTemplate(){

		// Needs init to have run with a non-empty template; otherwise tTemplate is null and this
		// throws.
		return tTemplate.getInstance();
	}

	/**
	 * 根据模板名称获得模板
	 * @param templatename			模板名称
	 * @return						模板
	 */
	protected Template getNewTemplate(String templatename){
		return TemplateFactory.getTemplate(templatename);
	}

	/**
	 * 初始化标签类
	 * 获得模板
	 * 获得输出流
	 * 获得session request reponse
	 */
	protected void init(){
		//如果标签中设置了模板
		if(!template.equals("")){
			//根据模板名称获得模板文件
			tTemplate = TemplateFactory.getTemplate(template);
		}
		//获得输出流,会话session,请求request,相应reponse
		out = pageContext.getOut();
		// The page fields are refreshed on every init call because the tag instance can be reused
		// for other pages.
		session = pageContext.getSession();
		request = pageContext.getRequest();
		response = pageContext.getResponse();
	}

	/**
	 * 获得数据提供者
	 * @return			Base数据库提供者
	 */
	protected DataBaseProvide getDataBaseProvider(){
		return DataBaseProvide.getNewInstance();
	}
	
}
