package com.fenririo.dbp;

import com.fenririo.dbp.util.DataTable;

import java.util.List;

/**
 * 
 * DataBaseProvide抽象类，管理所有的数据库操作
 * 
 *
 */
public abstract class DataBaseProvide {

	/**
	 * Every call builds a new provider.
	 */
	public final static DataBaseProvide getNewInstance() {
		return new GeneralDataBaseProvide();
	}

	public final static DataBaseProvide getTransactionInstance() {
		return new TransactionDataBaseProvide();
	}

	public abstract int executeUpdate(String sql, Object[] params);
	
	public abstract int executeUpdateWithParameter(String sql, Parameter p);

	public abstract Object executeQueryObjectSingle(String sql, Object[] params, String classname);

	public abstract Object executeQueryObjectSingleWidthParameter(String string, Parameter p, String str);
	
	public abstract Object executeQueryObjectSingle(String sql, Object[] params,Class clazz);
	
	public abstract Object executeQueryObjectSingleWidthParameter(String string, Parameter p, Class clazz);

	public abstract List executeQueryObjects(String sql, Object[] params, String classname);

	public abstract List executeQueryObjectsWithParameter(String string, Parameter p, String classname);

	public abstract DataTable executeQuery(String sql,Object[] param_value_array);
	
	public abstract DataTable executeQueryWithParameter(String sql, Parameter p);
	
	public abstract DataTable executeQueryWithOutCache(String sql,Object[] param_value_array);
	
	/**
	 * Key is the SQL plus "_" and each parameter's hashCode joined with no separator. For example,
	 * params (1, 23) and (12, 3) both give "sql_123" and share an entry. A null parameter throws.
	 */
	protected final String getCacheKey(String sql,Object[] params){
		StringBuffer hash = new StringBuffer();
		String cacheKey = sql;
		if(params != null){
			hash.append("_");
			for (int i = 0; i < params.length; i++) {
				hash.append(params[i].hashCode());
			}
		}
		cacheKey = new StringBuffer().append(sql).append(hash).toString();
		return cacheKey;
	}
	
	public abstract void rollback();
	
	public abstract void commit();
}
