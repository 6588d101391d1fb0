/*
 * Exercises the shared SQL-result cache that CacheManager hands out. The keys are select
 * statements, and the values are plain strings. setUp empties the cache and seeds three entries:
 * one reads only news, one joins news and users, and one reads only users. Each invalidation test
 * can then show which entries a table name or a write statement reaches. The last test turns on
 * the file-backed mode and checks that elements written to disk come back after a restart.
 */
package com.fenririo.cache;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.ConfigNode;
import com.fenririo.sysComponents.CacheComponent;
import com.fenririo.test.BreadthTestCase;
import com.fenririo.tools.MD5;

import java.io.File;

public class ObjectCacheTest extends BreadthTestCase {
	/**
	 * The key text itself is the cache key, so a get must use exactly the same string that was
	 * put.
	 */
	private static final String NEWS = "select title from news where id=?_1:1";
	private static final String NEWS_JOIN = "select n.title from users u, news n where u.id=n.uid";
	private static final String USERS = "select name from users where id=?_1:2";

	private ICache cache;

	protected void setUp() throws Exception {
		super.setUp();
		// The instance outlives each test, so it is emptied first; every test then starts with
		// exactly the three seeded entries.
		cache = CacheManager.getCacheInstance();
		((ObjectCache) cache).removeAll();
		cache.put(NEWS, "n");
		cache.put(NEWS_JOIN, "nj");
		cache.put(USERS, "u");
	}

	public void testPutGetRemove() {
		assertEquals("n", cache.get(NEWS));
		cache.remove(NEWS);
		assertNull(cache.get(NEWS));
		assertEquals("u", cache.get(USERS));
	}

	public void testRemoveByTableName() {
		// Dropping by table name hits both entries that read news, including the join, and leaves
		// the users-only entry alone.
		cache.removeElementWithTableName("news");
		assertNull(cache.get(NEWS));
		assertNull(cache.get(NEWS_JOIN));
		assertEquals("u", cache.get(USERS));
	}

	public void testRemoveBySql() {
		// The backtick-quoted table in this update still matches users, so USERS and the join go
		// while NEWS stays; the delete and insert forms below invalidate news the same way.
		cache.removeElementWithSQL("update `users` set name=? where id=?");
		assertNull(cache.get(USERS));
		assertNull(cache.get(NEWS_JOIN));
		assertEquals("n", cache.get(NEWS));
		cache.removeElementWithSQL("delete from news where id=1");
		assertNull(cache.get(NEWS));
		// Put back so the insert statement has an entry to remove.
		cache.put(NEWS, "n");
		cache.removeElementWithSQL("insert into news(id,title) values(?,?)");
		assertNull(cache.get(NEWS));
	}

	public void testNothingKeptWithCacheOff() {
		// With caching off, a put keeps nothing; the finally block turns it back on so later tests
		// see a working cache.
		BreadthFrameworkContext.breadthFrameworkContent().setUseCache(false);
		try {
			cache.put("select a from b", "x");
			assertNull(cache.get("select a from b"));
		} finally {
			BreadthFrameworkContext.breadthFrameworkContent().setUseCache(true);
		}
	}

	public void testFileCacheReadBackAtStart() {
		// File mode stores each element in this directory, named by the MD5 of its key, as the
		// check on f shows.
		File dir = new File(BreadthFrameworkContext.getROOT() + "/temp/cache/");
		dir.mkdirs();
		ConfigNode node = new ConfigNode();
		node.setValue("true");
		// CacheComponent.init reads this setting, so it must be in place before init runs.
		BreadthFrameworkContext.breadthFrameworkContent().put("system.use_file_cache", node);
		try {
			new CacheComponent().init();
			assertTrue(BreadthFrameworkContext.isUSE_FILE_CACHE());
			cache.put(NEWS, "n");
			cache.put(USERS, "u");
			File f = new File(dir, MD5.getMD5String(NEWS));
			assertTrue(f.exists());
			cache.remove(NEWS);
			// Removing an element also deletes its file.
			assertFalse(f.exists());

			// a later start reads the written elements back
			((ObjectCache) cache).getCache().clear();
			// The in-memory map was just cleared, so after this init USERS can only come from its
			// file; NEWS stays absent because its file is gone.
			new CacheComponent().init();
			assertEquals("u", cache.get(USERS));
			assertNull(cache.get(NEWS));
		} finally {
			((ObjectCache) cache).removeAll();
			node.setValue("false");
			// Both the config node and the context flag are reset, so later tests run without file
			// mode.
			BreadthFrameworkContext.breadthFrameworkContent().setUseFileCache(false);
		}
	}
}
