package com.fenririo.template;

/**
 * 模板工厂<br>
 * 从当前皮肤(xhtml.skin)的模板库中获得模板
 */
public class TemplateFactory {

	/**
	 * @param templateName 模板文件名，如list.html
	 * @return 模板，找不到时为null
	 */
	public static Template getTemplate(String templateName) {
		// A new store is made on every call, so nothing is cached here between calls.
		return new DefaultFileTemplateStore().getTemplate(templateName);
	}
}
