package com.valbenia.schema.trigger;

import com.daldador.core.session.SessionContext;
import com.valbenia.service.OperationException;

/**
 * This class is similar to {@link com.valbenia.schema.trigger.TableTrigger} but
 * only handles the creation of a new context; all other callbacks are final and do nothing.
 * It holds the <code>SessionContext</code> given at construction.
 */
public abstract class NewContextSessionTrigger extends TableTrigger
{

  private final SessionContext sessionContext;

  /**
   * @param sessionContext the given <code>SessionContext</code> object
   */
  protected NewContextSessionTrigger(SessionContext sessionContext)
  {
    this.sessionContext = sessionContext;
  }

  /**
   * Gets the <code>SessionContext</code> object given to this trigger.
   * 
   * @return the <code>SessionContext</code> object given to this trigger
   */
  public final SessionContext getSessionContext()
  {
    return sessionContext;
  }



  // CALLBACK
  @Override
  public abstract void handleNewContext(NewTransientOccurrenceContext context);



  // FINAL
  @Override
  public final void setup(TriggerSetupContext context)
  {
  }



  // FINAL
  @Override
  public final void handleBeforeCreate(BeforeCreateOccurrenceContext context)
    throws OperationException
  {
  }
  
  @Override
  public final void handleAfterCreate(AfterCreateOccurrenceContext context)
    throws OperationException
  {
  }
  
  @Override
  public final void handleBeforeModify(BeforeModifyOccurrenceContext context)
    throws OperationException
  {
  }
  
  @Override
  public final void handleAfterModify(AfterModifyOccurrenceContext context)
    throws OperationException
  {
  }
  
  @Override
  public final void handleBeforeDelete(BeforeDeleteOccurrenceContext context)
    throws OperationException
  {
  }
  
  @Override
  public final void handleAfterDelete(AfterDeleteOccurrenceContext context)
    throws OperationException
  {
  }
  
  @Override
  public final void handleBeforeTransactionCommit(BeforeTransactionCommitContext aContext)
    throws OperationException
  {
  }
  
  @Override
  public final void handleBeforeTransactionCancel(BeforeTransactionCancelContext context)
  {
  }
}
