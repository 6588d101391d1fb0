/*
 * JSP tag that lets its body run once and then prints a page-number bar. The bar is built by a
 * NoBar from a Pagination. The current page comes from the "page" request parameter, and the page
 * size and record count come from the session attributes p.pageSize and p.count. The tag's
 * template attribute gives the bar template, and the four button-template attributes are passed
 * through to the NoBar.
 */
package com.fenririo.tags;

import com.fenririo.tools.web.NoBar;
import com.fenririo.tools.web.Pagination;

/**
 * 分页标签
 */
public class PaginationTag extends Tag {
	
	/**
	 * All four button templates default to empty and are handed to NoBar unchanged.
	 */
	private String preButtonTemplate = "";						//上一页按钮模板文件
	private String nextButtonTemplate = "";						//下一页按钮模板文件
	private String numberButtonTemplate = "";					//页码按钮模板文件
	private String currentNumberButtonTemplate = "";			//当前页码按钮模板文件

	/**
	 * 开始标签
	 * 让标签体执行
	 */
	public int doStartTag(){
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * 生成页码
	 */
	public int doAfterBody(){
		// The bar is printed once, after the body.
		showNoBar();
		return SKIP_BODY;
	}

	/**
	 * 显示分页
	 *
	 */
	private void showNoBar(){
		// Loads the tag template and binds request, session and out, which every step below reads.
		init();
		Pagination pager = new Pagination();
		String currentPage = request.getParameter("page");
		// A missing or non-numeric page falls back to 1; for example, ?page=abc shows page 1.
		if(currentPage == null)
			pager.setCurrentPage(1);
		else{
			try{
				pager.setCurrentPage(Integer.parseInt(currentPage));
			}catch(Exception e){
				pager.setCurrentPage(1);
			}
		}
		// Both session attributes must be set to numeric values before the tag renders.
		int pagesize = Integer.parseInt(session.getAttribute("p.pageSize").toString());		//获得每页显示数
		int count = Integer.parseInt(session.getAttribute("p.count").toString());			//获得记录总数

		pager.setCount(count);
		pager.setPageSize(pagesize);

		pager.setParms(request);

		NoBar noBar = new NoBar(pager);

		noBar.setNoBarTemplate(getTemplate());
		noBar.setNextButtonTemplate(nextButtonTemplate);
		noBar.setNumberButtonTemplate(numberButtonTemplate);
		noBar.setPreButtonTemplate(preButtonTemplate);
		noBar.setCurrentNumberButtonTemplate(currentNumberButtonTemplate);
		try{
			out.println(noBar.showNoBar());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public String getPreButtonTemplate() {
		return preButtonTemplate;
	}

	public void setPreButtonTemplate(String preButtonTemplate) {
		this.preButtonTemplate = preButtonTemplate;
	}

	public String getNextButtonTemplate() {
		return nextButtonTemplate;
	}

	public void setNextButtonTemplate(String nextButtonTemplate) {
		this.nextButtonTemplate = nextButtonTemplate;
	}

	public String getNumberButtonTemplate() {
		return numberButtonTemplate;
	}

	public void setNumberButtonTemplate(String numberButtonTemplate) {
		this.numberButtonTemplate = numberButtonTemplate;
	}

	public String getCurrentNumberButtonTemplate() {
		return currentNumberButtonTemplate;
	}

	public void setCurrentNumberButtonTemplate(String currentNumberButtonTemplate) {
		this.currentNumberButtonTemplate = currentNumberButtonTemplate;
	}
	
	
}
