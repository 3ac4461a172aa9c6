/*
 * Gives a trigger that runs before a record is deleted access to the record, its table, content,
 * home and session. All of these are read from the record and the deleting unit of work passed at
 * construction. Content for update is returned as is when it already supports updates, and
 * otherwise wrapped in a holder tied to the session.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

public final class TrgContextImpl_BeforeDeleteOccurrence extends TriggerContextBase implements
    BeforeDeleteOccurrenceContext {
  private final CfOccurrence occurrence;
  private final UowCfDelete deletion;

  TrgContextImpl_BeforeDeleteOccurrence(
      final CfOccurrence passedOccurrence,
      final UowCfDelete uowCfDelete) {
    super(uowCfDelete.getSession());
    this.deletion = uowCfDelete;
    this.occurrence = passedOccurrence;
  }

  public AdaptationTable getTable() {
    return this.occurrence.getAdaptationTable();
  }

  public ValueContext getOccurrenceContext() {
    return this.deletion.exec_getContent();
  }

  public Adaptation getAdaptationOccurrence() {
    // Looks the record up again in its table by primary key instead of returning the stored
    // occurrence.
    return getTable().lookupAdaptationByPrimaryKey(this.occurrence.getPrimaryKey(), true);
  }

  public ValueContextForUpdate getOccurrenceContextForUpdate() {
    final CfContent realContent = this.deletion.exec_getContent();
    if (realContent instanceof ValueContextForUpdate) {
      return (ValueContextForUpdate) realContent;
    }
    return new CfContentHolderForUpdate(realContent, getSessionImpl());
  }

  public DefinitionMode getDefinitionMode() {
    return this.occurrence.getDefinitionMode();
  }

  public AdaptationHome getAdaptationHome() {
    return this.deletion.exec_getContent().getHome();
  }

  @Override
  public Session getSession() {
    return this.deletion.getSession();
  }

  public boolean isHistoryRestore() {
    return this.deletion.isHistoryRestore();
  }

  @Override
  public UnitOfWork getUnitOfWork() {
    return this.deletion;
  }
}
