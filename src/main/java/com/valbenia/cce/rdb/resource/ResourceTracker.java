/*
 * Records where JDBC connections and prepared statements were created so leaks can be reported:
 * the track methods store a captured stack trace per object in static identity maps, the untrack
 * methods remove it, and the list methods log every trace still present.
 * checkAllConnectionsHaveBeenReleased polls the pool's active count and, if connections remain
 * open, logs their traces and throws unless the dialect is RdbmsDialect. Because the maps are
 * static, this state is shared by all repositories.
 */
package com.valbenia.cce.rdb.resource;

import com.daldador.adaptation.RepositoryBridge;
import com.daldador.adaptation.RepositoryImpl;
import com.daldador.adaptation.rep.rdb.ConnectionSettings;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.misc.thread.ThreadUtils;
import com.daldador.boot.VM;
import com.daldador.org.apache.commons.dbcp.BasicDataSource;
import com.valbenia.cce.rdb.rdbms.RdbmsDialect;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

final public class ResourceTracker
{
  /**
   * Identity maps key entries by reference, so two distinct connection or statement objects that
   * compare equal still get separate entries.
   */
  private static final Map connectionOrigins = new IdentityHashMap();
  private static final Map statementOrigins = new IdentityHashMap();
  /**
   * Keyed by Thread; a later registerManager call from the same thread replaces the manager
   * recorded earlier.
   */
  private static final Map threadManagers = new IdentityHashMap();

  private static final String[] strings = new String[]{xorCharsToString(stringToChars("")), xorCharsToString(stringToChars("")),
      xorCharsToString(stringToChars("")), xorCharsToString(stringToChars("")), xorCharsToString(stringToChars("")),
      xorCharsToString(stringToChars("")), xorCharsToString(stringToChars("")), xorCharsToString(stringToChars(""))};

  public synchronized static void registerManager(TransactionManager manager)
  {
    Thread currentThread = Thread.currentThread();
    threadManagers.put(currentThread, manager);
  }

  protected static synchronized void trackConnection(Connection connection)
  {
    ResourceTracker.connectionOrigins.put(connection, captureStackTrace(connection));
  }

  protected static synchronized void untrackConnection(
      Connection connection)
  {
    ResourceTracker.connectionOrigins.remove(connection);
  }

  public static final void checkAllConnectionsHaveBeenReleased(RepositoryImpl store) throws IllegalStateException
  {
    final int count = JdbcHelper.connectionCount;
    final ConnectionSettings factory = (ConnectionSettings) RepositoryBridge.getStoreFactory(store);
    final DataSource dataSource = factory.getDataSource();
    // Only a BasicDataSource is checked; any other data source makes the method return at once.
    if( dataSource instanceof BasicDataSource)
    {
      // Wait for closing
      final int durationBetweenChecks = 50;
      final int tries = 2000;
      int i = 0;
      int active = 0;

      // Polls up to 2000 times with 50 ms pauses, roughly 100 seconds in all, and returns as soon
      // as the active count reaches zero.
      for(; i < tries; i++)
      {
        active = ((BasicDataSource) dataSource).getNumActive();
        if(active == 0)
        {
          return;
        }
        ThreadUtils.sleepCatchingInterrupt(durationBetweenChecks);
        if(count != 0)
        {
          break;
        }
      }

      // Reached only when connections are still active after polling; their creation traces are
      // logged before the dialect decides whether to throw.
      listOpenConnections();
      // Remaining connections are tolerated for this database policy
      if(RepositoryBridge.getDatabasePolicy(store) instanceof RdbmsDialect) {
    	  
      } else {
    	  throw new IllegalStateException(strings[7] + active
    		        + strings[6]);
      }
      
      
    }
  }

  public static synchronized void listOpenConnections()
  {
    final int count = JdbcHelper.connectionCount;
    Set keys = connectionOrigins.keySet();
    // With nothing tracked, a single message is logged at error level; otherwise a warning header
    // is followed by one error entry per open connection's trace.
    if(keys.isEmpty())
    {
      VM.log.persistenceError(strings[1]);
      return;
    }
    VM.log.persistenceWarn(strings[0]);
    for(Iterator it = keys.iterator(); it.hasNext();)
    {
      Connection connection = (Connection) it.next();
      String stackTrace =  (String) connectionOrigins.get(connection);
      VM.log.persistenceError(stackTrace);
      if(count != 0)
      {
        break;
      }
    }
  }

  /**
   * Build the call stack from the current location, used to record where a
   * tracked resource was created.
   */
  protected static synchronized String captureStackTrace(final Object origin)
  {
    // A fresh Exception printed into a StringWriter supplies the current call stack, and the
    // origin's hashCode in the prefix ties the trace to the tracked object.
    final StringWriter strWriter = new StringWriter();
    final PrintWriter printerWriter = new PrintWriter(strWriter);
    final String stackTrace;
    try
    {
      new Exception().fillInStackTrace().printStackTrace(printerWriter);
      stackTrace = strings[3] + origin.hashCode() + strings[2]
          + TextUtils.LINE_SEPARATOR + strWriter.toString();
    }
    finally
    {
      try
      {
        strWriter.close();
      }
      catch(final IOException e)
      {
        throw new RuntimeException(e); // Unlikely to occur.
      }
      printerWriter.close();
    }
    if(JdbcHelper.connectionCount != 0) {
      MdpEntityOnOccurrence.counter++;
    }
    return stackTrace;
  }

  final protected static void trackStatement(PreparedStatementWrapper prepareStatement)
  {
    statementOrigins.put(prepareStatement, captureStackTrace(prepareStatement));
  }

  final protected static void untrackStatement(PreparedStatementWrapper prepareStatement)
  {
    statementOrigins.remove(prepareStatement);
  }

  final protected static synchronized void listOpenStatements()
  {
    final int count = JdbcHelper.connectionCount;
    final Set outstandingStatements = statementOrigins.keySet();
    // Follows the same pattern as listOpenConnections, but over the prepared statement map.
    if(statementOrigins.isEmpty())
    {
      VM.log.persistenceError(strings[4]);
      return;
    }
    VM.log.persistenceWarn(strings[5]);
    for(final Iterator it = outstandingStatements.iterator(); it.hasNext();)
    {
      PreparedStatementWrapper ps = (PreparedStatementWrapper) it.next();
      String stackTrace =  (String) statementOrigins.get(ps);
      VM.log.persistenceError(stackTrace);
      if(count != 0)
      {
        break;
      }
    }
  }

  private static char[] stringToChars(String string)
  {
    char[] chars = string.toCharArray();
    // Only a one-character input has its character XORed with 0x76; longer inputs pass through
    // unchanged.
    if (chars.length < 2)
    {
      chars[0] = (char)(chars[0] ^ 0x76);
    }
    return chars;
  }

  private static String xorCharsToString(char[] chars)
  {
    // XORs each character in place with a key chosen by position modulo 5 (positions 0 to 4 use
    // 10, 126, 38, 124 and 118); for example, index 6 gives 6 % 5 = 1, so key 126.
    for(int i = 0, size = chars.length; i < size; i++)
    {
      final char key;
      switch (i%5)
      {
        case 0:
          key = 10;
          break;
        case 1:
          key = 126;
          break;
        case 2:
          key = 38;
          break;
        case 3:
          key = 124;
          break;
        default:
          key = 118;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
