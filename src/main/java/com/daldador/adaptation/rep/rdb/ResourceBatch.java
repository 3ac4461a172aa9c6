/*
 * Bundles one JDBC connection with the five prepared statements a persistence step batches against
 * it: three from a ResourceFactory, and the insert and delete statements of a BlocSpecTable.
 * Callers add rows through the getters, run everything with executeBatches, and must call closeAll
 * afterwards. The connection itself is never closed here, so it stays with the caller.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.UowPersistenceError;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;

import java.sql.Connection;
import java.sql.SQLException;

final class ResourceBatch
{
  private final Connection connection;
  private final PreparedStatementWrapper primaryA;
  private final PreparedStatementWrapper primaryB;
  private final PreparedStatementWrapper primaryC;
  private final PreparedStatementWrapper secondaryB;
  private final PreparedStatementWrapper secondaryA;
  /**
   * Set by closeQuietly when any close fails; it is never reset, so closeAll throws on every later
   * call too.
   */
  private boolean failed;
  
  /**
   * All five statements are prepared on the same connection, so their batches share whatever
   * transaction the caller runs on it.
   */
  protected ResourceBatch(ResourceFactory factory, BlocSpecTable blocSpecTable, Connection connection)
    throws SQLException
  {
    this.connection = connection;
    this.primaryA = factory.preparePrimaryA(connection);
    this.primaryB = factory.preparePrimaryB(connection);
    this.primaryC = factory.preparePrimaryC(connection);
    this.secondaryA = blocSpecTable.getInsertStatement(connection);
    this.secondaryB = blocSpecTable.getDeleteStatement(connection);
  }
  
  protected PreparedStatementWrapper getSecondaryB() {
    return this.secondaryB;
  }
  
  protected PreparedStatementWrapper getSecondaryA() {
    return this.secondaryA;
  }
  
  protected Connection getConnection()
  {
    return this.connection;
  }
  
  protected PreparedStatementWrapper getPrimaryA() {
    return this.primaryA;
  }
  
  protected PreparedStatementWrapper getPrimaryB() {
    return this.primaryB;
  }
  
  protected PreparedStatementWrapper getPrimaryC() {
    return this.primaryC;
  }
  
  /**
   * Runs the two secondary batches before the three primary ones; the first SQLException stops the
   * rest and reaches the caller.
   */
  protected void executeBatches()
    throws SQLException
  {
    this.secondaryA.executeBatch();
    this.secondaryB.executeBatch();
    this.primaryA.executeBatch();
    this.primaryB.executeBatch();
    this.primaryC.executeBatch();
  }
  
  /**
   * All five statements are closed before the collected failure is reported, so one bad close does
   * not leave the others open.
   */
  protected void closeAll() throws UowPersistenceError
  {
    closeQuietly(this.primaryA);
    closeQuietly(this.primaryB);
    closeQuietly(this.primaryC);
    closeQuietly(this.secondaryA);
    closeQuietly(this.secondaryB);
    
    if (this.failed) {
      throw new UowPersistenceError(errorMessage);
    }
  }
  
  private void closeQuietly(PreparedStatementWrapper batch) {
    try {
      batch.close();
    }
    catch (SQLException e) {
      // The exception's detail is dropped; only the flag reaches closeAll.
      this.failed = true;
    }
  }
  
  private static final String errorMessage = 
    decodeString(
    toXorChars(""));
  
  private static char[] toXorChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) chars[0] ^= 0x41;
    return chars;
  }
  
  /**
   * XORs each character with one of five key characters picked by index mod 5, then interns the
   * result.
   */
  private static String decodeString(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      char xorChar = '?';
      switch (i % 5) {
      case 0: 
        xorChar = 'z';
        break;
      case 1: 
        xorChar = '\001';
        break;
      case 2: 
        xorChar = '\022';
        break;
      case 3: 
        xorChar = '\020';
        break;
      case 4: 
        xorChar = 'A';
      }
      
      chars[i] = ((char)(chars[i] ^ xorChar));
    }
    return new String(chars).intern();
  }
}
