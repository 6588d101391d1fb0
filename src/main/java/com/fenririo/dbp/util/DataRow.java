package com.fenririo.dbp.util;

import com.fenririo.tools.ConvertString;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * Title: Breadth Data Base Access Project(DBP)
 * </p>
 * 
 * <p>
 * Description: A Object contains the imformations of one record of the table
 * </p>
 */
public class DataRow extends Hashtable {
    /**
     * override of the get(Object key).
     *
     * @param key String
     * @return Object
     */
    public synchronized Object get(String key) {
    	return super.get(key);
    }

    /**
     * override of put(Object key,Object value)
     *
     * @param key String
     * @param value Object
     */
    public synchronized Object put(String key,Object value) {
    	// Hashtable rejects null values, so null is stored as "". A later read of that key returns
    	// a String, not null.
    	if(value==null)value="";
    	return super.put(key,value);
    }

    /**
     * get the String value
     *
     * @param key String
     * @return String
     */
    public synchronized String getString(String key){
    	// The key must be present, otherwise toString is called on null and throws.
    	return super.get(key).toString();
    }

    /**
     * get the int value
     *
     * @param key String
     * @return int
     */
    public synchronized int getInt(String key){
    	Object obj=super.get(key);
    	// The stored value must be a Long or an Integer. Any other type, including the "" stored
    	// for null, throws ClassCastException.
    	Class objClass=obj.getClass();
    	if(objClass == Long.class) {
    		return ((Long)obj).intValue();
    	}else
    		return ((Integer)obj).intValue();
    }

    /**
     * get the long value
     *
     * @param key String
     * @return long
     */
    public synchronized long getLong(String key){
    	Object obj=super.get(key);
    	return ((Long)obj).longValue();
    }

    /**
     * get the Date value
     *
     * @param key String
     * @return Date
     */
    public synchronized Date getDate(String key){
    	return (Date)super.get(key);
    }

    /**
     * return the string for Array
     *
     * @return String
     */
    public synchronized String toString() {
    	// An empty row gives max = -1, skips the loop and prints "{}". Entries follow Hashtable
    	// iteration order, not insertion order.
    	int max = size() - 1;
    	StringBuffer buf =new StringBuffer();
    	Iterator it = entrySet().iterator();
    	buf.append("{");
    	for (int i=0;i <= max; i++ ) {
    		Map.Entry entry = (Map.Entry)it.next();
    		Object key   = new StringBuffer("\"").append(entry.getKey()).append("\"").toString();
    		Object value = entry.getValue();
    		Class valueClass = value.getClass();
    		// A Date is written as its millisecond count, so new Date(0) prints as "0".
    		if(valueClass == Date.class) {
    			value = new Long(((Date)value).getTime());
    		}
    		buf.append(
                new StringBuffer().append(
                    key == this ? "(this Map)" : key)
                    .append(":")
                    .append(
                        value == this ? "(this Map)" : new StringBuffer("\"")
                        .append(ConvertString.convertSingleQuotes(value.toString()))
                        .append("\"")
                        .toString()
                    )
                    .toString()
            );
    		// Every entry except the last is followed by a comma, so the output has no trailing
    		// comma.
    		if(i < max)buf.append(",");
    	}
    	buf.append("}");
    	return buf.toString();
    }

}
