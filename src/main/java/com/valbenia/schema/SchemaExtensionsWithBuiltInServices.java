/*
 * Lets advanced schema extensions register a built-in service specification by handing it to the
 * extensions context.
 */
package com.valbenia.schema;

import com.daldador.base.schema.definition.SchemaExtensionsHolder;
import com.daldador.base.schema.definition.TSchemaServiceSpecification;

public abstract class SchemaExtensionsWithBuiltInServices extends SchemaExtensionsForAdvancedIntegration 
{
  /**
   * The context must really be a SchemaExtensionsHolder; any other SchemaExtensionsContext
   * implementation makes the cast throw ClassCastException.
   */
  public void registerBuiltInService(TSchemaServiceSpecification serviceSpecification, SchemaExtensionsContext schemaExtensionsContext) {
	  ((SchemaExtensionsHolder) schemaExtensionsContext).addBuiltInService(serviceSpecification);
  }

}
