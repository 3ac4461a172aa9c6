/*
 * Finds the single subdirectory under the shared FileUtils temporary root where every get-changes
 * context keeps its page folders, and deletes that subdirectory with all its contents.
 */
package com.valbenia.dataservices.serializer;

import com.daldador.base.misc.FileUtils;

import java.io.File;

public final class DsvGetChangesPersistentStoreHelper
{
  /**
   * One fixed name, shared by every context directory built beneath it.
   */
  private static final String persistentSubdirectoryName = toDecodedString(toCharArray(""));
  
  public static File getTemporaryRoot(boolean pWithoutCreate)
  {
    // pWithoutCreate is only passed on to FileUtils. The File returned is just a path, and this
    // method creates nothing for it.
    File tmp = FileUtils.getTemporaryRoot(pWithoutCreate);
    return new File(tmp, persistentSubdirectoryName);
  }
  
  public static boolean cleanPersistentDirectory(boolean pWithoutCreate)
  {
    File dir = getTemporaryRoot(pWithoutCreate);
    if (!dir.exists()) {
      return true;
    }
    // A directory that is missing counts as cleaned; otherwise the result of the recursive delete
    // is returned.
    return FileUtils.deleteDirRecursively(dir);
  }
  
  private static char[] toCharArray(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      // A one-character input is XORed with the position-4 key before toDecodedString runs.
      chars[0] = ((char)(chars[0] ^ 'D'));
    }
    return chars;
  }
  
  // Decodes an XOR-encoded string literal
  private static String toDecodedString(char[] chars)
  {
    // The key is picked by i % 5, and the result is interned.
    for (int i = 0; i < chars.length; i++) {
      char c = chars[i];
      switch (i % 5)
      {
      case 0: 
        chars[i] = ((char)(c ^ 'i'));
        break;
      case 1: 
        chars[i] = ((char)(c ^ 0x7));
        break;
      case 2: 
        chars[i] = ((char)(c ^ '!'));
        break;
      case 3: 
        chars[i] = ((char)(c ^ '/'));
        break;
      default: 
        chars[i] = ((char)(c ^ 'D')); }
    }
    String str = new String(chars);
    return str.intern();
  }
}
