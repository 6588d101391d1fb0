package com.fenririo.dbp.util;

import com.fenririo.dbp.DBPGroupTools2;
import com.fenririo.dbp.DatatableOrder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

/**
 * <p>
 * Title: Breadth Data Base Access Project(DBP)
 * </p>
 * 
 * <p>
 * Description: A object contains the informations of theone table.
 * contains:<br>
 * TableInfo object: informations of the table;<br>
 * Collection object: contains DataRow object<br>
 * </p>
 */

public class DataTable extends ArrayList {

    /**
     * informations of the table.
     */
    private TableInfo tableInfo;

    /**
     * groups object of the table;
     */
    private DBPGroupTools2 groups;

    /**
     * order object of the table;
     */
	private DatatableOrder order;


    /**
     * if true,you have set the tableInfo object.
     * if false,it'll be seted when you add the first row.
     */
    private boolean setedTableInfo = false;

    /**
     * add one DataRow
     *
     * @param dr DataRow
     * @return boolean
     */
    public boolean add(DataRow dr) {
    	// This overload routes to addRow so the first row can build the table info. A call whose
    	// argument has the static type Object reaches ArrayList.add instead and skips this.
    	return addRow(dr);
    }

    /**
     * add one DataRow
     *
     * @param dr DataRow
     * @return boolean
     */
    public boolean addRow(DataRow dr) {
    	boolean rs=super.add(dr);
    	// Column info is taken from the first row only, and only if setTableInfo has not been
    	// called. Later rows with other keys are not reflected.
    	if(this.size()==1&&!setedTableInfo){
    		TableInfo ti=new TableInfo();
	        // A row carries no table name, so the derived info leaves it empty.
	        ti.setTablename("");
	        ti.setColumnCount(dr.size());
	    	Enumeration en=dr.keys();
	        while(en.hasMoreElements()) {
	        	String key=(String)en.nextElement();
	        	Object o=dr.get(key);
	        	// The type is the value's runtime class. A column that was put as null is recorded
	        	// as java.lang.String because DataRow stored "".
	        	ti.addColumn(key,o.getClass().getName());
	        }
	        setTableInfo(ti);
	        return rs;
    	}
    	return rs;
    }

    /**
     * get one DataRow
     *
     * @param index int
     * @return DataRow
     */
    public DataRow getRow(int index) {
    	return (DataRow)super.get(index);
    }

    /**
     * get the DataRow Array
     *
     * @return DataRow[]
     */
    public DataRow[] getRows() {
    	// The array is new, but it holds the same DataRow objects, so changes to a row show in the
    	// table.
    	DataRow[] drs=new DataRow[super.size()];
    	for(int i=0;i <super.size();i++) {
    		drs[i]=(DataRow)super.get(i);
    	}
    	return drs;
    }

    /**
     * set the row of the DataRow Array .
     *
     * @param drs DataRow[]
     */
    public void addRows(DataRow[] drs) {
    	for(int i=0;i <drs.length;i++) {
    		// Each row goes through addRow, so the first row of an empty table still sets the
    		// table info.
    		addRow(drs[i]);
    	}
    }

    /**
     * get the tableinfo object.
     *
     * @return TableInfo
     */
    public TableInfo getTableInfo() {
    	return tableInfo;
    }

    /**
     * set the tableinfo object.
     *
     * @param ti TableInfo
     */
    public void setTableInfo(TableInfo ti) {
    	tableInfo=ti;
    	setedTableInfo=true;
    }

    /**
     * get the collection of the group
     *
     * @return Collection
     */
    public Collection getGroups(){
    	// setGroupsField must be called first. Otherwise groups is null and this throws.
    	return groups.getGroups();
    }

    /**
     * return the group of the datatable object by the key.
     *
     * @param key String
     * @return DataTable
     */
    public DataTable getGroup(String key){
    	return this.groups.getGroup(key);
    }

    /**
     * set the fieldName which grouping by.
     *
     * @param fieldName String
     */
    public void setGroupsField(String fieldName){
    	// Each call replaces the previous grouping with a new one for the given field.
    	groups=new DBPGroupTools2();
    	groups.grouping(fieldName,this);
    }

    /**
     * reorder the datatable by the specified list of String[]
     *
     *
     * @param fieldName the field name chosen for re-order
     * @param keys the key values to reorder
     * @return DataTable
     */
    public DataTable reOrder(String fieldName, String[] keys) {
		order = new DatatableOrder();
		return order.order(fieldName, keys, this);
    }

}
