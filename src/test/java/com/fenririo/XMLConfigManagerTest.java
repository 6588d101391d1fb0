/*
 * Checks the configuration already in BreadthFrameworkContext: values and overrides across files,
 * a missing path, paths built from name attributes, child order, and the printed listing.
 */
package com.fenririo;

import com.fenririo.test.BreadthTestCase;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Iterator;

public class XMLConfigManagerTest extends BreadthTestCase {

	public void testConfigurationLoadedFromClasspathRoot() {
		assertTrue(BreadthFrameworkContext.testInit());
		// breadthframework.xml, breadthframework_mod_core.xml and mod_test.xml
		assertEquals("/", BreadthFrameworkContext.getValue("system.webroot"));
		// A node with no text has the value "" here, not null, while its child still carries its
		// own value.
		assertEquals("", BreadthFrameworkContext.getValue("xhtml.index"));
		assertEquals("index.html", BreadthFrameworkContext.getValue("xhtml.index.template"));
		assertEquals("hello", BreadthFrameworkContext.getValue("test.greeting"));
		// a mod_*.xml read after the core files overrides their values
		assertEquals("news", BreadthFrameworkContext.getValue("modules.modules_names"));
		assertNull(BreadthFrameworkContext.getValue("test.missing"));
		// the unnamed root element gives no prefix
		assertNull(BreadthFrameworkContext.getNode("null.system.webroot"));
	}

	public void testChildrenInDocumentOrder() {
		Iterator it = BreadthFrameworkContext.getNode("staticfile.news").getChildren();
		ConfigNode summary = (ConfigNode) it.next();
		assertEquals("summary.html", summary.getName());
		assertEquals("/static/summary_{id}.html", summary.getValue());
		assertEquals("news.html", ((ConfigNode) it.next()).getName());
		assertFalse(it.hasNext());
		ConfigNode filter = (ConfigNode) summary.getChildren().next();
		// Paths join name attributes with dots, so a name that contains a dot, like summary.html,
		// reads like two segments in the path.
		assertEquals("staticfile.news.summary.html.type", filter.getPath());
		assertEquals("summary", filter.getValue());
	}

	public void testPrintConfigManager() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally, so output from later tests
		// is not lost.
		System.setOut(new PrintStream(buf));
		try {
			XMLConfigManager.printConfigManager();
		} finally {
			System.setOut(out);
		}
		// The greeting is expected in path=value form.
		assertTrue(buf.toString().indexOf("test.greeting=hello") > -1);
	}
}
