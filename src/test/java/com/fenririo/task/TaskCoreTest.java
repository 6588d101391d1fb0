/*
 * Registers scheduled tasks in the config, each with a five-field time string, then starts
 * ScheduledTasksComponent with a 200 ms period. Only tasks whose time matches the current date
 * run. Each RecordTask subclass records its simple class name in the shared runs table and wakes
 * the waiting test. The test waits for Due and then checks that the two tasks with non-matching
 * times never ran.
 */
package com.fenririo.task;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.ConfigNode;
import com.fenririo.sysComponents.ScheduledTasksComponent;
import com.fenririo.test.BreadthTestCase;

import java.util.Calendar;
import java.util.Hashtable;

public class TaskCoreTest extends BreadthTestCase {
	/**
	 * Static, so tasks that the component creates from a class name record into the same table the
	 * test reads.
	 */
	static Hashtable runs = new Hashtable();

	/**
	 * The application's task, recording the name it runs under.
	 */
	public static class RecordTask extends Thread {
		public void run() {
			synchronized (runs) {
				runs.put(getClass().getSimpleName(), Boolean.TRUE);
				runs.notifyAll();
			}
		}
	}

	public static class Due extends RecordTask {
	}

	public static class ZeroBasedMonth extends RecordTask {
	}

	public static class BadField extends RecordTask {
	}

	private void setting(String path, String value) {
		ConfigNode node = new ConfigNode();
		node.setValue(value);
		BreadthFrameworkContext.breadthFrameworkContent().put(path, node);
	}

	private void task(String name, String time) {
		// The value is the nested class's binary name, Outer$Inner.
		setting("ScheduledTasks." + name, TaskCoreTest.class.getName() + "$" + name);
		setting("ScheduledTasks." + name + ".time", time);
	}

	public void testOnlyTheDueTaskRuns() throws Exception {
		Calendar now = Calendar.getInstance();
		String day = now.get(Calendar.DAY_OF_MONTH) + " ";
		String year = " " + now.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so this time names the previous month and must not match:
		// in March Calendar.MONTH is 2, while Due below uses 3.
		task("ZeroBasedMonth", "* * " + day + now.get(Calendar.MONTH) + year);
		// Day 32 and the year "x" can never match; Missing names a class that does not exist, and
		// the other tasks must still run.
		task("BadField", "* * 32 * x");
		task("Missing", "* * * * *");
		task("Due", "* * " + day + (now.get(Calendar.MONTH) + 1) + year);
		setting("ScheduledTasks.tasks", "ZeroBasedMonth, BadField, Missing, Due");
		setting("ScheduledTasks.period", "200");
		new ScheduledTasksComponent().init();
		synchronized (runs) {
			// Waits up to 50 × 200 ms; the loop checks again after each wait because a wait can
			// end without Due having run.
			for (int i = 0; i < 50 && !runs.containsKey("Due"); i++)
				runs.wait(200);
		}
		assertTrue(runs.containsKey("Due"));
		assertFalse(runs.containsKey("ZeroBasedMonth"));
		assertFalse(runs.containsKey("BadField"));
	}
}
