/*
 * Supplies the label of the interactions data set from the core messages and defines no schema
 * extensions. It answers three fixed yes to the framework's queries: the schema is compiled in one
 * shot, it is not concerned by incremental validation, and it depends on the reserved home.
 */
package com.valbenia.interactions;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;

/**
 * Schema extensions of the interactions data set.
 */
public final class InteractionSchemaExtensions extends SchemaExtensionsForAdvancedIntegration
{
  /**
   * Returns the label of the interactions data set.
   */
  @Override
  public UserMessage getDataSetLabel(
    AdaptationReference valueMetaModel)
  {
    return CoreMessages.get_DataSet_Interactions_Label();
  }

  /**
   * Defines no extension.
   */
  @Override
  public void defineExtensions(
    SchemaExtensionsContext context)
  {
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

  @Override
  public boolean isDependentOnReservedHome()
  {
    return true;
  }
}
