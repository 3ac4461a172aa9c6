package com.daldador.adaptation;

public abstract class AdaptationStore extends RepositoryImpl
{
  protected AdaptationStore()
  {
  }
}
