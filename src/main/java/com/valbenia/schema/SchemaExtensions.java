/*
 * Hook through which schema extensions are declared using the given context.
 */
package com.valbenia.schema;

public interface SchemaExtensions
{

  public abstract void defineExtensions(SchemaExtensionsContext schemaextensionscontext);
}
