/*
 * InvalidModelException subtype that only passes its message on; its type lets callers catch this
 * case separately.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.InvalidModelException;

public final class SubTypeAlreadyExistsException extends InvalidModelException {
	public SubTypeAlreadyExistsException(String message) {
		super(message);
	}
}
