package com.daldador.base.repository;

import java.io.InputStream;
import java.util.Locale;

/** Internal processing. */
public class L10nInternalResourceFile extends L10nResourceFile
{
  /** Does the file exist ? */
  protected boolean resourceExists;

  /** @see L10nResourceFile#L10nResourceFile */
  public L10nInternalResourceFile(Locale l, I18nResourceFile resourceFileOwner)
  {
    super(l,resourceFileOwner);
  }

  /** Opens the resource, or returns <code>null</code> if it cannot be read. */
  protected InputStream openInputStream()
  {
    ResourcesRepository resourcesRepository=resourceOwner.getResourcesRepository();
    InputStream inputStream=resourcesRepository.getResourceInputStreamOrNull(getResourcePath());
    return inputStream;
  }

  /** @see L10nResourceFile#loadResource  */
  @Override
  protected void loadResource()
  {
    ResourcesRepository rRep = resourceOwner.getResourcesRepository();
    resourceExists = rRep.isResourceExisting(getResourcePath());
  }

  /** @see L10nResourceFile#isResourceLoaded  */
  @Override
  protected boolean isResourceLoaded()
  {
    return resourceExists;
  }

  /** Tests if the resource is modified; only for owners supporting tagging. */
  protected boolean isLoadable()
  {
    if (resourceOwner._getResourceFile().supportsTagging())
    {
      return isModified();
    } else {
      return false;
    }
  }
}
