/*
 * Reads a persisted object from a file or a character stream. The input is parsed into a JDOM
 * document with XMLUtils, then passed with the load start time to one PersistenceReader. That
 * reader is created with this object and reused by every call. Open, parse and close failures are
 * each wrapped in a LoadingException, with the file named when there is one.
 */
package com.daldador.base.persistence;

import com.daldador.base.misc.XMLUtils;
import com.daldador.org.jdom.Document;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public class XmlToJavaReader {
  private final PersistenceReader reader;
  private static final String[] lookupStrings = {
    decodeXorChars(toXorChars("")),
    decodeXorChars(toXorChars("")),
    decodeXorChars(toXorChars("")),
    decodeXorChars(toXorChars("")),
    decodeXorChars(toXorChars("")),
  };

  public XmlToJavaReader() {
    reader = new PersistenceReader();
  }

  /**
   * Loads the wanted component from the specified file.
   *
   * @param file_ the source of data to read.
   * @exception LoadingException if any problem occurs.
   */
  public Object loadComponent(File file_) throws LoadingException {
    // Taken before opening the file, so the time handed to readDocument covers opening and parsing
    // as well.
    long start  = System.currentTimeMillis();
    InputStream is = null;
    try {
      is = new BufferedInputStream (new FileInputStream (file_));
    }catch( FileNotFoundException fnfe) {
      throw new LoadingException( lookupStrings[1] + file_,  fnfe);
    }

    Document jdomDocSrc = null;
    try {
      // Catching Throwable means even Errors raised while parsing reach the caller as
      // LoadingException.
      jdomDocSrc = XMLUtils.buildDocument( is);
    } catch (Throwable e) {
      throw new LoadingException( lookupStrings[3] + file_,  e);
    } finally {
      try {
        // Closing happens whether or not parsing succeeded. An exception from close is thrown from
        // finally, so it replaces any parse failure already being thrown.
        is.close();
      } catch (IOException e) {
        throw new LoadingException( lookupStrings[0] + file_,  e);
      }
    }

    // Only the file variant sets the location. The Reader variant leaves whatever location the
    // shared reader already holds.
    reader.setDocumentLocation( lookupStrings[2] + file_.getAbsolutePath());
    return reader.readDocument( jdomDocSrc, start);
  }

  /**
   * Loads the wanted component from the specified reader.
   *
   * @param reader_ the source of data to read.
   * @exception LoadingException if any problem occurs.
   */
  public Object loadComponent( Reader reader_) throws LoadingException {
    long start  = System.currentTimeMillis();
    Document jdomDocSrc = null;
    try {
      // The given Reader is not closed here; the caller keeps ownership of it.
      jdomDocSrc = XMLUtils.buildDocument( reader_);
    } catch (Throwable e) {
      throw new LoadingException( lookupStrings[4],  e);
    }

    return reader.readDocument( jdomDocSrc, start);
  }

  public PersistenceReader getPersistenceReader() {
    // Returns the same reader instance that every loadComponent call on this object uses.
    return reader;
  }

  private static char[] toXorChars(String input) {
    char[] chars = input.toCharArray();
    if(chars.length < 2) chars[0] ^= 'D';
    return chars;
  }

  private static String decodeXorChars(char[] chars) {
    for(int i=0,n=chars.length;i<n;i++) chars[i] ^= (switch(i%5){case 0->'I';case 1->'m';case 2->'R';case 3->'@';default->'D';});
    return new String(chars).intern();
  }
}
