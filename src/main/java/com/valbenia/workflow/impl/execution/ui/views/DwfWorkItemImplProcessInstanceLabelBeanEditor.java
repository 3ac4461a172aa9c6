/*
 * Supplies the process instance for a label editor by treating the field's current value as a
 * process label and resolving it in the current dataspace through the label enumeration's static
 * lookup.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;

public class DwfWorkItemImplProcessInstanceLabelBeanEditor extends DwfProcessInstanceLabelBeanEditor
  {
  
  @Override
  public WfiProcessInstance getProcessInstanceOrNull(UIResponseContext context)
    {
    String processLabel = (String)context.getValue();
    return DwfProcessInstanceLabelConstraintEnumeration.getProcessInstance(context.getValueContext().getHome(),
        processLabel);
    }

  }
