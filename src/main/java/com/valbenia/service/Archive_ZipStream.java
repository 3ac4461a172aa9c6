/*
 * An archive backed by an input stream supplied by the caller, with the given name reported as its
 * location info.
 */
package com.valbenia.service;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class Archive_ZipStream extends Archive
{

  /*******************************************
   * CONSTRUCTOR
   *************************************/
  public Archive_ZipStream(String requestedStreamName,InputStream inputStream)
  {
    super();
    this.name=requestedStreamName;
    this.stream=inputStream;
  }


  public InputStream getArchiveStream()
  {
    return this.stream;
  }


  @Override
  public InputStream computeInputStream() throws FileNotFoundException {
    // Returns the same stream on every call instead of opening a new one, so a second read
    // continues from wherever the first one stopped.
    return stream;
  }

  @Override
  public String getLocationInfo() {
    return name;
  }

  /*****************************
   * FIELDS
   *****************************/
  private final String name;
  private final InputStream stream;
}
