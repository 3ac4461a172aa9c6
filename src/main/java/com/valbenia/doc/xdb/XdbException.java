/*
 * Checked exception that carries only a message, passed on to Exception's constructor.
 */
package com.valbenia.doc.xdb;

public class XdbException extends Exception
{

	public XdbException(String message)
	{
		super(message);
	}

}
