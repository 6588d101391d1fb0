package com.fenririo.mod.core;

import com.fenririo.mod.core.menu.MenuItem;
import com.fenririo.mod.core.menu.MenuList;

/**
 * 模块初始化类<br>
 * 子类在mod_init()中完成模块的初始化，如向菜单栏加入项目。<br>
 */

public abstract class ModInit {
	/**
	 * 添加一个菜单项目
	 * @param id 菜单项目id
	 * @param text 菜单项目文字
	 * @param url 菜单项目url
	 * @param popedom 菜单项目权限
	 */
	public final void addMenuItem(String id, String text, String url, int popedom){
		// Items go into one global static list, so calling this twice adds a duplicate menu entry.
		MenuItem mi = new MenuItem(id, text, url, popedom);
		MenuList.addMenuItem(mi);
	}
	
	public abstract void mod_init();
}
