/*
 * Starts a Timer that runs a TaskCore at once and then every ScheduledTasks.period milliseconds,
 * but only when both the task list and the period are configured.
 */
package com.fenririo.sysComponents;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.log.Log;
import com.fenririo.task.TaskCore;

import java.util.Date;
import java.util.Timer;

public class ScheduledTasksComponent implements Component {

	/**
	 * 初始化计划任务
	 */
	@Override
	public void init() {
		String tasks = BreadthFrameworkContext.getValue("ScheduledTasks.tasks");
		String period = BreadthFrameworkContext.getValue("ScheduledTasks.period");
		if(tasks == null) return;
		if(period == null) return;
		TaskCore taskCore = new TaskCore();
		Timer timer = new Timer();
		// A non-numeric period throws NumberFormatException here.
		timer.schedule(taskCore, new Date(), Long.parseLong(period));
		Log.infoMessage("init Scheduled Tasks Component.");
	}

}
