/*
 * Base for the trigger contexts: it keeps the SessionImpl passed by each subclass and leaves
 * getSession and getUnitOfWork for each subclass to answer from its unit of work.
 */
package com.daldador.adaptation;

import com.valbenia.schema.trigger.TriggerExecutionContext;
import com.valbenia.service.Session;

abstract class TriggerContextBase implements TriggerExecutionContext {
  
  TriggerContextBase(final SessionImpl session) {
    this.session = session;
  }
  
  protected final SessionImpl getSessionImpl() {
    return this.session;
  }
  
  @Override
  public abstract Session getSession();
  
  public abstract UnitOfWork getUnitOfWork();
  
  private final SessionImpl session;
}
