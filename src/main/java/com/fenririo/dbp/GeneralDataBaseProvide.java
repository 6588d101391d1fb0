/*
 * Runs SQL through the shared connection from ConnectorManager. Queries first consult the global
 * cache under getCacheKey and store non-null results there. Updates first evict cached queries on
 * the tables the SQL names, then execute. Statements are closed after each call, but the
 * connection stays open for reuse. Database failures are reported as -1 for updates and null for
 * queries.
 */
package com.fenririo.dbp;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.cache.CacheManager;
import com.fenririo.dbp.JDBCDriver.Driver;
import com.fenririo.dbp.util.DataTable;
import com.mysql.jdbc.exceptions.MySQLIntegrityConstraintViolationException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

public class GeneralDataBaseProvide extends DataBaseProvide {

	public GeneralDataBaseProvide(){
		super();
	}
	
	public int executeUpdate(String sql, Object[] params) {
		// Only null, not an empty array, takes the plain Statement path; an empty array is
		// prepared with no bindings.
		if(params == null){
			return this.executeUpdate(sql);
		}
		int n = -1;
		Connection cn = null;
		PreparedStatement ps = null;
		try {
			cn = ConnectorManager.getConnection();
			ps = cn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				// JDBC parameter indexes start at 1.
				ps.setObject(i + 1, params[i]);
			}
            // Eviction happens before executing, so it takes place even when the update then
            // fails.
            CacheManager.getCacheInstance().removeElementWithSQL(sql);
			n = ps.executeUpdate();
		} catch (MySQLIntegrityConstraintViolationException e) {
			// A MySQL integrity violation, such as a duplicate key, returns -1 without printing.
			return -1;
		}catch ( Exception ex ) {
            System.out.println(sql);
			ex.printStackTrace();
			return -1;
		} finally {
			try {
				if ( ps != null ) {
					ps.close();
				}
				ps = null;
				System.gc();
			} catch ( Exception ex ) {
				ex.printStackTrace();
			}
		}
		// Returns the affected row count.
		return n;
	}
	
	public int executeUpdateWithParameter(String sql, Parameter p) {
		return this.executeUpdate(sql,p.getParams());
	}

	private int executeUpdate(String sql) {
		int n = -1;
		Connection cn = null;
		Statement st = null;
		try {
			cn = ConnectorManager.getConnection();
			// Forces auto-commit on the shared connection before running.
			cn.setAutoCommit(true);
			st = cn.createStatement();
            CacheManager.getCacheInstance().removeElementWithSQL(sql);
			n = st.executeUpdate(sql);
		} catch (MySQLIntegrityConstraintViolationException e) {
			return -1;
		}catch ( Exception ex ) {
			System.out.println(sql);
			ex.printStackTrace();
			return -1;
		} finally {
			try {
				if ( st != null ) {
					st.close();
				}
				st = null;
				System.gc();
			} catch ( Exception ex ) {
				ex.printStackTrace();
			}
		}
		return n;
	}

	public Object executeQueryObjectSingle(String sql, Object[] params,String classname) {
		DataTable dt = this.executeQuery(sql, params);
		// A failed query gives null here too, since the conversion fails on the null table.
		return DataTable2Bean.DT2B(dt,classname);
	}
	
	public Object executeQueryObjectSingleWidthParameter(String sql,Parameter p,String classname){
		return this.executeQueryObjectSingle(sql,p.getParams(),classname);
	}
	
	public Object executeQueryObjectSingle(String sql, Object[] params,Class classname) {
		DataTable dt = this.executeQuery(sql, params);
		return DataTable2Bean.DT2B(dt,classname.getName());
	}
	
	public Object executeQueryObjectSingleWidthParameter(String sql,Parameter p,Class classname){
		return this.executeQueryObjectSingle(sql,p.getParams(),classname);
	}
	
	public List executeQueryObjects(String sql, Object[] params,String classname) {
		DataTable dt = this.executeQuery(sql, params);
		return DataTable2Bean.DT2Beans(dt,classname);
	}
	
	public List executeQueryObjectsWithParameter(String sql,Parameter p,String classname){
		return this.executeQueryObjects(sql,p.getParams(),classname);
	}

	public DataTable executeQuery(String sql, Object[] params) {
		String cacheKey = this.getCacheKey(sql, params);
		// A hit returns the object the cache holds, so with the default ObjectCache, callers share
		// that DataTable.
		Object obj = CacheManager.getCacheInstance().get(cacheKey);
		if (obj != null) {
			return (DataTable) obj;
		}else{
            DataTable dt = this.executeQ(sql, params);
            // Failed queries give null and are not cached, so the next call tries the database
            // again. With caching turned off, put stores nothing.
            if(dt != null) CacheManager.getCacheInstance().put(cacheKey, dt);
            return dt;
		}
	}
	
	public DataTable executeQueryWithParameter(String sql,Parameter p){
		return this.executeQuery(sql,p.getParams());
	}
	
	/**
	 * 该方法执行查询是不会利用缓存的
	 */
	public DataTable executeQueryWithOutCache(String sql, Object[] params) {
		return this.executeQ(sql, params);
	}

	private DataTable executeQ(String sql, Object[] params) {
		// Null or empty params take the plain Statement path.
		if(params == null || params.length == 0){
			return this.executeQ(sql);
		}
		Connection cn = null;
		PreparedStatement ps = null;
		try {
			cn = ConnectorManager.getConnection();
			ps = cn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			// rs2dt reads the result set before finally closes the statement, which would close
			// the set with it.
			return ResultSetTools.rs2dt(ps.executeQuery());
		} catch ( Exception ex ) {
			ex.printStackTrace();
			return null;
		} finally {
			try {
				if ( ps != null ) {
					ps.close();
				}
				ps = null;
			} catch ( Exception ex ) {
				ex.printStackTrace();
			}
		}
	}

	private DataTable executeQ(String sql) {
		Connection cn = null;
		Statement st = null;
		try {
			cn = ConnectorManager.getConnection();
			st = cn.createStatement();
			ResultSet rs = st.executeQuery(sql);
			return ResultSetTools.rs2dt(rs);
		} catch ( Exception ex ) {
			ex.printStackTrace();
			return null;
		} finally {
			try {
				if ( st != null ) {
					st.close();
				}
				st = null;
				cn = null;
			} catch ( Exception ex ) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * 执行原始sql语句
	 */
	public void executeRaw(String sql){
		Statement rawStat = null;
		try{
			Connection rawConn = null;
			rawConn = ConnectorManager.getConnection();
			rawStat = rawConn.createStatement();
			// Runs without touching the cache, and any result is discarded.
			rawStat.execute(sql);
		}catch(Exception ex){
			ex.printStackTrace();
		} finally {
			try {
				if ( rawStat != null ) {
					rawStat.close();
				}
			} catch ( Exception ex ) {
				ex.printStackTrace();
			}
		}
	}

	public void rollback() {
		//do nothing
	}

	public void commit() {
		String driver = BreadthFrameworkContext.getValue("database.driver");
		// Only the in-house driver needs an explicit commit. Its copy is deleted then, so the shared
		// connection on it is closed first and the next use opens a fresh one.
		if("cn.breadth.jdbc.driver".equals(driver.toLowerCase())){
			ConnectorManager.closeConnection();
			Driver.commit();
		}
	}
}
