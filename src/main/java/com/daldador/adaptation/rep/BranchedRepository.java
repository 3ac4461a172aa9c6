/*
 * Contract for a repository tied to a branch key; it resolves its RepositoryDefinition from an
 * AdaptationStore and reports whether it is temporary or read-only.
 */
package com.daldador.adaptation.rep;

import com.daldador.adaptation.AdaptationStore;
import com.valbenia.instance.BranchKey;

public abstract interface BranchedRepository
{
  public abstract RepositoryDefinition getRepository(AdaptationStore store)
    throws RepositoryException;
  
  public abstract boolean isTemporary();
  
  public abstract boolean isReadOnly();
  
  public abstract BranchKey getBranchKey();
}
