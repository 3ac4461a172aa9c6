/*
 * Both addForDisplay and addForEdit call addThresholdRows, which lets the context choose each
 * field's component through addFormRowBestMatchingComponent. The display or edit widgets therefore
 * follow the context's mode, not this class.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.workflow.impl.definition.WfsPaths;

/**
 * Edition of the notification threshold of a user task: absolute and relative threshold,
 * notification frequency and administrator notification.
 */

public class WfUIBeanUserTaskDefinitionThreshold extends UIBeanEditor
{
  @Override
  public void addForDisplay(UIResponseContext aContext)
  {
    addThresholdRows(aContext);
  }

  @Override
  public void addForEdit(UIResponseContext aContext)
  {
    addThresholdRows(aContext);
  }

  private void addThresholdRows(UIResponseContext aContext)
  {
    // The four rows must sit between startTableFormRow and endTableFormRow; each path is built on
    // Path.SELF, so it is relative to the edited threshold node.
    aContext.startTableFormRow();

    aContext.addFormRowBestMatchingComponent(
            Path.SELF.add(WfsPaths._Pnode._UserTask_Threshold_AbsoluteThreshold.getLastStep()));
    aContext.addFormRowBestMatchingComponent(
            Path.SELF.add(WfsPaths._Pnode._UserTask_Threshold_RelativeThreshold.getLastStep()));
    aContext.addFormRowBestMatchingComponent(
            Path.SELF.add(WfsPaths._Pnode._UserTask_Threshold_NotificationFrequency.getLastStep()));
    aContext.addFormRowBestMatchingComponent(
            Path.SELF.add(WfsPaths._Pnode._UserTask_Threshold_AdministratorNotificationRequired.getLastStep()));

    aContext.endTableFormRow();
  }
}
