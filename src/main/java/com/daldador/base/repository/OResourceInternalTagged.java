package com.daldador.base.repository;

import com.daldador.base.validation.OCompilationError;

/**
 * A tagged template that a pane names by the namespace (module alias) and the tag of its file;
 * its module is resolved when it is compiled.
 */
public class OResourceInternalTagged extends OResourceInternal
{
  public OResourceInternalTagged(String namespace, String tag)
  {
    // The namespace is parsed into the module alias, and the tag becomes the raw name.
    super(ModuleAlias.parse(namespace), tag);
  }

  @Override
  protected OResourceType compileType(OResourceCompiler compiler) throws OCompilationError
  {
    // Always the internal template type, whatever the tag names.
    return OResourceTypes.InternalTemplate;
  }
}
