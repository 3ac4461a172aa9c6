package com.valbenia.workflow.impl.definition.ui;

import com.valbenia.schema.extensions.JBSPropertyDeclaration;
import com.valbenia.workflow.impl.ui.WfUIBeanUtils;

/**
 * The parameters of the bean run by a script task or a condition, as edited in the workflow modeling.
 */
public final class WfUIBeanScriptOrConditionAction
{
  private static final String INPUT_SUFFIX = "_in_";
  private static final String OUTPUT_SUFFIX = "_out_";

  private WfUIBeanScriptOrConditionAction()
  {
  }

  /**
   * The HTML identifier of the field of a bean parameter: unique for the UI bean, the direction and
   * the parameter name.
   */
  public static String getIdForParameter(String aUiBeanId, JBSPropertyDeclaration aParameter, boolean aInputParameter)
  {
    // The direction suffix differs for input and output. So a parameter named "amount" in both
    // directions gets two distinct identifiers: the unique id built with "_in_" plus "amount", and
    // the one built with "_out_" plus "amount".
    String uniqueId = WfUIBeanUtils.getUniqueId(aUiBeanId, aInputParameter ? INPUT_SUFFIX : OUTPUT_SUFFIX);
    return uniqueId + aParameter.getName();
  }
}
