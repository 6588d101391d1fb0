/*
 * Splits a DataTable's rows into groups keyed by the string value of one field, held in a
 * Hashtable so a group can be fetched by key. The order of groups from getGroups follows the
 * Hashtable, not the rows.
 */
package com.fenririo.dbp;

import com.fenririo.dbp.util.DataRow;
import com.fenririo.dbp.util.DataTable;

import java.util.Collection;
import java.util.Hashtable;

/**
 * 
 * 分类工具类（对DatatableGrouping的扩展）
 * 你可以使用该类把相同类别的DataRow分组放入Hashtable中，使所有分组前提
 * 一定是相同的TableInfo的DataRow
 *
 */
public class DBPGroupTools2 {

    private Hashtable ht = null;
    
    public DBPGroupTools2(){
        
    }
    
    /**
     * 根据一个关键字段对batchDataTable分类，建议只对整体排序
     * @param fieldName
     * @param dt
     */
    public void grouping(String fieldName,DataTable dt){
        // A null field value throws, since Hashtable rejects null keys; getGroups or getGroup
        // before grouping throws on the null table.
        ht = new Hashtable();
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
        dt = (DataTable)ht.get(key);
        if(dt == null){
            dt = new DataTable();
        }
        dt.addRow(dr);
        ht.put(key,dt);
    }
    
    public Collection getGroups(){
        return ht.values();    
    }
    
    public DataTable getGroup(String key){
        return (DataTable)ht.get(key);
    }
}
