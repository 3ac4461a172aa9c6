/*
 * Base repository that fixes isTemporary and isReadOnly to false for all subclasses.
 */
package com.daldador.adaptation.rep;

public abstract class AbstractRepository
  implements BranchedRepository
{
  public final boolean isTemporary()
  {
    return false;
  }
  
  public final boolean isReadOnly()
  {
    return false;
  }
}
