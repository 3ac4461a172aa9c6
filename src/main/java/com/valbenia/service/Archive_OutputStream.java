/*
 * An archive used only as a write target: it wraps the output stream the archive will be written
 * to. computeInputStream and getLocationInfo both return null, so callers must not read from this
 * archive.
 */
package com.valbenia.service;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public class Archive_OutputStream extends Archive
{
  /******************************************
   * CONSTRUCTOR
   ***********************************************/
  protected Archive_OutputStream(OutputStream outputStream)
  {
    super();
    this.outputStream=outputStream;
  }


  public OutputStream getOutputStream()
  {
    return this.outputStream;
  }

  @Override
  public InputStream computeInputStream() throws FileNotFoundException {
    return null;
  }

  @Override
  public String getLocationInfo() {
    return null;
  }

  /********************
   * FIELDS
   **************************/
  private final OutputStream outputStream;
}
