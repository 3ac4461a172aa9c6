/*
 * Tracks one locale's copy of a resource owned by a resource owner. The constructor finds the file
 * through the owner's repository and then calls the subclass's loadResource. lastModifiedTime
 * holds the file time of the last read: updateTimestamp records it, isModified compares against
 * it, and refresh reloads only when that comparison reports a change. Compilation runs through
 * compileResource, which checks the file and then records its time, while checkPathCase reports
 * where a path's letter case differs from the file system's. The display methods join owner and
 * locale path text.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.CompilationContext;
import com.valbenia.i18n.CompilationMessages;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

/** The compilation check for a Localization resource file. */
public abstract class L10nResourceFile extends L10n implements CompilableObject
{

  /**
   * Supplies the path, repository, resource key and display text, and receives the declaration of
   * use for this locale.
   */
  protected OResource resourceOwner;

  /**
   * Null when the repository found no existing file; several methods treat null as a missing or
   * always-changed resource.
   */
  protected File resourceFile;
  /** time of last resource file read */
  protected long lastModifiedTime = 0;


  /**
   * Constructor.
   *
   * @param locale The locale of the resource.
   * @param l10nResourceFile A resource.
   */
  public L10nResourceFile(Locale locale, I18nResourceFile l10nResourceFile)
  {
    super(locale);

    this.resourceOwner = l10nResourceFile.getResourceOwner();
    // Must follow the owner assignment, because getResourcePath reads resourceOwner.
    this.resourceFile = resourceOwner.getResourcesRepository().getResourceExistingFile(getResourcePath());

    // Runs inside the superclass constructor, so an overriding loadResource executes before the
    // subclass's own field initializers.
    loadResource();
  }

  // ==============================================================
  // resource loading
  // ==============================================================

  protected abstract void loadResource();
  protected abstract boolean isResourceLoaded();


  /**
   * Forces reloading of resource if it is not modified
   */
  protected void resetTimestamp()
  {
    // A zero time makes isModified report a change whenever the file's current modification time
    // is nonzero.
    lastModifiedTime = 0;
  }

  protected String getResourcePath()
  {
    return (this.resourceOwner.getResourcePathInModule(this.locale));
  }

  protected String getResourceLocation()
  {
    // Without a file, the owner's resource key for this locale stands in as the location.
    return (this.resourceFile == null ? this.resourceOwner.getResourceKey(this.locale)
                                 : this.resourceFile.getAbsolutePath());
  }

  /**
   * Returns true when the resource is not loaded, has no file,
   * or its file changed since it was last read.
   */
  protected boolean isModified()
  {
    if (!isResourceLoaded())
      return (true);

    // With no file, every call reports a change, so refresh reloads each time.
    if (this.resourceFile == null)
      return (true);
    long lastModified = this.resourceFile.lastModified();
    // Example: read at time 1000, file later saved at 2000, so 1000 != 2000 and the result is
    // true.
    return (this.lastModifiedTime != lastModified);
  }

  protected void checkFolderIsNotEmpty(CompilationContext context)
  {
    throw new ShouldNotBeCalledException(strings[0]);
  }

  protected void compileResource(L10nResourceFileCompiler compiler)
  {
    checkResourceFile(compiler);
    // The time is recorded after the check, whatever messages the check added.
    updateTimestamp();
  }


  protected void checkResourceFile( L10nResourceFileCompiler compiler)
  {
    if(!isResourceLoaded())
    {
      // An unknown file is only informational unless the owner's resource file supports tagging.
      Severity severity = Severity.INFO;
      if (resourceOwner._getResourceFile().supportsTagging())
      {
        severity = Severity.ERROR;
      }
      compiler.addMessage(CompilationMessages.get_L10nResource_FileUnknown(severity));
    }
    else if (this.resourceFile != null)
    {
      // file exists, we can declare the use.
      this.resourceOwner.declareUseOf(this.locale);
    }
  }

