package com.fenririo.SimpleInject;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.ConfigNode;
import com.fenririo.log.Log;

/*
 * OperationFactory impl class ,from setting of configuration file
 */
public class FileOperationFactory extends OperationFactory {

	/**
	 * Returns null if the class cannot be instantiated or is not public.
	 */
	public Operation createOperation(Class cl) {

		Operation operation = null;
		try {
			operation = (Operation) cl.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return operation;
	}

	/**
	 * 操作工厂从指定的key获得某个具体操作具体怎样获得配置文件中configNode节点配置的值并产生相应的操作
	 * @param key
	 * @return the Operation,return null if error of create
	 */
	public Operation createOperation(String key) {
		if (!BreadthFrameworkContext.testInit()) {
			return null;
		}
		Operation operation = null;
		// Caches the resolved class per key; the config node is looked up on every call.
		Class opClass = (Class) cache.get(key);
		Log.infoMessage("Initialize Operation: [operation." + key + "]");
		try {
			ConfigNode cn = BreadthFrameworkContext.getNode("operation." + key);
			if (opClass == null) {
				// A missing node throws inside the try, and null is returned.
				String classname = cn.getValue();
				opClass = com.fenririo.tools.ClassLoader.getClass(classname);
				if (opClass != null) {
					cache.put(key, opClass);
				}
			}
			operation = (Operation) opClass.newInstance();
			if (cn != null) {
				operation.setConfigNode(cn); //设置配置节点
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return operation;
	}

}
