/*
 * Base for factories that build operations from a key, with a shared cache from CacheManager.
 */
package com.fenririo.SimpleInject;

import com.fenririo.cache.CacheManager;
import com.fenririo.cache.ICache;

//产生各种操作
/*
 * 工厂模式，实现了创建对象和使用对象的分离
 */
public abstract class OperationFactory {
    protected ICache cache = CacheManager.getCacheInstance();
    //abstract create operation method
    protected abstract Operation createOperation(String key);
}
