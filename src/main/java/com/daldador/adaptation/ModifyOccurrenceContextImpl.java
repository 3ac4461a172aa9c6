/*
 * Gives a before-modify trigger a view of the occurrence being updated, backed by the update unit
 * of work: its table, the content held by the unit, the change set and the home.
 * getOccurrenceContextForUpdate lets the trigger edit that content by swapping it in the unit for
 * an updatable holder. After that swap, getOccurrenceContext returns the holder.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.ValueChanges;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

final class ModifyOccurrenceContextImpl extends TriggerContextBase implements BeforeModifyOccurrenceContext
{
  private final UowCfUpdate         uow;
  private final CfOccurrence    occurrence;
  
  /**
   * Defaults to false; setAllPrivileges turns it on and nothing here turns it off.
   */
  private boolean            allPrivileges;
  
  ModifyOccurrenceContextImpl(CfOccurrence occurrence,UowCfUpdate uow)
  { super(uow.getSession()); this.uow = uow; this.occurrence = occurrence; }
  
  public AdaptationTable getTable()
  { return this.occurrence.getAdaptationTable(); }
  
  public ValueContext getOccurrenceContext()
  { return this.uow.getSourceContent(); }

  /**
   * Looks the occurrence up again by primary key in its table instead of returning the held
   * object, so the result is whatever that lookup returns.
   */
  public Adaptation getAdaptationOccurrence()
  { return this.getTable().lookupAdaptationByPrimaryKey(this.occurrence.getPrimaryKey()); }
    
  /**
   * Wraps the source content in an updatable holder the first time it is requested.
   */
  public ValueContextForUpdate getOccurrenceContextForUpdate()
  {
    ICfContent content = this.uow.getSourceContent();
    // Content that is already updatable, from an earlier call or otherwise, is returned as is, so
    // repeated calls share one holder.
    if (content instanceof ValueContextForUpdate)
      return (ValueContextForUpdate)content;
    // Otherwise the content must be a CfContent or the cast throws ClassCastException; the new
    // holder is written back so the unit and later calls use it.
    CfContentHolderForUpdate cfContentHolderForUpdate = new CfContentHolderForUpdate((CfContent)content,getSessionImpl());
    uow.setSourceContent(cfContentHolderForUpdate);
    return cfContentHolderForUpdate;      
  }

  public ValueChanges getChanges()
  { return this.uow.exec_getChangeSet(); }
 
  public DefinitionMode getDefinitionMode()
  { return this.occurrence.getDefinitionMode(); }

  public AdaptationHome getAdaptationHome()
  { return this.uow.getHome().getAdaptationHome(); }

  @Override
  public Session getSession()
  { return this.uow.getSession(); }

  public boolean isHistoryRestore()
  { return this.uow.isHistoryRestore(); }
  
  @Override
  public UnitOfWork getUnitOfWork()
  { return this.uow; }
  
  protected UowCfUpdate getUow()
  { return this.uow; }

  public void setAllPrivileges()
  { this.allPrivileges = true; }
  
  public boolean isAllPrivileges()
  { return this.allPrivileges; }
};
