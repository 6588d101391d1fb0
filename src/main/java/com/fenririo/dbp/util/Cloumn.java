package com.fenririo.dbp.util;

import java.io.Serializable;

/**
 * <p>
 * Title: Breadth Data Base Access Project(DBP)
 * </p>
 * 
 * <p>
 * Description: Be use for keeping data of column names and classes.
 * </p>
 */
public class Cloumn implements Serializable {
	/**
	 * The only constructor assigns both fields, so these empty defaults are always replaced, and a
	 * null argument stays null.
	 */
	private String cloumName = "";
	private String cloumClassName = "";

	public Cloumn(String cloumName, String cloumClassName) {
		this.cloumName = cloumName;
		this.cloumClassName = cloumClassName;
	}

	public String getCloumName() {
		return cloumName;
	}

	public void setCloumName(String cloumName) {
		this.cloumName = cloumName;
	}

	public String getCloumClassName() {
		return cloumClassName;
	}

	public void setCloumClassName(String cloumClassName) {
		this.cloumClassName = cloumClassName;
	}

	/**
	 * Gives a JSON-style object whose keys are spelled cloumnName and cloumnClassName, unlike the
	 * field names; TableInfo.toString puts it inside its columns array.
	 */
	public String toString() {
		return new StringBuffer("{\"cloumnName\":\"").append(cloumName)
				.append("\",\"cloumnClassName\":\"").append(cloumClassName)
				.append("\"}").toString();
	}
}
