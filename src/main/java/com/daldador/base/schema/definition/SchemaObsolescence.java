package com.daldador.base.schema.definition;

/**
 * Allows to check if new information for a given schema should be taken into
 * account
 */
abstract class SchemaObsolescence

{

  public abstract boolean isSchemaObsolete();

}
