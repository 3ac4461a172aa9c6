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
  private ZipInputStream zipStream;
  private boolean minimalArchive;
  private final byte[] buffer = new byte[4096];

  private final ContentFlags contentFlags = new ContentFlags();

  public static AdaptationHome getSourceHomeFromArchive(Archive paramArchive, AdaptationHome paramAdaptationHome)
    throws Exception
  {
    ArchiveExtractor localArchiveExtractor = new ArchiveExtractor(paramArchive, paramAdaptationHome);
    return localArchiveExtractor.getSourceHomeInArchive();
  }

  public static void extractArchiveAndFeedChangeSet(DcsChangeSet paramDcsChangeSet, Archive paramArchive, AdaptationHome paramAdaptationHome)
    throws Exception
  {
    ArchiveExtractor localArchiveExtractor = new ArchiveExtractor(paramArchive, paramAdaptationHome);
    paramDcsChangeSet.loadFromArchive(localArchiveExtractor);
  }

  private ArchiveExtractor(Archive paramArchive, AdaptationHome paramAdaptationHome)
    throws Exception
  {
    this.archive = paramArchive;
    this.tempDirectory = FileUtils.createNewVirginDirectory(lookupStrings[0], "", VM.properties.getTemporaryDirectoryForArchiveImport());

    extractAllEntries();

    FileSystemRepositoryHome localFileSystemRepositoryHome = new FileSystemRepositoryHome(this.tempDirectory);

    localFileSystemRepositoryHome.setArchiveExtractor(this);
    localFileSystemRepositoryHome.setAdaptationHome(paramAdaptationHome);

    this.sourceHome = AdaptationStore.create(localFileSystemRepositoryHome, AdaptationHomeBridge.basicGetHome(paramAdaptationHome).getRootDirectory()).getReferenceBranch();
  }

  private void extractAllEntries()
    throws Exception
  {
    long startTime = System.currentTimeMillis();
    try
    {
      InputStream localInputStream = this.archive.computeInputStream();
      if ((localInputStream instanceof ZipInputStream))
      {
        this.zipStream = ((ZipInputStream)localInputStream);
      }
      else
      {
        this.zipStream = new ZipInputStream(localInputStream);
      }
      int i = 0;
      File localFile;
      while ((localFile = nextExtractedFile()) != null)
      {
        i++;
        processFile(localFile);
      }
      if (i == 0)
        throw new UowPersistenceError(lookupStrings[3]);
    }
    finally
    {
      if (this.zipStream != null)
        try
        {
          this.zipStream.close();
        }
        catch (IOException localIOException)
        {
          throw new UowPersistenceError(this.archive.getLocationInfo() == null ? lookupStrings[2] + localIOException : new StringBuilder().append(lookupStrings[1]).append(this.archive.getLocationInfo()).append(lookupStrings[7]).append(localIOException).toString());
        }
    }
    long endTime = System.currentTimeMillis();
    VM.log.persistenceInfo(lookupStrings[4] + this.archive + lookupStrings[5] + (endTime - startTime) + lookupStrings[6]);
  }

  private void processFile(File paramFile) throws JDOMException, IOException
  {
    String fileName = paramFile.getName();
    if (fileName.equals(lookupStrings[21]))
    {
      readHeaderFrom(paramFile);
      return;
    }
    String parentName = paramFile.getParentFile().getName();
    AdaptationReference localAdaptationReference;
    if (fileName.equals(CfNamingUtils.getNameForContentValues(CfBranchId.RELEASE)))
    {
      localAdaptationReference = CfNamingUtils.computeNameForSlotDir(parentName);
      this.contentFlags.setValues(localAdaptationReference);
    }
    else if (fileName.equals(CfNamingUtils.getNameForContentRights(CfBranchId.RELEASE)))
    {
      localAdaptationReference = CfNamingUtils.computeNameForSlotDir(parentName);
      this.contentFlags.setRights(localAdaptationReference);
    }
    else if (fileName.equals(CfNamingUtils.getNameForContentHeader(CfBranchId.RELEASE)))
    {
      localAdaptationReference = CfNamingUtils.computeNameForSlotDir(parentName);
      this.contentFlags.setHeader(localAdaptationReference);
    }
  }

  private File resolveEntryFile(ZipEntry paramZipEntry)
    throws UowPersistenceError
  {
    if (lookupStrings[17].equals(paramZipEntry.getName()))
      return new File(this.tempDirectory, lookupStrings[13]);
    if (lookupStrings[11].equals(paramZipEntry.getName()))
      return new File(this.tempDirectory, lookupStrings[8]);
    if (lookupStrings[9].equals(paramZipEntry.getName()))
      return new File(this.tempDirectory, lookupStrings[10]);
    if (lookupStrings[18].equals(paramZipEntry.getName()))
      return new File(this.tempDirectory, lookupStrings[16]);
    if (lookupStrings[12].equals(paramZipEntry.getName())) {
      return new File(this.tempDirectory, lookupStrings[15]);
    }
    // entries must not escape the extraction directory
    try
    {
      String directoryPath = this.tempDirectory.getCanonicalPath() + File.separator;
      if (!new File(this.tempDirectory, paramZipEntry.getName()).getCanonicalPath().startsWith(directoryPath))
      {
        throw new UowPersistenceError(lookupStrings[19] + paramZipEntry.getName());
      }
    }
    catch (IOException localIOException)
    {
      throw new UowPersistenceError(lookupStrings[19] + paramZipEntry.getName(), localIOException);
    }
    if (paramZipEntry.isDirectory())
    {
      File localFile = new File(this.tempDirectory, paramZipEntry.getName());
      if (!localFile.exists())
      {
        if (!localFile.mkdir())
        {
          throw new UowPersistenceError(lookupStrings[14] + localFile.getAbsolutePath());
        }
      }
      return localFile;
    }
    File localFile = new File(this.tempDirectory, paramZipEntry.getName());
    if (!localFile.getParentFile().exists())
    {
      localFile.getParentFile().mkdirs();
    }
    return localFile;
  }

  private File nextExtractedFile()
    throws UowPersistenceError
  {
    ZipEntry localZipEntry;
    try
    {
      localZipEntry = this.zipStream.getNextEntry();
    }
    catch (IOException localIOException)
    {
      throw new UowPersistenceError(lookupStrings[20], localIOException);
    }
    if (localZipEntry == null)
      return null;
    try
    {
      return extractEntry(localZipEntry);
    }
    catch (IOException localIOException)
    {
      throw new UowPersistenceError(lookupStrings[19] + localZipEntry.getName(), localIOException);
    }
  }

  private File extractEntry(ZipEntry paramZipEntry)
    throws IOException, UowPersistenceError
  {
    File localFile = resolveEntryFile(paramZipEntry);

    if (localFile.isDirectory())
      return localFile;
    FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
    try
    {
      copyStreamTo(localFileOutputStream);
    }
    finally
    {
      localFileOutputStream.close();
    }
    return localFile;
  }

  private void copyStreamTo(OutputStream paramOutputStream)
    throws IOException
  {
    int i;
    while ((i = this.zipStream.read(this.buffer)) != -1)
      paramOutputStream.write(this.buffer, 0, i);
  }

  private void readHeaderFrom(File paramFile) throws JDOMException, IOException
  {
    RepositoryDeclaration localRepositoryDeclaration = ArchiveHeader.readHeader(paramFile);
    this.minimalArchive = RepositoryDeclarationBridge.isMinimalArchive(localRepositoryDeclaration);
    FileSystemRepository.initialize(localRepositoryDeclaration, getTempDirectory());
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

  public boolean isValuesInArchive(AdaptationName paramAdaptationName)
  {
    return this.contentFlags.isValues(paramAdaptationName);
  }

  public boolean isRightsInArchive(AdaptationName paramAdaptationName)
  {
    return this.contentFlags.isRights(paramAdaptationName);
  }

  public boolean isHeaderInArchive(AdaptationName paramAdaptationName)
  {
    return this.contentFlags.isHeader(paramAdaptationName);
  }

  public boolean isMinimalArchive()
  {
    return this.minimalArchive;
  }

  private static final String[] lookupStrings = { unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")) };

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
      arrayOfChar[j] = ((char)(arrayOfChar[j] ^ new int[] {110,28,23,124,19}[j % 5]));
    }
    return new String(arrayOfChar).intern();
  }

  private static final class ContentFlags
  {
    private Map valuesMap = new HashMap();
    private Map headerMap = new HashMap();
    private Map rightsMap = new HashMap();

    public void setValues(AdaptationName paramAdaptationName)
    {
      this.valuesMap.put(paramAdaptationName, Boolean.TRUE);
    }

    public void setRights(AdaptationName paramAdaptationName)
    {
      this.rightsMap.put(paramAdaptationName, Boolean.TRUE);
    }

    public void setHeader(AdaptationName paramAdaptationName)
    {
      this.headerMap.put(paramAdaptationName, Boolean.TRUE);
    }

    public boolean isValues(AdaptationName paramAdaptationName)
    {
      if (this.valuesMap.containsKey(paramAdaptationName)) {
        return ((Boolean)this.valuesMap.get(paramAdaptationName)).booleanValue();
      }
      return false;
    }

    public boolean isRights(AdaptationName paramAdaptationName)
    {
      if (this.rightsMap.containsKey(paramAdaptationName)) {
        return ((Boolean)this.rightsMap.get(paramAdaptationName)).booleanValue();
      }
      return false;
    }

    public boolean isHeader(AdaptationName paramAdaptationName)
    {
      if (this.headerMap.containsKey(paramAdaptationName)) {
        return ((Boolean)this.headerMap.get(paramAdaptationName)).booleanValue();
      }
      return false;
    }
  }
}
