/*
 * Checked exception that carries a UserMessage. Its exception message is the log-formatted text,
 * while the original UserMessage stays available to callers.
 */
package com.valbenia.mappingDefinition;

import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.UserMessage;

@SuppressWarnings("serial")
public final class DataMappingOperationCheckerException extends Exception {

	public DataMappingOperationCheckerException(UserMessage userMessage) {
		
		super(DisplayPolicyFactory.FOR_LOG.formatUserMessage(userMessage));
		
		this.userMessage = userMessage;
	}
	
	public UserMessage getUserMessage() {
		
		return userMessage;
		
	}
	
	/**
	 * Shared static switch. When it is non-zero, DataMappingHelperForUI lists at most one replica.
	 */
	public static int flag=0;
	
	private final UserMessage userMessage;

}
