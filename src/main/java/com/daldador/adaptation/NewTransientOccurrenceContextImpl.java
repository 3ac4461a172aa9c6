/*
 * Exposes to a trigger a content holder being filled for a new occurrence, answering every query
 * from that one holder. The same holder serves as both the read context and the update context, so
 * edits made through one show through the other. getUnitOfWork is not supported and throws
 * ShouldNotBeCalledException.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolderForCreate;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

/**
 * Implementation of {@link NewTransientOccurrenceContext}.
 *   
 */

final class NewTransientOccurrenceContextImpl extends TriggerContextBase implements NewTransientOccurrenceContext
{
  private final CfContentHolderForCreate contentHolder;
  
  NewTransientOccurrenceContextImpl(CfContentHolderForCreate cfContentHolderForCreate)
  { 
    // The base class gets the holder's session, matching what getSession returns.
    super(cfContentHolderForCreate.getSession()); 
    this.contentHolder = cfContentHolderForCreate; 
  }
    
  public AdaptationTable getTable()
  { return this.contentHolder.getTable(); }
  
  public ValueContext getOccurrenceContext()
  { return this.contentHolder; }

  public ValueContextForUpdate getOccurrenceContextForUpdate()
  { return this.contentHolder; }

  public DefinitionMode getDefinitionMode()
  { return this.contentHolder.getDefinitionMode(); }

  public boolean isDuplicatingOccurrence()
  { return this.contentHolder.isForDuplicate(); }
  
  public AdaptationHome getAdaptationHome()
  { return this.contentHolder.getHome(); }

  @Override
  public Session getSession()
  { return this.contentHolder.getSession(); }

  @Override
  public UnitOfWork getUnitOfWork()
  { throw new ShouldNotBeCalledException(""); }

  public boolean isHistoryRestore()
  { return this.contentHolder.isHistoryRestore(); }
}
