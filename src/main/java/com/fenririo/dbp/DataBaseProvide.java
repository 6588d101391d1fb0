/*
 * Abstract face for running SQL: updates, queries returning a DataTable, and queries mapped to
 * beans by class name or Class. Each takes its parameters as an array or a Parameter. Subclasses
 * supply the work, and getCacheKey gives them a shared way to key cached query results. Commit and
 * rollback close a unit of work.
 */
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
	 * Each call returns a new plain provider.
	 */
	public final static DataBaseProvide getNewInstance() {
		return new GeneralDataBaseProvide();
	}

	/**
	 * Each call returns a new transactional provider.
	 */
	public final static DataBaseProvide getTransactionInstance() {
		return new TransactionDataBaseProvide();
	}

	public abstract int executeUpdate(String sql, Object[] params);
	
	public abstract int executeUpdateWithParameter(String sql, Parameter p);

	public abstract Object executeQueryObjectSingle(String sql, Object[] params, String classname);

	public abstract Object executeQueryObjectSingleWidthParameter(String sql, Parameter p, String classname);
	
	public abstract Object executeQueryObjectSingle(String sql, Object[] params,Class clazz);
	
	public abstract Object executeQueryObjectSingleWidthParameter(String sql, Parameter p, Class clazz);

	public abstract List executeQueryObjects(String sql, Object[] params, String classname);

	public abstract List executeQueryObjectsWithParameter(String sql, Parameter p, String classname);

	public abstract DataTable executeQuery(String sql,Object[] param_value_array);
	
	public abstract DataTable executeQueryWithParameter(String sql, Parameter p);
	
	/**
	 * The general provider runs this straight against the database, neither reading nor filling
	 * the cache.
	 */
	public abstract DataTable executeQueryWithOutCache(String sql,Object[] param_value_array);
	
	/**
	 * Key is the SQL plus, for each parameter, "_", the length of its text, ":" and the text. For
	 * example, params (1, 23) give "sql_1:1_2:23" and (12, 3) give "sql_2:12_1:3". A null
	 * parameter throws.
	 */
	protected final String getCacheKey(String sql,Object[] params){
		StringBuffer hash = new StringBuffer();
		String cacheKey = sql;
		if(params != null){
			for (int i = 0; i < params.length; i++) {
				String value = params[i].toString();
				hash.append("_").append(value.length()).append(":").append(value);
			}
		}
		// With null params the key is the SQL alone.
		cacheKey = new StringBuffer().append(sql).append(hash).toString();
		return cacheKey;
	}
	
	public abstract void rollback();
	
	public abstract void commit();
}
