/*
 * Supplies a locale, either a general one or one chosen for a given schema node.
 */
package com.daldador.base.misc;

import com.valbenia.schema.SchemaNode;

import java.util.Locale;

public interface LocaleGetter {

	Locale getLocale();
	
	Locale getLocaleForSchemaNode(SchemaNode schemaNode);
	
}
