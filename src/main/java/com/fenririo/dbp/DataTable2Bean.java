/*
 * Turns DataTable rows into beans by reflection. For each row, a new instance is made with the
 * public no-argument constructor, and each column is set through a setter named after it. The
 * column list comes from the table's TableInfo, so every column needs a matching setter.
 */
package com.fenririo.dbp;

import com.fenririo.dbp.util.Cloumn;
import com.fenririo.dbp.util.DataTable;
import com.fenririo.dbp.util.TableInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 
 * DataTable与Bean转换器
 * 
 *
 */
public class DataTable2Bean {

    private DataTable2Bean(){
    }
    
    private static DataTable2Bean dt2b = new DataTable2Bean();
    
    /**
     * 把DataTable的第一条信息转换为Bean信息
     * @param dt
     * @param classname
     * @return
     */
    public static Object DT2B(DataTable dt,String classname){
        // Returns the first bean, or null when the table is empty or conversion failed; the
        // conversion runs again to fetch it.
        ArrayList al = DataTable2Bean.DT2Beans(dt,classname);
        if(al != null && al.size()>0){
            return DataTable2Bean.DT2Beans(dt,classname).get(0);
        }
        return null;
    }

    /**
     * 把DataTable转化成相对应的Bean
     * @param dt
     * @param classname
     * @return
     */
    public static ArrayList DT2Beans(DataTable dt,Class classname){
        return DataTable2Bean.DT2Beans(dt,classname.getName());
    }
    
    /**
     * 把DataTable转化成相对应的Bean
     * @param dt
     * @param classname
     * @return
     */
    public static ArrayList DT2Beans(DataTable dt,String classname){
        ArrayList objs = new ArrayList();
        try {
            Class c = Class.forName(classname);
            TableInfo rsti = dt.getTableInfo();
            ArrayList al = rsti.getColumns();
            for(int i=0;i<dt.size();i++){
                Object obj = c.newInstance();
                for (int j = 0; j < al.size(); j++) {
                    Cloumn cloum = (Cloumn)al.get(j);
                    
                    // Column userName maps to setUserName; only the first letter is raised.
                    String methodName = new StringBuffer("set").append(cloum.getCloumName().substring(0,1).toUpperCase()).append(cloum.getCloumName().substring(1)).toString();
                    // The setter must take exactly the column's class, for example
                    // java.lang.Integer rather than int; a missing setter ends the whole
                    // conversion.
                    Method m = c.getMethod(methodName,new Class[]{Class.forName(cloum.getCloumClassName())});
                    try{                        
                        Object cloumnValue = dt.getRow(i).get(cloum.getCloumName());
                        m.invoke(obj,new Object[]{cloumnValue});
                    }catch(IllegalArgumentException e) {
                        // A value the setter rejects as an argument leaves that property set to
                        // null instead.
                        m.invoke(obj,new Object[]{null});
                    }
                    
                }
                objs.add(obj);
            }
            return objs;
        } catch (Exception e) {
        	// Any error stops the conversion and returns null, so the caller sees that it failed.
        	e.printStackTrace();
        }
        return null;
    }

}
