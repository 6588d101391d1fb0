/*
 * Turns a JDBC result set into a DataTable. getTableInfo first reads the metadata into a TableInfo
 * of column labels and class names, then tableToList walks every row and copies each column's
 * value into a DataRow under the name stored in that TableInfo. Timestamps are reported as
 * java.util.Date in the metadata and converted to Date in the values, so the two agree. Any
 * exception is printed and the table built so far is returned.
 */
package com.fenririo.dbp;

import com.fenririo.dbp.util.Cloumn;
import com.fenririo.dbp.util.DataRow;
import com.fenririo.dbp.util.DataTable;
import com.fenririo.dbp.util.TableInfo;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.util.Date;

public class ResultSetTools {

	private static ResultSetTools rst = new ResultSetTools();

	/**
	 * Holds the table name from the latest conversion; the single shared instance overwrites it on
	 * every call.
	 */
	private String thisTableName = "";
	private ResultSetTools() {

	}

	public static DataTable rs2dt(ResultSet rs) {
		return rst.tableToList(rs);
	}

	private DataTable tableToList(ResultSet rs) {
		DataTable dt = new DataTable();
		try {
			TableInfo info = this.getTableInfo(rs);
			thisTableName = info.getTablename();
			dt.setTableInfo(info);
			while (rs.next()) {
				DataRow row = new DataRow();
				for (int i = 0; i < info.getColumns().size(); i++) {
					String columnName = ((Cloumn) info.getColumns().get(i))
							.getCloumName();
					// Reading by label means that with duplicate labels JDBC returns the first
					// matching column for each of them.
					Object obj = rs.getObject(columnName);
					if (obj == null) {
						row.put(columnName, null);
					} else {
						Class objClass = obj.getClass();
						// timestamps are handed out as java.util.Date
						if (objClass == Timestamp.class) {
							obj = new Date(((Timestamp) obj).getTime());
						}
						row.put(columnName, obj);
					}
				}
				dt.add(row);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dt;
	}

	private TableInfo getTableInfo(ResultSet rs) {
		TableInfo info = new TableInfo();
		try {
			ResultSetMetaData rsmd = rs.getMetaData();
			info.setColumnCount(rsmd.getColumnCount());
			if (info.getColumnCount() > 0) {
				// The table name comes from the first column only, so a join reports just that
				// column's table.
				info.setTablename(rsmd.getTableName(1));
			}

			String classname = "";
			String columnName = "";
			for (int i = 1; i <= info.getColumnCount(); i++) {
				classname = rsmd.getColumnClassName(i);
				columnName = rsmd.getColumnLabel(i);
				// Keeps the declared class in step with the Date conversion applied to the values
				// in tableToList.
				if (classname.equals("java.sql.Timestamp")) {
					classname = "java.util.Date";
				}
				info.addColumn(columnName, classname);

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			System.gc();
		}
		return info;
	}
}
