/*
 * Exposes to after-create-record triggers the state held by a UowCfCreateOccurrence: the table,
 * the values applied, the definition mode, the duplication and history-restore flags, and the
 * session, all read from the unit of work on each call.
 */
package com.daldador.adaptation;

import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

final class AfterCreateOccurrenceContextImpl extends TriggerContextBase implements AfterCreateOccurrenceContext {
  
  AfterCreateOccurrenceContextImpl(final UowCfCreateOccurrence uow) {
    super(uow.getSession());
    this.uow = uow;
  }
  
  @Override
  public AdaptationTable getTable() {
    return this.uow.getTable();
  }
  
  @Override
  public ValueContext getOccurrenceContext() {
    return this.uow.getContentToApply();
  }
  
  @Override
  public Adaptation getAdaptationOccurrence() {
    // Rather than handing back the created occurrence itself, this looks the record up again in
    // the table by the created occurrence's primary key.
    AdaptationTable _table = this.getTable();
    return _table.lookupAdaptationByPrimaryKey(this.uow.getCreatedOccurrence().getPrimaryKey(), true);
  }
  
  @Override
  public ProcedureContext getProcedureContext() {
    // Each call wraps the same unit of work in a fresh ProcedureContextImpl.
    return new ProcedureContextImpl(this.uow);
  }
  
  @Override
  public DefinitionMode getDefinitionMode() {
    return this.uow.getDefinitionMode();
  }
  
  @Override
  public boolean isDuplicatingOccurrence() {
    return this.uow.isDuplicatingOccurrence();
  }
  
  @Override
  public AdaptationHome getAdaptationHome() {
    return this.uow.getHome().getAdaptationHome();
  }
  
  @Override
  public Session getSession() {
    return this.uow.getSession();
  }
  
  @Override
  public boolean isHistoryRestore() {
    return this.uow.isHistoryRestore();
  }
  
  @Override
  public UnitOfWork getUnitOfWork() {
    return this.uow;
  }
  
  private final UowCfCreateOccurrence uow;
}
