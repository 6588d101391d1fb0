/*
 * Lazily builds one process-wide cache and calls init once when it is created. It uses the class
 * named by system.cacheManager if that is set and loads, otherwise ObjectCache. Later calls return
 * the same instance.
 */
package com.fenririo.cache;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.log.Log;

public class CacheManager {

	/**
	 * 
	 * 全局缓存接口
	 * 
	 *
	 */
	private static ICache objectCache = null;

	/**
	 * 默认缓存方式为hashtable
	 * @return
	 */
	public static ICache getCacheInstance() {
		if (objectCache == null) {
			String cmanager = BreadthFrameworkContext.getValue("system.cacheManager");
			if(cmanager != null && !"".equals(cmanager)){
				Log.infoMessage(new StringBuffer("Init CacheManager: ").append(cmanager).toString());
				objectCache =(ICache) com.fenririo.tools.ClassLoader.getObject(cmanager);
			}
			if(objectCache == null){
				objectCache = new ObjectCache();
			}
			objectCache.init();
		}
		return objectCache;
	}
}
