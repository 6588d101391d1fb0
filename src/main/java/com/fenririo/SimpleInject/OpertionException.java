/*
 * Checked exception that operations and OperationWorker.execute throw with a message.
 */
package com.fenririo.SimpleInject;

public class OpertionException extends Exception {

	public OpertionException(String name) {
		super(name);
	}
}
