package com.daldador.base.repository;

/**
 * The name of a resource of a module, such as a pane or a rule: its path relative to the module,
 * and the alias of the module, resolved against the module that uses the name.
 */
public abstract class OResourceName
{
  protected final String relativePath;
  protected final ModuleAlias moduleAlias;

  protected OResourceName(String relativePath, ModuleAlias moduleAlias)
  {
    this.relativePath = relativePath;
    this.moduleAlias = moduleAlias;
  }

  public final ModuleAlias getModuleAlias()
  {
    return this.moduleAlias;
  }

  /**
   * Returns the module that the alias names, seen from the given module.
   */
  public final Module resolveToModule(Module currentModule) throws CannotResolveModuleNameException
  {
    return currentModule.resolveAlias(this.moduleAlias);
  }

  /** The key of the resource among the resources of its kind: the alias of its module and its path. */
  public final String getResourceInternalId()
  {
    // Alias "m" and path "panes/x" give "m:panes/x". A null alias is written as "null".
    return this.moduleAlias + ":" + this.relativePath;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    // The classes must match exactly, so two subclasses with the same alias and path are not
    // equal.
    if (obj == null || obj.getClass() != getClass())
    {
      return false;
    }
    OResourceName other = (OResourceName) obj;
    // relativePath must not be null; the alias may be null.
    return this.relativePath.equals(other.relativePath)
      && (this.moduleAlias == null ? other.moduleAlias == null : this.moduleAlias.equals(other.moduleAlias));
  }

  @Override
  public int hashCode()
  {
    // Only the path is hashed. This keeps to equals, since equal names share their path.
    return this.relativePath.hashCode();
  }

  @Override
  public String toString()
  {
    return this.moduleAlias + ":" + this.relativePath;
  }
}
