/*
 * Splits a DataTable's rows into groups by the string value of one field, keeping groups in order
 * of first appearance. Two parallel lists hold the state: the key at an index of groupKeys names
 * the group at the same index of groups.
 */
package com.fenririo.dbp;

import com.fenririo.dbp.util.DataRow;
import com.fenririo.dbp.util.DataTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 分类工具类（对DatatableGrouping的扩展）
 * 你可以使用该类把相同类别的DataRow分组放入ArrayList中，使所有分组前提
 * 一定是相同的TableInfo的DataRow
 *
 */
public class DBPGroupTools {

    private ArrayList groups = null;
    private ArrayList groupKeys = null;
    
    public DBPGroupTools(){
        
    }
    
    /**
     * 根据一个关键字段对batchDataTable分类，建议只对整体排序
     * @param fieldName
     * @param dt
     */
    public void grouping(String fieldName,DataTable dt){
        // Each call discards earlier groups; before the first call, getGroups returns null.
        groups = new ArrayList();
        groupKeys = new ArrayList();
        for(int i=0;i<dt.size();i++){
            DataRow dr = dt.getRow(i);
            this.addRow(dr.getString(fieldName),dr);
        }
    }
    
    /**
     * 增加该行，如果存在则追加，否则创建新组重组
     * @param key
     * @param dr
     */
    private void addRow(String key,DataRow dr){
        DataTable dt = null;
        // Keys A, B, A give groups [A: rows 1 and 3] and [B: row 2]; lookup is a linear equals
        // search.
        int index = this.keyExist(key);
        if(index>-1){
            dt = (DataTable)groups.get(index);
        }else{
            dt = new DataTable();
        }
        dt.addRow(dr);
        
        if(index>-1){
            groups.set(index,dt);
        }else{
            groups.add(dt);
            groupKeys.add(key);
        }
            
    }
    
    private int keyExist(String key){
        return groupKeys.indexOf(key);
    }
    
    public List getGroups(){
        return groups;    
    }
}
