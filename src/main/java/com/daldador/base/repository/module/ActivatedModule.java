/*
 * Pairs a module reference with the set of paths it is activated for, and exposes the reference's
 * key and that set unchanged.
 */
package com.daldador.base.repository.module;

import java.util.Set;

final class ActivatedModule
{
  protected ActivatedModule(ModuleReference module, Set activatedForPaths)
  {
    this.module = module;
    this.activatedForPaths = activatedForPaths;
  }

  public String getKey()
  {
    return this.module.getKey();
  }

  private final ModuleReference module;

  public final Set getActivatedForPaths()
  {
    return this.activatedForPaths;
  }

  private final Set activatedForPaths;
}
