/*
 * Checks the custom JDBC driver that works on a DESede-encrypted SQLite file. setUp builds a plain
 * SQLite database with one row and encrypts it into enc.db at the classpath root. It writes the
 * key bytes there too, then points the database.driver and database.url settings at the encrypted
 * file. titles() decrypts enc.db on its own and lists its rows, so a test can confirm that
 * committed changes reached the file and that the file is still encrypted. Other tests check that
 * separate connections share one working copy that Driver.commit writes, and that a missing file
 * fails.
 */
package com.fenririo.dbp.JDBCDriver;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.ConfigNode;
import com.fenririo.dbp.ConnectorManager;
import com.fenririo.dbp.DataBaseProvide;
import com.fenririo.test.BreadthTestCase;
import com.fenririo.tools.En_Decryption.DESedeCoder;
import com.fenririo.tools.io.File;

import java.security.Key;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.crypto.KeyGenerator;

public class DriverTest extends BreadthTestCase {
	private DESedeCoder coder = new DESedeCoder();
	private String root;
	/**
	 * Static, so the key is generated and written to its file once per JVM and then reused by
	 * every later setUp.
	 */
	private static Key key;

	private void setting(String path, String value) {
		ConfigNode node = new ConfigNode();
		node.setValue(value);
		BreadthFrameworkContext.breadthFrameworkContent().put(path, node);
	}

	protected void setUp() throws Exception {
		super.setUp();
		root = getClass().getResource("/").toURI().getPath();
		// the key file and the encrypted database file at the classpath root
		if (key == null) {
			byte[] keyData = KeyGenerator.getInstance("DESede").generateKey().getEncoded();
			File.writeAllBytes(root + "24rf0aBq2K_10_18877", keyData);
			key = coder.toKey(keyData);
		}
		String plain = root + "plain.db";
		// Any leftover plain.db is removed so that create table does not fail.
		File.del(plain);
		Connection c = DriverManager.getConnection("jdbc:sqlite:" + plain);
		Statement st = c.createStatement();
		st.executeUpdate("create table news (id integer primary key, title text)");
		st.executeUpdate("insert into news values (1, 'first')");
		c.close();
		// enc.db is rebuilt on every setUp, so each test starts with the single row 'first'; the
		// plain copy is then deleted.
		File.writeAllBytes(root + "enc.db", coder.encrypt(File.readAllBytes(plain), key));
		File.del(plain);
		setting("database.driver", "cn.breadth.jdbc.driver");
		setting("database.url", "jdbc:sqlite://enc.db");
	}

	/**
	 * The titles in the encrypted database file, by id.
	 */
	private String titles() throws Exception {
		byte[] data = File.readAllBytes(root + "enc.db");
		// A plaintext SQLite file starts with the "SQLite format" header. ISO-8859-1 maps each
		// byte to one char, so any bytes decode for this check.
		assertFalse(new String(data, "ISO-8859-1").startsWith("SQLite format"));
		String copy = root + "check.db";
		// The decrypted bytes go to a scratch file that plain SQLite JDBC can open, and the file
		// is deleted after reading.
		File.writeAllBytes(copy, coder.decrypt(data, key));
		Connection c = DriverManager.getConnection("jdbc:sqlite:" + copy);
		ResultSet rs = c.createStatement().executeQuery("select title from news order by id");
		StringBuffer titles = new StringBuffer();
		while (rs.next())
			titles.append(rs.getString(1)).append(" ");
		c.close();
		File.del(copy);
		// The titles are joined by single spaces in id order, for example "first second".
		return titles.toString().trim();
	}

	public void testEncryptedDatabase() throws Exception {
		assertNotNull(ConnectorManager.getConnection());
		DataBaseProvide dbp = DataBaseProvide.getNewInstance();
		assertEquals("first", dbp.executeQuery("select title from news where id=?", new Object[] { new Integer(1) })
				.getRow(0).getString("title"));
		assertEquals(1, dbp.executeUpdate("insert into news (id,title) values(?,?)", new Object[] { new Integer(2), "second" }));
		// The commit is what writes the change back into the encrypted file.
		dbp.commit();
		// the file holds the change, encrypted
		assertEquals("first second", titles());

		// and so it does after the next commit
		assertEquals(1, dbp.executeUpdate("insert into news (id,title) values(?,?)", new Object[] { new Integer(3), "third" }));
		dbp.commit();
		assertEquals("first second third", titles());
	}

	public void testConnectionsShareOneCopy() throws Exception {
		Connection a = Driver.getConnection();
		a.createStatement().executeUpdate("insert into news values (2, 'from a')");
		Connection b = Driver.getConnection();
		b.createStatement().executeUpdate("insert into news values (3, 'from b')");
		a.close();
		b.close();
		// Both inserts went to the same working copy, so one static commit writes rows 2 and 3
		// together.
		Driver.commit();
		assertEquals("first from a from b", titles());
	}

	public void testMissingDatabaseFileGivesNoConnection() throws Exception {
		setting("database.url", "jdbc:sqlite://missing.db");
		try {
			// A RuntimeException is the expected result; the empty catch lets the test pass.
			Driver.getConnection();
			fail("connected to an empty database");
		} catch (RuntimeException e) {
		}
	}
}
