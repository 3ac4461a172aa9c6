/*
 * Schema extension settings for the directory data set. The schema compiles in one pass, stays in
 * incremental validation, depends on the reserved home and takes its data set label from
 * CoreMessages.
 */
package com.valbenia.service.directory;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfInstance;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;

public final class Extensions
  extends SchemaExtensionsForAdvancedIntegration
{
  public boolean isNotConcernedByIncrementalValidation()
  {
    return false;
  }
  
  public boolean isSchemaToCompileInOneShot()
  {
    return true;
  }
  
  public boolean isDependentOnReservedHome()
  {
    return true;
  }
  
  /**
   * Returns true for every instance, whatever is passed.
   */
  public boolean isForbiddenToActivateInstance(CfInstance instance)
  {
    return true;
  }
  
  public void defineExtensions(SchemaExtensionsContext context) {}
  
  public UserMessage getDataSetLabel(AdaptationReference newInstanceRef)
  {
    return CoreMessages.get_DataSet_Directory_Label();
  }
}
