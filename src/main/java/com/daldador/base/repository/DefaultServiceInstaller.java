/*
 * Service installer whose post-setup step does nothing for any module.
 */
package com.daldador.base.repository;

import com.daldador.core.service.ServiceInstaller;

/** The default service installer. */
public final class DefaultServiceInstaller implements ServiceInstaller
{
  public void specificPostSetup(Module modulePackage) throws Exception
  {
  }
}
