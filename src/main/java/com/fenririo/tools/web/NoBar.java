/*
 * Builds page-navigation HTML for a Pagination. showNoBar makes a previous button, one button per
 * page and a next button, each from its named template with its link and number filled in. It then
 * places the three parts into the bar template, or joins them directly when there is none.
 * Subclasses change only the links, by overriding getUrl.
 */
package com.fenririo.tools.web;

import com.fenririo.template.Template;
import com.fenririo.template.TemplateFactory;

/**
 * 分页条<br>
 * 分页条模板中的&lt;breadthTemp:pre/&gt;、&lt;breadthTemp:numbers/&gt;、&lt;breadthTemp:next/&gt;
 * 填入上一页按钮、页码按钮与下一页按钮；按钮模板中的&lt;breadthTemp:url/&gt;与
 * &lt;breadthTemp:number/&gt;填入链接与页码。模板名为""或找不到时该部分为空，
 * 没有分页条模板时依次输出各按钮。
 */
public class NoBar {
	protected Pagination pagination;
	private String noBarTemplate = "";
	private String preButtonTemplate = "";
	private String nextButtonTemplate = "";
	private String numberButtonTemplate = "";
	private String currentNumberButtonTemplate = "";

	public NoBar(Pagination pagination) {
		this.pagination = pagination;
	}

	public void setNoBarTemplate(String noBarTemplate) {
		this.noBarTemplate = noBarTemplate;
	}

	public void setPreButtonTemplate(String preButtonTemplate) {
		this.preButtonTemplate = preButtonTemplate;
	}

	public void setNextButtonTemplate(String nextButtonTemplate) {
		this.nextButtonTemplate = nextButtonTemplate;
	}

	public void setNumberButtonTemplate(String numberButtonTemplate) {
		this.numberButtonTemplate = numberButtonTemplate;
	}

	public void setCurrentNumberButtonTemplate(String currentNumberButtonTemplate) {
		this.currentNumberButtonTemplate = currentNumberButtonTemplate;
	}

	/**
	 * @return 分页条html
	 */
	public String showNoBar() {
		int current = pagination.getCurrentPage();
		int pageCount = pagination.getPageCount();
		// Example: page 2 of 3 gives a previous button to page 1, number buttons 1, 2 (current
		// template) and 3, and a next button to page 3. Page 1 has no previous button, and the
		// last page has no next button.
		String pre = current > 1 ? button(preButtonTemplate, current - 1) : "";
		StringBuffer numbers = new StringBuffer();
		// With count 0 the page count is 0, so there are no number buttons and no next button.
		for (int i = 1; i <= pageCount; i++)
			numbers.append(button(i == current ? currentNumberButtonTemplate : numberButtonTemplate, i));
		String next = current < pageCount ? button(nextButtonTemplate, current + 1) : "";
		Template bar = load(noBarTemplate);
		if (bar == null)
			return new StringBuffer(pre).append(numbers).append(next).toString();
		bar.fillData("breadthTemp:pre", pre);
		bar.fillData("breadthTemp:numbers", numbers.toString());
		bar.fillData("breadthTemp:next", next);
		return bar.toString();
	}

	/**
	 * @param page 页码
	 * @return 该页的链接
	 */
	protected String getUrl(int page) {
		// Example: page 3 with parms "&amp;type=news" gives "?page=3&amp;type=news".
		return new StringBuffer("?page=").append(page).append(pagination.getParms()).toString();
	}

	private String button(String templateName, int page) {
		Template t = load(templateName);
		if (t == null)
			return "";
		t.fillData("breadthTemp:url", getUrl(page));
		t.fillData("breadthTemp:number", String.valueOf(page));
		return t.toString();
	}

	private Template load(String templateName) {
		if ("".equals(templateName))
			return null;
		return TemplateFactory.getTemplate(templateName);
	}
}
