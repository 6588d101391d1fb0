package com.fenririo.dbp.util;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>Title: Breadth Data Base Access Project(DBP)</p>
 *
 * <p>Description: 包含表名,字段名,字段数等</p>
 *
 */
public class TableInfo implements Serializable {
	/**
	 * 表名
	 */
	private String tablename="";
	/**
	 * 记录中的字段数
	 */
	int columnCount=0;
	/**
	 * 字段信息的集合
	 */
	private ArrayList columns=new ArrayList();
	/**
	 * columnCount;
	 * @return int
	 */
	public int getColumnCount() {
		// columnCount is set on its own. addColumn does not change it, so it can differ from
		// columns.size().
		return columnCount;
	}
	/**
	 * columnCount;
	 * @param columnCount int
	 */
	public void setColumnCount(int columnCount) {
		this.columnCount=columnCount;
	}
	/**
	 * tablename;
	 * @return String
	 */
	public String getTablename() {
		return tablename;
	}
	/**
	 * tablename
	 * @param tablename String
	 */
	public void setTablename(String tablename) {
		this.tablename=tablename;
	}
	/**
	 * columns
	 * @return ArrayList
	 */
	public ArrayList getColumns() {
		// Returns the live list, so changes to it change this TableInfo.
		return columns;
	}
	/**
	 * insert a column object
	 * @param columnName String
	 * @param columnClassName String
	 */
	public void addColumn(String columnName,String columnClassName) {
		columns.add(new Cloumn(columnName,columnClassName));
	}
	/**
	 * return the string of the object
	 * @return String
	 */
	public String toString() {
		// columnCount is written unquoted, as a JSON number.
		String head=new StringBuffer("{\"tablename\":\"").append(this.tablename).append("\",\"columnCount\":").append(this.columnCount).append(",\"columns\":[").toString();
		String tail="]}";
		StringBuffer cs=new StringBuffer(200);
		for(int i=0;i <this.columns.size();i++) {
			Object o=columns.get(i);
			cs.append(o.toString());
			// Columns are separated by commas. An empty list gives "columns":[].
			if(i <this.columns.size()-1)cs.append(",");
		}
		return new StringBuffer(head).append(cs.toString()).append(tail).toString();
	}
}
