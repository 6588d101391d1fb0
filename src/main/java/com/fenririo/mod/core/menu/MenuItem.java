/*
 * Holds one menu entry: id, display text, link and popedom number, all set by the constructor and
 * exposed only through getters.
 */
package com.fenririo.mod.core.menu;

/**
 * 菜单项目
 */
public class MenuItem {
	private String id;
	private String text;
	private String url;
	/**
	 * 显示该项目需要的权限
	 */
	private int popedom;

	public MenuItem(String id, String text, String url, int popedom) {
		this.id = id;
		this.text = text;
		this.url = url;
		this.popedom = popedom;
	}

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public String getUrl() {
		return url;
	}

	public int getPopedom() {
		return popedom;
	}
}
