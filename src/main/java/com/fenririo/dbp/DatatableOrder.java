package com.fenririo.dbp;

import com.fenririo.dbp.util.DataRow;
import com.fenririo.dbp.util.DataTable;
import com.fenririo.dbp.util.TableInfo;

import java.util.Enumeration;
import java.util.Hashtable;

public class DatatableOrder {

	/**
	 * Keyed by the number of keywords each row contains.
	 */
	private Hashtable reOrderList = new Hashtable(1);
	
	public DatatableOrder(){
		
	}
	
	/**
	 * 根据一些关键字，进行重要排序
	 * @param fieldName
	 * @param keywords
	 * @param source
	 * @return
	 */
	public DataTable order(String fieldName,String[] keywords,DataTable source){
		// A row with a null field throws here.
		for (int i = 0; i < source.size(); i++) {
			DataRow dr = source.getRow(i);
			String content = dr.getString(fieldName);
			int t = 0;
			for (int j = 0; j < keywords.length; j++) {
				if(content.indexOf(keywords[j])>-1){
					t++;
				}
			}
			this.addDataRow(dr,t);
			
		}
		return this.composeList(source.getTableInfo());
	}
	
	private DataTable composeList(TableInfo tInfo){
		DataTable dt = new DataTable();
		dt.setTableInfo(tInfo);
		// Hashtable key order is not defined, so the groups do not come out sorted by match count;
		// row order is kept only within a group.
		Enumeration en = reOrderList.keys();
		while (en.hasMoreElements()) {
			Integer times = (Integer) en.nextElement();
			DataTable _datatable = (DataTable) reOrderList.get(times);
			dt.addRows(_datatable.getRows());
		}
		return dt;
	}

	private void addDataRow(DataRow dr, int times) {
		// Rows from earlier order calls on the same instance stay in the groups.
		DataTable dt = (DataTable)reOrderList.get(new Integer(times));
		if(dt == null){
			dt = new DataTable();
		}
		dt.addRow(dr);
		reOrderList.put(new Integer(times),dt);
	}

}
