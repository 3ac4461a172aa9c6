/*
 * Schema builder hook: buildSchema fills the given schema by passing it to
 * SPRGlobalPermissionsSchemaDefinition.osdDefineType, which declares the whole global permissions
 * table.
 */
package com.valbenia.permissions;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilder;
import com.daldador.base.schema.definition.SchemaCompiler;

public class SPRGlobalPermissionsSchemaBuilder implements SchemaBuilder
{
  public void buildSchema(Schema destinationSchemaToPopulate, SchemaCompiler schemaCompiler)
  {
    SPRGlobalPermissionsSchemaDefinition.osdDefineType(destinationSchemaToPopulate);
  }

}
