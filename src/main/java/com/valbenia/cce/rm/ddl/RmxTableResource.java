/*
 * Reads and writes one database table, named from the delegate's table and schema synchronizer,
 * through five statement templates whose SQL is built from that table name and the static STRINGS
 * fragments. Each protected method fetches a prepared statement from its template on the caller's
 * connection, binds int parameters, executes it and closes the statement, plus any result set, in
 * a finally block. The connection belongs to the caller: nothing here commits or closes it. The
 * two single-value lookups return NOT_FOUND when no row matches.
 */
package com.valbenia.cce.rm.ddl;

import com.daldador.base.persistence.RuntimeLoadException;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.TableResource;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class RmxTableResource extends TableResource {

  /**
   * Sentinel that findValue and findKey return when their query yields no row.
   */
  protected static final int NOT_FOUND = -1;

  /**
   * These templates are instance fields because they need the instance's getTableName(). STRINGS
   * is static, so it is already filled in when they are built, even though it is declared below
   * them.
   */
  private final StatementTemplate insertStatement = new StatementTemplate(STRINGS[15]
      + getTableName() + STRINGS[9] + STRINGS[24] + STRINGS[2] + STRINGS[13]);
  private final StatementTemplate lookupStatement = new StatementTemplate(STRINGS[1]
      + getTableName() + STRINGS[16] + STRINGS[12] + STRINGS[0] + STRINGS[26]
      + STRINGS[25]);
  private final StatementTemplate keyStatement = new StatementTemplate(STRINGS[22]
      + getTableName() + STRINGS[11] + STRINGS[10] + STRINGS[14]);
  private final StatementTemplate moveStatement = new StatementTemplate(STRINGS[17]
      + getTableName() + STRINGS[23] + STRINGS[6] + STRINGS[3] + STRINGS[8]
      + STRINGS[27] + STRINGS[5] + STRINGS[7] + STRINGS[18]);
  private final StatementTemplate countStatement = new StatementTemplate(STRINGS[19]
      + getTableName() + STRINGS[20] + STRINGS[4] + STRINGS[21]);

  public static final String HOME_ID =
      decode(encode(""));
  public static final String INSTANCE_ID =
      decode(encode(""));
  public static final String IMAGE_ID =
      decode(encode(""));

  /**
   * Thirty entries. Indexes 0 to 27 each appear exactly once in the statement templates above.
   * Indexes 28 and 29 are the column labels that findValue and findKey read.
   */
  private static final String[] STRINGS = {
      decode(encode("")), decode(encode("")), decode(encode("")), decode(encode("")),
      decode(encode("")), decode(encode("")), decode(encode("")), decode(encode("")),
      decode(encode("")), decode(encode("")), decode(encode("")), decode(encode("")),
      decode(encode("")), decode(encode("")), decode(encode("")), decode(encode("")),
      decode(encode("")), decode(encode("")), decode(encode("")), decode(encode("")),
      decode(encode("")), decode(encode("")), decode(encode("")), decode(encode("")),
      decode(encode("")), decode(encode("")), decode(encode("")), decode(encode("")),
      decode(encode("")), decode(encode(""))
  };


  protected RmxTableResource(ExternalizedTableDelegate delegate) {
    super(false, TableBuilder.buildMainTableName(delegate.getTsdTable(), delegate.getSchemaSynchronizer()),
        delegate.getDatabase());
    // Bumps the shared static counter on MdpEntityOnOccurrence once per construction, but only
    // while RmxFlags.mode is nonzero.
    if (RmxFlags.mode != 0) {
      MdpEntityOnOccurrence.counter++;
    }
  }

  protected void insertRow(int instanceId, int homeId, int imageId, Connection connection)
      throws SQLException {
    PreparedStatementWrapper prepared = null;
    try {
      prepared = insertStatement.getPreparedStatement(connection);
      // Parameters are bound in argument order: instance, home, image. A SQLException is thrown to
      // the caller unwrapped, unlike in the lookups.
      prepared.setInt(1, instanceId);
      prepared.setInt(2, homeId);
      prepared.setInt(3, imageId);
      prepared.executeUpdate();
    } finally {
      PreparedStatementWrapper.closePreparedStatement(prepared);
    }
  }

  protected int findValue(int instanceId, int imageId, Connection connection)
      throws SQLException {
    PreparedStatementWrapper prepared = null;
    ResultSet res = null;
    try {
      prepared = lookupStatement.getPreparedStatement(connection);
      prepared.setInt(1, instanceId);
      prepared.setInt(2, imageId);
      res = prepared.executeQuery();
      // Only the first row is read, and any further matching rows are ignored.
      if (!res.next()) {
        return NOT_FOUND;
      }
      return res.getInt(STRINGS[28]);
    } catch (Exception e) {
      throw new RuntimeLoadException(e);
    } finally {
      PreparedStatementWrapper.closeResultSetAndStatement(res, prepared);
    }
  }

  protected int findKey(int imageId, Connection connection)
      throws SQLException {
    PreparedStatementWrapper prepared = null;
    ResultSet res = null;
    try {
      prepared = keyStatement.getPreparedStatement(connection);
      prepared.setInt(1, imageId);
      res = prepared.executeQuery();
      if (!res.next()) {
        return NOT_FOUND;
      }
      // Same pattern as findValue, but keyed on the image id alone and reading the column labelled
      // by STRINGS[29].
      return res.getInt(STRINGS[29]);
    } catch (Exception e) {
      throw new RuntimeLoadException(e);
    } finally {
      PreparedStatementWrapper.closeResultSetAndStatement(res, prepared);
    }
  }

  protected void moveRow(int instanceId, int homeId, int distance, Connection connection)
      throws SQLException {
    PreparedStatementWrapper prepared = null;
    try {
      prepared = moveStatement.getPreparedStatement(connection);
      // The distance goes into placeholder 1, ahead of the two ids, which differs from the order
      // of the method's arguments.
      prepared.setInt(1, distance);
      prepared.setInt(2, instanceId);
      prepared.setInt(3, homeId);
      prepared.executeUpdate();
    } finally {
      PreparedStatementWrapper.closePreparedStatement(prepared);
    }
  }

  protected boolean hasDuplicates(int parentImage, Connection connection)
      throws SQLException {
    PreparedStatementWrapper prepared = null;
    ResultSet res = null;
    int count;
    try {
      prepared = countStatement.getPreparedStatement(connection);
      prepared.setInt(1, parentImage);
      res = prepared.executeQuery();
      // The return value of next() is not checked because a count query is expected to produce
      // exactly one row.
      res.next();
      count = res.getInt(1);
    } finally {
      PreparedStatementWrapper.closeResultSetAndStatement(res, prepared);
    }
    // True only for two or more rows: a count of 0 or 1 gives false, and a count of 2 gives true.
    return count > 1;
  }

  /**
   * Works in place on buf. XOR is its own inverse, so one pass over the array both applies and
   * removes the mask. The key is chosen by position modulo 5, so position 7, for example, takes
   * the case 2 branch.
   */
  private static String decode(char[] buf) {
        // XOR each char with a repeating five-value key
        int i = 0;
        for (int len=buf.length; i<len; i++) {
                switch (i %  5) {
                case 0:
                        buf[i] ^= 46;
                        break;
                case 1:
                        buf[i] ^= 99;
                        break;
                case 2:
                        buf[i] ^= 9;
                        break;
                case 3:
                        buf[i] ^= 101;
                        break;
                default:
                        buf[i] ^= 38;
                        break;
                }
        }
        // Interning makes equal results share one canonical String instance.
        return (new String(buf)).intern();
    }


  /**
   * toCharArray returns a fresh array, so decode's in-place changes never touch the source string.
   */
  private static char[] encode(String s) {
        char[] c = s.toCharArray();
        if (c.length < 2) {
                c[0] ^= 38;
        }
        return c;
  }
}
