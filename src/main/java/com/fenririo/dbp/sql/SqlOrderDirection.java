/*
 * Lowercase ORDER BY direction keywords; the fields are public, static and reassignable.
 */
package com.fenririo.dbp.sql;

/** 
 *  SQL方向常量类
 *  功能：在sql排序时用于指示排序方向是递增还是递减   
 */
public class SqlOrderDirection {
	public static String ASC = new String("asc"); //递增
	public static String DESC = new String("desc"); //递减
}
