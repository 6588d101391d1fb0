/*
 * Names the four statement kinds as lowercase constants; built with new String, so compare them
 * with equals.
 */
package com.fenririo.dbp.sql;

/** 
 *	SQl语句分类的描述. 
 */
public class SqlOperation {
	public static final String SELECT = new String("select");
	public static final String UPDATE = new String("update");
	public static final String DELETE = new String("delete");
	public static final String INSERT = new String("insert");
}
