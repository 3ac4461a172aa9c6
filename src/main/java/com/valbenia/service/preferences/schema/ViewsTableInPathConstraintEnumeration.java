/*
 * Lists the schemas used by the current repository as formatted location strings sorted ignoring
 * case, identical in values to ViewsSchemaConstraintEnumeration, but displays each value as the
 * stored string. setup, toUserDocumentation and checkOccurrence do nothing, so any value passes
 * this constraint.
 */
package com.valbenia.service.preferences.schema;

import com.daldador.adaptation.RepositoryBridge;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class ViewsTableInPathConstraintEnumeration implements ConstraintEnumeration {
	@Override
	public void setup(final ConstraintContext context) {
	}

	@Override
	public String toUserDocumentation(final Locale locale, final ValueContext context)
			throws InvalidSchemaException {
		return null;
	}

	@Override
	public List getValues(final ValueContext context) throws InvalidSchemaException {
		final List<String> result = new ArrayList<>();
		// Despite the class name, the values are schema locations, one per used schema, not table
		// paths.
		for (final SchemaLocation schemaLocation : RepositoryBridge.getUsedSchemas(context.getHome()
				.getRepository())) {
			final String schemaID = schemaLocation.format();
			result.add(schemaID);
		}
		// Case-insensitive order, so "b" comes before "C" where natural order would reverse them.
		Collections.sort(result, new SortIgnoreCase());
		return result;
	}

	@Override
	public String displayOccurrence(final Object value, final ValueContext context,
			final Locale locale) throws InvalidSchemaException {
		// The value is shown exactly as stored, with no parsing or localisation.
		final String schemaID = (String) value;
		return schemaID;
	}

	@Override
	public void checkOccurrence(final Object value, final ValueContextForValidation context)
			throws InvalidSchemaException {
	}

	/**
	 * Inner non-static comparator with no state; strings equal ignoring case keep their list
	 * order, since Collections.sort is stable.
	 */
	public class SortIgnoreCase implements Comparator<String> {
		@Override
		public int compare(final String o1, final String o2) {
			return o1.compareToIgnoreCase(o2);
		}
	}
}
