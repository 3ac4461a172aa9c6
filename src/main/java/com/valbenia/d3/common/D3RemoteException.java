/*
 * Checked exception that carries a remote error's message and trace as plain strings and is
 * created only through createException. getMessage returns the stored field, because the message
 * held by Exception itself is never set.
 */
package com.valbenia.d3.common;

public class D3RemoteException extends Exception {

	private final String message;
	private final String trace;

	private D3RemoteException(String message, String trace) {
		this.message = message;
		this.trace = trace;
	}

	public static D3RemoteException createException(String message, String trace) {
		return new D3RemoteException(message, trace);
	}

	@Override
	public String getMessage() {
		return this.message;
	}

	public String getTrace() {
		return this.trace;
	}

}
