package com.daldador.adaptation;

/**
 * An access rule on a field of the homes table: the field is editable only where
 * {@link #isAccessGranted(AdaptationHome)} holds for the home of the record.
 */
abstract class RtaAccessRuleBase extends HomeFilterRule
{
  protected boolean isAccessGranted(AdaptationHome home)
  {
    // Calls the superclass check, not the override below, so the two methods do not recurse.
    return !super.isExcludedHome(home);
  }

  @Override
  protected final boolean isExcludedHome(AdaptationHome home)
  {
    // Final so that subclasses define the rule through isAccessGranted only.
    return !this.isAccessGranted(home);
  }
}
