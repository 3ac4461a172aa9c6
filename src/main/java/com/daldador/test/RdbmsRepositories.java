/*
 * Builds ConnectionSettings for test repositories by passing a URL, a driver value, other fixed
 * text and an RDBMS support object to TestEnvironment.getRepositoryFactory. Every text value comes
 * from the strings table, which the static block fills once at class load by running literals
 * through toXorChars and xorToString, so that block must finish before any factory method runs.
 * Most public entry points choose a name, a number, a directory or a fixed location and delegate
 * to one of four private builders, each tied to its own support class.
 */
package com.daldador.test;

import com.daldador.adaptation.rep.rdb.ConnectionSettings;
import com.valbenia.cce.rdb.rdbms.RdbmsDialect;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport1;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport2;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport3;
import com.valbenia.cce.rdb.rdbms.RdbmsSupport4;

import java.io.File;

final class RdbmsRepositories {

  /**
   * Slots are read by fixed index, so reordering the static block's assignments silently changes
   * which value every factory method uses.
   */
  private static final String[] strings;
  
  private static final String baseName;

  static {
    // Size 25 is the highest index read, strings[24], plus one; a smaller array would make the
    // static block or createSecondNumberedFactory fail with ArrayIndexOutOfBoundsException.
    String[] arrayOfString = new String[25];
    baseName = xorToString(toXorChars(""));
    arrayOfString[0] = xorToString(toXorChars(""));
    arrayOfString[1] = xorToString(toXorChars(""));
    arrayOfString[2] = xorToString(toXorChars(""));
    arrayOfString[3] = xorToString(toXorChars(""));
    arrayOfString[4] = xorToString(toXorChars(""));
    arrayOfString[5] = xorToString(toXorChars(""));
    arrayOfString[6] = xorToString(toXorChars(""));
    arrayOfString[7] = xorToString(toXorChars(""));
    arrayOfString[8] = xorToString(toXorChars(""));
    arrayOfString[9] = xorToString(toXorChars(""));
    arrayOfString[10] = xorToString(toXorChars(""));
    arrayOfString[11] = xorToString(toXorChars(""));
    arrayOfString[12] = xorToString(toXorChars(""));
    arrayOfString[13] = xorToString(toXorChars(""));
    arrayOfString[14] = xorToString(toXorChars(""));
    arrayOfString[15] = xorToString(toXorChars(""));
    arrayOfString[16] = xorToString(toXorChars(""));
    arrayOfString[17] = xorToString(toXorChars(""));
    arrayOfString[18] = xorToString(toXorChars(""));
    arrayOfString[19] = xorToString(toXorChars(""));
    arrayOfString[20] = xorToString(toXorChars(""));
    arrayOfString[21] = xorToString(toXorChars(""));
    arrayOfString[22] = xorToString(toXorChars(""));
    arrayOfString[23] = xorToString(toXorChars(""));
    arrayOfString[24] = xorToString(toXorChars(""));
    // The field is assigned only after all 25 slots are set, so the methods below never see a
    // partly filled table.
    strings = arrayOfString;
  }

  /**
   * The URL is strings[16] followed by the given name, e.g. createTestFactory passes strings[19];
   * the driver and both leading arguments come from fixed slots, and RdbmsSupport2 is the support
   * object in every case.
   */
  private static ConnectionSettings createFactoryForName(String name) {
    String url = strings[16] + name;
    String driver = strings[15];
    return TestEnvironment.getRepositoryFactory(strings[17], strings[14], url, driver, new RdbmsSupport2());
  }

  protected static ConnectionSettings createDefaultFactory() {
    return createFactoryForName(strings[1]);
  }
  
  protected static ConnectionSettings createSharedFactory() {
    return createFactoryForName(strings[4]);
  }
  
  protected static ConnectionSettings createTestFactory() {
    return createFactoryForName(strings[19]);
  }
  
  /**
   * The URL joins strings[7] with the absolute path of the strings[8] entry inside directory, so a
   * relative directory resolves against the working directory; prefix is passed through unchanged
   * and may be null, as RepositorySelector passes it.
   */
  protected static ConnectionSettings createFactoryForFile(String prefix, File directory) {
    return createFactoryForLocation(prefix, strings[7] + new File(directory, strings[8]).getAbsolutePath());
  }
  
