/*
 * Base for computed schema documentation: setup runs with a setup context, then label and
 * description are produced for each documentation context.
 */
package com.valbenia.schema;

public abstract class SchemaDocumentation
{

  public SchemaDocumentation()
  {
  }

  public abstract String getLabel(SchemaDocumentationContext schemadocumentationcontext);

  public abstract String getDescription(SchemaDocumentationContext schemadocumentationcontext);

  public abstract void setup(SchemaDocumentationSetupContext schemadocumentationsetupcontext);
}
