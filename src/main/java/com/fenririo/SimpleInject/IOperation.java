package com.fenririo.SimpleInject;

import com.fenririo.tools.Log;

/**
 * Callers use getLog after execute; a null log means the call is not recorded.
 */
public interface IOperation {
	/**
	 * 
	 * @return 返回的结果
	 * @throws OpertionException
	 */
	public Result execute() throws OpertionException;
	
	/**
	 * 设置记录某个参数的Log类的参数名及其值
	 * @param name
	 * @param value
	 */
	public void addLogParameter(String name,String value);
	
	/**
	 * 获得指定名称的输出值
	 * @param name
	 * @return
	 */
	public Object getOutputValue(String name);

	public void addParameter(String name, Object value); //添加参数

	public Log getLog();//得到log
}
