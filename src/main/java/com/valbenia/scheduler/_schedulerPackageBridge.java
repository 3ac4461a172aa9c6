package com.valbenia.scheduler;

import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * Gives the scheduler repository access to the configuration of the system tasks: their
 * parameters, displayed, edited and read in the task form.
 */
public final class _schedulerPackageBridge
{
  /**
   * Static methods only; no instance is made.
   */
  private _schedulerPackageBridge()
  {
  }

  /** Tells whether the system task has parameters to configure. */
  public static boolean isConfigurable(final ScheduledSystemTask task)
  {
    return task.hasParameters();
  }

  /**
   * Rendering for display and for edit is left to the task itself.
   */
  public static void displayConfiguration(final ScheduledSystemTask task, final UIResponseContext context)
  {
    task.renderForView(context);
  }

  public static void editConfiguration(final ScheduledSystemTask task, final UIResponseContext context)
  {
    task.renderForEdit(context);
  }

  /** Reads the parameters entered in the form into the value of the task. */
  public static void validateInput(final ScheduledSystemTask task, final UIRequestContext context)
  {
    // Only reads the form into the task; nothing here checks the values.
    task.readParameters(context);
  }
}
