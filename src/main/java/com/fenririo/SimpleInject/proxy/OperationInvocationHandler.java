/*
 * Wraps an object in a dynamic proxy that exposes only IOperation and forwards each call to it.
 * After each call to a method named execute that returns without error, it pushes an EventTask
 * onto EventQueue. The task is named by the target's class name and carries the target under
 * "operation". Call bind first, because invoke uses the target it stores.
 */
package com.fenririo.SimpleInject.proxy;

import com.fenririo.SimpleInject.IOperation;
import com.fenririo.event.EventQueue;
import com.fenririo.event.EventTask;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class OperationInvocationHandler implements InvocationHandler {

	private Object proxyObj;
	
	/**
	 * 
	 * 绑定需要代理方法的对象
	 * @param obj
	 * @return
	 */
	public Object bind(Object obj) {
		// Every proxy made by this handler reads this field, so binding again redirects earlier
		// proxies too.
		proxyObj = obj;
		return Proxy.newProxyInstance(obj.getClass().getClassLoader(),
				new Class[] { IOperation.class }, this);
	}


	
	/**
	 * 
	 * 代理调用函数
	 */
	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		Object result = null;
		try {
			result = method.invoke(proxyObj, args);
			//以下为代理增加内容
			if (method.getName().equals("execute")) {
				EventTask eventTask = new EventTask(proxyObj.getClass().getName());
				eventTask.addParameter("operation", proxyObj);
				EventQueue.push(eventTask);
			}
		} catch (InvocationTargetException e) {
			// The target's own exception, such as an OpertionException of execute, is passed on
			// to the caller.
			throw e.getTargetException();
		}catch (Exception e) {
			// Reflection failures other than the target's own exception are printed, and the call
			// returns null.
			e.printStackTrace();
		}
		
		return result;
	}

}
