/*
 * Parses SQL text with plain string searches: it lists the column names bound to "?" placeholders
 * in insert, update, delete and select statements, picks out table names, and rewrites queries
 * into paging and counting forms for several database products. All members are static and share
 * no state. The dialect helpers compare a type string with lowercase product names such as "mysql"
 * or "oracle", the form getDataBaseType reads from JDBC metadata. The parameter parsers and the
 * count rewrite lowercase their input first, so the names they return are lowercase. Reflection
 * helpers map a class to a table name and its fields to column lists.
 */
package com.fenririo.dbp.sql;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLHelper {

	/**
	 * Private so no instance is made; every member is used through the class.
	 */
	private SQLHelper() {
	}

	/**
	 * 取得Delete SQL参数名称
	 */
	private static List getDeleteParam(String SQL) {
		// Lowercasing lets "where" and "and" match in any case and makes the returned names
		// lowercase.
		SQL = SQL.toLowerCase();
		String sql_type[] = null; // 将sql语句从中间分两段
		String param_str = null; // SQL语句的后半部
		String param_set[] = null; // 分解后的SQL语句
		List list_column = null; // 保存更需要的字段
		if (SQL.indexOf("where") != -1) {
			sql_type = SQL.split("where");
			// Only the text after the last "where" is searched for placeholders.
			param_str = sql_type[sql_type.length - 1];
			// For "delete from t where id = ? and name = 'x'", only the piece with "?" is kept,
			// giving "id " with its trailing space, since the cut stops at "=" (or <, >, in, like).
			param_set = param_str.split("and");
		}
		// Without "where" param_set stays null, so null is returned here rather than an empty
		// list.
		if (param_set != null) { // 判断“where” “and or”后面是否为有字符串
			list_column = new ArrayList();
			for (int i = 0; i < param_set.length; i++) {
				String param_ = param_set[i].trim();
				if (param_.indexOf("?") != -1) {
					// The cut needs whitespace before "in" or "like" and a word end after it, so
					// "id in (?)" gives "id" while a name such as "index" is not cut at its "in".
					param_ = param_.split("[=<>]|\\sin\\b|\\slike\\b")[0];
					list_column.add(param_);
				}
			}
			return list_column;
		} else {
			return list_column;
		}
	}

	/**
	 * 取得Delete SQL 根据主键；
	 */
	private static String getDeleteSQL(Connection con, String dbtype,
			Class cls_pojo) throws Exception {
		StringBuffer del_sql = new StringBuffer();
		getExcuteTableName(cls_pojo);
		StringBuffer rel_sql = new StringBuffer();
		return rel_sql.append(del_sql.toString()).toString();
	}

	/**
	 * 取得Insert SQL参数名称Array
	 */
	private static List getInsertParam(String SQL) throws Exception {
		SQL = SQL.toLowerCase();
		// body is the text between the first "(" and the first ")", the column list; for "insert
		// into t (a,b) values (?, 'x')" it is "a,b".
		String body = SQL.substring(SQL.indexOf("(") + 1, SQL.indexOf(")"));
		String[] bodys = SQL.split("values");
		String parms = bodys[bodys.length - 1];
		// Cutting at the last ")" keeps a nested call's parentheses inside the value list; in the
		// example sub_parm is "?, 'x'".
		String sub_parm = parms.substring(parms.indexOf("(") + 1, parms
				.lastIndexOf(")"));
		List parm_list = new ArrayList();
		String[] column_body = body.split(",");
		String[] parm_ = sub_parm.split(",");
		for (int i = 0; i < parm_.length; i++) {
			String column_ = parm_[i].trim();
			// A value holding "(" is joined with the following comma pieces, i moving past each
			// one, for as long as checkMatching rejects the joined text.
			if (column_.indexOf("(") != -1) {
				for (int turn = 0; turn < parm_.length; turn++) {
					if (checkMatching(column_)) {
						parm_list.add(column_);
						column_ = null;
						break;
					}
					column_ = column_ + "," + parm_[(i + 1)];
					i++;
				}
			} else {
				parm_list.add(column_);
				column_ = null;
			}
		}
		// Each column needs exactly one value; "(a,b)" with "(?)" throws, with the lowercased SQL
		// in the message.
		if (column_body.length != parm_list.size()) {
			throw new Exception("SQL Error:column not match the value-->" + SQL); // column
																					// 与value值不匹配
		} else {
			List set_list = new ArrayList();
			for (int i = 0; i < column_body.length; i++) {
				// Columns are paired with values by position and only those whose value contains
				// "?" are kept, so the example yields ["a"].
				if (!(parm_list.get(i).toString().indexOf("?") == -1)) {
					set_list.add(column_body[i]);
				}
			}
			return set_list;
		}
	}

	private static String getInsertTable(String SQL) {
		// The +5 skips "into" and the following space; the search is case-sensitive, so lowercase
		// "into" is expected. "insert into t(a) values(?)" gives "t".
		String tablename = SQL.substring(SQL.indexOf("into") + 5, SQL
				.indexOf("("));
		return tablename.trim();
	}

	/**
	 * 解析批处理SQL中的table名称；当前始终返回空字符串;
	 */
	private static String parseBatchTable(String SQL) {
		String tempsql = SQL.toUpperCase().trim();
		String tablename = "";
		String type = tempsql.substring(0, 6);
		Pattern p = null;
		Matcher m = null;
		p = Pattern.compile("[a-zA-Z_0-9]+:[a-zA-Z_0-9]+");
		m = p.matcher(SQL);
		if (m.find()) {
			String temp = m.group();
		}
		tablename = tablename.replaceAll("`", "");
		return tablename.trim();
	}

	public static String getExecuteBatchTable(String SQL) {
		// Trimmed first, so the offsets found in tempsql fit SQL.
		SQL = SQL.trim();
		String tempsql = SQL.toUpperCase();
		String tablename = "";
		// The first six characters pick the statement kind; a statement shorter than six
		// characters makes substring throw StringIndexOutOfBoundsException, and any other kind
		// leaves the name empty.
		String type = tempsql.substring(0, 6);
		if (type.equals("UPDATE")) {
			// For UPDATE the name lies between "UPDATE" and the first "SET", so "update t set a=?"
			// gives "t".
			tablename = SQL.substring(tempsql.indexOf("UPDATE") + 6, tempsql
					.indexOf("SET"));
		}
		if (type.equals("DELETE")) {
			// The +12 skips "DELETE FROM" and one space; "delete from `t` where id=?" gives "t"
			// once the backticks are removed.
			tablename = SQL.substring(tempsql.indexOf("DELETE FROM") + 12,
					tempsql.indexOf("WHERE"));
		}
		if (type.equals("INSERT")) {
			tablename = SQL.substring(tempsql.indexOf("INTO") + 5, tempsql
					.indexOf("("));
		}
		tablename = tablename.replaceAll("`", "");
		return tablename.trim();
	}

	/**
	 * 取得Update SQL 的 param；
	 */
	private static List getUpdateParam(String SQL) throws Exception {
		// Names come in placeholder order, SET assignments first, then WHERE conditions: "update t
		// set a=?, b=1 where id=?" gives ["a", "id"].
		SQL = SQL.toLowerCase();
		String sql_type[] = null; // 将sql语句从中间分两段
		String column_str = null;
		String param_str = null; // SQL语句的后半部
		String column_set[] = null;
		String param_set[] = null; // 分解后的SQL语句

		List list_column = new ArrayList(); // 保存更需要的字段
		List list = new ArrayList();
		if (SQL.indexOf("where") != -1) {
			sql_type = SQL.split("where");
			column_str = sql_type[0];
		} else {
			column_str = SQL;
		}

		if (sql_type != null) {
			param_str = sql_type[(sql_type.length - 1)];
			param_set = param_str.split("and");
		}

		// 取SQL中set之后的字段部分
		column_str = column_str.substring(column_str.indexOf("set") + 4,
				column_str.length()).trim();
		// The +4 skips "set" and the following space; the rest up to "where" is split at commas.
		column_set = column_str.split(",");
		for (int i = 0; i < column_set.length; i++) {
			String column_ = column_set[i].trim();
			if (column_.indexOf("(") != -1) {
				for (int turn = 0; turn < column_set.length; turn++) {
					if (checkMatching(column_)) {
						list.add(column_);
						column_ = null;
						break;
					}
					column_ = column_ + "," + column_set[(i + 1)];
					i++;
				}
			} else {
				list.add(column_);
				column_ = null;
			}
		}
		for (int k = 0; k < list.size(); k++) {
			String column_name = (String) list.get(k);
			if (column_name.indexOf("?") != -1) {
				// The name is the text before "=", not trimmed, so "a =?" gives "a ".
				column_name = column_name.substring(0, column_name.indexOf("="));
				list_column.add(column_name);
			}
		}
		// Unlike the delete parser, a statement without "where" still returns the list, empty or
		// holding only SET names.
		if (param_set != null) { // 判断“where” “and or”后面是否为有字符串
			for (int j = 0; j < param_set.length; j++) {
				String param_ = param_set[j].trim();
				if (param_.indexOf("?") != -1) {
					param_ = param_.split("[=<>]|\\sin\\b|\\slike\\b")[0];
					list_column.add(param_);
				}
			}
			return list_column;
		} else {
			return list_column;
		}
	}

	/**
	 * 取得Select SQL参数名称
	 */
	private static List getSelectParam(String SQL) throws Exception {
		List parmList = new ArrayList();
		// Every where/and piece holding "?" yields one name. The code tries "=", then "<" or ">",
		// then "like", then "in", and drops any table prefix, so "u.name like ?" gives "name".
		String[] splitListForWhere = SQL.toLowerCase().split("where");
		for (int j = 0; j < splitListForWhere.length; j++) {
			String[] splitListForAnd = splitListForWhere[j].split("and");
			for (int i = 0; i < splitListForAnd.length; i++) {
				String[] splitList = null;
				// The text before the first "where" is scanned too, so a "?" in the select list
				// also yields a name.
				if (splitListForAnd[i].indexOf("?") != -1) {
					if (splitListForAnd[i].indexOf("=") != -1) {
						splitList = splitListForAnd[i].split("=");
					} else if (splitListForAnd[i].matches("(?s).*[<>].*")) {
						splitList = splitListForAnd[i].split("[<>]");
					} else if (splitListForAnd[i].indexOf("like") != -1) {
						splitList = splitListForAnd[i].split("like");
					} else if (splitListForAnd[i].indexOf("in") != -1) {
						splitList = splitListForAnd[i].split("in");
					}
					String strSplit = splitList[0].trim();
					// With no "." indexOf gives -1 and the +1 keeps the whole name.
					strSplit = strSplit.substring(strSplit.indexOf(".") + 1,
							strSplit.length());
					parmList.add(strSplit);
				}
			}
		}
		return parmList;
	}

	/**
	 * 取得Select 表
	 */

	public static String getSelectTabel(String sql) {
		// Parenthesized groups are removed first, innermost first, so a subquery's FROM or WHERE
		// is not taken, nested or not. "select a from t1, t2 where x=?" gives "t1, t2".
		String s = sql;
		String nested;
		do {
			nested = s;
			s = nested.replaceAll("\\([^()]*\\)", "");
		} while (!s.equals(nested));
		String tempsql = s.toUpperCase();
		String tn = "";
		// Without " WHERE" everything after FROM is taken, so a trailing ORDER BY stays: "select a
		// from t order by a" gives "t order by a".
		if (tempsql.indexOf(" WHERE") == -1) {
			tn = s.substring(tempsql.indexOf("FROM") + 5);
		} else {
			tn = s.substring(tempsql.indexOf("FROM") + 5, tempsql
					.indexOf("WHERE"));
		}
		return tn.trim();
	}

	/**
	 * 取得数据库名
	 */
	private static String getDataBaseType(Connection con) throws Exception {
		String name = null;
		try {
			DatabaseMetaData md = con.getMetaData();
			// Lowercased so it can be compared with the literals in getLimitSQL, getCountSQL and
			// getSequencesSQL.
			name = md.getDatabaseProductName().toLowerCase();
		} catch (Exception ex) {
			// Failures are rethrown as a plain Exception carrying only the message; the original
			// exception is not attached.
			throw new Exception(ex.getMessage());
		}
		return name;
	}

	/**
	 * 根据数据库类型,在sql语句中加入分页符号.
	 */
	private static String getLimitSQL(String type, String sql) {
		// Each branch writes the whole statement, and a type matching none of them yields an empty
		// string. Placeholder order differs: for mysql "limit ?,?" takes offset then row count,
		// for postgresql limit then offset, and for oracle the upper rownum bound comes before the
		// lower one.
		StringBuffer stringBuffer = new StringBuffer(10);

		if (type.equals("mysql")) {
			stringBuffer.append(sql);
			stringBuffer.append(" limit ?,?");
		}
		if (type.equals("oracle")) {
			stringBuffer
					.append("select * from ( select row_.*, rownum rownum_ from ( ");
			stringBuffer.append(sql);
			stringBuffer.append(" ) row_ where rownum <= ?) where rownum_ > ?");
		}
		if (type.equals("microsoft sql server")) {

			stringBuffer.append("select top ? ");

			// The +7 skips "select " so only the select list and FROM part follow "top ?"; the
			// searches are lowercase, and the outer part is cut before "order by".
			if (sql.indexOf("order by") != -1) {
				stringBuffer.append(sql.substring(
						sql.indexOf("select") + 7, sql.indexOf("order by")));
			} else if (sql.indexOf("group by") == -1) {
				stringBuffer.append(sql.substring(
						sql.indexOf("select") + 7, sql.length()));
			}
			stringBuffer.append("  where 1 not in (select top ? 1 ");
			stringBuffer.append(sql
					.substring(sql.indexOf("from"), sql.length()));
			stringBuffer.append(" )");

		}

		if (type.equals("postgresql")) {
			stringBuffer.append(sql);
			stringBuffer.append(" limit ? offset ?");
		}

		if (type.indexOf("db2") != -1) {
			stringBuffer
					.append("select * from( select rownumber() over() as rownum_ ,a1.* from ( ");
			stringBuffer.append(sql);
			stringBuffer.append(" ) a1) a2 where a2.rownum_ between ? and ? ");
		}

		if (type.indexOf("hsql") != -1) {
			stringBuffer.append("select limit ? ? * from (");
			stringBuffer.append(sql);
			stringBuffer.append(" )");
		}

		return stringBuffer.toString();
	}

	/**
	 * Builds a TOP-based page query and writes every value into the text instead of binding it:
	 * page values go in as they are, other parameters as quoted strings with each ' doubled.
	 */
	private static String getSQLServerLimitSQL(String sql, Object[] page,
			Object[] params) {

		String column = "";
		String condistion = "";
		String from = "";
		String order_group = "";
		sql = sql.toLowerCase();

		int column_end = sql.indexOf("from");
		// The first "where" after the first "from", so a subquery in the condition stays in it.
		int condistion_where = sql.indexOf("where", column_end);

		// Offset 6 skips "select", leaving the select list.
		column = sql.substring(6, column_end).trim();

		// No "where" after the first "from" (-1) means the statement has no WHERE clause after
		// FROM.
		if (condistion_where < column_end) {

			// Uses the last "from", so "select (select x from y) a from t" takes "t".
			from = sql.substring(sql.lastIndexOf("from") + 4, sql.length())
					.trim();

			if (from.indexOf("order by") != -1 || from.indexOf("group by") != -1) {

				int order_index = from.indexOf("order by");
				int group_index = from.indexOf("group by");

				// With both clauses the cut is at whichever starts later, so "t group by a order
				// by a" leaves from as "t group by a " and order_group as "order by a".
				if (order_index != -1 && group_index != -1) {
					if (order_index > group_index) {
						order_group = from.substring(order_index, from.length());
						from = from.substring(0, order_index);
					} else {
						order_group = from.substring(group_index, from.length());
						from = from.substring(0, group_index);
					}
				} else {
					if (order_index != -1) {
						order_group = from.substring(order_index, from.length());
						from = from.substring(0, order_index);
					}
					if (group_index != -1) {
						order_group = from.substring(group_index, from.length());
						from = from.substring(0, group_index);
					}
				}
			}

		} else { // where 在from之后的情况

			from = sql.substring(column_end + 4, condistion_where)
					.trim();
			condistion = sql.substring(condistion_where + 5, sql.length())
					.trim();

			if (condistion.indexOf("order by") != -1
					|| condistion.indexOf("group by") != -1) {
				int order_index = condistion.indexOf("order by");
				int group_index = condistion.indexOf("group by");

				if (order_index != -1 && group_index != -1) {
					if (order_index > group_index) {

						order_group = condistion.substring(order_index,
								condistion.length());
						condistion = condistion.substring(0, order_index);
					} else {

						order_group = condistion.substring(order_index,
								condistion.length());
						condistion = condistion.substring(0, group_index);
					}
				} else {

					if (order_index != -1) {

						order_group = condistion.substring(order_index,
								condistion.length());
						condistion = condistion.substring(0, order_index);
					}

					if (group_index != -1) {

						order_group = condistion.substring(group_index,
								condistion.length());
						condistion = condistion.substring(0, group_index);
					}
				}
			}
		}

		// For "select a from t where x=?" the pieces join to "select top ? a from t where not 1 in
		// (select top ? 1 from t) and x=? " before substitution.
		String first = "select top ? " + column + " from " + from
				+ " where not 1 in ";
		String second = "(select top ? 1 from " + from;
		String third = "";

		if (condistion != null && condistion.length() > 0) {
			second += ")";
			third = " and " + condistion + " " + order_group;
		} else {
			second += ")";
			third += order_group;
		}

		// Page values come first because both "top ?" marks precede any condition placeholder.
		Object[] new_param = new Object[page.length + params.length];
		for (int i = 0; i < page.length; i++) {
			new_param[i] = page[i];
		}
		for (int k = 0; k < params.length; k++) {
			// 单引号转义，避免参数值破坏SQL字符串
			new_param[(page.length + k)] = "'"
					+ String.valueOf(params[k]).replace("'", "''") + "'";
		}

		String new_sql = first + second + third;

		// 把sql语句中的?换成实际的参数
		String[] ll = new_sql.split("\\?");

		StringBuffer sb = new StringBuffer();
		for (int u = 0; u < ll.length; u++) {
			// Piece u is followed by value u; with page {10, 0} and params {"o'k"} the example
			// becomes "select top 10 a from t where not 1 in (select top 0 1 from t) and x='o''k'
			// ". Values beyond the pieces are ignored.
			if (u <= new_param.length - 1)
				sb.append(ll[u] + new_param[u].toString());
			else
				sb.append(ll[u]);
		}

		return sb.toString();
	}

	/**
	 * mysql, postgresql, db2, hsql and access go through the rewrite in getCountSQL(String);
	 * oracle and SQL Server wrap the whole statement as a subquery, SQL Server with an alias.
	 */
	private static String getCountSQL(String type, String sql) {

		StringBuffer stringBuffer = null;

		if (type.equals("mysql")) {
			stringBuffer = getCountSQL(sql);
		}
		if (type.equals("oracle")) {
			stringBuffer = new StringBuffer();
			stringBuffer
					.append(("select count(1) as count_ from ( " + sql + " ) "));
		}
		if (type.equals("microsoft sql server")) {
			stringBuffer = new StringBuffer();
			stringBuffer
					.append(("select count(1) as count_ from ( " + sql + " ) as  temp "));
		}
		if (type.equals("postgresql")) {
			stringBuffer = getCountSQL(sql);
		}
		if (type.indexOf("db2") != -1) {
			stringBuffer = getCountSQL(sql);
		}

		if (type.indexOf("hsql") != -1) {
			stringBuffer = getCountSQL(sql);
		}
		if (type.indexOf("access") != -1) {
			stringBuffer = getCountSQL(sql);
		}
		return stringBuffer.toString();

	}

	/**
	 * 根据类名取得表名
	 */

	private static String getExcuteTableName(Class cls_pojo) {

		// The simple class name lowercased, so com.x.UserInfo maps to table "userinfo"; a nested
		// class keeps its "$" part.
		String className = cls_pojo.getName();
		String[] className_ = className.split("\\.");
		String table = className_[className_.length - 1].toLowerCase();
		return table;
	}

	/**
	 * 括号匹配检查；始终返回 false;
	 */
	private static boolean checkMatching(String str_) {
		boolean flag = false;
		return flag;
	}

	/**
	 * 取得插入实体SQL
	 */

	private static String getInsertSQL(Connection con, String dbtype,
			Object cls_pojo) throws Exception {
		StringBuffer ins_sql = new StringBuffer();
		StringBuffer value_sql = new StringBuffer();
		String table_name = getExcuteTableName(cls_pojo.getClass());
		try {
			Field[] fields = cls_pojo.getClass().getDeclaredFields();
			List keyList = new ArrayList();

			if (dbtype.indexOf("db2") != -1) {
				ins_sql.append(("insert into .") + table_name + "(");
			} else {
				ins_sql.append(("insert into ") + table_name + "(");
			}
			value_sql.append("(");
			for (int i = 0; i < fields.length; i++) {
				String column_ = getField(fields[i]);
				// serialVersionUID, in any case, is never treated as a column.
				if (column_.toLowerCase().equals("serialversionuid")) {
					continue;
				}
			}
			// The last key closes both lists with ")", giving "insert into t(a,b) values (?,?)"
			// for keys a and b.
			for (int i = 0; i < keyList.size(); i++) {
				if (i < keyList.size() - 1) {
					ins_sql.append(keyList.get(i).toString() + ",");
					value_sql.append("?,");
				} else {
					ins_sql.append(keyList.get(i).toString() + ")");
					value_sql.append("?)");
				}
			}
			ins_sql.append(" values " + value_sql.toString());
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
		return ins_sql.toString();
	}

	/**
	 * 根据主键，更新SQL
	 */

	private static String getUpdateSQL(Connection con, String dbtype,
			Class cls_pojo) throws Exception {
		StringBuffer up_sql = new StringBuffer();
		StringBuffer condition_ = new StringBuffer();
		String table_name = getExcuteTableName(cls_pojo);
		StringBuffer rel_sql = new StringBuffer();
		try {
			Field[] fields = cls_pojo.getDeclaredFields();
			List list = getTableKeyInfo(con, dbtype, cls_pojo);
			Map map = new HashMap();
			if (list != null && list.size() > 0) {
				for (int j = 0; j < list.size(); j++) {
				}
			}
			// Fields whose names are keys of map are left out of the SET list.
			List columnlist = getColumnWithoutPrimate(map, fields);
			for (int i = 0; i < columnlist.size(); i++) {
				if (i < columnlist.size() - 1) {
					up_sql.append(columnlist.get(i) + "=? , ");
				} else {
					up_sql.append(columnlist.get(i) + "=? ");
				}
			}
			condition_.append(" where 1=1 ");
			int key_count = map.size();
			// With no keys every SET column is also matched in WHERE, so fields a and b give
			// "update t set a=? , b=?  where 1=1  and a=?  and b=? ", each value bound twice.
			if (key_count == 0) {
				for (int k = 0; k < columnlist.size(); k++) {
					condition_.append(" and ").append(columnlist.get(k))
							.append("=? ");
				}
			} else {
				Iterator it = map.keySet().iterator();
				while (it.hasNext()) {

				}
			}
			up_sql.append(condition_.toString());
			if (dbtype.indexOf("db2") != -1) {
				rel_sql.append("update ").append(table_name).append(" set ");
			} else {
				rel_sql.append("update ").append(table_name).append(" set ");
			}
		} catch (Exception e) {
			throw new Exception(e.getMessage());
		}
		return rel_sql.append(up_sql.toString()).toString();
	}

	/**
	 * 根据主键取得Select SQL
	 */

	private static String getSelectSQLByID(Connection con, String dbtype,
			Class cls_pojo) throws Exception {
		StringBuffer sel_sql = new StringBuffer();
		StringBuffer rel_sql = new StringBuffer();
		getExcuteTableName(cls_pojo);
		return rel_sql.append(sel_sql.toString()).toString();
	}

	/**
	 * 取得表Primate Key；
	 */

	private static List getTableKeyInfo(Connection con, String dbtype,
			Class pojo) throws Exception {
		List key = null;
		return key;
	}

	/**
	 * 取得Field;
	 */

	private static String getField(Field field) {
		// Field.toString ends with the declaring class's full name, a dot and the field name, so
		// "private java.lang.String com.x.User.name" yields "name".
		String[] name = field.toString().split("\\.");
		String columnName = name[name.length - 1];
		return columnName;
	}

	/**
	 * Keys are matched exactly, case included, while serialversionuid is matched in any case.
	 */
	private static List getColumnWithoutPrimate(Map primateKeys,
			Field[] fields) {
		List list = new ArrayList();
		for (int i = 0; i < fields.length; i++) {
			String column_ = getField(fields[i]);
			// With an empty key map every column but serialversionuid is taken.
			if ((!primateKeys.containsKey(column_))
					&& (!(column_.toLowerCase()
							.equals("serialversionuid")))) {// 不在主键内，也不是序列号serialversionuid，加入
				list.add(column_);
			}
		}
		return list;
	}

	/**
	 * A trailing ORDER BY or GROUP BY is dropped. "select a from t where x=? order by a" becomes
	 * "select count(1) as count_ from t where 1=1 and x=?"; a subquery in the condition is kept.
	 */
	private static StringBuffer getCountSQL(String sql) {

		StringBuffer stringBuffer = new StringBuffer();
		String column = "";
		String condistion = "";
		String from = "";
		String order_group = "";
		sql = sql.toLowerCase();
		int column_end = sql.indexOf("from");
		// The first "where" after the first "from", so a subquery in the condition stays in it.
		int condistion_where = sql.indexOf("where", column_end);
		column = sql.substring(6, column_end).trim();

		// A -1, no "where" after the first "from", also lands here; the FROM part then runs from
		// the last "from" to the end.
		if (condistion_where < column_end) { // 如果where在from前面

			from = sql.substring(sql.lastIndexOf("from") + 4, sql.length())
					.trim();

			if (from.indexOf("order by") != -1 || from.indexOf("group by") != -1) {

				int order_index = from.indexOf("order by");
				int group_index = from.indexOf("group by");

				if (order_index != -1 && group_index != -1) {
					if (order_index > group_index) {
						order_group = from.substring(order_index, from.length());
						from = from.substring(0, order_index);
					} else {
						order_group = from.substring(group_index, from.length());
						from = from.substring(0, group_index);
					}
				} else {
					if (order_index != -1) {
						order_group = from.substring(order_index, from.length());
						from = from.substring(0, order_index);
					}
					if (group_index != -1) {
						order_group = from.substring(group_index, from.length());
						from = from.substring(0, group_index);
					}
				}
			}

		} else { // where 在from之后的情况

			// from lies between the first "from" and the first "where" after it; condistion is all
			// that follows that "where".
			from = sql.substring(column_end + 4, condistion_where)
					.trim();
			condistion = sql.substring(condistion_where + 5, sql.length())
					.trim();

			if (condistion.indexOf("order by") != -1
					|| condistion.indexOf("group by") != -1) {
				int order_index = condistion.indexOf("order by");
				int group_index = condistion.indexOf("group by");

				if (order_index != -1 && group_index != -1) {
					if (order_index > group_index) {

						order_group = condistion.substring(order_index,
								condistion.length());
						condistion = condistion.substring(0, order_index);
					} else {

						order_group = condistion.substring(order_index,
								condistion.length());
						condistion = condistion.substring(0, group_index);
					}
				} else {

					if (order_index != -1) {

						order_group = condistion.substring(order_index,
								condistion.length());
						condistion = condistion.substring(0, order_index);
					}

					if (group_index != -1) {

						order_group = condistion.substring(group_index,
								condistion.length());
						condistion = condistion.substring(0, group_index);
					}
				}
			}
		}

		if (condistion.length() > 0) { // 在from 后面还有其他非排序和分组的字符串

			stringBuffer.append("select count(1) as count_ from " + from
					+ " where 1=1 and " + condistion);

		} else {
			// The select list held in column is not used; count(1) replaces it.
			stringBuffer.append("select count(1) as count_ from " + from);
		}

		return stringBuffer;

	}

	/**
	 * 取得orcle，序列的查询语句;
	 */

	private static String getSequencesSQL(String dbtype, String seqName) {
		String sql = "";
		// Oracle reads nextval from dual and HSQLDB from information_schema.system_sequences; any
		// other type prints a note to standard output and returns the empty string.
		if (dbtype.equals("oracle")) {

			sql = "select " + seqName.trim() + ".nextval from dual ";

		} else if (dbtype.indexOf("hsql") != -1) {
			sql = "select next value for " + seqName.trim()
					+ " as nextval from information_schema.system_sequences ";
		} else {
			System.out.println("This database is not sequences.");
		}

		return sql;
	}
}
