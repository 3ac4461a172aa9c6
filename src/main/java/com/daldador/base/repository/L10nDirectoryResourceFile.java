/*
 * Locale-specific resource that is a directory. Loading asks the owner's repository to list the
 * directory and marks it present only when the listing has at least one entry. Compilation warns
 * when the directory is absent or empty.
 */
package com.daldador.base.repository;

import com.daldador.base.text.Severity;
import com.daldador.base.validation.CompilationContext;
import com.valbenia.i18n.CompilationMessages;

import java.util.Locale;
import java.util.Set;

/** Internal processing. */
public class L10nDirectoryResourceFile extends L10nResourceFile
{
  /** Is the directory existing ? */
  protected boolean resourceExists;

  /** @see L10nResourceFile#L10nResourceFile */
  public L10nDirectoryResourceFile(Locale l, I18nResourceFile resourceFileOwner)
  {
    super(l,resourceFileOwner);
  }

  /** @see L10nResourceFile#loadResource */
  @Override
  protected void loadResource()
  {
    ResourcesRepository rRep = resourceOwner.getResourcesRepository();
    Set l = rRep.getResourcePaths(getResourcePath());
    // A null listing means the directory is unknown; an empty set further down is treated the same
    // way.
    if (l==null)
    {
      resourceExists=false;
      return;
    }
    if (l.size()>0) { resourceExists=true; } else { resourceExists=false; } }

    /** @see L10nResourceFile#isResourceLoaded */
    @Override
    protected boolean isResourceLoaded()
    {
     return resourceExists;
    }

    @Override
    protected void checkFolderIsNotEmpty(CompilationContext compilationContext)
    {
      if (!(resourceExists))
      {
        // Only a warning is added, so compilation goes on without this directory.
        compilationContext.addMessage(CompilationMessages.get_L10nResource_DirectoryUnknown(Severity.WARNING));
      }
    }
}
