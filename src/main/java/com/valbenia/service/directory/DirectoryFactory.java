package com.valbenia.service.directory;

import com.daldador.adaptation.AdaptationHome;

/**
 * A factory class for building a directory service.
 */
public abstract class DirectoryFactory
{
  /**
   * Creates a directory for the given home.
   * 
   * @param home
   *          the home of the repository.
   * @return an instance of a directory.
   * @exception Exception
   *              an error occurred during the operation.
   */
  public abstract Directory createDirectory(AdaptationHome home) throws Exception;

}
