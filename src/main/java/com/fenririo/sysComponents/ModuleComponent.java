/*
 * Reads a comma-separated module list from modules.modules_names and, for each name, loads the
 * class named by modules.<name>.init_class as a ModInit and calls its mod_init().
 */
package com.fenririo.sysComponents;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.log.Log;
import com.fenririo.mod.core.ModInit;

public class ModuleComponent implements Component {

	@Override
	public void init() {
		//初始化Module
		String moduleName = BreadthFrameworkContext.getValue("modules.modules_names");
		if(moduleName == null)
			return;
		if("".equals(moduleName))
			return;
		String[] names = moduleName.split(",");
		for(int i = 0; i < names.length; i++){
			Log.infoMessage(new StringBuffer("Initializing Module Project ").append(names[i]).toString());
			String classname = BreadthFrameworkContext.getValue(new StringBuffer("modules.").append(names[i]).append(".init_class").toString());
			ModInit modInit = (ModInit)com.fenririo.tools.ClassLoader.getObject(classname);
			// A module whose class cannot be loaded is logged and skipped, and the remaining
			// modules still initialize.
			if(modInit == null)
				Log.infoMessage(new StringBuffer("Initialization Module Project ").append(names[i]).append(" Failed.").toString());
			else
				modInit.mod_init();
			
		}
	}
}
