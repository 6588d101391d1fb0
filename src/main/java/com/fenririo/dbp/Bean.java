/*
 * Base for beans whose insert, delete and update are final and each return 0 without doing
 * anything, so subclasses cannot override them.
 */
package com.fenririo.dbp;

/**
 * 
 *Bean抽象类，只供内部使用
 * 
 *
 */
public abstract class Bean implements IBean
{
	/**
	 * insert方法注定不能执行
	 * @return
	 */
    public final int insert()
    {
        return 0;
    }
    
    /**
     * delete方法注定不能执行
     * @return
     */
    public final int delete()
    {
        return 0;
    }

    /**
     * update方法注定不能执行
     * @return
     */
    public final int update()
    {
        return 0;
    }
}
