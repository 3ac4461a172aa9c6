/*
 * Gives a before-delete trigger access to the instance being deleted, its home, and the deleting
 * unit of work with its session.
 */
package com.daldador.adaptation;

import com.valbenia.schema.trigger.BeforeDeleteInstanceContext;
import com.valbenia.service.Session;

final class DeleteInstanceContextImpl extends TriggerContextBase implements BeforeDeleteInstanceContext
{
  private final UowCfDelete      uow;
  private final CfInstance   instance;
  
  /**
   * The base class gets the same session that getSession later reads from the unit.
   */
  DeleteInstanceContextImpl(CfInstance instance,UowCfDelete uow)
  { super(uow.getSession()); this.uow = uow; this.instance = instance; }

  public AdaptationHome getAdaptationHome()
  { return this.instance.getHome(); }

  public Adaptation getAdaptationInstance()
  { return this.instance; }

  @Override
  public Session getSession()
  { return this.uow.getSession(); }

  @Override
  public UnitOfWork getUnitOfWork()
  { return this.uow; }
}
