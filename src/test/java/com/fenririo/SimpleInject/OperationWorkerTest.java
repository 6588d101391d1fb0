/*
 * Exercises OperationWorker and the operation proxy against the loaded configuration and the
 * database. The tests run an operation by class or by configuration key, check the log it stores,
 * fire its event in both monitor modes, and pass the operation's own exception through the proxy.
 */
package com.fenririo.SimpleInject;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.ConfigNode;
import com.fenririo.SimpleInject.proxy.OperationInvocationHandler;
import com.fenririo.dbp.DataBaseProvide;
import com.fenririo.dbp.util.DataRow;
import com.fenririo.dbp.util.DataTable;
import com.fenririo.event.ThreadEvent;
import com.fenririo.test.BreadthTestCase;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OperationWorkerTest extends BreadthTestCase {

	public static class Saved implements Result {
	}

	/**
	 * The application's operation, operation.saveNews.
	 */
	public static class SaveNews extends Operation {
		/**
		 * Throws when no title parameter is given. Otherwise it writes a log with one parameter
		 * and reports the title and the path of any attached configuration node as outputs.
		 */
		public Result execute() throws OpertionException {
			Object title = getParameter("title");
			if (title == null)
				throw new OpertionException("no title");
			createLog("admin", "news", "editor");
			addLogParameter("title", title.toString());
			addOutputValue("saved", title);
			addOutputValue("node", getConfigNode() == null ? "none" : getConfigNode().getPath());
			return new Saved();
		}
	}

	/**
	 * The event of SaveNews, event.operation.<SaveNews>.
	 */
	public static class NewsSaved extends ThreadEvent {
		/**
		 * Static fields carry the results out because the test never holds the event instance;
		 * done must be set before each run.
		 */
		static Object operation;
		static Thread thread;
		static CountDownLatch done;

		public void execute() {
			operation = getParameter("operation");
			thread = Thread.currentThread();
			done.countDown();
		}
	}

	public void testByClass() throws Exception {
		OperationWorker worker = new OperationWorker(SaveNews.class);
		worker.addParameter("title", "by class");
		assertTrue(worker.execute() instanceof Saved);
		assertEquals("by class", worker.getOutputValue("saved"));
		// A worker built from a class has no configuration node, so the output falls back to
		// "none".
		assertEquals("none", worker.getOutputValue("node"));
	}

	public void testByKeyTwiceKeepsTheConfigNode() throws Exception {
		// Running twice checks that the second lookup by key still attaches the operation.saveNews
		// node.
		for (int i = 0; i < 2; i++) {
			OperationWorker worker = new OperationWorker("saveNews");
			worker.addParameter("title", "by key " + i);
			assertTrue(worker.execute() instanceof Saved);
			assertEquals("by key " + i, worker.getOutputValue("saved"));
			assertEquals("operation.saveNews", worker.getOutputValue("node"));
		}
	}

	public void testUnknownKeyGivesNoOperation() {
		assertNull(new OperationWorker("missingOperation").getOperation());
	}

	public void testLogStoredByDBLogStore() throws Exception {
		// A unique title lets the LIKE query find only this run's row.
		String title = "logged " + System.nanoTime();
		OperationWorker worker = new OperationWorker("saveNews");
		worker.addParameter("title", title);
		worker.execute();
		DataTable dt = DataBaseProvide.getNewInstance().executeQueryWithOutCache(
				"select * from `log` where `content` like ?", new Object[] { "%" + title + "%" });
		assertEquals(1, dt.size());
		DataRow row = dt.getRow(0);
		assertEquals("admin", row.getString("username"));
		assertEquals("news", row.getString("type"));
		assertEquals("editor", row.getString("usertype"));
		// The stored content has the worker's "result" entry after the operation's own title,
		// holding the result's class name.
		assertEquals("{\"title\":\"" + title + "\",\"result\":\"" + Saved.class.getName() + "\"}", row.getString("content"));
		assertTrue(Math.abs(row.getDate("addtime").getTime() - System.currentTimeMillis()) < 60000);
	}

	private void proxyRunsTheEvent(String monitorType) throws Exception {
		NewsSaved.done = new CountDownLatch(1);
		ConfigNode type = BreadthFrameworkContext.getNode("event.eventMonitor.type");
		// The node lives in the shared context, so the finally block restores "realtime" for later
		// tests.
		type.setValue(monitorType);
		try {
			SaveNews target = new SaveNews();
			IOperation op = (IOperation) new OperationInvocationHandler().bind(target);
			op.addParameter("title", "proxied");
			assertTrue(op.execute() instanceof Saved);
			// The timeout keeps a missing event from hanging the test. The event must get the very
			// same target instance and run on a thread other than the test's.
			assertTrue(NewsSaved.done.await(10, TimeUnit.SECONDS));
			assertSame(target, NewsSaved.operation);
			assertNotSame(Thread.currentThread(), NewsSaved.thread);
		} finally {
			type.setValue("realtime");
		}
	}

	public void testProxyRunsTheRealtimeEvent() throws Exception {
		proxyRunsTheEvent("realtime");
	}

	public void testProxyRunsTheQueuedEvent() throws Exception {
		proxyRunsTheEvent("queue");
	}

	public void testProxyPassesOnTheOperationsException() {
		IOperation op = (IOperation) new OperationInvocationHandler().bind(new SaveNews());
		try {
			// No title is given, so SaveNews throws, and the proxy must pass the OpertionException
			// through with its message.
			op.execute();
			fail("no exception");
		} catch (OpertionException e) {
			assertEquals("no title", e.getMessage());
		}
	}
}
