/*
 * Repository fixed to the reference branch key. getRepository ignores the store argument and
 * creates a new VirtualRepositoryDefinition on each call.
 */
package com.daldador.adaptation.rep.virtual;

import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.rep.AbstractRepository;
import com.daldador.adaptation.rep.RepositoryDefinition;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;

public final class VirtualRepository extends AbstractRepository
{
  public RepositoryDefinition getRepository(AdaptationStore store)
  {
    return new VirtualRepositoryDefinition(this);
  }

  public BranchKey getBranchKey()
  {
    return Repository.REFERENCE;
  }
}
