/*
 * Gives a before-cancel trigger the cancelling unit of work, its session and home, and the table
 * concerned. getOccurrenceContext always returns null.
 */
package com.daldador.adaptation;

import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.BeforeTransactionCancelContext;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

final class TransactionCancelContextImpl extends TriggerContextBase implements BeforeTransactionCancelContext
{
  private final UnitOfWork uow;
  private TableImpl table;
  
  TransactionCancelContextImpl(TableImpl table,UnitOfWork uow)
  { super(uow.getSession()); this.uow = uow; this.table = table; }
  
  @Override
  public UnitOfWork getUnitOfWork()
  { return this.uow; }
  
  @Override
  public Session getSession()
  { return getSessionImpl(); }
  
  /**
   * A new ProcedureContextImpl wrapping the same unit is built on each call, so callers get
   * distinct objects.
   */
  public ProcedureContext getProcedureContext()
  { return new ProcedureContextImpl(this.uow); }
  
  public AdaptationHome getAdaptationHome()
  { return this.uow.getHome().getAdaptationHome(); }
  
  public ValueContext getOccurrenceContext()
  { return null; }

  public AdaptationTable getTable()
  { return this.table.getAdaptationTable(); }
  
  public boolean isHistoryRestore()
  { return this.uow.isHistoryRestore(); }
}
