/*
 * Configures the schema of the user preferences dataset without adding any extensions. It reports
 * that the schema depends on the reserved home, is not compiled in one shot, and is left out of
 * incremental validation. It gives the same preferences label to every dataset that uses it.
 */
package com.valbenia.service.preferences;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;

public final class UserPreferencesSchemaExtensions extends SchemaExtensionsForAdvancedIntegration
{

  @Override
  public void defineExtensions(SchemaExtensionsContext aContext)
  {
    // None
  }

  @Override
  public boolean isDependentOnReservedHome()
  {
    return true;
  }

  @Override
  public boolean isSchemaToCompileInOneShot()
  {
    return false;
  }

  @Override
  public boolean isNotConcernedByIncrementalValidation()
  {
    return true;
  }

  @Override
  public UserMessage getDataSetLabel(AdaptationReference aDatasetReference)
  {
    // The dataset reference is ignored, so every dataset built on this schema gets this one label.
    return CoreMessages.get_DataSet_Preferences_Label();
  }
}
