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
    this.enabled = false;
  }

  @Override
  protected OResourceType compileType(OResourceCompiler compiler) throws OCompilationError
  {
    return this.resourceType;
  }

  @Override
  public void declareUseOf(Locale locale)
  {
    this.module.getUseOfResourcesChecker().declareUseOfInternalResource(this, locale);
  }
}
