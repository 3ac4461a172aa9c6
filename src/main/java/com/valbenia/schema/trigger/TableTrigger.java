package com.valbenia.schema.trigger;

import com.valbenia.service.OperationException;

/**
 * This class is extended by every specific trigger on table occurrences.
 * <ul>
 * <li>create an object &rarr; <code>handleBeforeCreate(...)</code> and then <code>handleAfterCreate(...)</code></li>
 * <li>update the object &rarr; <code>handleBeforeModify(...)</code> and then <code>handleAfterModify(...)</code>
 * <li>delete an object &rarr; <code>handleBeforeDelete(...)</code> and then <code>handleAfterDelete(...)</code>
 * </ul>
 * The callbacks do nothing by default.
 */
public abstract class TableTrigger
{
  static public boolean pendingFlag = false;

  /**
   * Sets up the trigger.
   */
  public abstract void setup(TriggerSetupContext aContext);


  /**
   * Called when a new transient occurrence is initialized in memory.
   *
   * @param executionContext context for updating the value of a new record in memory.
   */
  public void handleNewContext(NewTransientOccurrenceContext executionContext)
  {
  }



  /**
   * Called before a record is created.
   */
  public void handleBeforeCreate(BeforeCreateOccurrenceContext beforeCreateContext)
    throws OperationException
  {
  }



  /**
   * Called after a record has been created.
   */
  public void handleAfterCreate(AfterCreateOccurrenceContext afterCreateContext)
    throws OperationException
  {
  }



  /**
   * Called before a record is modified.
   */
  public void handleBeforeModify(BeforeModifyOccurrenceContext beforeModifyContext)
    throws OperationException
  {
  }



  /**
   * Called after a record has been modified.
   */
  public void handleAfterModify(AfterModifyOccurrenceContext afterModifyContext)
    throws OperationException
  {
  }



  /**
   * Called before a record is deleted.
   */
  public void handleBeforeDelete(BeforeDeleteOccurrenceContext beforeDeleteContext)
    throws OperationException
  {
  }

  /**
   * Called after a record has been deleted.
   */
  public void handleAfterDelete(AfterDeleteOccurrenceContext afterDeleteContext)
    throws OperationException
  {
  }



  /**
   * Called before a transaction is committed.
   */
  public void handleBeforeTransactionCommit(BeforeTransactionCommitContext aContext)
    throws OperationException
  {
  }



  /**
   * Called before a transaction is cancelled.
   */
  public void handleBeforeTransactionCancel(BeforeTransactionCancelContext cancelContext)
  {
  }
}
