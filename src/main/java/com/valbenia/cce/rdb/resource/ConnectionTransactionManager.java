/*
 * Manages one lazily opened JDBC connection from a JdbcHelper and tracks it through the FREE, READ
 * and WRITE states. getConnection opens the connection and moves FREE to READ. setWriteState or
 * commit_tx marks pending writes. Commit and rollback drop the state back to READ, and
 * closeConnection releases the connection and resets to FREE. manageConnectionAfterLocalUse
 * compares the current state with the state the caller expects after its work, then commits,
 * closes or throws. Result-set cleanup closes the statement, then the result set, then the
 * connection when the caller expects FREE and no writes are pending.
 */
package com.valbenia.cce.rdb.resource;

import com.daldador.adaptation.UowPersistenceError;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.boot.TechnicalPropertiesHandler;
import com.daldador.boot.VM;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.RepositoryAccessException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

final class ConnectionTransactionManager extends TransactionManager
{
  private final JdbcHelper source;
  private Connection connection;
  /**
   * A FREE state paired with a non-null connection is treated as inconsistent by getConnection.
   */
  private TransactionManager.ConnectionState state = TransactionManager.ConnectionState.FREE;

  protected ConnectionTransactionManager(JdbcHelper aConnectionSource, HomeKey aHomeKey)
  {
    super(aHomeKey);
    this.source = aConnectionSource;
    TechnicalPropertiesHandler techProperties = VM.getTechnicalSettings();
    // Registration with ResourceTracker happens only when connection or statement tracking is
    // switched on in the technical settings.
    if (techProperties.isTrackingDatabaseConnections() || techProperties.isTrackingDatabaseStatements())
    {
      ResourceTracker.registerManager(this);
    }
  }  
  
  public TransactionManager.ConnectionState getState()
  {
    return state;
  }
    
  public void setWriteState()
  {
    state = TransactionManager.ConnectionState.WRITE;
  }
    
  public Connection getConnection() throws RepositoryException
  {
    // A connection still held while the state is FREE means the state and the connection are out
    // of step, so the call fails rather than handing the connection out.
    if (state == TransactionManager.ConnectionState.FREE && connection != null)
    {
      throw new IllegalStateException();
    }
    if (connection == null)
    {
      connection = source.getConnection();
      // Only FREE is raised to READ, so a WRITE set by setWriteState before any connection exists
      // stays WRITE.
      if (state == TransactionManager.ConnectionState.FREE)
      {
        state = TransactionManager.ConnectionState.READ;
      }
    }
    
    return connection;
  }
  
  public Connection getConnectionForUpdate() throws UowPersistenceError
  {
    try
    {
      return getConnection();
    }
    catch (RepositoryException e)
    {
      // Wraps the RepositoryException from getConnection so callers on the update path see only
      // UowPersistenceError.
      throw new UowPersistenceError(messages[0],e);
    }
  }

  public void commit_tx() throws UowPersistenceError
  {
    // Forcing WRITE lets commitChanges pass its WRITE check even when only reads were done.
    if (!state.isWrite())
    {
      setWriteState();
    }
    commitChanges();
  }

  private void commitChanges() throws UowPersistenceError
  {
    if (connection==null)
    {
      throw new IllegalStateException(messages[5]);
    }
    if (!state.isWrite())
    {
      throw new IllegalStateException(messages[6]);
    }
    
    try
    {
      source.commit(connection);
    }
    catch (SQLException e)
    {
      throw new UowPersistenceError(messages[4], e);
    }
    finally
    {
      // This runs even when the commit throws, so the connection stays open but no longer counts
      // as holding pending writes.
      state = TransactionManager.ConnectionState.READ;
    }           
  }
  
  public void rollback() throws UowPersistenceError
  {
    // With no connection there is nothing to undo, so the call does nothing and leaves the state
    // as it is.
    if (connection != null)
    {
      try
      {
        source.rollback(connection);
      }
      catch (SQLException e)
      {
        throw new UowPersistenceError(messages[8], e);
      }
      finally 
      {
        state = TransactionManager.ConnectionState.READ;
      }
    }
  }
  
