/*
 * Contract for code that fills a Schema, given the compiler that receives its messages.
 */
package com.daldador.base.schema.definition;

public abstract interface SchemaBuilder
{
  public abstract void buildSchema(Schema schema, SchemaCompiler compiler);
}
