/*
 * Base for view-preference constraints: subclasses implement only checkOccurrence and may use
 * lookupSchema to resolve a canonical schema name against the repository of the validation
 * context. setup is fixed as a no-op and toUserDocumentation as returning null, and both are final
 * so subclasses cannot change them.
 */
package com.valbenia.service.preferences.schema;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.boot.VM;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public abstract class ViewsAbstractConstraint implements Constraint {
	/**
	 * Linear scan over every registered schema name in the VM schema home; returns the first
	 * exact, case-sensitive match on canonical unique name, or null when none matches.
	 */
	private SchemaName findSchemaName(final String canonicalUniqueName) {
		for (final SchemaName schemaName : (List<SchemaName>) VM.schemaHome
				.findAllRegisteredSchemaNames()) {
			if (schemaName.getCanonicalUniqueName().equals(canonicalUniqueName)) {
				return schemaName;
			}
		}
		return null;
	}

	protected final Schema lookupSchema(final String canonicalSchemaName,
			final ValueContextForValidation context) {
		final SchemaName schemaName = findSchemaName(canonicalSchemaName);
		// An unregistered name yields null without touching the repository, leaving each caller to
		// choose between a warning and a silent return.
		if (schemaName == null) {
			return null;
		}
		return schemaName.lookupSchemaInRepository(context.getHome().getRepository());
	}

	@Override
	public final void setup(final ConstraintContext context) {
	}

	@Override
	public final String toUserDocumentation(final Locale locale, final ValueContext context)
			throws InvalidSchemaException {
		// No user documentation is produced for these constraints.
		return null;
	}
}
