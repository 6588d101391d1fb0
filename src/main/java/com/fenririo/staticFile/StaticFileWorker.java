/*
 * Generates every static file configured under "staticfile." plus the worker name. Each child node
 * names a template and holds the target path. That child's own children are filters on the
 * worker's parameters. All generated files share the one parameter map.
 */
package com.fenririo.staticFile;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.ConfigNode;
import com.fenririo.cache.CacheManager;
import com.fenririo.cache.ICache;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * 静态文件工人 外系统可在事件中调用本类进行静态文件的生成
 * 
 */
public class StaticFileWorker {
	private Hashtable params = new Hashtable();

	private String cachefront = "StaticFileTemplate.";
	private String name = "";

	public StaticFileWorker(String name) {
		this.name = name;
	}

	public final void putParameter(String key, Object value) {
		params.put(key, value);
	}

	public final Object getParameter(String key) {
		return params.get(key);
	}

	/**
	 * 保存到静态文件。
	 * 读取配置项<code>staticfile.</code>+<code>name</code>下的所有子项（模板名称 = 静态文件路径），
	 * 通过过滤条件后逐一生成静态文件。
	 */
	public final void saveToStaticFile() {
		ConfigNode node = BreadthFrameworkContext
				.getNode("staticfile." + name);

		ICache cache = CacheManager.getCacheInstance();
		String fatherPath = cachefront + name + ".";

		Iterator it = node.getChildren();
		while (it.hasNext()) {
			ConfigNode n = (ConfigNode) it.next();
			
			// 过滤条件
			if (!validateFilter(n))
				continue;
			
			String templateName = n.getName();
			String staticFilePath = n.getValue();

			StaticFile sf = new StaticFile(templateName, staticFilePath);
			sf.setParams(this.params);
			// The boolean result is ignored, so a file that fails is skipped without notice.
			sf.saveToStaticFile();
		}
	}

	/**
	 * 子节点为过滤条件：参数存在且与条件值不同时不生成
	 */
	private boolean validateFilter(ConfigNode n) {
		Iterator it = n.getChildren();
		while (it.hasNext()) {
			ConfigNode fn = (ConfigNode) it.next();

			Object v = getParameter(fn.getName());
			// An absent parameter passes the filter. A present one must equal the configured
			// string, so Integer 1 against "1" fails and the file is skipped.
			if (v != null) {
				if (!fn.getValue().equals(v))
					return false;
			}
		}

		return true;
	}

}
