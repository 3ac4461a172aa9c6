package com.daldador.adaptation.rep.virtual;

import com.daldador.adaptation.RepositoryImpl;
import com.daldador.adaptation.rep.AbstractRepository;
import com.daldador.adaptation.rep.RepositoryDefinition;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;

public final class VirtualRepository extends AbstractRepository
{
  public RepositoryDefinition createDefinition(RepositoryImpl repositoryImpl)
  {
    return new VirtualRepositoryDefinition(this);
  }

  public BranchKey getBranchKey()
  {
    return Repository.REFERENCE;
  }
}
