/*
 * Builds the V5 schema by handing the schema straight to SchemaV5Definition.osdDefineType; the
 * compiler argument is not used.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaBuilder;
import com.daldador.base.schema.definition.SchemaCompiler;

public final class RtaSchemaBuilder_V5
  implements SchemaBuilder
{
  public void buildSchema(Schema schema, SchemaCompiler compiler)
  {
    SchemaV5Definition.osdDefineType(schema);
  }
}
