/*
 * Schema builder that also registers extensions into a SchemaExtensionsHolder.
 */
package com.daldador.base.schema.definition;

public abstract interface SchemaBuilderDefiningExtensions extends SchemaBuilder
{
  public abstract void defineExtensions(SchemaExtensionsHolder extensionsHolder);
}
