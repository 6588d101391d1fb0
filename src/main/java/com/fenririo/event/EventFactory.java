/*
 * Creates thread events by name. The event class is looked up in the shared cache under the prefix
 * plus the name. On a miss it is read from configuration under the same key and then cached. A new
 * instance is created on every call.
 */
package com.fenririo.event;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.cache.CacheManager;
import com.fenririo.cache.ICache;

/**
 * 事件工厂（事件创建器）。
 * 于内容缓存中读取已缓存事件类对象，未缓存时从配置中读取类名并缓存，创建并返回事件实例
 *
 */
public class EventFactory {
	/**
	 * 前缀 <br>
	 * 在内容缓存中定义事件类路径的名称统一为：前缀+事件名称<br>
	 */
	private static String frontString = "event.operation.";
	
	/**
	 * 创建事件
	 * @param eventName 事件名称，为操作名称
	 * @return 事件实例ThreadEvent
	 */
	public ThreadEvent createEvent(String eventName){
		if(BreadthFrameworkContext.testInit() == false)
			return null;
		
		ICache cache = CacheManager.getCacheInstance();
		ThreadEvent o = null;
		Class c = (Class)cache.get(frontString+eventName);

		try{
			if(c == null){
				String classname = BreadthFrameworkContext.getValue(frontString+eventName);
				if(classname.length() == 0)
					return null;
						
				c = com.fenririo.tools.ClassLoader.getClass(classname);
				if(c != null){
					cache.put(frontString+eventName, c);
				}
			}
			// Any failure in loading or instantiating is printed, and null is returned.
			o = (ThreadEvent)c.newInstance();
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return o;
	}
}
