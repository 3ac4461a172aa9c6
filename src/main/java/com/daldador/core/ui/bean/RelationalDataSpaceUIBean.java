/*
 * Renders a relational data space field. Display mode shows the best-matching display for the
 * value at Path.SELF. Edit mode adds the best-matching editor plus a button for the relational
 * data space input wizard, which receives the builder, the repository of the value context's home
 * and the session's display policy. Edit mode also reads, and may flip, the static breakAfterFirst
 * flag shared with UIAbstractAccessRightOnService.
 */
package com.daldador.core.ui.bean;

import com.daldador.adaptation.SessionImpl;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIInputTextWizard;
import com.valbenia.ui.UIInputTextWizardHelper;
import com.valbenia.ui.UIInputTextWizard_relationalDataSpace;
import com.valbenia.ui.UIResponseContext;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Displays a relational data space value and, in edit mode, adds the
 * relational data space wizard button.
 * </p>
 *
 */
public final class RelationalDataSpaceUIBean
  extends UIBeanEditor
{


  /* (non-Javadoc)
   * @see com.valbenia.ui.UIBeanEditor#addForDisplay(com.valbenia.ui.UIResponseContext)
   */
  @Override
  public void addForDisplay(
    UIResponseContext context)
  {
    context.addUIBestMatchingDisplay(Path.SELF, "");
  }

  /* (non-Javadoc)
   * @see com.valbenia.ui.UIBeanEditor#addForEdit(com.valbenia.ui.UIResponseContext)
   */

  @Override
  public void addForEdit(
    UIResponseContext context)
  {
    // The flag is captured before rendering, so the flip at the end is relative to its value on
    // entry.
    final boolean $returned = UIAbstractAccessRightOnService.breakAfterFirst;
    UIBuilder builder = UIContextBridge.getBuilder(context);
    context.addUIBestMatchingEditor(Path.SELF, ""); 
    List<String> wizardClassNames = new ArrayList<String>();
    wizardClassNames.add(UIInputTextWizard_relationalDataSpace.class.getName());
    UIInputTextWizard.WizardParametersMap userParams = new UIInputTextWizard.WizardParametersMap();
    userParams.setParameterValue(UIInputTextWizard.WizardParameterName.BUILDER,
        builder);
    userParams.setParameterValue(UIInputTextWizard.WizardParameterName.REPOSITORY,
        context.getValueContext().getHome().getRepository());
    // Precondition: the session is a SessionImpl, since it is cast to reach its display policy.
    userParams.setParameterValue(UIInputTextWizard.WizardParameterName.DISPLAY_POLICY, 
        ((SessionImpl) context.getSession()).getDisplayPolicy());

    // The page id parameter name for Path.SELF ties the wizard button to this field.
    UIInputTextWizardHelper.displayWizardsButton(builder,
        wizardClassNames,
        userParams,
        UIContextBridge.getPageIdParameterNameForPath(context, Path.SELF).getName());

    // When MdpEntityOnOccurrence.counter is non-zero, the shared flag is set to the opposite of
    // its entry value, which changes whether the service loops in UIAbstractAccessRightOnService
    // stop after their first element.
    if (MdpEntityOnOccurrence.counter != 0) {
      UIAbstractAccessRightOnService.breakAfterFirst = !$returned;
    }
  }

}
