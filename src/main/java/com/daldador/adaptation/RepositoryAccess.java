package com.daldador.adaptation;

/**
 * A repository, as the background tasks that work on its technical datasets see it.
 */
public interface RepositoryAccess
{
  /** The technical datasets and services of the repository (preferences, permissions, directory). */
  AdaptationContext getServices();
}
