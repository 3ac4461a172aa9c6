/*
 * Runtime exception for invalid content; the given schema node builds the full message from the
 * text and identifier, optionally keeping a cause.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.definition.TNode;

public final class IllegalContentException extends EbxRuntimeException
{

	public IllegalContentException(String message, TNode tNode, String jsonNo, Throwable exc)
	{
		super(tNode.toFullMessage(message, jsonNo), exc);
	}

	public IllegalContentException(String message, TNode tNode, String jsonNo)
	{
		super(tNode.toFullMessage(message, jsonNo));
	}

}
