/*
 * NewsModule's mod_init registers three menu items, each with a popedom number. MenuList.getMenu
 * renders only the items whose number appears in the given array, in the order they were added.
 */
package com.fenririo.sysComponents;

import com.fenririo.mod.core.ModInit;
import com.fenririo.mod.core.menu.MenuList;
import com.fenririo.test.BreadthTestCase;

public class ModuleComponentTest extends BreadthTestCase {

	/**
	 * The application's module "news", started from modules.news.init_class.
	 */
	public static class NewsModule extends ModInit {
		public void mod_init() {
			// The last argument is the item's popedom: news and about use 1, admin uses 2.
			addMenuItem("news", "News", "news.xhtml", 1);
			addMenuItem("admin", "Admin", "admin.xhtml", 2);
			addMenuItem("about", "About", "about.xhtml", 1);
		}
	}

	public void testModuleMenuFilteredByPopedoms() {
		assertEquals("<li><a href=\"news.xhtml\" id=\"news\">News</a></li>"
				+ "<li><a href=\"about.xhtml\" id=\"about\">About</a></li>", MenuList.getMenu(new int[] { 1 }));
		// From {2, 3} only admin matches, since no item uses 3; an empty array renders nothing.
		assertEquals("<li><a href=\"admin.xhtml\" id=\"admin\">Admin</a></li>", MenuList.getMenu(new int[] { 2, 3 }));
		assertEquals("", MenuList.getMenu(new int[0]));
	}
}
