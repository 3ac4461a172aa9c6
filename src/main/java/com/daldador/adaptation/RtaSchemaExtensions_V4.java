/*
 * Schema extensions for V4 that define nothing in defineExtensions and return no dataset label.
 * They report true for dependence on the reserved home, for one-shot compilation and for exclusion
 * from incremental validation.
 */
package com.daldador.adaptation;

import com.daldador.base.text.UserMessage;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;

public final class RtaSchemaExtensions_V4
  extends SchemaExtensionsForAdvancedIntegration
{
  @Override
  public UserMessage getDataSetLabel(AdaptationReference dataSet)
  {
    return null;
  }
  
  public void defineExtensions(SchemaExtensionsContext ctx) {}
  
  @Override
  public boolean isDependentOnReservedHome()
  {
    return true;
  }
  
  @Override
  public boolean isSchemaToCompileInOneShot()
  {
    return true;
  }
  

  @Override
  public boolean isNotConcernedByIncrementalValidation()
  {
    return true;
  }
}
