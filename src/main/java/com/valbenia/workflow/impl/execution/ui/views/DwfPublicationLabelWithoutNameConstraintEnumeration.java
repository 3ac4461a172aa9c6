/*
 * Shows the same publication label, but passes displayName false to the label call.
 */
package com.valbenia.workflow.impl.execution.ui.views;

public class DwfPublicationLabelWithoutNameConstraintEnumeration
  extends DwfPublicationLabelConstraintEnumeration
{
  @Override
  public boolean displayName()
  {
    return false;
  }
}
