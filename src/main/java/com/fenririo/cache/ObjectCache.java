/*
 * Keeps cached values in one static Hashtable shared by every instance. When file caching is on,
 * each value stored by put is also written to /temp/cache/ under the MD5 of its key. Writes are
 * skipped while caching is off, but reads and removals still run. Table-based eviction matches
 * cached keys against the table names SQLHelper takes from SQL.
 */
package com.fenririo.cache;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.dbp.sql.SQLHelper;
import com.fenririo.log.Log;
import com.fenririo.tools.MD5;
import com.fenririo.vfs.File;
import com.fenririo.vfs.VFS;

import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 
 * 基于Hashtable的内存缓存，可选同时序列化到文件
 * 
 *
 */
public class ObjectCache implements ICache {

	private static Hashtable<String,Object> ht = null;

	public ObjectCache() {
		super();
		// Only the first instance creates the table; later instances reuse it.
		if (ht == null) {
			ht = new Hashtable<String, Object>();
		}
	}

	public Object get(String key) {
		return ht.get(key);
	}

	public void put(String key, Object objValue) {
	    if(!BreadthFrameworkContext.isUSE_CACHE()){
	        return;
	    }
		ht.put(key, objValue);
		// Only put writes the file copy; putPersistenceElement stores in memory alone.
		serialization(key, objValue);
	}
	
	public void putPersistenceElement(CacheElement cacheElement){
	    if(!BreadthFrameworkContext.isUSE_CACHE()){
            return;
        }
		ht.put(cacheElement.getKey(), cacheElement.getValue());
	}

	public void remove(String key) {
		ht.remove(key);
		if (BreadthFrameworkContext.isUSE_FILE_CACHE())
			VFS.getFile(new StringBuffer("/temp/cache/").append(MD5.getMD5String(key))
					.toString()).delete();
	}

	public void removeAll() {
		ht.clear();
		if (BreadthFrameworkContext.isUSE_FILE_CACHE())
			VFS.getFile("/temp/cache/").deleteAll();
	}

	public void removeElementWithSQL(String stql) {
		String keysplit = SQLHelper.getExecuteBatchTable(stql);
		this.removeElement(keysplit);
	}
	public void removeElementByName(String removeName){
		this.remove(removeName);
	}

	public void removeElementWithTableName(String tablename) {
		this.removeElement(tablename);
	}

	/**
	 * Table names are comma separated. A key is removed when the table text SQLHelper finds in it
	 * contains a name as a substring, so "user" also evicts keys on "users".
	 */
	private void removeElement(String tablenames){
		String[] splits = tablenames.split(",");
		for (int i = 0; i < splits.length; i++) {
			Enumeration<String> en = ht.keys();
			while (en.hasMoreElements()) {
				String key = en.nextElement();
				String selectTableSplit = SQLHelper.getSelectTabel(key);
				if (selectTableSplit.indexOf(splits[i]) > -1)
					this.remove(key);
			}
		}
	}

	/**
	 * Returns the live table, not a copy.
	 */
	public Hashtable getCache() {
		return ht;
	}

	public void serialization(String key, Object o) {
		CacheElement ch = new CacheElement(key, o);
		if (BreadthFrameworkContext.isUSE_FILE_CACHE()) {
			File tempFile = VFS
					.getFile(new StringBuffer("/temp/cache/").append(MD5.getMD5String(key)).toString());
			ObjectOutputStream objectOutputStream = null;
			try {
				objectOutputStream = new ObjectOutputStream(tempFile
						.getOutputStream());
				objectOutputStream.writeObject(ch);
			} catch (Exception e) {
				// Write failures are printed and leave the in-memory entry in place.
				e.printStackTrace();
			} finally {
				try {
					if (objectOutputStream != null)
						objectOutputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void init() {
		Log.infoMessage(new StringBuffer("Global Cache [Use Cache]: ").append(BreadthFrameworkContext.isUSE_CACHE()).toString());
	}
}
