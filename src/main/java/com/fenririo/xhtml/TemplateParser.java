/*
 * Loads a named template from DefaultFileTemplateStore and fills its system tags in a single pass,
 * with no include or page-class handling. processXHTML() returns null when the store has no such
 * template. Otherwise it hands each sysTag-filtered tag to a SystemTagProcesser built from the
 * stored request and response.
 */
package com.fenririo.xhtml;

import com.fenririo.log.Log;
import com.fenririo.template.DefaultFileTemplateStore;
import com.fenririo.template.Template;
import com.fenririo.template.TemplateTag;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>类名: TemplateParser</p>
 * <p>描述: 模板解析类</p>
 */
public class TemplateParser {
	/**
	 * xhtml框架配置前缀
	 */
	private String xhtmlFrontString = "xhtml.";
	/**
	 * 模板名称
	 */
	private String templateName = "";
	private HttpServletRequest request = null;
	private HttpServletResponse response = null;
	public TemplateParser(String templateName,HttpServletRequest request,HttpServletResponse response){
		this.templateName  =templateName;
		this.request = request;
		this.response = response;
	}
	/**
	 * 加载模板并处理其中的系统tag
	 * @return 模板对象
	 */
	public Template processXHTML(){
		Log.infoMessage(new StringBuffer("Loading Template [ ").append(templateName).append(" ].").toString());
		DefaultFileTemplateStore templateStore = new DefaultFileTemplateStore();
		Template t = templateStore.getTemplate(templateName);
		if(t==null){
			Log.errorMessage(new StringBuffer("Template [").append(templateName).append("] Not Found .").toString());
			return null;
		}		
		// One processor serves all tags of the template, so every tag reads the same session.
		SystemTagProcesser stp = new SystemTagProcesser(request,response);
		t = processXHTML(t,stp);
		return t;
	}
	/**
	 * 处理系统tag
	 * @param t 模板
	 * @param stp 系统tag处理类
	 * @return 模板对象
	 */
	private Template processXHTML(Template t,SystemTagProcesser stp){		
		List l = t.getTags();
		for(int i=0;i<l.size();i++){			
			TemplateTag tt = (TemplateTag)l.get(i);			
			String tagFilterName = tt.getTagFilterName();
			if(tagFilterName.equals("sysTag")){				
				String value = stp.parseSystemTag(tt);				
				// A null value, returned for tag names the processor does not handle, leaves that
				// tag unfilled here.
				if(value!=null){					
					t.fillData(tt,value);					
				}
			}			
		}		
		return t;
	}

}
