/*
 * Renders a pagination bar for a p tag from the page request parameter and two session values. It
 * chooses a static-file bar when system.AccessMethod is "static".
 */
package com.fenririo.xhtml.sysTag;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.tools.web.NoBar;
import com.fenririo.tools.web.Pagination;
import com.fenririo.tools.web.StaticFileNoBar;

/**
 * <p>类名: PaginationTag</p>
 * <p>描述: 分页标签</p>
 */
public class PaginationTag extends SysTag{
	/**
	 * 执行分页标签
	 */
	public String execute() {		
		return showNoBar();
	}
	/**
	 * 显示分页条
	 * @return 分页条
	 */
	private String showNoBar(){
		Pagination p = new Pagination();
		String cp = request.getParameter("page");
		// A missing page parameter and a non-numeric one both select page 1; for example, page=abc
		// gives 1.
		if(cp==null)
			p.setCurrentPage(1);
		else{
			try{
				int i = Integer.parseInt(cp);
				p.setCurrentPage(i);
			}catch(Exception _e){
				p.setCurrentPage(1);	
			}
		}
		// Both session attributes must be present and hold values whose toString parses as an int.
		int pagesize = Integer.parseInt(session.getAttribute("p.pageSize").toString());
		int count = Integer.parseInt(session.getAttribute("p.count").toString());
		p.setCount(count);
		p.setPageSize(pagesize);
		p.setParms(request);
		NoBar nb = null;
		String accessMethod = BreadthFrameworkContext.getValue("system.AccessMethod");
		if(accessMethod!=null && accessMethod.equals("static"))
			nb = new StaticFileNoBar(p);
		else
			nb = new NoBar(p);
		// Each button template comes from the tag attribute of the same name, except the bar
		// itself, which uses the attribute template.
		nb.setNoBarTemplate(tt.getTagAttributeValue("template"));
		nb.setNextButtonTemplate(tt.getTagAttributeValue("nextButtonTemplate"));
		nb.setNumberButtonTemplate(tt.getTagAttributeValue("numberButtonTemplate"));
		nb.setPreButtonTemplate(tt.getTagAttributeValue("preButtonTemplate"));
		nb.setCurrentNumberButtonTemplate(tt.getTagAttributeValue("currentNumberButtonTemplate"));
		return nb.showNoBar();
	}	
	
}
