/*
 * Unpacks a zip archive into a new temporary directory, records which release content files
 * (values, rights, header) each slot directory holds, and reads the archive header to set the
 * minimal-archive flag and initialize the file-system repository. All of this runs in the private
 * constructor, which then opens a store over the directory and keeps its reference branch as the
 * source home. The two static entry points therefore always receive a fully extracted instance.
 * Later callers such as a change set query it through the isXInArchive methods and the minimal
 * flag.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.FileUtils;
import com.daldador.boot.VM;
import com.daldador.adaptation.rep.filesystem.FileSystemRepository;
import com.daldador.adaptation.rep.filesystem.FileSystemRepositoryHome;
import com.daldador.org.jdom.JDOMException;
import com.valbenia.instance.RepositoryDeclaration;
import com.valbenia.instance.RepositoryDeclarationBridge;
import com.valbenia.service.Archive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ArchiveExtractor
{
  private final Archive archive;
  private final File tempDirectory;
  private final AdaptationHome sourceHome;
  /**
   * Set at the start of extraction and closed in its finally block; later reads would use a closed
   * stream.
   */
  private ZipInputStream zipStream;
  /**
   * Becomes true only when the header entry is met and its declaration says so; stays false when
   * no header is extracted.
   */
  private boolean minimalArchive;
  /**
   * One buffer is reused for every entry, so an instance copies one entry at a time.
   */
  private final byte[] buffer = new byte[4096];

  private final ContentFlags contentFlags = new ContentFlags();

  public static AdaptationHome getSourceHomeFromArchive(Archive archive, AdaptationHome home)
    throws Exception
  {
    // Construction already unpacks the whole archive, so the returned home reflects every entry.
    ArchiveExtractor extractor = new ArchiveExtractor(archive, home);
    return extractor.getSourceHomeInArchive();
  }

  public static void extractArchiveAndFeedChangeSet(DcsChangeSet changeSet, Archive archive, AdaptationHome home)
    throws Exception
  {
    ArchiveExtractor extractor = new ArchiveExtractor(archive, home);
    // The change set reads from this extractor, using its flags and temporary directory as they
    // stood after extraction.
    changeSet.loadFromArchive(extractor);
  }

  private ArchiveExtractor(Archive archive, AdaptationHome home)
    throws Exception
  {
    this.archive = archive;
    this.tempDirectory = FileUtils.createNewVirginDirectory(lookupStrings[0], "", VM.properties.getTemporaryDirectoryForArchiveImport());

    // Extraction runs before the repository home is built, so the header has been read and every
    // file is on disk when the store opens over the directory.
    extractAllEntries();

    FileSystemRepositoryHome repositoryHome = new FileSystemRepositoryHome(this.tempDirectory);

    repositoryHome.setArchiveExtractor(this);
    repositoryHome.setAdaptationHome(home);

    // The source home is the reference branch of a store over the temporary directory, rooted at
    // the target home's root directory.
    this.sourceHome = AdaptationStore.create(repositoryHome, AdaptationHomeBridge.basicGetHome(home).getRootDirectory()).getReferenceBranch();
  }

  private void extractAllEntries()
    throws Exception
  {
    long startTime = System.currentTimeMillis();
    try
    {
      InputStream inputStream = this.archive.computeInputStream();
      // An existing ZipInputStream is reused as is; any other stream is wrapped so entries can be
      // read.
      if ((inputStream instanceof ZipInputStream))
      {
        this.zipStream = ((ZipInputStream)inputStream);
      }
      else
      {
        this.zipStream = new ZipInputStream(inputStream);
      }
      int i = 0;
      File file;
      while ((file = nextExtractedFile()) != null)
      {
        i++;
        processFile(file);
      }
      // An archive that yields no entries fails here instead of producing an empty source home.
      if (i == 0)
        throw new UowPersistenceError(lookupStrings[3]);
    }
    finally
    {
      // The stream is closed even when extraction throws; a close failure becomes a
      // UowPersistenceError whose message includes the location info when the archive has one.
      if (this.zipStream != null)
        try
        {
          this.zipStream.close();
        }
        catch (IOException ex)
        {
          throw new UowPersistenceError(this.archive.getLocationInfo() == null ? lookupStrings[2] + ex : new StringBuilder().append(lookupStrings[1]).append(this.archive.getLocationInfo()).append(lookupStrings[7]).append(ex).toString());
        }
    }
    // Timing is logged only after a successful extraction and close, since an exception skips
    // these lines.
    long endTime = System.currentTimeMillis();
    VM.log.persistenceInfo(lookupStrings[4] + this.archive + lookupStrings[5] + (endTime - startTime) + lookupStrings[6]);
  }

  private void processFile(File file) throws JDOMException, IOException
  {
    String fileName = file.getName();
    // The header file is read as soon as it is extracted rather than only tracked by name.
    if (fileName.equals(lookupStrings[21]))
    {
      readHeaderFrom(file);
      return;
    }
    // The parent directory name is the slot name, so content files are expected one level inside a
    // slot directory.
    String parentName = file.getParentFile().getName();
    AdaptationReference reference;
    // Only the RELEASE branch names are recognised; a file matching none of the three names is
    // extracted but not tracked.
    if (fileName.equals(CfNamingUtils.getNameForContentValues(CfBranchId.RELEASE)))
    {
      reference = CfNamingUtils.computeNameForSlotDir(parentName);
      this.contentFlags.setValues(reference);
    }
    else if (fileName.equals(CfNamingUtils.getNameForContentRights(CfBranchId.RELEASE)))
    {
      reference = CfNamingUtils.computeNameForSlotDir(parentName);
      this.contentFlags.setRights(reference);
    }
    else if (fileName.equals(CfNamingUtils.getNameForContentHeader(CfBranchId.RELEASE)))
    {
      reference = CfNamingUtils.computeNameForSlotDir(parentName);
      this.contentFlags.setHeader(reference);
    }
  }

  private File resolveEntryFile(ZipEntry entry)
    throws UowPersistenceError
  {
    // Five fixed entry names map to fixed files in the temporary directory and return before the
    // path check below.
    if (lookupStrings[17].equals(entry.getName()))
      return new File(this.tempDirectory, lookupStrings[13]);
    if (lookupStrings[11].equals(entry.getName()))
      return new File(this.tempDirectory, lookupStrings[8]);
    if (lookupStrings[9].equals(entry.getName()))
      return new File(this.tempDirectory, lookupStrings[10]);
    if (lookupStrings[18].equals(entry.getName()))
      return new File(this.tempDirectory, lookupStrings[16]);
    if (lookupStrings[12].equals(entry.getName())) {
      return new File(this.tempDirectory, lookupStrings[15]);
    }
    // entries must not escape the extraction directory
    try
    {
      // The trailing separator makes the prefix test exact: with a directory /tmp/a, an entry
      // resolving to /tmp/ab/x does not match /tmp/a/, and ../x also falls outside.
      String directoryPath = this.tempDirectory.getCanonicalPath() + File.separator;
      if (!new File(this.tempDirectory, entry.getName()).getCanonicalPath().startsWith(directoryPath))
      {
        throw new UowPersistenceError(lookupStrings[19] + entry.getName());
      }
    }
    catch (IOException ex)
    {
      throw new UowPersistenceError(lookupStrings[19] + entry.getName(), ex);
    }
    if (entry.isDirectory())
    {
      File file = new File(this.tempDirectory, entry.getName());
      if (!file.exists())
      {
        // mkdir makes only the last level, so a directory entry whose parent does not yet exist
        // fails with an error.
        if (!file.mkdir())
        {
          throw new UowPersistenceError(lookupStrings[14] + file.getAbsolutePath());
        }
      }
      return file;
    }
    File file = new File(this.tempDirectory, entry.getName());
    if (!file.getParentFile().exists())
    {
      // Parent directories are made as needed, and the mkdirs result is not checked.
      file.getParentFile().mkdirs();
    }
    return file;
  }

  private File nextExtractedFile()
    throws UowPersistenceError
  {
    ZipEntry entry;
    try
    {
      entry = this.zipStream.getNextEntry();
    }
    catch (IOException ex)
    {
      throw new UowPersistenceError(lookupStrings[20], ex);
    }
    // A null entry marks the end of the archive and ends the loop in extractAllEntries.
    if (entry == null)
      return null;
    try
    {
      return extractEntry(entry);
    }
    catch (IOException ex)
    {
      throw new UowPersistenceError(lookupStrings[19] + entry.getName(), ex);
    }
  }

  private File extractEntry(ZipEntry entry)
    throws IOException, UowPersistenceError
  {
    File file = resolveEntryFile(entry);

    // Directories, including a file path that already exists as a directory, return here without
    // writing data.
    if (file.isDirectory())
      return file;
    FileOutputStream out = new FileOutputStream(file);
    try
    {
      copyStreamTo(out);
    }
    finally
    {
      // The output file is closed even when the copy fails; the zip stream stays open for the next
      // entry.
      out.close();
    }
    return file;
  }

  private void copyStreamTo(OutputStream out)
    throws IOException
  {
    int i;
    // ZipInputStream returns -1 at the end of the current entry, so only that entry's bytes are
    // copied.
    while ((i = this.zipStream.read(this.buffer)) != -1)
      out.write(this.buffer, 0, i);
  }

  private void readHeaderFrom(File file) throws JDOMException, IOException
  {
    RepositoryDeclaration declaration = ArchiveHeader.readHeader(file);
    this.minimalArchive = RepositoryDeclarationBridge.isMinimalArchive(declaration);
    // The repository is initialized over the temporary directory with the declaration read from
    // the header.
    FileSystemRepository.initialize(declaration, getTempDirectory());
  }

  public Archive getArchive()
  {
    return this.archive;
  }

  public AdaptationHome getSourceHomeInArchive()
  {
    return this.sourceHome;
  }

  protected File getTempDirectory()
  {
    return this.tempDirectory;
  }

  public String getLocationInfo()
  {
    return getArchive().getLocationInfo();
  }

  /**
   * Names never recorded during extraction give false, as do the rights and header checks below.
   */
  public boolean isValuesInArchive(AdaptationName name)
  {
    return this.contentFlags.isValues(name);
  }

  public boolean isRightsInArchive(AdaptationName name)
  {
    return this.contentFlags.isRights(name);
  }

  public boolean isHeaderInArchive(AdaptationName name)
  {
    return this.contentFlags.isHeader(name);
  }

  public boolean isMinimalArchive()
  {
    return this.minimalArchive;
  }

  /**
   * The strings are built once at class load and used by index throughout the class for messages,
   * log text and the fixed entry and file names.
   */
  private static final String[] lookupStrings = { unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")) };

  /**
   * Same scheme as in AdaptationTableBridge but with 0x13: only a one-character input is changed.
   */
  private static char[] toMaskedChars(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length<2)
    {
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x13));
    }
    return arrayOfChar;
  }

  // XORs each character with a repeating five-value key
  private static String unmaskToString(char[] paramArrayOfChar)
  {
    char[] arrayOfChar = paramArrayOfChar;
    int i = arrayOfChar.length;
    for (int j = 0; j < i; j++)
    {
      // The key wraps every five characters, and the passed array is overwritten in place before
      // interning.
      arrayOfChar[j] = ((char)(arrayOfChar[j] ^ new int[] {110,28,23,124,19}[j % 5]));
    }
    return new String(arrayOfChar).intern();
  }

  /**
   * Three maps, keyed by adaptation name, record the values, rights and header files seen; only
   * TRUE is ever stored, so each check is true exactly when the matching setter ran for that name.
   */
  private static final class ContentFlags
  {
    private Map valuesMap = new HashMap();
    private Map headerMap = new HashMap();
    private Map rightsMap = new HashMap();

    public void setValues(AdaptationName name)
    {
      this.valuesMap.put(name, Boolean.TRUE);
    }

    public void setRights(AdaptationName name)
    {
      this.rightsMap.put(name, Boolean.TRUE);
    }

    public void setHeader(AdaptationName name)
    {
      this.headerMap.put(name, Boolean.TRUE);
    }

    public boolean isValues(AdaptationName name)
    {
      // The containsKey guard keeps an unknown name from unboxing a null Boolean.
      if (this.valuesMap.containsKey(name)) {
        return ((Boolean)this.valuesMap.get(name)).booleanValue();
      }
      return false;
    }

    public boolean isRights(AdaptationName name)
    {
      if (this.rightsMap.containsKey(name)) {
        return ((Boolean)this.rightsMap.get(name)).booleanValue();
      }
      return false;
    }

    public boolean isHeader(AdaptationName name)
    {
      if (this.headerMap.containsKey(name)) {
        return ((Boolean)this.headerMap.get(name)).booleanValue();
      }
      return false;
    }
  }
}
