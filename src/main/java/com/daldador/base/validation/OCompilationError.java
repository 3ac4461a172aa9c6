/*
 * Unchecked error for compilation failures that carries the user message. The message's internal
 * id becomes the exception text, and the optional cause is stored in this class's own field.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.text.UserMessage;

public class OCompilationError extends EbxRuntimeException {
	protected final UserMessage message;
	protected final Throwable cause;
	
	public OCompilationError(UserMessage message, Throwable cause){
		super(message.getInternalId());
		this.message=message;
		this.cause=cause;
	}
	
	public OCompilationError(UserMessage message){
		this(message, null);
	}

	public UserMessage getUserMessage(){
		return this.message;
	}
	
}
