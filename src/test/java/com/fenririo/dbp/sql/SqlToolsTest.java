/*
 * Plain JUnit tests that need no framework context. They cover how SqlSequence builds select,
 * insert, update and delete text; how SQLHelper finds the table a statement touches; how DataTable
 * groups rows and reorders them by keyword hits; and how DataRow reads typed values and prints
 * itself as JSON.
 */
package com.fenririo.dbp.sql;

import com.fenririo.dbp.DBPGroupTools;
import com.fenririo.dbp.DatatableOrder;
import com.fenririo.dbp.util.DataRow;
import com.fenririo.dbp.util.DataTable;

import java.util.Date;
import java.util.List;

import junit.framework.TestCase;

public class SqlToolsTest extends TestCase {

	public void testSelectSequence() {
		SqlSequence s = new SqlSequence();
		// The operation can be given as a SqlOperation constant or, as below, as a lower-case
		// string.
		s.setOperation(SqlOperation.SELECT);
		s.addFilters("n.id");
		s.addFilters("n.title");
		s.addTables("news n");
		s.addTables("users u");
		s.addWhereCondition("n.uid=u.id");
		s.addWhereCondition("u.name='a'");
		s.setGroup("n.id");
		s.addOrderFilter("n.id", SqlOrderDirection.DESC);
		s.addOrderFilter("n.title");
		s.setLimit(10, 5);
		// Filters and tables are comma-joined, where conditions are joined with " and ", an order
		// filter without a direction adds no keyword, and limit prints its two numbers as given.
		assertEquals("select n.id,n.title from news n,users u where n.uid=u.id and u.name='a' group by n.id"
				+ " order by n.id desc,n.title limit 10,5", s.toString());
	}

	public void testInsertUpdateDeleteAndTemplate() {
		SqlSequence s = new SqlSequence();
		s.setOperation("insert");
		s.addTables("news");
		s.addFilters("id");
		s.addFilters("title");
		s.addInsertValues("1");
		s.addInsertValues("it's");
		// Every insert value is quoted, even "1", and an embedded single quote is doubled: it's
		// becomes 'it''s'.
		assertEquals("insert into news(id,title) values('1','it''s')", s.toString());

		s = new SqlSequence();
		s.setOperation("update");
		s.addTables("news");
		s.addUpdateSetFilters("title", "new");
		// The NoQuotation_Marks form emits the value raw, so hits+1 stays an expression instead of
		// a string literal.
		s.addUpdateSetFiltersNoQuotation_Marks("hits", "hits+1");
		s.addWhereCondition("id=1");
		s.addWhereCondition("hits=0");
		assertEquals("update news set title='new',hits=hits+1 where id=1 and hits=0", s.toString());

		s = new SqlSequence();
		s.setOperation("update");
		s.addTables("news");
		s.addUpdateSetFilters("title", "all");
		// With no where condition, no where clause is printed.
		assertEquals("update news set title='all'", s.toString());

		s = new SqlSequence();
		s.setOperation("delete");
		s.addTables("news");
		s.addWhereCondition("id=1");
		s.addWhereCondition("hits=0");
		assertEquals("delete from news where id=1 and hits=0", s.toString());

		s = new SqlSequence();
		s.addWhereCondition("id>1");
		s.addOrderFilter("id", SqlOrderDirection.ASC);
		s.setLimit(0, 3);
		// With no operation set, only the tail clauses are printed, each starting with a leading
		// space.
		assertEquals(" where id>1 order by id asc limit 0,3", s.toString());

		assertEquals("select count(*) as count from news", SqlSequence.SELECT_COUNT("news"));
		// SELECT_COUNT always names the column count; the second form adds the given condition as
		// a where clause.
		assertEquals("select count(*) as count from news where id>1", SqlSequence.SELECT_COUNT("news", "id>1"));
	}

	public void testSqlHelperTables() {
		// The table name is found with backticks stripped, with keywords in any case, and after
		// leading whitespace and newlines.
		assertEquals("news", SQLHelper.getExecuteBatchTable("update `news` set title=? where id=?"));
		assertEquals("news", SQLHelper.getExecuteBatchTable("DELETE FROM news WHERE id=?"));
		assertEquals("news", SQLHelper.getExecuteBatchTable("insert into news(id,title) values(?,?)"));
		assertEquals("news", SQLHelper.getExecuteBatchTable("\n  update news set title=? where id=?"));
		// A subquery in the select list or in the where clause is skipped; the from list comes
		// back as written, aliases included.
		assertEquals("news", SQLHelper.getSelectTabel("select (select max(length(t)) from x) as m from news where id=?"));
		assertEquals("news n, users u", SQLHelper.getSelectTabel("select a from news n, users u where n.id in (select id from x where y=1)"));
		assertEquals("news", SQLHelper.getSelectTabel("select count(*) from news"));
	}