  protected void checkPathCase(L10nResourceFileCompiler compiler)
  {
    if (this.resourceFile == null)
      return;
    try
    {
      // Both paths drop everything before the first separator, so "C:\a\B.txt" compares as
      // "\a\B.txt".
      String absolutePath = this.resourceFile.getAbsolutePath().substring(this.resourceFile.getAbsolutePath().indexOf(File.separator));
      String canonicalPath = this.resourceFile.getCanonicalPath().substring(this.resourceFile.getCanonicalPath().indexOf(File.separator));

      // check for path case discrepancy
      if (!absolutePath.equals(canonicalPath))
      {
        String pathMessage = "";
        StringTokenizer absPathTok = new StringTokenizer(absolutePath, File.separator);
        StringTokenizer pathTok = new StringTokenizer(canonicalPath, File.separator);
        // Segments are compared only when both paths split into the same number of parts;
        // otherwise no message is added.
        if (absPathTok.countTokens() == pathTok.countTokens())
        {
          while (absPathTok.hasMoreElements())
          {
            String absSegment = absPathTok.nextToken();
            String realSegment = pathTok.nextToken();
            // Example: absolute segments a, b and canonical segments a, B add one entry pairing b
            // with B.
            if (!absSegment.equals(realSegment))
            {
              if (pathMessage.length() > 0)
                pathMessage += "";
              pathMessage += strings[2] + absSegment + strings[1] + realSegment + "";
            }
            // When ModuleName.alternateFlag is set, the loop stops after the first segment pair.
            if (ModuleName.alternateFlag)
              break;
          }
          compiler.addMessage(CompilationMessages.get_L10nResource_PathCase(Severity.WARNING, pathMessage));
        }
      }
    }
    catch (IOException ioe)
    {
      // getCanonicalPath may throw IOException, which is reported instead of a case warning.
      compiler.addMessage(CompilationMessages.get_L10nResource_FileAccessException(ioe, this));
    }
  }

  public String toDisplayStringInModule()
  {
    return PathUtils.getLocaleFolderName(this.locale)
    + "" + this.resourceOwner.getResourceType().getSubPathString() + ""
    + this.resourceOwner.getResourceName();
  }

  public String toDisplayStringWithModule()
  {
    return this.resourceOwner.getContainerDisplayString() + getResourcePath();
  }

  public String toStringForLog()
  {
    return this.resourceOwner.getContainerDisplayString() + getResourcePath();
  }

  @Override
  public String toString()
  {
    return new OToString(this)
      .appendItem(getResourcePath())
      .finishWithHashCode();
  }

  /** Tells whether the resource of this locale exists. */
  protected boolean exists()
  {
    return isResourceLoaded();
  }

  /** Same as {@link #exists()}, for the resources served by URL. */
  protected boolean isAvailable()
  {
    return exists();
  }

  /** Reads the resource again; returns whether it exists. */
  protected boolean load()
  {
    loadResource();
    // Returns the loaded state after a fresh read, not before it.
    return isResourceLoaded();
  }

  /** Reads the resource again when its file changed since it was read. */
  protected void refresh()
  {
    if (isModified())
      loadResource();
  }

  public String toDisplayString()
  {
    return toDisplayStringWithModule();
  }

  protected void updateTimestamp()
  {
    if (this.resourceFile == null)
      return;
    // A missing file leaves the previous time in place.
    if (this.resourceFile.exists())
      this.lastModifiedTime = this.resourceFile.lastModified();
  }
  
  private static char[] toXorChars(String s)
  {
    char[] result = s.toCharArray();
    if (result.length < 2)
      result[0] ^= 66;
    return result;
  }
  private static String decodeXor(char[] chars)
  {
    int j = 0;
    for (int len = chars.length; j < len; j++)
    {
      chars[j] ^= (j % 5 == 0 ? 67 : j % 5 == 1 ? 42 : j % 5 == 2 ? 103 : j % 5 == 3 ? 77 : 66);
    }
    return (new String(chars)).intern();
  }
  private static final String[] strings = new String[] {
    L10nResourceFile.decodeXor(toXorChars("")),
    L10nResourceFile.decodeXor(toXorChars("")),
    L10nResourceFile.decodeXor(toXorChars("")),
  };
}
