/*
 * Holds three flags saying whether a module applies on branch, instance and version. The
 * constructor takes them in branch, instance, version order, which differs from the order of the
 * fields.
 */
package com.daldador.base.repository.module;

final class ModuleFlags
{

  protected ModuleFlags(boolean onBranch, boolean onInstance, boolean onVersion)
  {
    this.onBranch = onBranch;
    this.onVersion = onVersion;
    this.onInstance = onInstance;
  }

  public final boolean isOnBranch()
  {
    return this.onBranch;
  }

  private final boolean onBranch;

  public final boolean isOnVersion()
  {
    return this.onVersion;
  }

  private final boolean onVersion;

  public final boolean isOnInstance()
  {
    return this.onInstance;
  }

  private final boolean onInstance;

}
