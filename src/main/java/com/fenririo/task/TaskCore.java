package com.fenririo.task;

import com.fenririo.BreadthFrameworkContext;

import java.util.Calendar;
import java.util.TimerTask;

/**
 * 运行期任务运行核心类
 * 根据规定按照规则运行相应的计划任务
 * 
 */
public class TaskCore extends TimerTask {

	/**
	 * 根据配置文件中的规定的计划任务，确认计划执行的任务是否符合执行时间
	 * 若符合 则执行
	 */
	public void run() {
		String tasks = BreadthFrameworkContext.getValue("ScheduledTasks.tasks");
		// Runs on every timer tick; a missing tasks value throws NullPointerException here.
		String[] taskNames = tasks.split(",");
		long now = System.currentTimeMillis();
		for(int i = 0; i < taskNames.length; i++){
			String taskName = taskNames[i].trim();
			String time = BreadthFrameworkContext.getValue(new StringBuffer("ScheduledTasks.").append(taskName).append(".time").toString());
			if(!isDue(now, time))
				continue;
			Object task = com.fenririo.tools.ClassLoader.getObject(BreadthFrameworkContext.getValue(new StringBuffer("ScheduledTasks.").append(taskName).toString()));
			// An unloadable task is skipped; the tasks listed after it still run.
			if(task == null){
				continue;
			}
			// The task object must be a Thread. It runs on a new thread, so a slow task delays
			// neither the following ones nor the next tick.
			Thread thread = new Thread((Thread)task);
			thread.start();
		}
	}
	
    /**
     * 根据时间和cron表达式判断当前时间是否到期
     *
     * @param millis
     *            the time to look at, in milliseconds
     * @param pattern
     *            represents a cron expression (minute hour day month year)
     * @return boolean indicates if the time is on cron date
     */
	private boolean isDue(long millis, String pattern){
		// A null pattern throws NullPointerException. Fields are split on single spaces in the
		// order minute, hour, day, month, year.
		String[] fields = pattern.split(" ");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		int[] current = new int[5];
		current[0] = calendar.get(Calendar.MINUTE);
		current[1] = calendar.get(Calendar.HOUR_OF_DAY);
		current[2] = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar months start at 0; the pattern writes January as 1, as cron does.
		current[3] = calendar.get(Calendar.MONTH) + 1;
		current[4] = calendar.get(Calendar.YEAR);
		boolean result = true;
		for(int i = 0; i < current.length && i < fields.length; i++){
			if(fields[i].matches("\\d+")){
				result &= (current[i] == Integer.valueOf(fields[i]));
			}else if(!"*".equals(fields[i])){
				// A field other than digits or "*" never matches.
				result = false;
			}
		}
		return result;
	}
}
