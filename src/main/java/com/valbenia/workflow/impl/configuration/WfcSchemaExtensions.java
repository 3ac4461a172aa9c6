/*
 * Declares fixed behaviour for the workflow configuration schema: a constant dataset label, no
 * added extensions, and three flags that all answer true.
 */
package com.valbenia.workflow.impl.configuration;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;

/**
 * Workflow configuration extensions.
 */
public final class WfcSchemaExtensions extends SchemaExtensionsForAdvancedIntegration
{

  /** {@inheritDoc} */
  @Override
  public UserMessage getDataSetLabel(AdaptationReference dataSetRef)
  {
    // Every configuration dataset gets the same label, and the reference passed in is not
    // consulted.
    return WorkflowMessages.get_Workflow_Instance_Configuration_Label();
  }

  /** {@inheritDoc} */
  @Override
  public void defineExtensions(SchemaExtensionsContext context)
  {

  }

  /** {@inheritDoc} */
  @Override
  public boolean isDependentOnReservedHome()
  {
    // These flags each return true unconditionally, so the answer never varies between instances.
    return true;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isSchemaToCompileInOneShot()
  {
    return true;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isNotConcernedByIncrementalValidation()
  {
    return true;
  }
}
