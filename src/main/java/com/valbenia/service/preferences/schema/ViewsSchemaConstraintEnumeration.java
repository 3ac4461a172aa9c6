/*
 * Enumerates the schemas used by the current repository as formatted location strings, sorted
 * ignoring case, and displays a stored value by parsing it back into a SchemaLocation for a
 * locale-specific label. setup, toUserDocumentation and checkOccurrence do nothing, so this
 * enumeration adds no validation message for any value.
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

public final class ViewsSchemaConstraintEnumeration implements ConstraintEnumeration {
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
		// Each used schema location is added in its formatted form; duplicates are not removed.
		for (final SchemaLocation schemaLocation : RepositoryBridge.getUsedSchemas(context.getHome()
				.getRepository())) {
			final String schemaID = schemaLocation.format();
			result.add(schemaID);
		}
		// Case is ignored, so for example "b" sorts before "C", whereas natural String order would
		// put "C" (code 67) before "b" (code 98).
		Collections.sort(result, new SortIgnoreCase());
		return result;
	}

	@Override
	public String displayOccurrence(final Object value, final ValueContext context,
			final Locale locale) throws InvalidSchemaException {
		// The stored string is parsed back into a location so its label can follow the locale.
		final SchemaLocation schemaLocation = SchemaLocation.parse((String) value);
		return schemaLocation.toStringInfo(locale);
	}

	@Override
	public void checkOccurrence(final Object value, final ValueContextForValidation context)
			throws InvalidSchemaException {
	}

	/**
	 * Inner non-static comparator with no state; strings differing only in case compare equal and
	 * keep their list order, since Collections.sort is stable.
	 */
	public class SortIgnoreCase implements Comparator<String> {
		@Override
		public int compare(final String o1, final String o2) {
			return o1.compareToIgnoreCase(o2);
		}
	}
}
