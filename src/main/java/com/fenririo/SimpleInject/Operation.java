/*
 * Base class for operations: it holds the input parameters, the named output values, an optional
 * Log and the ConfigNode that the factory injects. A subclass's execute reads its inputs through
 * getParameter, publishes results with addOutputValue, and can start a Log with createLog.
 */
package com.fenririo.SimpleInject;

import com.fenririo.ConfigNode;
import com.fenririo.dbp.DataBaseProvide;
import com.fenririo.tools.Log;

import java.util.Hashtable;

/*
 * this class include the process of every action
 */
public abstract class Operation implements IOperation {
	
	/**
	 * Inputs added through addParameter and read back with getParameter.
	 */
	private Hashtable args = new Hashtable();

	/**
	 * Results published by addOutputValue for callers of getOutputValue.
	 */
	private Hashtable outputValues = new Hashtable();

	/**
	 * Stays null until addLogParameter or createLog runs; while it is null, OperationWorker stores
	 * nothing.
	 */
	private Log log = null;

	private ConfigNode configNode = null;

	protected ConfigNode getConfigNode() {
		return configNode;
	}

	public void setConfigNode(ConfigNode configNode) {
		this.configNode = configNode;
	}

	protected DataBaseProvide getDataBaseProvider() {
		return DataBaseProvide.getNewInstance();
	}

	public void addLogParameter(String name, String value) {
		if (log == null)
			this.log = new Log();
		log.addParameter(name, value);
	}

	protected void createLog(String username, String type, String usertype) {
		if (log == null)
			log = new Log();
		log.setUsername(username);
		log.setType(type);
		log.setUsertype(usertype);
	}

	public void addParameter(String name, Object value) {
		// Hashtable rejects a null name or value with a NullPointerException.
		this.args.put(name, value);
	}

	protected Object getParameter(String key) {//得到参数值
		return this.args.get(key);
	}

	protected Hashtable getParameter() {//get参数hash
		return this.args;
	}

	protected void addOutputValue(String name, Object value) {
		outputValues.put(name, value);
	}

	public Object getOutputValue(String name) {
		return outputValues.get(name);
	}

	public Log getLog() {
		return log;
	}
}
