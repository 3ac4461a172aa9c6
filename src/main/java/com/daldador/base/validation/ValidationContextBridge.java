/*
 * Lets any caller reposition a context's protected cursor through a public static call.
 */
package com.daldador.base.validation;

public final class ValidationContextBridge {
	public static void setCurrentWrapper(ValidationContext context, ValueWrapper wrapper) {
		context.setCurrentWrapper(wrapper);
	}
}
