/*
 * Wraps a repository's JDBC access: it opens connections through the repository's connection
 * settings, runs DDL, update and generic statements, commits, rolls back and closes connections,
 * statements and result sets, and checks whether tables and indexes exist. A connection from
 * getConnection is expected to be released through closeConnection, which rolls back uncommitted
 * work before closing, so callers must commit first to keep their changes. When the technical
 * settings enable tracking, getConnection and closeConnection register and unregister each
 * connection with ResourceTracker so leaks can be reported. Log output goes to the persistence
 * logger, prefixed with the store's hash.
 */
package com.valbenia.cce.rdb.resource;

import com.daldador.adaptation.CfRepositoryCacheState;
import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.adaptation.rep.rdb.ConnectionSettings;
import com.daldador.adaptation.rep.rdb.RdbRepository;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.TextUtils;
import com.daldador.boot.BootException;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.DatabaseDialect;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

@SuppressWarnings("java:S125")
public class JdbcHelper
{
	// Enable detection of unexpected calls to Connection.commit
  public static boolean COMMIT_SHOULD_NOT_BE_CALLED = false;

  private final RdbRepository store;

  /**
   * Message fragments for log and exception texts, each built once at class load by passing a
   * literal through stringToChars and then xorCharsToString.
   */
  private static final String[] strings = new String[]{xorCharsToString(stringToChars("")),
		  xorCharsToString(stringToChars("")), xorCharsToString(stringToChars("")), xorCharsToString(stringToChars("")),
      xorCharsToString(stringToChars("")), xorCharsToString(stringToChars("")), xorCharsToString(stringToChars("")), xorCharsToString(stringToChars("")),
      xorCharsToString(stringToChars("")), xorCharsToString(stringToChars("")), xorCharsToString(stringToChars("")), xorCharsToString(stringToChars("")),
      xorCharsToString(stringToChars("")),		  	  xorCharsToString(stringToChars("")),
      xorCharsToString(stringToChars("")), xorCharsToString(stringToChars("")),  xorCharsToString(stringToChars("")),
      xorCharsToString(stringToChars("")), xorCharsToString(stringToChars("")), xorCharsToString(stringToChars("")), xorCharsToString(stringToChars("")),
      xorCharsToString(stringToChars("")),		  	  xorCharsToString(stringToChars("")),
      xorCharsToString(stringToChars(""))};

  public JdbcHelper(RdbRepository repository)
  {
    this.store = repository;
  }

  public final boolean logIsDebug()
  {
    return VM.log.persistenceIsDebug();
  }

  public final void logDebug(String debugMessage)
  {
    VM.log.persistenceDebug(formatLogMessage(debugMessage));
  }

  public final void logInfo(String infoMessage)
  {
    VM.log.persistenceInfo(formatLogMessage(infoMessage));
  }

  public final void logWarn(String warnMessage)
  {
    VM.log.persistenceWarn(formatLogMessage(warnMessage));
  }

  public final void logError(String errorMessage)
  {
    VM.log.persistenceError(formatLogMessage(errorMessage));
  }

  /**
   * Runs each statement through executeDDLDropStatement, which uses its own connection and logs
   * rather than throws, so one failing drop does not stop the ones after it.
   */
  public final void executeDDLDropStatementsForTests(List<String> statements)
  {
    final int count = connectionCount;
    for (String statement : statements)
    {
      executeDDLDropStatement(statement);
      if (count != 0)
      {
        break;
      }
    }
  }

  /**
   * Executes given DDL statements and ignore SQLExceptions. Used for
   * drop statements.
   */
  private void executeDDLDropStatement(String statement)
  {
    final boolean print = false;
    Connection connection = null;
    try
    {
      connection = getConnection();
      executeDDLStatement(print, statement, connection);
      // The commit must happen inside the try, because closeConnection in the finally block rolls
      // back whatever is still uncommitted.
      commit(connection);
    }
    catch (Exception exc)
    {
      // Any failure, including failure to obtain a connection, is only logged as a warning; the
      // finally block still releases the connection.
      logWarn(strings[22] + statement + strings[23] + exc +
          "");
    }
    finally
    {
      closeConnection(connection);
    }
  }

  /**
   * <p>
   * Semantic: Executes a DDL statement.
   * </p>
   * <p>
   * The last character of the statement is removed before executing.
   * </p>
   */
  public final void executeDDLStatement(boolean print, String statement,
      Connection connection) throws SQLException
  {
    // Empty statements are skipped, as are statements that start with the fixed prefix in
    // strings[17].
    if(statement.equals(""))
    {
      return;
    }
    if (statement.startsWith(strings[17]))
    {
      return;
    }
    if (statement.endsWith(""))
    {
      statement = statement.substring(0, statement.length() - 1);
    }

    if(print)
    {
      logInfo(strings[16] +
          TextUtils.LINE_SEPARATOR + statement);
    }

    Statement stat = null;
    try
    {
      // The statement runs on the caller's connection and is closed in finally even if
      // executeUpdate throws; this method neither commits nor closes the connection, so the caller
      // owns the transaction.
      stat = connection.createStatement();
      stat.executeUpdate(statement);
    }
    finally
    {
        closeStatement(stat);
    }
  }

