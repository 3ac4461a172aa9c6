/*
 * Exposes one modified record to after-modify trigger code by answering each query from the update
 * unit of work or from the record given at construction. The session passed to the base class, the
 * change set, the home, the history-restore flag and the procedure context all come from that same
 * unit of work, so everything a trigger sees belongs to one update. The record's value context is
 * built once in the constructor and reused.
 */
package com.daldador.adaptation;

import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.ValueChanges;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

final class AfterModifyOccurrenceContextImpl extends TriggerContextBase implements AfterModifyOccurrenceContext {
  
  private final UowCfUpdate work;
  private final CfOccurrence occurrence;
  private final ValueContext occurrenceContext;

  AfterModifyOccurrenceContextImpl(CfOccurrence occurrence, UowCfUpdate work) {
    super(work.getSession());
    this.work = work;
    this.occurrence = occurrence;
    // Created once here, so every getOccurrenceContext call returns this same instance instead of
    // building a new view of the record.
    this.occurrenceContext = new ValueContextOnCfContent(true, this.occurrence);
  }

  @Override
  public AdaptationTable getTable() {
    return this.occurrence.getAdaptationTable();
  }

  @Override
  public ValueContext getOccurrenceContext() {
    return this.occurrenceContext;
  }

  @Override
  public ValueChanges getChanges() {
    return this.work.exec_getChangeSet();
  }

  @Override
  public Adaptation getAdaptationOccurrence() {
    AdaptationTable myTable = this.getTable();
    PrimaryKey myKey = this.occurrence.getPrimaryKey();
    // Looks the record up again in its table by primary key instead of handing out the held
    // occurrence, so the result is whatever the table lookup finds for that key now.
    return myTable.lookupAdaptationByPrimaryKey(myKey);
  }

  @Override
  public ProcedureContext getProcedureContext() {
    // A new procedure context wrapping the same unit of work is built on each call; none is
    // cached.
    return new ProcedureContextImpl(this.work);
  }

  @Override
  public DefinitionMode getDefinitionMode() {
    return this.occurrence.getDefinitionMode();
  }

  @Override
  public AdaptationHome getAdaptationHome() {
    return this.work.getHome().getAdaptationHome();
  }
  
  @Override
  public Session getSession() {
    return this.work.getSession();
  }
  
  @Override
  public boolean isHistoryRestore() {
    return this.work.isHistoryRestore();
  }

  @Override
  public UnitOfWork getUnitOfWork() {
    return this.work;
  }

}
