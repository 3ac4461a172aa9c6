/*
 * Immutable pair of a UserMessage describing a mapping problem and a flag telling whether that
 * problem is fatal.
 */
package com.valbenia.mappingDefinition;

import com.daldador.base.text.UserMessage;

public final class DataMappingError {

	public DataMappingError(final boolean fatal, final UserMessage cause) {
		this.fatal = fatal;
		this.cause = cause;
	}

	public boolean isFatal() {
		return fatal;
	}

	public UserMessage getCause() {
		return cause;
	}

	private final boolean fatal;

	private final UserMessage cause;

}