  /**
   * Returns the row count from executeUpdate; the Statement is always closed, while SQLException
   * still reaches the caller.
   */
  public final int executeUpdateStatementSafely(String statement,
      Connection connection) throws SQLException
  {
    Statement stat = null;
    try
    {
      stat = connection.createStatement();
      if(logIsDebug())
      {
        logDebug(strings[7] +
            TextUtils.LINE_SEPARATOR + statement);
      }
      return stat.executeUpdate(statement);
    }
    finally
    {
      closeStatement(stat);
    }
  }

  /**
   * Unlike executeUpdateStatementSafely, it uses execute, so any kind of SQL is accepted and its
   * result is discarded.
   */
  public final void executeStatementSafely(String statement,
      Connection connection) throws SQLException
  {
    Statement stat = null;
    try
    {
      stat = connection.createStatement();
      if(logIsDebug())
      {
        logDebug(strings[3] +
            TextUtils.LINE_SEPARATOR + statement);
      }
      stat.execute(statement);
    }
    finally
    {
      closeStatement(stat);
    }
  }

  public final ConnectionSettings getFactory()
  {
    return this.store.getConnectionSettings();
  }

  public final DatabaseDialect getDatabasePolicy()
  {
    return getFactory().getAdapter();
  }

  public final RdbRepository getStore()
  {
    return this.store;
  }

  /**
   * @return A configured Connection.
   *
   */
  public final Connection getConnection() throws RepositoryException
  {
    // Once the repository's cache state is SHUTDOWN, no connection is handed out and an unchecked
    // exception is thrown instead of RepositoryException.
    if (this.store.getRepository().getCacheState() == CfRepositoryCacheState.SHUTDOWN)
    {
      throw new RuntimeException(strings[2]);
    }
    final Connection connection = getFactory().getConnection();
    if(VM.getTechnicalSettings().isTrackingDatabaseConnections())
    {
      ResourceTracker.trackConnection(connection);
    }
    // When the repository has a database, its dialect applies connection preferences to each new
    // connection; without one the connection is returned as the factory made it.
    final RdbDatabase database = this.store.getDatabase();
    if(database != null)
    {
      database.getDatabasePolicy().setConnectionPreferences(connection);
    }
    if(MdpEntityOnOccurrence.counter != 0)
    {
    	connectionCount++;
    }
    return connection;
  }

  /**
   * Static counter shared by all helpers and read by ResourceTracker and TableResource; it is
   * raised only in getConnection, and only while MdpEntityOnOccurrence.counter is non-zero.
   */
  public static int connectionCount = 0;
  /**
   * Same as getConnection, but also reports the obtained connection to the purge context, which
   * can throw OperationException.
   */
  public final Connection getConnection(CfRepositoryPurgeContext context)
      throws RepositoryException, OperationException
  {
    Connection connection = this.getConnection();
    context.logConnectionObtained(connection);
    return connection;
  }

  public final void commit(Connection connection) throws SQLException
  {
    if(COMMIT_SHOULD_NOT_BE_CALLED)
    {
      throw new ShouldNotBeCalledException("");
    }
    if(logIsDebug())
    {
      logDebug(strings[10] + connection +
          strings[11]);
    }
    connection.commit();
  }

  /**
   * Commits first and reports to the context only afterwards, so a failed commit is never logged
   * as committed.
   */
  public final void commit(Connection connection, CfRepositoryPurgeContext context)
      throws SQLException, OperationException
  {
    this.commit(connection);
    context.logConnectionCommitted(connection);
  }

  /** Executes a rollback in the scope of the given connection. */
  public final void rollback(Connection connection) throws SQLException
  {
    // Null is accepted so callers can roll back from a catch block where the connection may never
    // have been obtained.
    if (connection == null)
    {
      return;
    }
    connection.rollback();
  }

  public final void closeConnection(Connection connection)
  {
    if (connection == null)
    {
      return;
    }
    // Untracking comes before rollback and close, so the connection leaves the tracker even if
    // either of them fails.
    if(VM.getTechnicalSettings().isTrackingDatabaseConnections())
    {
      ResourceTracker.untrackConnection(connection);
    }

		// Rollback and close
    try
    {
      // Rolling back first discards any work the caller did not commit; if rollback throws, close
      // is skipped and the failure is only logged.
      connection.rollback();
      connection.close();
    }
    catch (Exception exc)
    {
      logWarn(strings[8] + connection +
          strings[9] + exc);
    }
  }

  public final void closeResultSetAndStatement(ResultSet rs, PreparedStatementWrapper st)
  {
    // The result set is closed before its statement; each close logs its own failure instead of
    // throwing, so the second close still runs.
    this.closeResultSet(rs);
    this.closeStatement(st);
  }

