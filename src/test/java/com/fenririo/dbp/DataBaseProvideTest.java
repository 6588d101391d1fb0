/*
 * Drives DataBaseProvide against a dbp_news table that is rebuilt with 23 rows before every test.
 * The tests cover query caching keyed by the parameters, cache invalidation when the table is
 * written, mapping rows onto the News bean, transactions that commit or roll back, and message
 * records read from the message table.
 */
package com.fenririo.dbp;

import com.fenririo.dbp.util.DataTable;
import com.fenririo.message.DBMessageFactory;
import com.fenririo.message.Message;
import com.fenririo.test.BreadthTestCase;

import java.util.List;

public class DataBaseProvideTest extends BreadthTestCase {

	/**
	 * The application's bean of a dbp_news row.
	 */
	public static class News {
		private Integer id;
		private String title;

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	private DataBaseProvide dbp;

	protected void setUp() throws Exception {
		super.setUp();
		dbp = DataBaseProvide.getNewInstance();
		// DDL goes through executeRaw on the concrete class; dropping and recreating leaves rows
		// id 1 to 23 titled "news 1" to "news 23".
		GeneralDataBaseProvide raw = (GeneralDataBaseProvide) dbp;
		raw.executeRaw("drop table if exists dbp_news");
		raw.executeRaw("create table dbp_news (id int primary key, title varchar(64))");
		for (int i = 1; i <= 23; i++)
			dbp.executeUpdate("insert into dbp_news (id,title) values(?,?)", new Object[] { new Integer(i), "news " + i });
	}

	public void testQueryIsCachedByItsParameters() {
		// order by id fixes the row order whatever the parameter order: (12,3) comes back as "news
		// 3" and then "news 12".
		String sql = "select title from dbp_news where id in (?,?) order by id";
		DataTable first = dbp.executeQuery(sql, new Object[] { new Integer(1), new Integer(23) });
		assertEquals(2, first.size());
		assertEquals("news 23", first.getRow(1).getString("title"));
		// The same SQL with equal parameters returns the very same DataTable object from the
		// cache, while different parameters give a separate table.
		assertSame(first, dbp.executeQuery(sql, new Object[] { new Integer(1), new Integer(23) }));
		DataTable other = dbp.executeQuery(sql, new Object[] { new Integer(12), new Integer(3) });
		assertNotSame(first, other);
		assertEquals("news 3", other.getRow(0).getString("title"));
		assertEquals("news 12", other.getRow(1).getString("title"));
	}

	public void testUpdateDropsTheCachedQueriesOfItsTable() {
		String sql = "select title from dbp_news where id=?";
		// This first query puts the row for id 5 in the cache.
		assertEquals("news 5", dbp.executeQuery(sql, new Object[] { new Integer(5) }).getRow(0).getString("title"));
		Parameter p = new Parameter();
		// Parameters bind in the order they are added: first the title, then the id.
		p.addParam("changed");
		p.addParam(5);
		assertEquals(1, dbp.executeUpdateWithParameter("update dbp_news set title=? where id=?", p));
		// Reading "changed" proves the update removed the cached result for dbp_news instead of
		// serving the old row.
		assertEquals("changed", dbp.executeQuery(sql, new Object[] { new Integer(5) }).getRow(0).getString("title"));
	}

	public void testObjectForms() {
		Parameter p = new Parameter();
		p.addParam(7);
		News n = (News) dbp.executeQueryObjectSingleWidthParameter("select id,title from dbp_news where id=?", p, News.class);
		assertEquals(new Integer(7), n.getId());
		assertEquals("news 7", n.getTitle());
		// id<3 matches ids 1 and 2, so the list has two beans and the second is "news 2".
		List l = dbp.executeQueryObjects("select id,title from dbp_news where id<? order by id", new Object[] { new Integer(3) },
				News.class.getName());
		assertEquals(2, l.size());
		assertEquals("news 2", ((News) l.get(1)).getTitle());
		// No row for id 99, so the single-object form returns null.
		assertNull(dbp.executeQueryObjectSingle("select id,title from dbp_news where id=?", new Object[] { new Integer(99) }, News.class));
		// a column without its setter fails the conversion
		assertNull(dbp.executeQueryObjects("select id,title,id as hits from dbp_news where id<?", new Object[] { new Integer(3) },
				News.class.getName()));
	}

	public void testTransactionCommitAndRollback() {
		// Each getTransactionInstance call opens its own transaction: id 100 is committed and id
		// 101 is rolled back.
		DataBaseProvide tx = DataBaseProvide.getTransactionInstance();
		assertEquals(1, tx.executeUpdate("insert into dbp_news (id,title) values(?,?)", new Object[] { new Integer(100), "kept" }));
		tx.commit();
		tx = DataBaseProvide.getTransactionInstance();
		assertEquals(1, tx.executeUpdate("insert into dbp_news (id,title) values(?,?)", new Object[] { new Integer(101), "dropped" }));
		tx.rollback();
		// Read without the cache so the check sees the table itself; only id 100 should be there.
		DataTable dt = dbp.executeQueryWithOutCache("select title from dbp_news where id>=? order by id", new Object[] { new Integer(100) });
		assertEquals(1, dt.size());
		assertEquals("kept", dt.getRow(0).getString("title"));
	}

	public void testMessage() {
		// The row is deleted first so the insert does not clash with one left from an earlier run.
		dbp.executeUpdate("delete from `message` where `codekey`=?", new Object[] { "db_saved" });
		dbp.executeUpdate("insert into `message` (`codekey`,`type`,`content`) values(?,?,?)", new Object[] { "db_saved", "ok", "Saved." });
		Message m = new DBMessageFactory().createMessage("db_saved");
		assertTrue(m.initMessage());
		assertEquals("ok", m.getType());
		// toString renders the message as JSON with content, code, type and op.
		assertEquals("{\"content\":\"Saved.\",\"code\":\"db_saved\",\"type\":\"ok\",\"op\":\"message\"}", m.toString());
		Message unknown = new DBMessageFactory().createMessage("db_unknown");
		assertFalse(unknown.initMessage());
		// An unknown code fails initMessage and falls back to type "info" with a fixed default
		// content.
		assertEquals("info", unknown.getType());
		assertEquals("未定义消息", unknown.getContent());
	}
}
