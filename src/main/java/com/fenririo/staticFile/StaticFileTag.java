/*
 * Base for tags that write static-page output. A runner first sets attributes and parameters. init
 * then builds the request, the writer and, when a template name is set, the template. doStartTag
 * writes into the writer, which getData reads.
 */
package com.fenririo.staticFile;

import com.fenririo.dbp.DataBaseProvide;
import com.fenririo.template.Template;
import com.fenririo.template.TemplateFactory;

import java.util.Hashtable;

/**
 * 静态文件标签<br>
 * 实现本类构造静态标签<br>
 * 通过模板载入相应内容<br>
 * 输出到静态页面。
 */
public abstract class StaticFileTag {
	public static final int          SKIP_BODY       = 0;
	public static final int          EVAL_BODY_INCLUDE = 1;
	public static final int          SKIP_PAGE       = 5;
	public static final int          EVAL_PAGE       = 6;
	protected StaticFileWriter out;
	protected StaticFileRequest request;
	private String template = "";
	private Template tTemplate = null;
	
	/**
	 * 参数
	 */
	private Hashtable params = new Hashtable();

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}
	
	/**
	 * 设置标签输入参数
	 */
	public final void setParams(Hashtable params){
		this.params = params;
	}

	/**
	 * 获取模板标签内容
	 */
	protected Template getNewTemplate() {
		// Null when no template name was set before init; otherwise a fresh instance of the loaded
		// template.
		if (tTemplate == null) {
			return  null;
		}
		return tTemplate.getInstance();
	}

	/**
	 * 按名称获取模板
	 */
	protected Template getNewTemplate(String templatename) {
		return TemplateFactory.getTemplate(templatename);
	}

	/**
	 * 初始化方法
	 */
	protected void init() {
		// init must run before doStartTag and getData, which use the request and writer created
		// here. Calling getData before init fails on a null writer.
		if (!template.equals(""))
			tTemplate = TemplateFactory.getTemplate(template);

		request = new StaticFileRequest();
		request.setParams(params);

		out = new StaticFileWriter();
	}

	/**
	 * 获取数据库实例
	 * 
	 * @return 数据库实例
	 */
	protected DataBaseProvide getDataBaseProvider() {
		return DataBaseProvide.getNewInstance();
	}

	public abstract int doStartTag();

	public final String getData() {
		return out.getData();
	}
}
