/*
 * Builds the access-rights schema. The constructor resolves the Schema from the name
 * AccessRightsSchemaDefinition gives for this builder. buildSchema hands type definition to
 * AccessRightsSchemaDefinition.osdDefineType.
 */
package com.daldador.base.schema.definition;

public class SchemaBuilder_AccessRights
  implements SchemaBuilder
{
  private Schema schema;
  private static SchemaBuilder_AccessRights singleton;

  public SchemaBuilder_AccessRights()
  {
    this.schema = AccessRightsSchemaDefinition.getSchemaNameFor(this).resolveOutsideRepository();
  }

  public Schema getSchema() {
    return this.schema;
  }

  public void buildSchema(Schema schema, SchemaCompiler compiler)
  {
    AccessRightsSchemaDefinition.osdDefineType(schema);
  }

  public static SchemaBuilder_AccessRights getSingleton()
  {
    if (singleton == null) {
      singleton = new SchemaBuilder_AccessRights();
    }
    return singleton;
  }

  public TNodeRootForInstance getTNodeRootInstance() {
    // Returns the root node of the schema resolved at construction.
    return this.schema.getRootTNode();
  }
}
