/*
 * Turns a class name into a Class or a new instance. When the name is null or the class cannot be
 * found or built, it logs and returns null instead of throwing.
 */
package com.fenririo.tools;

/**
 * 按类名加载类与创建实例
 */
public class ClassLoader {

	/**
	 * @param className 类名
	 * @return 新实例，类名为null、找不到类或无法实例化时为null
	 */
	public static Object getObject(String className) {
		Class c = getClass(className);
		if (c == null)
			return null;
		try {
			// newInstance needs an accessible no-argument constructor; any exception from it is
			// printed and turned into null.
			return c.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @param className 类名
	 * @return 类，类名为null或找不到类时为null
	 */
	public static Class getClass(String className) {
		if (className == null)
			return null;
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			com.fenririo.log.Log.errorMessage("Class \"" + className + "\" not found.");
			return null;
		}
	}
}
