package com.daldador.adaptation;

/**
 * The internal state of a home (branch or version) of a repository.
 */
public final class CfHome
{
  private final HomeRecordKey key;
  private final CfCache repositoryAdaptation;

  protected CfHome(HomeRecordKey key, CfCache repositoryAdaptation)
  {
    this.key = key;
    this.repositoryAdaptation = repositoryAdaptation;
  }
}
