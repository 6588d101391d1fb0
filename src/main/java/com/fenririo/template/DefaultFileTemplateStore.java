/*
 * Keeps every .html template of the configured skin directory (ROOT/Skins/<xhtml.skin>/) in a
 * static table keyed by file name. The table is loaded by the first constructor call or lookup
 * that finds it empty. getTemplate wraps the cached text in a new Template, or logs an error and
 * returns null when the name is absent.
 */
package com.fenririo.template;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.log.Log;
import com.fenririo.tools.io.File;

import java.util.Hashtable;

public class DefaultFileTemplateStore implements TemplateStore {

	/**
	 * Static, so all instances share one table.
	 */
	private static Hashtable templateCache = null;
	private String root = BreadthFrameworkContext.getROOT();
	private String skinName = BreadthFrameworkContext.getValue("xhtml.skin");

	public DefaultFileTemplateStore() {
		if(templateCache == null){
			Log.debugMessage("Init Template Cache...");
			//初始化模板缓存
			this.init(new StringBuffer(String.valueOf(root)).append("/Skins/").append(skinName).append("/").toString());
		}
	}

	/**
	 * 根据模板名称获得模板
	 *
	 * @param templateName
	 *            模板名称
	 * @return 模板
	 * @see com.fenririo.template.TemplateStore#getTemplate(java.lang.String)
	 */
	public Template getTemplate(String templateName) {
		String content = "";
		String filepath = templateName;
		if(templateCache == null){
			Log.debugMessage("Init Template Cache...");
			//初始化模板缓存
			this.init(new StringBuffer(String.valueOf(root)).append("/Skins/").append(skinName).append("/").toString());
		}
		// The key is the bare file name, such as "index.html", not a path.
		Object cached = templateCache.get(filepath);
		if (cached == null) {
			Log.errorMessage(new StringBuffer("Template File: ").append(filepath).append(" not found!!!!!").toString());
			return null;
		} else {
			content = ((String) cached).intern();
			return new Template(templateName, content);

		}
	}

	/**
	 * 初始化模板缓存
	 *
	 * @param path
	 *            模板缓存路径
	 */
	private void init(String path) {
		// Filled before it is shared, so no request sees a cache that is still loading.
		Hashtable cache = new Hashtable();
		String[] fileNames = File.getFileList(path);
		for (int i = 0; i < fileNames.length; i++) {
			String fileName = fileNames[i];
			String[] fileDis = fileName.split("\\.");

			// Only the part after the first dot is checked: "page.html" is loaded, but
			// "page.v2.html" is not, since its second part is "v2".
			if (fileDis.length >= 2 && fileDis[1].equals("html")) {
				String filepath = new StringBuffer(String.valueOf(path)).append(fileName).toString();
				try{
					Log.debugMessage(new StringBuffer("Load Template: ").append(filepath).toString());
					byte[] bytes = File.readAllBytes(filepath);
					// Files are decoded as UTF-8, and a file that fails to read is left out of the
					// table.
					String t = new String(bytes,"utf-8");
					cache.put(fileName, t);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		templateCache = cache;
	}
}
