/*
 * Runs update statements inside one transaction on a connection from
 * ConnectorManager.transactionConnection with auto-commit turned off, so updates build up until
 * the caller calls commit or rollback. Each update first clears cache entries tied to its SQL and
 * then executes. On any failure it rolls back the whole transaction and returns -1 instead of
 * throwing. rollback also closes the connection, while commit leaves it open.
 */
package com.fenririo.dbp;

import com.fenririo.cache.CacheManager;
import com.fenririo.dbp.util.DataTable;
import com.fenririo.tools.ConvertString;
import com.mysql.jdbc.exceptions.MySQLIntegrityConstraintViolationException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.List;

public class TransactionDataBaseProvide extends DataBaseProvide {
	/**
	 * Stays null if the constructor failed; updates then fail inside their try blocks and return
	 * -1.
	 */
	private Connection cn = null;
	public TransactionDataBaseProvide() {
		try {
			cn = ConnectorManager.transactionConnection();
			cn.setAutoCommit(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closing here means the object cannot run further updates after a rollback.
	 */
	public final void rollback() {
		try {
			cn.rollback();
			cn.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The connection stays open, so later updates start a new transaction on it.
	 */
	public final void commit() {
		try {
			cn.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 执行SQL语句,如增加,删除,修改等操作 ,相当于ExecuteNonQuery,执行后不释放连接
	 * 
	 * @param sql
	 * @param params
	 * @return 如果返回-1说明执行失败
	 */
	@Override
	public int executeUpdate(String sql, Object[] params) {

		PreparedStatement ps = null;
		// A null array takes the plain Statement path with no bound parameters.
		if (params == null) {
			return this.executeUpdate(sql);
		}
		try {
			ps = cn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				Object o = params[i];
				if (o instanceof String) {
					// Strings pass through ConvertString before binding; placeholders are 1-based,
					// so params[0] fills the first "?".
					o = ConvertString.ISO8859_1ToUTF8_without_convert((String) o);
				}
				ps.setObject(i + 1, o);
			}
			// The cache is cleared before execution, so even a statement that then fails has
			// already dropped the cached entries for its SQL.
			CacheManager.getCacheInstance().removeElementWithSQL(sql);
			return ps.executeUpdate();
		} catch (MySQLIntegrityConstraintViolationException ex) {
			try {
				// The rollback undoes every earlier update in the transaction, not just this one;
				// this branch logs nothing.
				cn.rollback();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return -1;
		} catch (Exception ex) {
			System.out.println(sql);
			try {
				cn.rollback();
			} catch (Exception e) {
				e.printStackTrace();
			}
			ex.printStackTrace();
			return -1;
		} finally {
			// Runs on success and failure alike, so the statement is always closed while the
			// connection stays open.
			try {
				if (ps != null) {
					ps.close();
				}
				ps = null;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 执行SQL语句,如增加,删除,修改等操作 ,相当于ExecuteNonQuery,执行后不释放连接
	 * 
	 * @param sql
	 * @return 如果返回-1说明执行失败
	 */
	private synchronized int executeUpdate(String sql) {

		Statement st = null;
		try {
			st = cn.createStatement();
			CacheManager.getCacheInstance().removeElementWithSQL(sql);
			return st.executeUpdate(sql);
		} catch (MySQLIntegrityConstraintViolationException ex) {
			try {
				cn.rollback();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return -1;
		} catch (Exception ex) {
			System.out.println(sql);
			try {
				cn.rollback();
			} catch (Exception e) {
				e.printStackTrace();
			}
			ex.printStackTrace();
			return -1;
		} finally {
			try {
				if (st != null) {
					st.close();
				}
				st = null;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	/**
	 * 执行带参数的sql语句
	 */
	@Override
	public int executeUpdateWithParameter(String sql, Parameter p) {
		// A null array from getParams sends the SQL down the plain Statement path.
		return this.executeUpdate(sql, p.getParams());
	}

	@Override
	public DataTable executeQuery(String sql, Object[] params) {
		return null;
	}

	@Override
	public Object executeQueryObjectSingle(String sql, Object[] params,
			String classname) {
		return null;
	}

	@Override
	public Object executeQueryObjectSingle(String sql, Object[] params,
			Class classname) {
		return null;
	}

	@Override
	public Object executeQueryObjectSingleWidthParameter(String sql,
			Parameter p, String classname) {
		return null;
	}

	@Override
	public Object executeQueryObjectSingleWidthParameter(String sql,
			Parameter p, Class classname) {
		return null;
	}

	@Override
	public List executeQueryObjects(String sql, Object[] params, String classname) {
		return null;
	}

	@Override
	public List executeQueryObjectsWithParameter(String sql, Parameter p,
			String classname) {
		return null;
	}

	@Override
	public DataTable executeQueryWithOutCache(String sql, Object[] params) {
		return null;
	}

	@Override
	public DataTable executeQueryWithParameter(String sql, Parameter p) {
		return null;
	}
}
