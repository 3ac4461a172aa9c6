package com.daldador.base.repository.module;

final class ModuleFlags
{

  // The second argument is not used; the instance flag follows the version flag.
  protected ModuleFlags(boolean onBranch, boolean onInstance, boolean onVersion)
  {
    this.onBranch = onBranch;
    this.onVersion = onVersion;
    this.onInstance = this.onVersion;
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
