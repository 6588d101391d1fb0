/*
 * Collects query parameters in the order added, boxing primitives, and hands them out as an array
 * whose order must match the SQL's ? placeholders.
 */
package com.fenririo.dbp;

import java.util.ArrayList;

/**
 * 
 * 封装存储参数的ArrayList
 * 
 *
 */
public class Parameter {

	private ArrayList al = new ArrayList();
	
	public Parameter() {
		super();
	}

	public final void addParam(Object value) {
		al.add(value);
	}
	
	public final void addParam(int value) {
		al.add(new Integer(value));
	}
	
	public final void addParam(long value) {
		al.add(new Long(value));
	}
	
	public final void addParam(float value) {
		al.add(new Float(value));
	}
	
	public final void addParam(String value) {
		al.add(value);
	}
	
	public final Object[] getParams() {
		// Each call returns a new array.
		return al.toArray();
	}

}
