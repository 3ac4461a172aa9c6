/*
 * Defines the contract that the persistence layer uses to obtain, commit, roll back and release a
 * database connection for one HomeKey. The newTransactionManager factory picks
 * ConnectionTransactionManager when a JdbcHelper is given and NullTransactionManager otherwise.
 * Callers pass ConnectionState values to describe the state they expect after their work, and the
 * implementation decides whether to commit or close. ConnectionState has exactly three instances,
 * compared by identity.
 */
package com.valbenia.cce.rdb.resource;

import com.daldador.adaptation.UowPersistenceError;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.base.misc.OToString;
import com.valbenia.instance.HomeKey;

import java.sql.Connection;
import java.sql.ResultSet;

public abstract class TransactionManager
{
  private final HomeKey homeKey;
  
  /**
   * FREE is the neutral state, meaning no connection is held.
   */
  public static ConnectionState getNeutralState()
  {
    return ConnectionState.FREE;
  }
  
  protected TransactionManager(HomeKey aHomeKey)
  {
    homeKey = aHomeKey;
  }
  
  public static TransactionManager newTransactionManager(HomeKey aHomeKey, JdbcHelper aConnectionSource)
  {
    // A null connection source yields the manager whose every operation throws.
    if (null == aConnectionSource)
    {
      return new NullTransactionManager(aHomeKey);
    }
    return new ConnectionTransactionManager(aConnectionSource, aHomeKey);    
  }
  
  public final HomeKey getHomeKey()
  {
    return homeKey;
  }
  
  public abstract TransactionManager.ConnectionState getState();
  
  public abstract void setWriteState();
  
  public abstract Connection getConnection() throws RepositoryException;

  public abstract Connection getConnectionForUpdate() throws UowPersistenceError;

  public abstract void commit_tx() throws UowPersistenceError;
  
  public abstract void rollback() throws UowPersistenceError;

  /**
   * In ConnectionTransactionManager this keeps the connection when the expected state is READ and
   * closes it otherwise.
   */
  public abstract void closeConnection(TransactionManager.ConnectionState stateAfterUse);
  
  public abstract void closeConnection();
  
  public abstract void closeStatement(PreparedStatementWrapper aPreStmtWrapped);

  /**
   * Implementations reconcile the current state with the expected one, committing pending writes
   * or closing as needed.
   */
  public abstract void manageConnectionAfterLocalUse(TransactionManager.ConnectionState stateAfterUse);
  
  public abstract void closeResultSetAndConnectionIfNeeded(ResultSet aResultSet,
    TransactionManager.ConnectionState stateAfterUse);

  
  /**
   * The private constructor limits the type to the FREE, READ and WRITE constants, so the isX
   * checks can use reference equality.
   */
  public static final class ConnectionState
  {
    private final String label;
    
    private ConnectionState(String aLabel)
    {
      this.label = aLabel;
    }

    public boolean isFree()
    {
      return (this == FREE);
    }
    
    public boolean isRead()
    {
      return (this == READ);
    }
    
    public boolean isWrite()
    {
      return (this == WRITE);
    }
    
    public String toString()
    {
      // Renders through OToString with the label as its only item.
      return new OToString(this).appendItem(label).finish();
    }
        
    /**
     * Labels are built at class initialisation through the same char-XOR helpers.
     */
    protected static final ConnectionState FREE = 
      new ConnectionState(toString(""));
    protected static final ConnectionState READ = 
      new ConnectionState(toString(""));
    protected static final ConnectionState WRITE = 
      new ConnectionState(toString(""));
    
    private static String toString(String aString)
    {
      return decodeString(toXorChars(aString));
    }
    
    /**
     * Strings shorter than two chars get an extra XOR on their first char before decodeString
     * runs.
     */
    private static char[] toXorChars(String aS)
    {
      char[] chars = aS.toCharArray();
      if (chars.length < 2)
      {
        chars[0] = (char) (chars[0] ^ 'I');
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
            k = 20;
            break;
          case 1: 
            k = 19;
            break;
          case 2: 
            k = 76;
            break;
          case 3: 
            k = 4;
            break;
          default: 
          {
            k = 73;
          }
        }
        c = (char) (c ^ k);
        hexs[i] = c;
      }
      return new String(hexs).intern();
    }

  }

}
