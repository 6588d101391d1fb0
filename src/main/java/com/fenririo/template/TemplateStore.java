package com.fenririo.template;

/**
 * 模板库
 */
public interface TemplateStore {

	/**
	 * @param templateName 模板名称
	 * @return 模板，找不到时为null
	 */
	public Template getTemplate(String templateName);
}
