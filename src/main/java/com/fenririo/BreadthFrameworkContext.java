/*
 * Keeps one process-wide store of configuration nodes keyed by dotted path, plus the webapp root,
 * a loaded flag, an error message and two cache switches. Loading code fills it through the
 * instance from breadthFrameworkContent(), calling put and the setters. The rest of the program
 * reads through the static getters, which all go to the same eagerly built instance. Before
 * loading, readers see the field defaults: root "", init false, cache on and file cache off.
 */
package com.fenririo;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 框架上下文<br>
 * 进程内唯一，按点分路径保存所有配置节点及框架状态
 */
public class BreadthFrameworkContext {

	private static BreadthFrameworkContext context = new BreadthFrameworkContext();

	/**
	 * Hashtable rejects a null path or node with NullPointerException, and a second put with the
	 * same path replaces the earlier node.
	 */
	private Hashtable nodes = new Hashtable();
	/**
	 * webapp根路径
	 */
	private String root = "";
	/**
	 * 是否已读入配置文件
	 */
	private boolean init = false;
	private String errorMessage = "";
	/**
	 * CacheComponent turns the cache off when system.use_cache is missing or "false".
	 */
	private boolean useCache = true;
	/**
	 * CacheComponent turns the file cache on when the setting and /temp/cache/ are there.
	 */
	private boolean useFileCache = false;

	private BreadthFrameworkContext() {
	}

	public static BreadthFrameworkContext breadthFrameworkContent() {
		return context;
	}

	public void put(String path, ConfigNode node) {
		nodes.put(path, node);
	}

	public ConfigNode get(String path) {
		return (ConfigNode) nodes.get(path);
	}

	public Enumeration names() {
		// Keys come in hash-table order, not in the order the nodes were put.
		return nodes.keys();
	}

	public int size() {
		return nodes.size();
	}

	public void setRoot(String root) {
		this.root = root;
	}

	public void setInit(boolean init) {
		this.init = init;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	public void setUseFileCache(boolean useFileCache) {
		this.useFileCache = useFileCache;
	}

	/**
	 * 配置值
	 * @param path 点分路径，如system.webroot
	 * @return 配置值，没有该节点时为null
	 */
	public static String getValue(String path) {
		// Null comes back both for a missing path and for a node whose value was never set, so the
		// result alone cannot tell these apart.
		ConfigNode node = getNode(path);
		if (node == null)
			return null;
		return node.getValue();
	}

	public static ConfigNode getNode(String path) {
		return context.get(path);
	}

	public static String getROOT() {
		return context.root;
	}

	/**
	 * @return 已读入配置文件时为true
	 */
	public static boolean testInit() {
		return context.init;
	}

	public static boolean isUSE_CACHE() {
		return context.useCache;
	}

	public static boolean isUSE_FILE_CACHE() {
		return context.useFileCache;
	}
}
