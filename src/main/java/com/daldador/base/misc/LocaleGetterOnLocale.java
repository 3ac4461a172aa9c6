/*
 * LocaleGetter that holds one fixed locale and returns it from both methods, ignoring the schema
 * node passed in.
 */
package com.daldador.base.misc;

import com.valbenia.schema.SchemaNode;

import java.util.Locale;

public class LocaleGetterOnLocale implements LocaleGetter {
	
	private final Locale locale;
	
	public LocaleGetterOnLocale(Locale l) {
		locale = l;
	}

	public Locale getLocale() {
		return locale;
	}

	public Locale getLocaleForSchemaNode(SchemaNode schemaNode) {
		return locale;
	}
	
}
