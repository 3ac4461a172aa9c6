/*
 * Displays an occurrence exactly as the supplied format prints it against the value context,
 * without consulting the display policy, so nothing depends on the current node.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;

/**
 * Print the value as it has been parsed.
 */
public class OLayout_NoLabeling implements OLayout
{
  @Override
  public String displayTypeOccurrence (Object occurrenceValue, OFormat format, ValueContextInternal vci, DisplayPolicyImpl policy)
  {
    return format.format (occurrenceValue, vci);
  }

  @Override
  public boolean isDisplayDependingOnCurrentNode()
  {
    return false;
  }
}
