/*
 * Builds a full page from a configured name. processXHTML() reads the page class and the template
 * name from configuration and loads the template. It runs the include and system-tag pass before
 * and after the optional XHTML page class, then renders the pagination tags named p. Includes
 * nest: an .html include gets the same pass with the same SystemTagProcesser, and an .xhtml
 * include runs a complete nested XHTMLParser.
 */
package com.fenririo.xhtml;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.log.Log;
import com.fenririo.template.DefaultFileTemplateStore;
import com.fenririo.template.Template;
import com.fenririo.template.TemplateTag;
import com.fenririo.xhtml.sysTag.PaginationTag;
import com.fenririo.xhtml.sysTag.SysTag;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>类名: XHTMLParser</p>
 * <p>描述: xhtml解析类</p>
 */
public class XHTMLParser {
	private String xhtmlFrontString = "xhtml.";
	private String xhtmlName = "";
	private HttpServletRequest request = null;
	private HttpServletResponse response = null;
	
	public XHTMLParser(String xhtmlName){
		this(xhtmlName,null,null);
	}
	public XHTMLParser(String xhtmlName,HttpServletRequest request,HttpServletResponse response){
		this.xhtmlName = xhtmlName;
		this.request = request;
		this.response = response;
	}
	public Template processXHTML(){
		Log.infoMessage(new StringBuffer("Loading XHTML [ ").append(xhtmlName).append(" ].").toString());
		// For the name "news" the keys read are "xhtml.news" and "xhtml.news.template".
		String xhtmlClass = BreadthFrameworkContext.getValue(new StringBuffer(xhtmlFrontString).append(xhtmlName).toString());
		String xhtmlTemplateName = BreadthFrameworkContext.getValue(new StringBuffer(xhtmlFrontString).append(xhtmlName).append(".template").toString());		
		SystemTagProcesser stp = new SystemTagProcesser(request,response);
		Template t = loadXHTMLTemplate(xhtmlTemplateName);
		// A page whose template is missing gives null, as a missing include does.
		if(t == null)
			return null;
		t = processXHTML(t, stp);
		
		// An empty class value means a template-only page. Otherwise the class is instantiated and
		// given the processed template through init, and its execute result replaces the template.
		if(!xhtmlClass.equals("")){
			XHTML xhtml = (XHTML) com.fenririo.tools.ClassLoader.getObject(xhtmlClass);
			xhtml.init(request, response, t);
			t = xhtml.execute();
		}
		// The second pass covers the system tags in the template returned by execute.
		t = processXHTML(t,stp);
		// Pagination runs last, after the page class, because both passes skip tags named p.
		t = executeExpansionSysTag(t);
		return t;
	}
	private Template loadXHTMLTemplate(String xhtmlTemplateName){
		DefaultFileTemplateStore templateStore = new DefaultFileTemplateStore();
		Template t = templateStore.getTemplate(xhtmlTemplateName);
		if(t==null){
			Log.errorMessage(new StringBuffer("XHTMLTemplate [").append(xhtmlTemplateName).append("] Not Found .").toString());
			return null;
		}
		return t;
	}
	
	private Template executeExpansionSysTag(Template t){
		List l = t.getTags();
		for(int i=0;i<l.size();i++){			
			TemplateTag tt = (TemplateTag)l.get(i);			
			String tagFilterName = tt.getTagFilterName();
			String tagName = tt.getTagName();
			if(tagFilterName.equals("sysTag") && tagName.equals("p")){
				Log.debugMessage("Execute Expansion sysTag [PaginationTag]");				
				SysTag st = new PaginationTag();
				st.init(request, response, tt);
				String _t = st.execute();
				t.fillData(tt, _t);
			}
		}
		return t;
	}
	private Template processXHTML(Template t,SystemTagProcesser stp){
		// Works on a fresh Template built from the current content, and builds another from the
		// filled content before returning.
		t = new Template(t.getTemplateContent());
		List l = t.getTags();
		for(int i=0;i<l.size();i++){			
			TemplateTag tt = (TemplateTag)l.get(i);			
			String tagFilterName = tt.getTagFilterName();
			String tagName = tt.getTagName();
			if(tagFilterName.equals("sysTag") && tagName.equals("include")){
				String includeFilename = tt.getTagAttributeValue("name");
				Log.infoMessage(new StringBuffer("    Loading Include [ ").append(includeFilename).append(" ].").toString());				
				// The .html test comes first. "header.html" is loaded as a plain template, while
				// "menu.xhtml" does not contain ".html" and falls to the next branch.
				if(includeFilename.lastIndexOf(".html")>-1){
					String includeTemplateName = tt.getTagAttributeValue("name");
					Template includeTemplate = loadXHTMLTemplate(includeTemplateName);
					//处理include模板中的tag; a missing template fills in nothing
					Template _t = includeTemplate == null ? null : processXHTML(includeTemplate, stp);
					t.fillData(tt, _t);
					continue;
				}
				if(includeFilename.lastIndexOf(".xhtml")>-1){
					// The page name is the text before the first dot, so "menu.xhtml" becomes
					// "menu" and "a.b.xhtml" becomes "a".
					String _xhtmlname = includeFilename.substring(0,includeFilename.indexOf("."));
					XHTMLParser parser = new XHTMLParser(_xhtmlname,request,response);
					Template _t = parser.processXHTML();
					t.fillData(tt, _t);
					continue;
				}
			}
			// Every other sysTag, including an include whose name matches neither suffix, is
			// filled with the processor's result even when that result is null. Tags named p are
			// left for executeExpansionSysTag.
			if(tagFilterName.equals("sysTag") && !tt.getTagName().equals("p")){
				Log.infoMessage(new StringBuffer("    Loading SysTag [ ").append(tt.getTagName()).append(" ].").toString());
				
				String value = stp.parseSystemTag(tt);				
				t.fillData(tt,value);				
			}			
		}		
		t = new Template(t.getTemplateContent());
		return t;
	}

	
	
}
