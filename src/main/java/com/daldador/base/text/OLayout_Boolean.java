/*
 * Renders an occurrence as a boolean display string in the policy's default locale, ignoring the
 * format and value context, so the display never depends on the current node.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;

public final class OLayout_Boolean implements OLayout
{
  @Override
  public String displayTypeOccurrence (Object occurrenceValue, OFormat format, ValueContextInternal vci, DisplayPolicyImpl policy)
  {
    return DisplayPolicyHelper.displayBoolean (occurrenceValue, policy.getDefaultLocale());
  }

  @Override
  public boolean isDisplayDependingOnCurrentNode()
  {
    return false;
  }
}
