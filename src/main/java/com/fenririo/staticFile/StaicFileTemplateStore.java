/*
 * Loads static-file templates by name, caching their text under "StaticTemplate." plus the name.
 */
package com.fenririo.staticFile;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.cache.CacheManager;
import com.fenririo.cache.ICache;
import com.fenririo.template.Template;
import com.fenririo.template.TemplateStore;
import com.fenririo.vfs.File;
import com.fenririo.vfs.VFS;

/**
 * 从静态文件模板库中查找模板
 */
public class StaicFileTemplateStore implements TemplateStore {
	//缓存区系统区
	private String cachefront = "StaticTemplate.";
	
	public Template getTemplate(String templateName) {
		ICache cache = CacheManager.getCacheInstance();
		String t = "";
		
		try{
			if( (t = (String)cache.get(cachefront+templateName)) == null ){
				// On a miss, the file is read from the configured template directory joined with a
				// slash, e.g. directory + "/index.html".
				File f = VFS.getFile(BreadthFrameworkContext.getValue("staticfile.staticTemplatePath") + "/" + templateName);

				t = f.readAllText();
				// Null text is not cached, so the next call reads the file again.
				if(t != null){
					cache.put(cachefront+templateName, t);
				}
			}
		}catch(Exception e){
			// Any error yields null instead of a template.
			return null;
		}
		
		return new Template(templateName, t);
	}

}
