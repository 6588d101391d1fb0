/*
 * Keeps one shared, ordered list of menu items. It renders as HTML list entries only the items the
 * caller's permissions allow.
 */
package com.fenririo.mod.core.menu;

import com.fenririo.purview.UserPopedom;

import java.util.ArrayList;

/**
 * 菜单列表
 */
public class MenuList {
	//自身
	private static MenuList ml = new MenuList();
	//集合体
	private ArrayList menulist = new ArrayList();
	
	private String createMenu(int[] popedoms) {
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < menulist.size(); i++){
			MenuItem mi = (MenuItem)menulist.get(i);
			// Items keep their insertion order. An item is skipped when the permission check
			// fails, so a caller allowed nothing gets an empty string.
			if(UserPopedom.validatePopedoms(popedoms, mi.getPopedom())){
				String s = "<li><a href=\"" + mi.getUrl() + "\" id=\"" + mi.getId() + "\">" + mi.getText() + "</a></li>";
				sb.append(s);
			}
		}
		return sb.toString();
	}
	
	/**
	 *	获得菜单列表
	 *	@param popedoms 菜单权限
	 *	@return 菜单列表
	 */
	public static String getMenu(int[] popedoms){
		return ml.createMenu(popedoms);
	}
	
	/**
	 * 添加一个菜单项目
	 * @param menuItem 菜单项目
	 */
	public static void addMenuItem(MenuItem menuItem){
		ml.menulist.add(menuItem);
	}
}
