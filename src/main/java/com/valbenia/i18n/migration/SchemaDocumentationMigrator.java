package com.valbenia.i18n.migration;

/**
 * Migration of schema documentation to XML properties, written by {@link XmlPropertiesWriter}.
 */
final class SchemaDocumentationMigrator
{
	// When set, the writer stops after the first entry, empty or not.
	static boolean firstEntryOnly;

	/**
	 * Holds only static state; the private constructor blocks instantiation.
	 */
	private SchemaDocumentationMigrator()
	{
	}
}