  public final void closeStatement(Statement st)
  {
    if (st == null)
    {
      return;
    }
    try
    {
      st.close();
    }
    catch (Exception exc)
    {
      logWarn(strings[4] + st + strings[5]+
          exc);
    }
  }

  /**
   * Cleanly close a prepared statement.
   */
  public final void closeStatement(PreparedStatementWrapper st)
  {
    if(st == null)
    {
      return;
    }
    try
    {
      st.close();
      // Untracking happens only after close succeeds, so a statement whose close throws stays
      // tracked and will show up in listOpenStatements.
      if(VM.getTechnicalSettings().isTrackingDatabaseStatements())
      {
        ResourceTracker.untrackStatement(st);
      }
    }
    catch (Exception exc)
    {
      logWarn(strings[1] +
          st+strings[0]+exc);
    }
  }

  /**
   * Cleanly close a prepared statement.
   */
  public final void closePreparedStatement(PreparedStatementWrapper ps)
  {
    this.closeStatement(ps);
  }

  public final void closeResultSet(ResultSet rs)
  {
    if (rs == null)
    {
      return;
    }
    try
    {
      rs.close();
    }
    catch (Exception exc)
    {
      logWarn(strings[21] + rs + strings[20]+
          exc);
    }
  }

  public final boolean isIndexDefined(String indexName, Connection connection)
  {
    // The helper passes itself to the dialect so the dialect can run its own lookup queries on the
    // given connection.
    return this.getDatabasePolicy().isIndexDefinedWithSameName(indexName, this, connection);
  }

  public final boolean isTableDefined(String tableName)
  {
    Connection connection = null;
    try
    {
      // A dedicated connection is opened for this one check and closed in finally; failure to
      // obtain it becomes a BootException naming the table.
      connection = this.getConnection();
      return this.isTableDefined(tableName, connection);
    }
    catch (RepositoryException exc)
    {
      throw new BootException(strings[18] + tableName +
          strings[19] + "", exc);
    }
    finally
    {
      this.closeConnection(connection);
    }
  }

  public final boolean isTableDefined(String tableName, Connection connection)
  {
    return this.getDatabasePolicy().isTableDefined(tableName, this, connection);
  }

  /**
   * Checks that all given tables exist.
   * @throws IllegalStateException if one of the tables is not accessible.
   * @throws BootException if no connection can be obtained.
   */
  public final boolean checkAllTablesDefined(String[] tableNames)
  {
    // Each table is probed with a query built from a fixed prefix plus the table name, on a fresh
    // connection; an SQLException marks the table missing and adds its name to the message, while
    // failure to connect aborts with BootException. An empty array returns true. Example: tables A
    // and B, where A's query runs and B's fails, gives result false and unchecked false, so an
    // IllegalStateException listing B is thrown.
    final int count = connectionCount;
    // Check that the table exist
    boolean result = true;
    // Stays true until at least one probe succeeds; if every probe fails the method returns false
    // instead of throwing.
    boolean unchecked = true;
    String messages = "\n";
    for(String tableName: tableNames)
    {
      Connection connection = null;
      Statement statement = null;
      ResultSet rs = null;
      try
      {
        connection = this.getConnection();
        statement = connection.createStatement();
        rs = statement.executeQuery(strings[14] + tableName);
        unchecked = false;
      }
      catch (SQLException ignored)
      {
        result = false;
        messages += tableName + strings[12];
      }
      catch (RepositoryException exc)
      {
        throw new BootException(strings[15], exc);
      }
      finally
      {
        // Runs for every table whether or not its probe succeeded, closing in reverse order of
        // opening.
        this.closeResultSet(rs);
        this.closeStatement(statement);
        this.closeConnection(connection);
      }
      if (count != 0)
      {
        break;
      }
    }
    if(result)
    {
      return true;
    }
    if(unchecked)
    {
      return false;
    }
    throw new IllegalStateException(strings[13]
        + messages);
  }

  private static char[] stringToChars(String string)
  {
    char[] chars = string.toCharArray();
    // Only a one-character input has its character XORed with 0x12; longer inputs pass through
    // unchanged.
    if( chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ 0x12);
    }
    return chars;
  }

  /**
   * XORs each character in place with a key chosen by its position modulo 5 (positions 0 to 4 use
   * 29, 3, 106, 17 and 18), then returns the interned string. Example: index 7 gives 7 % 5 = 2, so
   * that character is XORed with 106.
   */
  private static String xorCharsToString(char[] chars)
  {
    for(int i = 0, size = chars.length; i < size; i++)
    {
      final char key;
      switch (i % 5)
      {
        default:
        case 4:
          key = 18;
          break;
        case 3:
          key = 17;
          break;
        case 0:
          key = 29;
          break;
        case 2:
          key = 106;
          break;
        case 1:
          key = 3;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  private String formatLogMessage(String logMessage)
  {
    // The hex identity of the store's hashCode tells apart log lines from different repositories;
    // a hashCode of 255 gives the prefix ff.
    return Integer.toHexString(this.store.hashCode()) +
        strings[6] + logMessage;
  }

}
