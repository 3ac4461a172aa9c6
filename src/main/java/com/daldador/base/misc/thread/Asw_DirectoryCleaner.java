/*
 * Deletes one directory tree when run as a Worker. setBaseDirectory must be called first: it
 * rejects a path that is not both readable and writable, or that lies outside the VM's temp
 * directory, before storing it. run throws IllegalStateException if no directory was stored. If
 * FileUtils reports the recursive delete failed, run logs a kernel error instead of throwing.
 */
package com.daldador.base.misc.thread;

import com.daldador.base.misc.FileUtils;
import com.daldador.boot.VM;

import java.io.File;

/**
 * The class that can recursively delete a directory.
 */
public final class Asw_DirectoryCleaner implements Worker  {

  public static final String THREAD_NAME = decodeString(toXorChars(""));
  /**
   * Stays null until setBaseDirectory succeeds; a rejected path leaves any earlier value
   * unchanged.
   */
  private File baseDirectory;

  @Override
  public void run() {
    if (baseDirectory == null) {
      throw new IllegalStateException(strings[2]);
    }
    // A failed delete is only logged, so callers of run never see it as an exception.
    if (!FileUtils.deleteDirRecursively(baseDirectory)) {
      VM.log.kernelError(strings[3] + baseDirectory + strings[1]);
    }
  }

  public void setBaseDirectory(String dirName) {
    final File dir = new File(dirName);
    // File.canRead and canWrite return false for a path that does not exist, so a missing
    // directory is rejected here.
    if (!(dir.canWrite() && dir.canRead())) {
      throw new IllegalArgumentException(strings[4] + dirName);
    }
    // This bound limits which trees run can recursively delete.
    if (!VM.properties.isWithinTempDir(dir)) {
      throw new IllegalArgumentException(strings[5] + dirName);
    }
    this.baseDirectory = dir;
  }

  @Override
  public String getName() {
    return strings[0];
  }

  private static final String[] strings = {
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars(""))};

  private static char[] toXorChars(String string) {
    char[] itemsAsIntegers = string.toCharArray();
    if (itemsAsIntegers.length < 2) {
      itemsAsIntegers[0] ^= 0x27;
    }
    return itemsAsIntegers;
  }
  // Decodes the XOR-encoded string constants with a five-byte key.
  private static String decodeString(char[] itemsAsXoredIntegers) {
    for (int i = 0, l = itemsAsXoredIntegers.length; i < l; i++) {
      int charXor;
      switch (i % 5)
      {
        case 0:
          charXor = 0x53;
          break;
        case 1:
          charXor = 0x6c;
          break;
        case 2:
          charXor = 0x4a;
          break;
        case 3:
          charXor = 0x7e;
          break;
        case 4:
        default:
          charXor = 0x27;
          break;
      }
      // Each char is XORed in place with the key chosen by its index mod 5, so index 5 reuses the
      // index-0 key; the result is interned.
      itemsAsXoredIntegers[i] = (char) (itemsAsXoredIntegers[i] ^ charXor);
    }
    return new String(itemsAsXoredIntegers).intern();
  }
}
