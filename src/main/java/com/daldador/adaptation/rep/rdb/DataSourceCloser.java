/*
 * Closes the data source behind a repository, but only when the repository is a ConnectionSettings
 * and its data source is a DBCP BasicDataSource. In every other case it returns without doing
 * anything.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.rep.BranchedRepository;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.org.apache.commons.dbcp.BasicDataSource;

import java.sql.SQLException;

import javax.sql.DataSource;

public final class DataSourceCloser
{
  private static final String errorMessage = decodeString(toXorChars(""));
  
  public static void close(BranchedRepository repository)
  {
    if (!(repository instanceof ConnectionSettings)) {
      return;
    }
    // getDataSource throws ShouldNotBeThrownException rather than returning null when no data
    // source was resolved.
    DataSource ds = ((ConnectionSettings)repository).getDataSource();
    if (!(ds instanceof BasicDataSource)) {
      return;
    }
    BasicDataSource dataSource = (BasicDataSource)ds;
    try {
      dataSource.close();
    }
    catch (SQLException sqle) {
      // A failed close surfaces as an unchecked EbxRuntimeException naming the data source, with
      // the SQLException as cause.
      throw new EbxRuntimeException(errorMessage + ds + "", sqle);
    }
  }
  
  private static char[] toXorChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) chars[0] ^= 0x26;
    return chars;
  }
  
  /**
   * Same scheme as in ConnectionSettings, but with its own five key characters.
   */
  private static String decodeString(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      char xorChar;
      switch (i % 5) {
      case 0: 
        xorChar = 21;
        break;
      case 1: 
        xorChar = 73;
        break;
      case 2: 
        xorChar = 32;
        break;
      case 3: 
        xorChar = 93;
        break;
      default: 
        xorChar = 38;
      }
      
      chars[i] = ((char)(chars[i] ^ xorChar));
    }
    return new String(chars).intern();
  }
}
