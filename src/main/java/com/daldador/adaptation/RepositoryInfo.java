/*
 * Read-only view of a repository through its ordinal, version, flags and label.
 */
package com.daldador.adaptation;

public interface RepositoryInfo
  {
  public int getOrdinal();
  public int getVersion();
  public int getFlags();
  
  public String getLabel();
  }
