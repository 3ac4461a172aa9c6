/*
 * Checks that a view's schema value names a registered schema that can be found in the current
 * repository and compiled without errors, adding a warning naming the schema when either test
 * fails.
 */
package com.valbenia.service.preferences.schema;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;

public final class ViewsSchemaConstraint extends ViewsAbstractConstraint {
	@Override
	public void checkOccurrence(final Object value, final ValueContextForValidation context)
			throws InvalidSchemaException {
		final String canonicalSchemaName = (String) value;
		final Schema schema = lookupSchema(canonicalSchemaName, context);
		// Null covers both an unregistered name and one not found in this repository; returning
		// here stops the compile check on a missing schema.
		if (schema == null) {
			context.addMessage(CompilationMessages.get_Views_Schema_NotLoadedOrUnknown(Severity.WARNING,
					canonicalSchemaName));
			return;
		}
		// A schema with compile errors still yields a warning only, so validation continues.
		if (schema.getSchemaCompiler().hasErrors()) {
			context.addMessage(CompilationMessages.get_Views_Schema_HasError(Severity.WARNING,
					canonicalSchemaName));
		}
	}
}
