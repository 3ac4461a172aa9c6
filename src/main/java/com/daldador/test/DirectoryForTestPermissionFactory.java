/*
 * Directory factory that ignores the home argument and returns a new DirectoryForTestPermission on
 * each createDirectory call.
 */
package com.daldador.test;

import com.daldador.adaptation.AdaptationHome;
import com.valbenia.service.directory.Directory;
import com.valbenia.service.directory.DirectoryFactory;

public class DirectoryForTestPermissionFactory extends DirectoryFactory
{
  @Override
  public Directory createDirectory(AdaptationHome home)
    throws Exception
  {
    return new DirectoryForTestPermission();
  }
}
