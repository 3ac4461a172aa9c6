/*
 * Reads database naming limits once, through JDBC metadata, and keeps them in final fields that
 * the getters return unchanged. The constructor first lets the dialect fill the reserved word set,
 * then opens one connection to read name lengths, the column count and the extra name characters.
 * Two regex patterns are built from those characters with the thread's cached pattern compiler.
 * Any failure ends construction with a BootException.
 */
package com.valbenia.cce.rdb;

import com.daldador.boot.BootException;
import com.daldador.core.thread.ThreadCacheManager;
import com.daldador.org.apache.oro.text.regex.Pattern;
import com.daldador.org.apache.oro.text.regex.PatternCompiler;
import com.valbenia.cce.rdb.resource.JdbcHelper;

import java.sql.Connection;
import java.sql.DatabaseMetaData;

public final class DatabaseLimits
{
  
  private final ReservedWords reservedWords;
  private final int           maxNbColumnsInTable;
  private final int           maxColumnNameLength;
  private final int           maxTableNameLength;
  private final int           maxIndexNameLength;
  private final Pattern       columnNamePattern;
  private final Pattern       notColumnNamePattern;

  public DatabaseLimits(DatabaseDialect2 databaseDialect, JdbcHelper jdbcHelper)
  {
    reservedWords = new ReservedWords();
    // Reserved words come from the dialect alone, so they are collected before the connection is
    // opened and do not depend on it.
    databaseDialect.collectReservedWords(reservedWords);
    
    Connection connection = null;
    try 
    {
      connection = jdbcHelper.getConnection();
      DatabaseMetaData metaData = connection.getMetaData();
      
      int max1 = metaData.getMaxColumnNameLength();
      int max2 = metaData.getMaxColumnNameLength();
      // JDBC reports 0 when a limit is unknown or absent; 0 becomes 0xFF (255), so a driver
      // returning 0 gives 255 while one returning 30 keeps 30.
      this.maxColumnNameLength = (max1 == 0)? 0xFF : max1;
      this.maxTableNameLength = (max2 == 0)? 0xFF : max2;
      // Stored as reported, so 0 passes through here with the JDBC meaning of no known limit.
      this.maxNbColumnsInTable = metaData.getMaxColumnsInTable();
      
      // These are the characters a database allows in names beyond letters, digits and underscore;
      // both pattern strings embed them.
      String extraNameCharacters = metaData.getExtraNameCharacters();

      StringBuilder sb = new StringBuilder();
      sb.append(encodedStrings[0]);
      sb.append(extraNameCharacters);
      sb.append(encodedStrings[3]);
      String columnExcludedPatternString = sb.toString();
      
      StringBuilder sb2 = new StringBuilder();
      sb2.append(encodedStrings[1]);
      sb2.append(extraNameCharacters);
      sb2.append("");
      String columnAuthorizedPatternString = sb2.toString();
      
      PatternCompiler patternCompiler = ThreadCacheManager.getThreadCache().getPatternCompiler();
      columnNamePattern = patternCompiler.compile("" + columnExcludedPatternString + "");
      notColumnNamePattern = patternCompiler.compile(columnAuthorizedPatternString);
      
      // Index names share the column name limit, including the 255 substitution.
      this.maxIndexNameLength = this.maxColumnNameLength;
    } 
    catch (Exception e) 
    {
      // SQL, metadata and pattern compile errors all end up here, with the cause kept.
      throw new BootException(encodedStrings[2], e);
    } 
    finally 
    {
      // Runs on success and on failure, so the constructor never keeps the connection.
      jdbcHelper.closeConnection(connection);
    } 
  }

  public int getMaxNbColumnsInTable()
  {
    return this.maxNbColumnsInTable;
  }

  public boolean isReservedWord(String word)
  {
    return this.reservedWords.isReservedWord(word);
  }

  public int getMaxColumnNameLength()
  {
    return this.maxColumnNameLength;
  }

  public int getMaxTableNameLength()
  {
    return this.maxTableNameLength;
  }
  
  public Pattern getColumnNamePattern()
  {
    return columnNamePattern;
  }
  
  public Pattern getNotColumnNamePattern()
  {
    return notColumnNamePattern;
  }
  
  public int getMaxIndexNameLength()
  {
    return this.maxIndexNameLength;
  }
  
  private static final String[] encodedStrings = new String[]{
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars(""))
  };
  
  private static char[] toXorChars(String encodedString)
  {
    char[] res = encodedString.toCharArray();
    if (res.length < 2)
    {
      res[0] ^= 0x7c;
    }
    return res;
  }
  
  /**
   * Each character is XORed with one of five keys chosen by its position modulo 5, and the result
   * is interned.
   */
  private static String xorDecode(char[] c)
  {
    for (int i = 0, len = c.length; i < len; i++)
    {
      switch (i % 5)
      {
      case 0: c[i] ^= 0x62; break;
      case 1: c[i] ^= 0x3b; break;
      case 2: c[i] ^= 0x3d; break;
      case 3: c[i] ^= 0x5e; break;
      default: c[i] ^= 0x7c;
      }
    }
    return new String(c).intern();
  }
}
