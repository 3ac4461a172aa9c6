/*
 * Checked exception carrying a message and cause, constructed within this package.
 */
package com.valbenia.d3.master;

final class MasterRepositoryException extends Exception
{
	protected MasterRepositoryException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