  public void closeConnection(TransactionManager.ConnectionState stateAfterUse)
  {    
    // A READ state keeps the connection open for reuse, while FREE or WRITE closes it.
    if (!stateAfterUse.isRead())
    {
      closeConnection();
    }
  }
  
  public void closeConnection()
  {
    // No connection and a FREE state means it is already closed. No connection with any other
    // state is logged, and the close still runs.
    if (connection == null)
    {
      if (state.isFree())
      {
        return;
      }
      reportLeakedConnection();
    }
    // Closing while WRITE (uncommitted work) or FREE with a live connection is logged.
    if (!state.isRead())
    {
      reportLeakedConnection();
    }
    try
    { 
      source.closeConnection(connection);
    }
    finally
    {
      // The reset is in finally, so the manager returns to FREE even if the close throws.
      connection = null;
      state = TransactionManager.ConnectionState.FREE;
    }
  }
  
    
  public void closeStatement(PreparedStatementWrapper aPreStmtWrapped)
  {
    source.closePreparedStatement(aPreStmtWrapped);
  }

  private void reportLeakedConnection()
  {
    // A new exception is logged so the log carries the stack at the point where the bad state was
    // found.
    VM.log.kernelError(messages[3], new IllegalStateException());
  }
  

  public void manageConnectionAfterLocalUse(TransactionManager.ConnectionState stateAfterUse)
  {
    // Equal states need no action. For example, WRITE→READ commits and stays open, WRITE→FREE
    // commits then closes, READ→FREE closes, and READ→WRITE or a current FREE throws.
    if (state != stateAfterUse)
    {
      if (state.isWrite())
      {
        try
        { 
          commitChanges();
        }
        catch (UowPersistenceError e)
        {
          throw new RepositoryAccessException(messages[7], e);
        }
        finally
        {
          // Closing in finally releases the connection even when the commit failed.
          if (stateAfterUse.isFree())
          {          
            closeConnection();
          }
        }
      }
      else if (state.isRead())
      {
        if (stateAfterUse.isWrite())
        {
          throw new IllegalStateException();  
        }
        closeConnection();
      }
      else
      {
        throw new IllegalStateException();
      }      
    }
  }
  
  private void closeConnectionIfFree(TransactionManager.ConnectionState stateAfterUse)
  {
    // Pending writes keep the connection open even when the caller expects FREE, so they can still
    // be committed or rolled back.
    if (stateAfterUse.isFree() && !state.isWrite())
    {
      closeConnection();
    }
  }

  public void closeResultSetAndConnectionIfNeeded(ResultSet aResultSet,
    TransactionManager.ConnectionState stateAfterUse)
  {
    if (aResultSet != null)
    {
      // The statement is cancelled through the database policy before the result set and statement
      // are released.
      source.getDatabasePolicy().cancelStatement(aResultSet);
      closeResultSet(aResultSet);
    }
    closeConnectionIfFree(stateAfterUse);
  }
  
  private void closeResultSet(ResultSet aResultSet)
  {
    releaseResultSetAndStatement(aResultSet);
  }

  private void releaseResultSetAndStatement(ResultSet aResultSet)
  { 
    Statement st = null;
    try
    {
      // If this throws, st stays null and only the result set is closed below.
      st = aResultSet.getStatement();
      if (VM.getTechnicalSettings().isTracingExecutionOfSQLRequests())
      {
        source.getDatabasePolicy().setTraceOff(st.getConnection());
      }
    } 
    catch (SQLException e)
    {
      VM.log.persistenceWarn(
        messages[1]+aResultSet+messages[2]+e);
    }
    if (st != null)
    {
      source.closeStatement(st);
    }
    source.closeResultSet(aResultSet);
  }
 
  /**
   * Message texts used by exceptions and logs, looked up by index.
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
  };
  
  private static String toString(String aString)
  {
    return decodeString(toXorChars(aString));
  }
  
  private static char[] toXorChars(String aS)
  {
    char[] chars = aS.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 16);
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
          k = 53;
          break;
        case 1: 
          k = 4;
          break;
        case 2: 
          k = 93;
          break;
        case 3: 
          k = 110;
          break;
        default: 
        {
          k = 16;
        }
      }
      c = (char) (c ^ k);
      hexs[i] = c;
    }
      
    return new String(hexs).intern();
  }
}
