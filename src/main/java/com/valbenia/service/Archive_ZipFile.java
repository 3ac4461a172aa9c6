/*
 * An archive backed by a file on disk. Each computeInputStream call opens a new buffered stream on
 * that file, and the location info is the file's absolute path.
 */
package com.valbenia.service;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class Archive_ZipFile extends Archive
{

  /*******************************************
   * CONSTRUCTOR
   *************************************/
  public Archive_ZipFile(File archiveFile)
  {
    super();
    this.archiveFile=archiveFile;
  }


  public File getArchiveFile()
  {
    return this.archiveFile;
  }


  @Override
  public InputStream computeInputStream() throws FileNotFoundException {
    // Throws FileNotFoundException if the file cannot be opened; the caller gets a fresh stream
    // and must close it.
    return new BufferedInputStream(new FileInputStream(archiveFile));
  }

  @Override
  public String getLocationInfo() {
    return archiveFile.getAbsolutePath();
  }

  /*****************************
   * FIELDS
   *****************************/
  private final File archiveFile;
}
