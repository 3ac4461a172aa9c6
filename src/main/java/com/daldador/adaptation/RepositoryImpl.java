package com.daldador.adaptation;

public abstract class RepositoryImpl extends CfRepository
{
  protected RepositoryImpl()
  {
  }
}
