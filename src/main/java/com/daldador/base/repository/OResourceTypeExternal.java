package com.daldador.base.repository;

import java.util.Locale;

/**
 * The type of the resources that a browser reads through their URL: scripts, style sheets, HTML pages, icons and images.
 */
public class OResourceTypeExternal extends OResourceType
{
  public OResourceTypeExternal(String resourceTypeKey)
  {
    super(resourceTypeKey);
  }

  @Override
  public boolean isInternal()
  {
    return false;
  }

  @Override
  public OResource createResource(Module module, String name)
  {
    return new OResourceExternal(module, this, name);
  }

  /**
   * Creates the resource named <code>name</code> in the module <code>group</code>, as used while
   * building a page of the module <code>currentModule</code> for the given locale.
   */
  public OResource createResourceDynamically(Module group, String name, Module currentModule, Locale locale)
  {
    // A null group puts the resource in the current module.
    OResource resource = createResource(group == null ? currentModule : group, name);
    // The locale is recorded only when one is given; a null locale declares none.
    if (locale != null)
    {
      resource.addLocaleUsed(locale);
    }
    return resource;
  }

  @Override
  public I18nResourceFile createResourceFile(OResource resource)
  {
    return new I18nResourceFile(resource);
  }

  @Override
  public ResourcesRepository getResourcesRepository(Module module)
  {
    // External resources live in the external repository of the module; internal ones live
    // elsewhere.
    return module.getExternalResourcesRepository();
  }
}
