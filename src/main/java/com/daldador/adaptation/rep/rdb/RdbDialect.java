/*
 * Base of the SQL dialects. Each dialect supplies column types, key, identity and sequence
 * clauses, a now function and a schema-qualified name. detectDialect picks the dialect for a
 * repository: unless detection is disabled, it probes the default dialect and then the alternative
 * by running a query on a fresh connection, takes the first one that succeeds, and otherwise falls
 * back to the default. Each probe logs its result, at debug level on success and at info level on
 * failure, and the result set, statement and connection are closed afterwards.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.cce.rdb.resource.JdbcHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class RdbDialect {
  /**
   * Always the default dialect, with no database round-trip.
   */
  public static final RdbDialect getInstance() { return DefaultRdbDialect.INSTANCE; }

  protected static RdbDialect detectDialect(RdbRepository store) throws RepositoryException {
    // When detection is disabled, no probe query is run at all.
    if (store.getConfiguration().isDialectDetectionDisabled())
    {
      return DefaultRdbDialect.INSTANCE;
    }
    if (probeDialect(DefaultRdbDialect.INSTANCE, store)) {
      return DefaultRdbDialect.INSTANCE;
    }
    if (probeDialect(AltRdbDialect.INSTANCE, store)) {
      return AltRdbDialect.INSTANCE;
    }

    // If both probes fail, the default is still returned, so callers always get a dialect.
    return DefaultRdbDialect.INSTANCE;
  }

  // Runs a probe query for the given dialect; success means the dialect matches
  private static boolean probeDialect(RdbDialect dialect, RdbRepository store) throws RepositoryException
  {
    String tbl = dialect.getQualifiedTableName(store.getConnectionSettings());
    // The probe appends the dialect's now function to its qualified table name and puts a fixed
    // statement prefix in front.
    String query = tbl + dialect.getNowFunction();
    JdbcHelper fun = store.getJdbcHelper();
    String stmt = strings[1] + query;
    Connection con = null;
    Statement stm = null;
    ResultSet rs = null;
    try {
      con = fun.getConnection();
      stm = con.createStatement();
      // Only whether executeQuery throws matters; the result rows are never read.
      rs = stm.executeQuery(stmt);
      VM.log.persistenceDebug(strings[5] + query + strings[0] + _ProductInfo.getProductName() + strings[3]);

      return true;
    } catch (SQLException e) {
      VM.log.persistenceInfo(strings[4] + query + strings[2] + _ProductInfo.getProductName() + strings[6]);

      return false;
    } finally {
      // Closed in reverse order of opening; each may still be null if an earlier step failed.
      fun.closeResultSet(rs);
      fun.closeStatement(stm);
      fun.closeConnection(con);
    }
  }

  protected abstract String getQualifiedTableName(ConnectionSettings settings);

  protected abstract String getPrimaryKeyClause();

  protected abstract String getIdentityClause();

  protected abstract String getVarcharType();

  protected abstract String getBooleanType();

  protected abstract String getTimestampType();

  protected abstract String getNowFunction();

  protected abstract String getBlobType();

  protected abstract String getSequenceClause();


  private static final String[] strings = {
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars("")),
	    decodeString(toXorChars(""))
  };

  // First step of decoding an obfuscated string constant
  private static char[] toXorChars(String value) {
    char[] chars = value.toCharArray();
    if (chars.length < 2) chars[0] ^= 61;
    return chars;
  }

  // XORs each character with a repeating five-value key
  private static String decodeString(char[] chars) {
    for (int out = 0; out < chars.length; out++)
    {
      int xor;
      switch (out % 5) {
      case 0:
        xor = 17; break;
      case 1:
        xor = 73; break;
      case 2:
        xor = 19; break;
      case 3:
        xor = 22; break;
      default:
        xor = 61;
      }
      chars[out] = (char)(chars[out] ^ xor);
    }
    return new String(chars).intern();
  }
}
