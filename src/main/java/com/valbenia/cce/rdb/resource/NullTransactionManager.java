/*
 * Stands in for a real transaction manager when no JdbcHelper is supplied, since
 * newTransactionManager returns it for a null source. Every operation throws
 * ShouldNotBeCalledException with its own message, so any attempt to use a database through it
 * fails at the first call. Its message texts are built by the same char-XOR helpers as in
 * ConnectionTransactionManager, with different keys.
 */
package com.valbenia.cce.rdb.resource;

import com.daldador.adaptation.UowPersistenceError;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.valbenia.instance.HomeKey;

import java.sql.Connection;
import java.sql.ResultSet;

final class NullTransactionManager extends TransactionManager
{
  protected NullTransactionManager(HomeKey aHomeKey)
  {
    super(aHomeKey);
  }
  
  /**
   * Even the state query throws, so callers cannot use FREE/READ/WRITE logic with this manager.
   */
  public TransactionManager.ConnectionState getState()
  {
    throw new ShouldNotBeCalledException(messages[1]);
  }
  
  public void setWriteState()
  {
    throw new ShouldNotBeCalledException(messages[7]);
  }
  
  
  public Connection getConnection() throws RepositoryException
  {
    throw new ShouldNotBeCalledException(messages[8]);
  }
  
  
  /**
   * This throws like getConnection, but with its own message, so the log shows whether a read or
   * an update path made the call.
   */
  public Connection getConnectionForUpdate() throws UowPersistenceError
  {
    throw new ShouldNotBeCalledException(messages[10]);
  }
  
  
  public void commit_tx() throws UowPersistenceError
  {
    throw new ShouldNotBeCalledException(messages[5]);
  }
  
  public void rollback() throws UowPersistenceError
  {
    throw new ShouldNotBeCalledException(messages[3]);
  }

  
  public void closeConnection(TransactionManager.ConnectionState stateAfterUse)
  {
    throw new ShouldNotBeCalledException(messages[4]);  
  }
  
  public void closeConnection()
  {
    throw new ShouldNotBeCalledException(messages[6]);  
  }
  
  
  public void closeStatement(PreparedStatementWrapper aPreStmtWrapped)
  {
    throw new ShouldNotBeCalledException(messages[9]);  
  }
  
   
  /**
   * The post-use bookkeeping throws too, so code that skips getConnection still fails once it
   * reaches cleanup.
   */
  public void manageConnectionAfterLocalUse(TransactionManager.ConnectionState stateAfterUse)
  {
    throw new ShouldNotBeCalledException(messages[0]);  
  }

  public void closeResultSetAndConnectionIfNeeded(ResultSet aResultSet,
    TransactionManager.ConnectionState stateAfterUse)
  {
    throw new ShouldNotBeCalledException(messages[2]);  
  }
  
  /**
   * One message per method, each picked by index in the matching throw.
   */
  private static final String[] messages = new String[]
  {
    toString(""),
    toString(""),
    toString(""),
    toString(""),
    toString(""),
    toString(""),
    toString(""),
    toString(""),
    toString(""),
    toString(""),
    toString(""),
  };
  
  private static String toString(String aString)
  {
    return decodeString(toXorChars(aString));
  }
  
  /**
   * Strings shorter than two chars get an extra XOR on their first char before decodeString runs.
   */
  private static char[] toXorChars(String aS)
  {
    char[] chars = aS.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 'R');
    }
    return chars;
  }

  /**
   * Each char is XORed with a key chosen by its index modulo 5, and the result is interned.
   */
  private static String decodeString(char[] hexs)
  {
    int i = 0;
    int s = hexs.length;
    for (; s > i; ++i)
    {
      char c = hexs[i];
      int k;
      switch (i % 5)
      {
        case 0:
          k = 108;
          break;
        case 1: 
          k = 118;
          break;
        case 2: 
          k = 121;
          break;
        case 3: 
          k = 77;
          break;
        default: 
        {
          k = 82;
        }
      }
      c = (char) (c ^ k);
      hexs[i] = c;
    }
      
    return new String(hexs).intern();
  }
 
}
