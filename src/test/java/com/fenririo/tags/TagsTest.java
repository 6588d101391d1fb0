/*
 * Renders MessageTag and PaginationTag into a Spring mock page context and checks the HTML they
 * write. output() flushes the page writer and reads the mock response body. bar() sets up a
 * pagination tag for 25 items at 10 per page, which gives 3 pages, with an optional page
 * parameter.
 */
package com.fenririo.tags;

import com.fenririo.dbp.DataBaseProvide;
import com.fenririo.message.DBMessageFactory;
import com.fenririo.test.BreadthTestCase;

import javax.servlet.jsp.tagext.Tag;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class TagsTest extends BreadthTestCase {
	private MockHttpServletRequest request = new MockHttpServletRequest();
	private MockHttpServletResponse response = new MockHttpServletResponse();
	private MockPageContext pageContext = new MockPageContext(new MockServletContext(), request, response);

	private String output() throws Exception {
		// Tag output sits in the page writer until flushed, so the response body would lack it
		// otherwise.
		pageContext.getOut().flush();
		return response.getContentAsString();
	}

	public void testMessageTag() throws Exception {
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		dbp.executeUpdate("delete from `message` where `codekey`=?", new Object[] { "tag_saved" });
		dbp.executeUpdate("insert into `message` (`codekey`,`type`,`content`) values(?,?,?)",
				new Object[] { "tag_saved", "info", "News saved." });
		// MessageTag reads the message from the "message" session attribute and lays it out with
		// message.html.
		request.getSession().setAttribute("message", new DBMessageFactory().createMessage("tag_saved"));
		MessageTag tag = new MessageTag();
		tag.setPageContext(pageContext);
		tag.setTemplate("message.html");
		assertEquals(Tag.SKIP_BODY, tag.doStartTag());
		String out = output();
		assertTrue(out, out.startsWith("<div class=\"message\">News saved. <a href=\"#\""));
		assertTrue(out.indexOf("history.back()") > -1);
	}

	private String bar(String page) throws Exception {
		// 25 items at 10 per page gives 3 pages.
		request.getSession().setAttribute("p.count", "25");
		request.getSession().setAttribute("p.pageSize", "10");
		if (page != null)
			request.setParameter("page", page);
		PaginationTag tag = new PaginationTag();
		tag.setPageContext(pageContext);
		tag.setTemplate("nobar.html");
		tag.setPreButtonTemplate("pre.html");
		tag.setNextButtonTemplate("next.html");
		tag.setNumberButtonTemplate("number.html");
		tag.setCurrentNumberButtonTemplate("currentnumber.html");
		tag.doStartTag();
		// doAfterBody is called after doStartTag, as the page lifecycle would, before the output
		// is read.
		tag.doAfterBody();
		return output();
	}

	public void testPaginationTag() throws Exception {
		// Page 3 is the last page: the previous link points to 2, 3 is shown as current, and no
		// next link appears.
		String out = bar("3");
		assertTrue(out, out.startsWith("<div class=\"pagebar\"><a class=\"pre\" href=\"?page=2\">"));
		assertTrue(out.indexOf("<strong>3</strong>") > -1);
		assertTrue(out.indexOf("<a href=\"?page=1\">1</a>") > -1);
		assertEquals(-1, out.indexOf("class=\"next\""));
	}

	public void testPaginationTagWithoutPageShowsPageOne() throws Exception {
		// With no page parameter the bar shows page 1, with no previous link and a next link to 2.
		String out = bar(null);
		assertTrue(out, out.indexOf("<strong>1</strong>") > -1);
		assertEquals(-1, out.indexOf("class=\"pre\""));
		assertTrue(out.indexOf("<a class=\"next\" href=\"?page=2\">") > -1);
	}

	public void testPaginationTagWithBadPageShowsPageOne() throws Exception {
		// A non-numeric page falls back to page 1.
		String out = bar("two");
		assertTrue(out, out.indexOf("<strong>1</strong>") > -1);
		assertEquals(-1, out.indexOf("class=\"pre\""));
	}
}
