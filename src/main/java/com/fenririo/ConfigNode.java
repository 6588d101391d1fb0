package com.fenririo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 配置节点<br>
 * 一个xml元素，按"name"属性组成的点分路径登记在BreadthFrameworkContext中
 */
public class ConfigNode {
	private String nodeName = "";
	private String path = "";
	/**
	 * An element without a "name" attribute keeps "", so its children take no prefix from it.
	 */
	private String name = "";
	/**
	 * Stays null until set, so a node can exist and still report a null value.
	 */
	private String value = null;
	/**
	 * 直接子节点，按xml中的顺序
	 */
	private ArrayList children = new ArrayList();

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void addChild(ConfigNode child) {
		children.add(child);
	}

	/**
	 * 直接子节点
	 * @return ConfigNode的Iterator
	 */
	public Iterator getChildren() {
		// Iterates the live list. Calling addChild while an iterator is in use makes its next step
		// throw ConcurrentModificationException.
		return children.iterator();
	}
}
