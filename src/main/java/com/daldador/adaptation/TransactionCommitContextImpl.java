/*
 * Gives a before-commit trigger the committing unit of work, its session and home, the table
 * concerned, and whether the commit is intermediate. That flag is fixed at construction, and
 * getOccurrenceContext always returns null.
 */
package com.daldador.adaptation;

import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.BeforeTransactionCommitContext;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

final class TransactionCommitContextImpl extends TriggerContextBase implements BeforeTransactionCommitContext
{
  private final UnitOfWork    uow;
  private TableImpl table;
  
  private final boolean intermediateCommit;
  
  TransactionCommitContextImpl(TableImpl table,UnitOfWork uow,boolean intermediateCommit)
  { super(uow.getSession()); this.uow = uow; this.table = table; this.intermediateCommit = intermediateCommit; }  
  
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
  
  public boolean isHistoryRestore()
  { return this.uow.isHistoryRestore(); }

  public AdaptationHome getAdaptationHome()
  { return this.uow.getHome().getAdaptationHome(); }

  public ValueContext getOccurrenceContext()
  { return null; }
  
  public AdaptationTable getTable()
  { return this.table.getAdaptationTable(); }
  
  public boolean isIntermediateCommit()
  { return this.intermediateCommit; }
}
