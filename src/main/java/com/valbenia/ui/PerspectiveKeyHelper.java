package com.valbenia.ui;

import com.daldador.adaptation.PrimaryKey;

/**
 * Helper for a {@link PerspectiveKey}.
 * 
 */

public final class PerspectiveKeyHelper
{
  /**
   * Builds an instance of PerspectiveKey for a {@link PerspectiveKey#isDefaultHierarchy default
   * hierarchy}.
   * 
   * @param name
   *          the name of the resource
   * 
   * @return the instance
   */
  public static PerspectiveKey forDefaultHierarchy(String name)
  {
    return PerspectiveKey.forDefaultHierarchy(name);
  }

  /**
   * Retrieves the primary key of the resource.
   * 
   * @param pKey
   *          the key
   * 
   * @see PerspectiveKey#getName
   * 
   * @return the primary key parsed from the name of the resource
   */
  public static PrimaryKey getPrimaryKey(PerspectiveKey pKey)
  {
    return PrimaryKey.parseString(pKey.getName());
  }
}
