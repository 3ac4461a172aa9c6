package com.valbenia.workflow.impl.execution;

/**
 * Helper of the workflow engine for the decisions of the process instances; it is bound to the
 * engine helper that creates it.
 */
final class WfiDecisionHelper
{
  /**
   * Set once by the constructor; getHelper returns this same engine helper.
   */
  private final WfiHelper helper;

  protected WfiDecisionHelper(final WfiHelper helper)
  {
    this.helper = helper;
  }

  protected WfiHelper getHelper()
  {
    return this.helper;
  }
}
