/*
 * Locale-specific resource checked only for existence: loading asks the owner's repository whether
 * the path exists, and isResourceLoaded reports that answer without reading any content.
 */
package com.daldador.base.repository;

import java.util.Locale;

/** Internal processing. */
public class L10nExternalResourceFile extends L10nResourceFile
{
  /** Does the file exist ? */
  protected boolean resourceExists;

  /** @see L10nResourceFile#L10nResourceFile */
  public L10nExternalResourceFile(Locale l, I18nResourceFile resourceFileOwner)
  {
    super(l,resourceFileOwner);
  }

  /** @see L10nResourceFile#loadResource  */
  @Override
  protected void loadResource()
  {
    ResourcesRepository rRep = resourceOwner.getResourcesRepository();
    // Nothing is opened here, so an empty file still counts as loaded.
    resourceExists = rRep.isResourceExisting(getResourcePath());
  }

  /** @see L10nResourceFile#isResourceLoaded  */
  @Override
  protected boolean isResourceLoaded()
  {
    return resourceExists;
  }
}
