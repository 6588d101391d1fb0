/*
 * Checks that StaticFileWorker renders the "news" static pages from the parameters given to it.
 * Writing happens off the calling thread, so the test polls for the output file. HeadlineTag
 * prints its own template once per count, and each copy carries the request's title plus an index.
 * Only the template whose filters pass for these parameters is written: the news page is expected
 * and the summary page is not.
 */
package com.fenririo.staticFile;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.template.Template;
import com.fenririo.test.BreadthTestCase;
import com.fenririo.tools.io.File;

public class StaticFileWorkerTest extends BreadthTestCase {

	/**
	 * The application's tag staticfile.tags.headline: count items of its template, titled by the
	 * "title" parameter.
	 */
	public static class HeadlineTag extends StaticFileTag {
		/**
		 * Set through its setter from the tag's attribute; the expected output implies 2 here.
		 */
		private int count;

		public void setCount(int count) {
			this.count = count;
		}

		public int doStartTag() {
			for (int i = 1; i <= count; i++) {
				Template t = getNewTemplate();
				// Each copy gets the title parameter plus its index, for example "Hello 1" and
				// then "Hello 2".
				t.fillData("breadthTemp:title", request.getParameter("title") + " " + i);
				out.print(t);
			}
			return SKIP_BODY;
		}
	}

	public void testWorkerWritesTheTemplatesThatPassTheirFilters() throws Exception {
		String news = BreadthFrameworkContext.getROOT() + "/static/news_7.html";
		String summary = BreadthFrameworkContext.getROOT() + "/static/summary_7.html";
		File.del(news);
		File.del(summary);
		StaticFileWorker worker = new StaticFileWorker("news");
		worker.putParameter("id", "7");
		worker.putParameter("title", "Hello");
		worker.putParameter("type", "full");
		worker.saveToStaticFile();
		// saveToStaticFile returns before the file exists, so the test polls for up to 100 × 100
		// ms and then waits 300 ms more to let writing finish.
		for (int i = 0; i < 100 && !new java.io.File(news).exists(); i++)
			Thread.sleep(100);
		Thread.sleep(300);
		assertEquals("<ul><li>Hello 1</li><li>Hello 2</li></ul>", new String(File.readAllBytes(news), "UTF-8"));
		// The summary page is not written because its filters fail for these parameters.
		assertFalse(new java.io.File(summary).exists());
	}
}
