/*
 * Builds the UDA schema by binding the compiler, placing the schema in the OSD namespace, and
 * defining the UDA catalog definition and attribute types.
 */
package com.daldador.base.schema.definition;

import com.valbenia.schema.extensions.UDAAttribute;
import com.valbenia.schema.extensions.UDACatalogDefinition;

final class UdaSchemaBuilder implements SchemaBuilder
{
  public void buildSchema(final Schema schema,
                          final SchemaCompiler compiler)
  {
    schema.bindCompiler(compiler);
    schema.setSchemaNamespace(SchemaConstants.OSD_NAMESPACE);
    UDACatalogDefinition.osdDefineType(schema);
    UDAAttribute.osdDefineType(schema);
  }
}
