/*
 * Error type for failures while storing objects; it only passes a message and/or cause to
 * PersistenceException.
 */
package com.daldador.base.persistence;

public class StoringException extends PersistenceException {

	public StoringException(String message) {
		super(message);
	}

	public StoringException(String message, Throwable cause) {
		super(message, cause);
	}

	public StoringException(Throwable cause) {
		super(cause);
	}
}
