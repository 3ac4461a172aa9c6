package com.daldador.base.repository;

/**
 * The type of the internal resources that hold localized messages, as properties files.
 */
public class OResourceTypeInternalModuleProperties extends OResourceTypeInternalModule
{
  public OResourceTypeInternalModuleProperties(String resourceTypeKey, boolean tagged)
  {
    super(resourceTypeKey, tagged);
  }

  @Override
  public I18nResourceFile createResourceFile(OResource resource)
  {
    // Always a properties file, whatever the tagged flag says.
    return new I18nResourceFileProperties(resource);
  }
}
