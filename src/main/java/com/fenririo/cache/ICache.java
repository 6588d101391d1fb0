package com.fenririo.cache;

/**
 * 
 * Cache接口
 * 
 *
 */
public interface ICache {
	
	/**
	 * Called once by CacheManager after the instance is created.
	 */
	public void init();
	
	/**
	 * 执行insert、update、delete等带table语句
	 * @param stql
	 */
	public void removeElementWithSQL(String stql);

	/**
	 * 根据缓存键获得缓存对象
	 * @param key
	 * @return
	 */
	public Object get(String key);

	/**
	 * 设置缓存名与对象,需要保证key的唯一性
	 * @param key
	 * @param objValue
	 */
	public void put(String key, Object objValue);
	
	/**
	 * 增加CacheElement结构的缓存元素
	 * @param cacheElement
	 */
	public void putPersistenceElement(CacheElement cacheElement);

	/**
	 * 清除缓存中与该键相关的缓存信息
	 * @param key
	 */
	public void remove(String key);

	/**
	 * 清除该表名下所有缓存
	 * @param tableName
	 */
	public void removeElementWithTableName(String tableName);
	
	/**
	 * 序列化一个对象
	 * @param key
	 * @param o
	 */
	public void serialization(String key, Object o);
}
