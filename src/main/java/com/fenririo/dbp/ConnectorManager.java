/*
 * Holds one shared auto-commit connection and one shared manual-commit transaction connection in a
 * static singleton. Each is opened lazily and reopened when found closed. Settings come from the
 * database.driver, url, username and password values of BreadthFrameworkContext. For the in-house
 * driver, the plain connection comes from its Driver class instead of DriverManager. The close
 * methods close the connection, forget it and request garbage collection, so the next get opens a
 * new one.
 */
package com.fenririo.dbp;

import com.fenririo.BreadthFrameworkContext;
import com.fenririo.dbp.JDBCDriver.Driver;

import java.sql.Connection;
import java.sql.DriverManager;

public class ConnectorManager {

	private Connection conn = null;
	
	private Connection transactionConn = null;
	
	private static ConnectorManager cm = new ConnectorManager();
	
	public static Connection getConnection(){
		String driver = BreadthFrameworkContext.getValue("database.driver");
		// database.driver must be set, or toLowerCase throws.
		if("cn.breadth.jdbc.driver".equals(driver.toLowerCase())){
			if (cm.conn == null) {
				cm.conn = Driver.getConnection();
			}
			try {
				if(cm.conn.isClosed()){
					closeConnection();
					cm.conn = Driver.getConnection();
				}
			} catch (java.sql.SQLException e) {
			}
			return cm.conn;
			
		}
		
		if (cm.conn == null) {
			// If opening fails, conn stays null, the isClosed check throws and is swallowed, and
			// null is returned.
			cm.init();
		}
		try {
			if(cm.conn.isClosed()){
				closeConnection();
				cm.init();
			}
		} catch (Exception e) {
		}
		return cm.conn;
	}
	
	public static Connection transactionConnection(){
	    if(cm.transactionConn == null){
	        // The transaction connection always goes through DriverManager, whatever the driver.
	        cm.initTransactionConnection();
	    }
	    try {
            if(cm.transactionConn.isClosed()){
                closeTransactionConnection();
                cm.initTransactionConnection();
            }
        } catch (Exception e) {
        }
	    return cm.transactionConn;
	}
	
	public static void closeTransactionConnection(){
	    try {
            if(cm.transactionConn != null && !cm.transactionConn.isClosed())
                cm.transactionConn.close();
        } catch (Exception e) {
        }
	    cm.transactionConn = null;
	    System.gc();
	}
	
	public static void closeConnection(){
		try {
			if(cm.conn != null && !cm.conn.isClosed())
				cm.conn.close();
		} catch (Exception e) {
		}
		cm.conn = null;
		System.gc();
	}
	
	private void initTransactionConnection(){
        try {
            Class.forName(BreadthFrameworkContext.getValue("database.driver"));
            this.transactionConn = DriverManager.getConnection(BreadthFrameworkContext.getValue("database.url"),BreadthFrameworkContext.getValue("database.username"),BreadthFrameworkContext.getValue("database.password"));
            // Auto-commit is off, so work on this connection waits for an explicit commit or
            // rollback.
            cm.transactionConn.setAutoCommit(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	private void init(){
		try {
			Class.forName(BreadthFrameworkContext.getValue("database.driver"));
			this.conn = DriverManager.getConnection(BreadthFrameworkContext.getValue("database.url"),BreadthFrameworkContext.getValue("database.username"),BreadthFrameworkContext.getValue("database.password"));
			cm.conn.setAutoCommit(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
