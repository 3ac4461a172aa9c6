/*
 * Builds a schema by binding the compiler, defining default namespaces and importing the OSD
 * schema, then letting the nomenclature bridge define its types.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.NomenclatureBridge;
import com.daldador.boot.VM;

final class NomenclatureSchemaBuilder implements SchemaBuilder
{
  public void buildSchema(final Schema schema,
                          final SchemaCompiler compiler)
  {
    schema.bindCompiler(compiler);
    schema.defineDefaultNamespaces();
    schema.addImport(new SchemaImport(VM.schemaHome.getOSDSchema()));
    NomenclatureBridge.osdDefineAllTypes(schema);
  }
}
