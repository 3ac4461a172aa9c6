/*
 * Builds the V4 schema by handing the schema straight to SchemaV4Definition.osdDefineType; the
 * compiler argument is not used.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilder;
import com.daldador.base.schema.definition.SchemaCompiler;

public class RtaSchemaBuilder_V4
  implements SchemaBuilder
{
  public final void buildSchema(Schema schema, SchemaCompiler compiler)
  {
    SchemaV4Definition.osdDefineType(schema);
  }
}
