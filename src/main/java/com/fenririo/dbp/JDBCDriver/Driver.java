package com.fenririo.dbp.JDBCDriver;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.tools.En_Decryption.DESedeCoder;
import com.fenririo.tools.MD5;
import com.fenririo.tools.io.File;

import java.net.URISyntaxException;
import java.security.Key;
import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Opens SQLite connections on a decrypted copy of an encrypted database file. commit() writes that
 * copy back encrypted.
 */
public class Driver {

	private static Driver d = new Driver();
	private DESedeCoder coder = new DESedeCoder();

	private final String KEY = "24rf0aBq2K_10_18877";
	private final String middlePath = "cache/";
	private String currentFile = "";
	private String dbFile = "";
	private Key k = null;
	private String path = "";
	private final String PREFIX = "jdbc:sqlite:/";

	private Driver() {

	}

	public static Connection getConnection() {
		try {
			// the URI gives the path decoded, spaces and all
			d.path = d.getClass().getResource("/").toURI().getPath();
		} catch (URISyntaxException e) {
			throw new RuntimeException(e);
		}
		String url = BreadthFrameworkContext.getValue("database.url");
		url = url.substring(d.PREFIX.length() + 1);
		d.dbFile = url;

		// the database file is stored encrypted; connect to a decrypted copy
		url = d.decryptData(url);

		return d.createConnection(url);
	}

	private synchronized String decryptData(String file) {
		// The copy is named with the MD5 of the current time in milliseconds and placed under
		// cache/.
		String filename = String.valueOf(System.currentTimeMillis());
		filename = MD5.getMD5String(filename);
		try {
			if (k == null) {
				byte[] key = File.readAllBytes(this.path + KEY);
				k = coder.toKey(key);
			}

			dbFile = this.path + file;
			// Until commit writes it back, every connection opens the copy already made, so none
			// of their changes is left out of it.
			if (new java.io.File(currentFile).isFile()) {
				return currentFile;
			}

			byte[] encdata = File.readAllBytes(dbFile);

			byte[] plain = coder.decrypt(encdata, k);

			currentFile = this.path + this.middlePath + filename;
			File.writeAllBytes(currentFile, plain);

		} catch (Exception e) {
			// No copy, so no connection: SQLite would open an empty database in its place.
			throw new RuntimeException("Database file " + dbFile + " cannot be decrypted", e);
		}

		return this.path + this.middlePath + filename;
	}

	public static synchronized void commit() {
		d.encryptData();
	}

	/**
	 * The decrypted copy is deleted after it is re-encrypted over the original, so each commit
	 * needs a fresh getConnection. Without a copy there is nothing to write back.
	 */
	private synchronized void encryptData() {
		if (!new java.io.File(currentFile).isFile()) {
			return;
		}
		try {
			if (k == null) {
				byte[] key = File.readAllBytes(this.path + KEY);
				k = coder.toKey(key);
			}
			byte[] data = File.readAllBytes(currentFile);
			byte[] ecrydata = coder.encrypt(data, k);
			File.writeAllBytes(dbFile, ecrydata);
			File.del(currentFile);
		} catch (Exception e) {
			// The caller learns that the database file was not written.
			throw new RuntimeException("Database file " + dbFile + " cannot be written back", e);
		}
	}

	private Connection createConnection(String url) {

		Connection conn = null;
		try {
			Class.forName("org.sqlite.JDBC");
			conn = DriverManager.getConnection("jdbc:sqlite:" + url);
			conn.setAutoCommit(true);
		} catch (Exception e) {
			// No connection is returned in its place, so the caller learns why at once.
			throw new RuntimeException("Database " + url + " cannot be opened", e);
		}

		return conn;
	}
}
