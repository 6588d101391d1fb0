package com.fenririo.dbp;

import com.fenririo.dbp.util.DataRow;
import com.fenririo.dbp.util.DataTable;
import com.fenririo.dbp.util.TableInfo;

import java.util.Arrays;
import java.util.Collections;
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
		// Each call starts from empty groups. A row with a null field throws here.
		reOrderList.clear();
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
		// The groups come out by match count, highest first; row order is kept within a group.
		Object[] times = reOrderList.keySet().toArray();
		Arrays.sort(times, Collections.reverseOrder());
		for (int i = 0; i < times.length; i++) {
			DataTable _datatable = (DataTable) reOrderList.get(times[i]);
			dt.addRows(_datatable.getRows());
		}
		return dt;
	}

	private void addDataRow(DataRow dr, int times) {
		DataTable dt = (DataTable)reOrderList.get(new Integer(times));
		if(dt == null){
			dt = new DataTable();
		}
		dt.addRow(dr);
		reOrderList.put(new Integer(times),dt);
	}

}
