/*
 * Runs XHTML pages through the test webserver. render() builds a fresh request and response for
 * /news.xhtml with query parameters, a session user and an optional MemberStatic, posts the
 * request, and returns the body. NewsPage fills the page title and stores 25 items at 10 per page
 * in the session for the page bar. The tests check the output of each system tag, show blocks that
 * follow the member's popedoms, the dynamic and static page bar, the 404 for a page without a
 * template, and TemplateParser on its own.
 */
package com.fenririo.xhtml;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.ConfigNode;
import com.fenririo.ControlCenter.webserver.testSupport.BreadthHttpServletRequest;
import com.fenririo.ControlCenter.webserver.testSupport.BreadthHttpServletResponse;
import com.fenririo.purview.MemberStatic;
import com.fenririo.template.Template;
import com.fenririo.test.BreadthWebserverTestCase;

public class XHTMLPageTest extends BreadthWebserverTestCase {

	/**
	 * The application's page class of xhtml.news.
	 */
	public static class NewsPage extends XHTML {
		/**
		 * With 25 items at 10 per page there are 3 pages, so on page 2 the bar has a previous link
		 * to 1 and a next link to 3.
		 */
		public Template execute() {
			Template t = getTemplate();
			t.fillData("news:title", "Breadth news");
			getSession().setAttribute("p.count", "25");
			getSession().setAttribute("p.pageSize", "10");
			return t;
		}
	}

	private String render(MemberStatic member) {
		// A new request and response for each call keep two renders in one test from sharing
		// parameters or output.
		request = new BreadthHttpServletRequest();
		response = new BreadthHttpServletResponse();
		setUri("/news.xhtml");
		// "a<b" checks escaping: the request tag prints a&lt;b and the page bar URL-encodes it as
		// a%3Cb.
		setRequestParameter("q", "a<b");
		setRequestParameter("page", "2");
		// A parameter with two values prints as "x,y" and is repeated in the bar links as
		// tag=x&amp;tag=y.
		request.addParameter("tag", new String[] { "x", "y" });
		request.getSession().setAttribute("user", "alice");
		if (member != null)
			request.getSession().setAttribute("MemberStatic", member);
		doPost();
		return getResponseContent();
	}

	public void testPageWithEverySystemTag() {
		// With popedoms {1, 2} both the member and the editor blocks show; the next test shows
		// that {1} gives only the member block.
		String page = render(new MemberStatic(new int[] { 1, 2 }));
		assertTrue(page, page.indexOf("<title>Breadth news</title>") > -1);
		assertTrue(page.indexOf("config=hello\n") > -1);
		assertTrue(page.indexOf("session=alice\n") > -1);
		assertTrue(page.indexOf("sessionid=" + request.getSession().getId() + "\n") > -1);
		assertTrue(page.indexOf("request=a&lt;b\n") > -1);
		assertTrue(page.indexOf("requestValues=x,y\n") > -1);
		assertTrue(page.indexOf("member=member\n") > -1);
		assertTrue(page.indexOf("editor=editor\n") > -1);
		assertTrue(page.indexOf("include=[part hello]\n") > -1);
		assertTrue(page.indexOf("includeXhtml=[box a&lt;b]\n") > -1);
		// Including a missing file leaves an empty value.
		assertTrue(page.indexOf("includeMissing=\n") > -1);
		// No "sysTag:" markup may survive, so every system tag on the page was replaced.
		assertEquals(-1, page.indexOf("sysTag:"));
	}

	public void testShowFollowsTheMembersPopedoms() {
		String page = render(new MemberStatic(new int[] { 1 }));
		assertTrue(page.indexOf("member=member\n") > -1);
		assertTrue(page.indexOf("editor=\n") > -1);
		page = render(null);
		assertTrue(page.indexOf("member=\n") > -1);
		assertTrue(page.indexOf("editor=\n") > -1);
	}

	public void testPageBar() {
		String bar = bar(render(null));
		assertTrue(bar, bar.startsWith("<div class=\"pagebar\"><a class=\"pre\" href=\"?page=1&amp;q=a%3Cb"));
		assertTrue(bar.indexOf("<a href=\"?page=1&amp;") > -1);
		assertTrue(bar.indexOf("<strong>2</strong>") > -1);
		// The current page 2 is shown in strong with no link, so "?page=2" never appears.
		assertEquals(-1, bar.indexOf("?page=2"));
		assertTrue(bar.indexOf("<a href=\"?page=3&amp;") > -1);
		assertTrue(bar.indexOf("<a class=\"next\" href=\"?page=3&amp;") > -1);
		assertTrue(bar.indexOf("tag=x&amp;tag=y") > -1);
	}

	public void testStaticPageBar() {
		ConfigNode node = new ConfigNode();
		node.setValue("static");
		// The "static" access method makes the bar link to news_N.html files; the finally block
		// sets the same node back to "dynamic" for later tests.
		BreadthFrameworkContext.breadthFrameworkContent().put("system.AccessMethod", node);
		try {
			String bar = bar(render(null));
			assertTrue(bar, bar.indexOf("<a class=\"pre\" href=\"news_1.html\">") > -1);
			assertTrue(bar.indexOf("<a href=\"news_3.html\">3</a>") > -1);
			assertTrue(bar.indexOf("<a class=\"next\" href=\"news_3.html\">") > -1);
		} finally {
			node.setValue("dynamic");
		}
	}

	public void testPageWithoutItsTemplateIsNotFound() {
		setUri("/lost.xhtml");
		doPost();
		// A page with no template is answered with 404.
		assertEquals(404, response.getStatus());
	}

	public void testTemplateParserKeepsUnknownTags() {
		Template t = new TemplateParser("plain.html", request, response).processXHTML();
		// An unknown sysTag is left as written, and a missing template gives null.
		assertEquals("hello <sysTag:unknown name=\"x\"/>", t.toString());
		assertNull(new TemplateParser("missing.html", request, response).processXHTML());
	}

	private static String bar(String page) {
		// Everything after "bar=" is returned; if the marker is absent, indexOf gives -1 and the
		// result starts at index 3.
		return page.substring(page.indexOf("bar=") + 4);
	}
}
