/*
 * Shows the description of the work item that owns the edited field, using
 * DwfWorkItemDescriptionConstraintEnumeration.getDescription with the session's display policy.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;

public class DwfWorkItemDescriptionImplBeanEditor extends DwfDescriptionBeanEditor
  {

    @Override
    public String getDescription(UIResponseContext context)
      {
        // The parent value is cast to a record, and its primary key identifies the work item; the
        // result is null when no work item matches.
        return DwfWorkItemDescriptionConstraintEnumeration.getDescription(context.getValueContext().getHome(), ((Adaptation)context.getValue(Path.PARENT)).getOccurrencePrimaryKey(),DisplayPolicyFactory.getPolicyForSession(context.getSession()));
      }

  }
