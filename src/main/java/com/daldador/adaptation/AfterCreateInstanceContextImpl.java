/*
 * Gives triggers that run after an instance is created a view of that creation, answering each
 * query from the UowCfCreateInstance it wraps: the created instance, its home, the session and a
 * procedure context.
 */
package com.daldador.adaptation;

import com.valbenia.schema.trigger.AfterCreateInstanceContext;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

final class AfterCreateInstanceContextImpl extends TriggerContextBase implements AfterCreateInstanceContext {
  
  AfterCreateInstanceContextImpl(final UowCfCreateInstance uow) {
    super(uow.getSession());
    this.uow = uow;
  }
  
  @Override
  public Adaptation getAdaptationInstance() {
    return this.uow.exec_getCreatedInstance();
  }
  
  @Override
  public ProcedureContext getProcedureContext() {
    // A new ProcedureContextImpl is built on each call, so two calls give distinct objects that
    // share the same unit of work.
    return new ProcedureContextImpl(this.uow);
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
  public UnitOfWork getUnitOfWork() {
    return this.uow;
  }
  
  private final UowCfCreateInstance uow;
}
