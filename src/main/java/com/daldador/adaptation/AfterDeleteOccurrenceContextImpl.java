/*
 * Serves after-delete-record triggers from the deleted CfOccurrence and the UowCfDelete that
 * removed it. The record yields its table, definition mode and XPath expression, and the unit of
 * work yields the session, home and history-restore flag.
 */
package com.daldador.adaptation;

import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

final class AfterDeleteOccurrenceContextImpl extends TriggerContextBase implements AfterDeleteOccurrenceContext {
  
  AfterDeleteOccurrenceContextImpl(final CfOccurrence occurrence, final UowCfDelete uow) {
    super(uow.getSession());
    this.uow = uow;
    this.occurrence = occurrence;
    // The record's values are wrapped once here, so every getOccurrenceContext call returns this
    // same ValueContextOnCfContent.
    ValueContextOnCfContent _valueContextOnCfContent = new ValueContextOnCfContent(true, this.occurrence);
    this.occurrenceContext = _valueContextOnCfContent;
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
  public ProcedureContext getProcedureContext() {
    return new ProcedureContextImpl(this.uow);
  }
  
  @Override
  public DefinitionMode getDefinitionMode() {
    return this.occurrence.getDefinitionMode();
  }
  
  @Override
  public AdaptationHome getAdaptationHome() {
    // Unlike the instance variant, the home is taken from the content held by the unit of work
    // rather than from the deleted record.
    return this.uow.exec_getContent().getHome();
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
  
  @Override
  public String getDeletedRecordXPathExpression() {
    // Delegates to the deleted occurrence, so the expression identifies the removed record.
    return this.occurrence.toXPathExpression();
  }
  
  private final UowCfDelete uow;
  
  private final CfOccurrence occurrence;
  
  private final ValueContext occurrenceContext;
}
