package com.fenririo;

import com.fenririo.log.Log;

import java.io.File;
import java.net.URISyntaxException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * xml configration initializer
 * 
 */
public class BreadthToolsInitServlet extends HttpServlet {
	/*
	 * XML init 
	 */
	public void init(ServletConfig config) throws ServletException {
		// The classpath root resolves to WEB-INF/classes, so everything before "/WEB-INF/" is
		// taken as the webapp root. The URI gives the path decoded, spaces and all.
		String path;
		try {
			path = this.getClass().getResource("/").toURI().getPath();
		} catch (URISyntaxException e) {
			throw new ServletException(e);
		}
		String root = path.split("/WEB-INF/")[0];
		Log.debugMessage("webapp root: " + root);
		/**
		 * 读取配置文件的路径
		 */
		String[] configFiles = this.getFile(root);
		for (int i = 0; i < configFiles.length; i++) {
			Log.debugMessage("config file[" + (i + 1) + "]: " + configFiles[i]);
		}
		XMLConfigManager.initConfigManager(root, configFiles);
		
		super.init(config);
	}

	/**
	 * get config file path list
	 */
	public String[] getFile(String root) {
		// Returns null when WEB-INF is missing, and init then fails on configFiles.length.
		File webInf = new File(root + "/WEB-INF/");
		if (!webInf.isDirectory()) {
			return null;
		}
		String[] names = webInf.list();
		//目前框架需要的其他配置文件,不用人为要求配置到servlet中
		String configs = "/WEB-INF/breadthframework.xml,/WEB-INF/breadthframework_mod_core.xml,";
		String filename;
		boolean hasModPrefix;
		boolean hasXmlExtension;
		for (int i = 0; i < names.length; i++) {
			filename = names[i];
			//只收集 mod_*.xml 文件
			if (filename.length() >= 4) {
				hasModPrefix = names[i].substring(0, 4).equals("mod_");
				hasXmlExtension = names[i].endsWith(".xml");
				if ((hasModPrefix) && (hasXmlExtension)) {
					configs = configs + "/WEB-INF/" + filename + ",";
				}
			}
		}
		// Drops the trailing comma; there is always one because the fixed list ends with it.
		configs = configs.substring(0, configs.length() - 1);
		return configs.split(",");
	}
}
