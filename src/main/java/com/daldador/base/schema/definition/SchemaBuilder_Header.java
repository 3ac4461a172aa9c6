/*
 * Builds the header schema. It resolves the schema from HeaderSchemaDefinition's name for this
 * builder at construction, and buildSchema hands type definition to
 * HeaderSchemaDefinition.osdDefineType.
 */
package com.daldador.base.schema.definition;

public class SchemaBuilder_Header
  implements SchemaBuilder
{
  private Schema schema;
  private static SchemaBuilder_Header singleton;

  public SchemaBuilder_Header()
  {
    this.schema = HeaderSchemaDefinition.getSchemaNameFor(this).resolveOutsideRepository();
  }

  public Schema getSchema() {
    return this.schema;
  }

  public void buildSchema(Schema schema, SchemaCompiler compiler)
  {
    HeaderSchemaDefinition.osdDefineType(schema);
  }

  /**
   * Synchronized, so concurrent first calls share one created instance.
   */
  public static synchronized SchemaBuilder_Header getSingleton() {
    if (singleton == null) {
      singleton = new SchemaBuilder_Header();
    }
    return singleton;
  }

  public TNodeRootForInstance getTNodeRootInstance() {
    return this.schema.getRootTNode();
  }
}
