/*
 * Abstract repository tied to one branch key. Every subclass hands out a CounterRepository
 * definition that points back to this object, so the definition and its cache initializer read the
 * key from here.
 */
package com.daldador.adaptation.rep.virtual;

import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.rep.AbstractRepository;
import com.daldador.adaptation.rep.RepositoryDefinition;
import com.valbenia.instance.BranchKey;

abstract class BranchRepository extends AbstractRepository
{
  private final BranchKey branchKey;

  protected BranchRepository(BranchKey branchKey)
  {
    // A null key is rejected here, so getBranchKey never returns null.
    if (branchKey == null)
      throw new IllegalArgumentException();
    this.branchKey = branchKey;
  }

  public final RepositoryDefinition getRepository(AdaptationStore store)
  {
    return new CounterRepository(this);
  }

  public BranchKey getBranchKey()
  {
    return this.branchKey;
  }
}
