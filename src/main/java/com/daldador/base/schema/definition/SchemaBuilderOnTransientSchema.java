/*
 * Schema builder that also supplies a name string for the schema location.
 */
package com.daldador.base.schema.definition;

public abstract interface SchemaBuilderOnTransientSchema extends SchemaBuilder
{
  public abstract String getNameForSchemaLocation();
}