  /**
   * Unlike the file variant, the prefix comes from TestEnvironment.getRepositoryPrefix rather than
   * from the caller.
   */
  protected static ConnectionSettings createTempFactory() {
    String url = strings[0];
    return createFactoryForLocation(TestEnvironment.getRepositoryPrefix(), url);
  }
  
  protected static ConnectionSettings createRootFactory() {
    String url = strings[18];
    return createFactoryForLocation(TestEnvironment.getRepositoryPrefix(), url);
  }
  
  /**
   * Uses the six-argument getRepositoryFactory with an empty string in second position and a
   * prefix, whereas the name and number builders pass a strings slot there and no prefix.
   */
  private static ConnectionSettings createFactoryForLocation(String prefix, String url) {
    String driver = strings[5];
    return TestEnvironment.getRepositoryFactory(strings[6], "", url, prefix, driver, new RdbmsSupport1());
  }
  
  /**
   * The number is written in decimal between strings[10] and strings[9], e.g. 5490 gives
   * strings[10] + "5490" + strings[9]; the support object is always RdbmsSupport3.
   */
  private static ConnectionSettings createNumberedFactory(int number) {
    String url = strings[10] + number + strings[9];
    String driver = strings[11];
    return TestEnvironment.getRepositoryFactory(strings[12], strings[13], url, driver, new RdbmsSupport3());
  }

  /**
   * Variants A through E differ only in the number handed to createNumberedFactory.
   */
  protected static ConnectionSettings createRepositoryA() {
    return createNumberedFactory(5484);
  }

  protected static ConnectionSettings createRepositoryB() {
    return createNumberedFactory(5490);
  }

  protected static ConnectionSettings createRepositoryC() {
    return createNumberedFactory(5491);
  }

  protected static ConnectionSettings createRepositoryD() {
    return createNumberedFactory(5492);
  }
  
  protected static ConnectionSettings createRepositoryE() {
    return createNumberedFactory(5493);
  }
  
  /**
   * Bypasses the private builders and uses the three-argument getRepositoryFactory with a new
   * RdbmsDialect.
   */
  protected static ConnectionSettings createEmbeddedFactory() {
    return TestEnvironment.getRepositoryFactory(strings[2], strings[3], new RdbmsDialect());
  }

  /**
   * Same shape as createNumberedFactory, but draws from strings[20] to strings[24] and uses
   * RdbmsSupport4.
   */
  private static ConnectionSettings createSecondNumberedFactory(int number) {
    String url = strings[20] + number + strings[21];
    String driver = strings[24];
    return TestEnvironment.getRepositoryFactory(strings[22], strings[23], url, driver, new RdbmsSupport4());
  }

  protected static ConnectionSettings createDatedFactoryA() {
    return createSecondNumberedFactory(2008);
  }

  protected static ConnectionSettings createDatedFactoryB() {
    // The number is concatenated as text, so 20082 appears in the URL as those five digits.
    return createSecondNumberedFactory(20082);
  }

  protected static ConnectionSettings createDatedFactoryC() {
    return createSecondNumberedFactory(2012);
  }
  
  /**
   * Changes the first character with a fixed constant only when the input has fewer than two
   * characters; longer inputs come back as their plain char array, ready for xorToString.
   */
  private static char[] toXorChars(String paramString) {
    char[] arrayOfChar;
    int i = (arrayOfChar = paramString.toCharArray()).length;
    if (i < 2)
      arrayOfChar[0] = (char) (arrayOfChar[0] ^ '?');
    return arrayOfChar;
  }

  // XORs each character with a key cycling through five fixed values
  private static String xorToString(char[] paramArrayOfchar) {
    char[] arrayOfChar = paramArrayOfchar;
    int m = arrayOfChar.length;
    for (int k = 0; k < m; k++) {
      int key;
      switch (k % 5) {
        case 0:
          key = 59;
          break;
        case 1:
          key = 63;
          break;
        case 2:
          key = 11;
          break;
        case 3:
          key = 64;
          break;
        default:
          key = 63;
          break;
      }
      arrayOfChar[k] = (char) (arrayOfChar[k] ^ key);
    }
    // Interning makes equal results share one instance, so equals and == agree for them.
    return (new String(arrayOfChar)).intern();
  }

}
