package com.daldador.base.repository;

import com.daldador.base.validation.OCompilationError;

import java.util.Locale;

/**
 * A resource that a module reads itself, such as the template of a pane.
 */
public class OResourceInternal extends OModuleResource
{
  public OResourceInternal(Module module, OResourceTypeInternalModule resourceType, String name)
  {
    initResource(module, resourceType, name);
  }

  /**
   * A resource that is named in a module alias and resolved at compile time.
   */
  protected OResourceInternal(ModuleAlias moduleAlias, String rawName)
  {
    this.moduleAlias = moduleAlias;
    this.rawName = rawName;
    // Only the alias and the raw name are known here. This constructor sets no module or type, and
    // the resource is disabled.
    this.enabled = false;
  }

  /** The name of the resource as written, before it is resolved in its module. */
  public String _get_tmp_resourceFileName()
  {
    return this.rawName;
  }

  /** The alias of the module where the resource is looked for. */
  public ModuleAlias _get_tmp_range()
  {
    return this.moduleAlias;
  }

  @Override
  protected OResourceType compileType(OResourceCompiler compiler) throws OCompilationError
  {
    // Returns the type given to the module constructor. The alias constructor sets none, so
    // OResourceInternalTagged overrides this.
    return this.resourceType;
  }

  @Override
  public void declareUseOf(Locale locale)
  {
    // The use is declared per locale to the checker of the owning module.
    this.module.getUseOfResourcesChecker().declareUseOfInternalResource(this, locale);
  }
}
