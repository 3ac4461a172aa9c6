/*
 * Serves resources from a directory on disk. Every lookup resolves the relative path against the
 * absolute root through getResourceFile. It then checks existence, opens a buffered stream, lists
 * child paths through FileUtils or builds a URL. A missing file gives null or false rather than an
 * exception; only URL building throws.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;

/** Specific resources repository based on a simple root directory.
  * @see FileUtils#getResourcePaths(File, String)
  * @see ResourcesRepository
  */
final public class FileSystemResourcesRepository extends ResourcesRepository
{
  private final String rootPath;

  /** Constructor, specifying the root path.
    */
  public FileSystemResourcesRepository(File rootPath)
  {
    super();
    // Made absolute once, so later lookups do not depend on the process working directory.
    this.rootPath=rootPath.getAbsolutePath();
  }

  /** @see com.daldador.base.repository.ResourcesRepository#getResourceExistingFile  */
  @Override
  public File getResourceExistingFile(String path)
  {
    File f=getResourceFile(path);
    try {
      if (!f.exists()) { return null; }
      return f;
    } catch (EbxRuntimeException e) {
      throw e;
    }
  }

  /** @see com.daldador.base.repository.ResourcesRepository#getResourceFile  */
  @Override
  public File getResourceFile(String path)
  {
    return new File(rootPath,path);
  }

  /** @see com.daldador.base.repository.ResourcesRepository#getResourceInputStreamOrNull  */
  @Override
  public InputStream getResourceInputStreamOrNull(String path)
  {
    File f = getResourceFile(path);
    // Checked first so that a missing file yields null without going through the exception path.
    if (!f.exists()) { return null; }
    try {
      return new BufferedInputStream(new FileInputStream(f));
    } catch (FileNotFoundException e) {
    }
    return null;
  }

  /** @see com.daldador.base.repository.ResourcesRepository#getResourcePaths  */
  @Override
  public Set getResourcePaths(String path)
  {
    File f = getResourceFile(path);
    // Both the resolved file and the relative path as given are passed to FileUtils to build the
    // set.
    return FileUtils.getResourcePaths(f,path);
  }

  /** @see com.daldador.base.repository.ResourcesRepository#getResourcePrivateURLOrNull  */
  @Override
  public URL getResourcePrivateURLOrNull(String path)
  {
    File f=getResourceFile(path);
    if (!f.exists()) { return null; }
    try {
      // The URL text is the prefix from messages[0] followed by the file path, which is absolute
      // because the root is.
      String stringURL=messages[0]+ f.getPath();
      if(f.isDirectory())
      {
        stringURL+="";
      }
      return new URL(stringURL);
    } catch (MalformedURLException e) {
      // A malformed URL becomes an unchecked EbxRuntimeException naming the requested relative
      // path and keeping the cause.
      throw new EbxRuntimeException(messages[1]+ path+"",e);
    }
  }

  /** @see com.daldador.base.repository.ResourcesRepository#isResourceExisting  */
  @Override
  public boolean isResourceExisting(String path)
  {
    File f = getResourceFile(path);
    return f.exists();
  }

  @Override
  public String toDisplayString() { return messages[2]+ rootPath; }

  protected static final String fileProtocol=decodeString(decodeChars(""));

  private static final String[] messages=new String[]{decodeString(decodeChars("")),decodeString(decodeChars("")),decodeString(decodeChars(""))};private static char[] decodeChars(String s) { char[] c = s.toCharArray();
    if(c.length < 2) { c[0] ^= 22; } return c; } private static String decodeString(char[] c) { for(int i = 0; i < c.length; ++i) { int key; switch(i%5) { case 0: key = 35; break;case 1: key = 103; break;case 2: key = 22; break;case 3: key = 22; break;default: key = 22; break; } c[i] = (char)(c[i] ^ key); } return new String(c).intern(); }
}
