/*
 * Serves after-delete-instance triggers from two sources given at construction: the deleted
 * CfInstance supplies the home, while the UowCfDelete supplies the session, the unit of work and,
 * on each call, a new procedure context.
 */
package com.daldador.adaptation;

import com.valbenia.schema.trigger.AfterDeleteInstanceContext;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

final class AfterDeleteInstanceContextImpl extends TriggerContextBase implements AfterDeleteInstanceContext {
  
  AfterDeleteInstanceContextImpl(final CfInstance instance, final UowCfDelete uow) {
    super(uow.getSession());
    this.uow = uow;
    this.instance = instance;
  }
  
  @Override
  public ProcedureContext getProcedureContext() {
    return new ProcedureContextImpl(this.uow);
  }
  
  @Override
  public AdaptationHome getAdaptationHome() {
    // The home comes from the deleted instance, not from the unit of work.
    return this.instance.getHome();
  }
  
  @Override
  public Session getSession() {
    return this.uow.getSession();
  }
  
  @Override
  public UnitOfWork getUnitOfWork() {
    return this.uow;
  }
  
  private final UowCfDelete uow;
  
  private final CfInstance instance;
}