	private static DataRow row(String title, String type) {
		DataRow dr = new DataRow();
		dr.put("title", title);
		dr.put("type", type);
		return dr;
	}

	/**
	 * The types run a, b, a, b, so grouping by type gives group a = rows 1 and 3 and group b =
	 * rows 2 and 4.
	 */
	private static DataTable table() {
		DataTable dt = new DataTable();
		dt.add(row("java web news", "a"));
		dt.add(row("web", "b"));
		dt.add(row("other", "a"));
		dt.add(row("java news", "b"));
		return dt;
	}

	public void testGrouping() {
		DataTable dt = table();
		dt.setGroupsField("type");
		assertEquals(2, dt.getGroups().size());
		// Row 1 of group a is "other", the third row added; asking for a type with no rows gives
		// null.
		assertEquals("other", dt.getGroup("a").getRow(1).getString("title"));
		assertNull(dt.getGroup("c"));

		DBPGroupTools tools = new DBPGroupTools();
		tools.grouping("type", dt);
		List groups = tools.getGroups();
		assertEquals(2, ((DataTable) groups.get(0)).size());
		// The second group is type b, whose first row is "web".
		assertEquals("web", ((DataTable) groups.get(1)).getRow(0).getString("title"));
	}

	public void testReOrderPutsMoreKeywordsFirst() {
		DataTable dt = new DataTable();
		dt.add(row("web", "a"));
		dt.add(row("java web news", "a"));
		dt.add(row("news", "b"));
		// The rows are ranked by how many keywords each title holds: "java web news" has 3, and
		// "web" and "news" have 1 each. The tie keeps "web" ahead of "news" as in the input.
		dt = dt.reOrder("title", new String[] { "java", "web", "news" });
		assertEquals("java web news", dt.getRow(0).getString("title"));
		assertEquals("web", dt.getRow(1).getString("title"));
		assertEquals("news", dt.getRow(2).getString("title"));

		// an order object used again starts afresh
		DatatableOrder order = new DatatableOrder();
		order.order("title", new String[] { "web" }, dt);
		// The first result is thrown away. Ranking dt by "news" puts "java web news" and "news" (1
		// hit each) ahead of "web" (0 hits), and the size of 3 shows no rows were carried over
		// from the first call.
		dt = order.order("title", new String[] { "news" }, dt);
		assertEquals(3, dt.size());
		assertEquals("web", dt.getRow(2).getString("title"));
	}

	public void testDataRowAndTableInfo() {
		DataRow dr = new DataRow();
		dr.put("id", new Long(3));
		dr.put("hits", new Integer(4));
		dr.put("day", new Date(1000));
		dr.put("quote", "say \"hi\"");
		dr.put("none", null);
		// getInt reads a Long as well as an Integer.
		assertEquals(3, dr.getInt("id"));
		assertEquals(4, dr.getInt("hits"));
		assertEquals(3L, dr.getLong("id"));
		assertEquals(1000, dr.getDate("day").getTime());
		// A null value reads back as an empty string.
		assertEquals("", dr.getString("none"));
		String json = dr.toString();
		// In the JSON a Date appears as its millisecond value in quotes, and embedded double
		// quotes are backslash-escaped.
		assertTrue(json, json.indexOf("\"day\":\"1000\"") > -1);
		assertTrue(json.indexOf("\"quote\":\"say \\\"hi\\\"\"") > -1);

		DataTable dt = new DataTable();
		DataRow one = new DataRow();
		one.put("id", new Integer(1));
		dt.add(one);
		// The table info takes the column type from the first row's value class; the table name is
		// empty here.
		assertEquals("{\"tablename\":\"\",\"columnCount\":1,\"columns\":[{\"cloumnName\":\"id\",\"cloumnClassName\":\"java.lang.Integer\"}]}",
				dt.getTableInfo().toString());
	}
}
