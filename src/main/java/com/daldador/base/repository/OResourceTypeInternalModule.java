package com.daldador.base.repository;

/**
 * The type of the resources that a module reads itself: templates of panes, messages and properties.
 * The files of a tagged type are templates holding tags.
 */
public class OResourceTypeInternalModule extends OResourceType
{
  private final boolean tagged;

  public OResourceTypeInternalModule(String resourceTypeKey, boolean tagged)
  {
    super(resourceTypeKey);
    this.tagged = tagged;
  }

  public final boolean isTagged()
  {
    return this.tagged;
  }

  @Override
  public boolean isInternal()
  {
    return true;
  }

  @Override
  public OResource createResource(Module module, String name)
  {
    // Unlike the alias constructor, this one gives the resource its module and type.
    return new OResourceInternal(module, this, name);
  }

  @Override
  public I18nResourceFile createResourceFile(OResource resource)
  {
    // A tagged type reads its files as templates with tags; an untagged type reads plain resource
    // files.
    if (this.tagged)
    {
      return new I18nResourceFileTagged(resource);
    }
    return new I18nResourceFile(resource);
  }

  @Override
  public ResourcesRepository getResourcesRepository(Module module)
  {
    return module.getInternalResourcesRepository();
  }
}
