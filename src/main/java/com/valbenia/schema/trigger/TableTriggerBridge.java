package com.valbenia.schema.trigger;

/**
 * Gives access to the callbacks of a {@link TableTrigger}.
 */
public class TableTriggerBridge
{

  /**
   * Calls {@link TableTrigger#handleBeforeTransactionCancel} on the given trigger.
   *
   * @param trigger the trigger to call
   * @param context the cancel context
   */
  public static void handleBeforeTransactionCancel(TableTrigger trigger,
                                                   BeforeTransactionCancelContext context)
  {
    trigger.handleBeforeTransactionCancel(context);
  }
}
