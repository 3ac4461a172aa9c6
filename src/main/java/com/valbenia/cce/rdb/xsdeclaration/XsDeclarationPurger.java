/*
 * Manages rows of the CTP table, whose ids come from a database sequence, for XS declarations. The
 * constructor builds five statement templates from the table name, the sequence and the CXS table,
 * and each instance reuses them: insert, lookups by namespace and by id, and a purge. Every method
 * works on a connection supplied by the caller and closes only the statements and result sets it
 * opened. The connection stays open for the caller. Purging deletes rows through a query against
 * the CXS table and reports the deleted count through the purge context at info or warn level.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.daldador.base.misc.SQLWrappingException;
import com.daldador.org.apache.log4j.Priority;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.SequenceTableResource;
import com.valbenia.cce.rdb.resource.StatementTemplate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

final class XsDeclarationPurger extends SequenceTableResource
{
	/**
	 * The field initializer runs after the superclass constructor returns, so it captures the
	 * repository as that constructor left it. It is used only to close statements and result sets.
	 */
	private final RdbDatabase jdbcHelper = this.repository;
  public static final String CTP_ID;
  public static final String COLUMN_TYPE_NAME;

  public static final String NAMESPACE;

  // encoded identifiers and SQL fragments, decoded at class initialization
  private static final String[] STRINGS;

  /**
   * Runs once at class initialization, before any constructor, so the templates built in the
   * constructor can rely on STRINGS.
   */
  static
  {
    COLUMN_TYPE_NAME = decode(toChars(""));
    CTP_ID = decode(toChars(""));
    NAMESPACE = decode(toChars(""));
    STRINGS = new String[] {decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars(""))};
  }

  private final StatementTemplate idLookupStatement;

  private final StatementTemplate nameLookupStatement;

  private final StatementTemplate typeLookupStatement;

  private final StatementTemplate insertStatement;

  private final StatementTemplate purgeStatement;

  /**
   * The superclass receives the CTP table name from the V5 naming policy, and every template below
   * is built from getTableName.
   */
  protected XsDeclarationPurger(RdbDatabase rdb)
  {
    super(rdb.getNamingPolicyV5().getTableCTP(), rdb);

    this.idLookupStatement = new StatementTemplate(STRINGS[24]
        + getTableName() + STRINGS[22] + STRINGS[18] + STRINGS[11]);

    this.nameLookupStatement = new StatementTemplate(STRINGS[16]
        + getTableName() + STRINGS[4] + STRINGS[5] + STRINGS[3]);


    this.typeLookupStatement = new StatementTemplate(STRINGS[12]
        + getTableName() + STRINGS[6] + STRINGS[20] + STRINGS[13]);

    // The id comes from the database policy's next-value call on this resource's sequence, so the
    // caller binds only the two values, at positions 1 and 2.
    this.insertStatement = new StatementTemplate(STRINGS[8] + getTableName() + STRINGS[17]
        + getDatabasePolicy().getFunctionNextValInParamSequence(getSequenceName()) + STRINGS[14]);

    this.purgeStatement = new StatementTemplate(STRINGS[21] + getTableName() + STRINGS[19] + STRINGS[7]
        + STRINGS[10] + STRINGS[15] + "" + STRINGS[25] + STRINGS[23] + STRINGS[9]
        + rdb.getNamingPolicyV5().getTableNameWithFullPrefix_CXS() + "");
  }

  /**
   * Any exception, including SQLException from executeUpdate, reaches the caller wrapped in
   * SQLWrappingException with a fixed message.
   */
  protected void insertRow(String column_type_name, String schema_ns, Connection conn) throws SQLException {
    PreparedStatementWrapper ps = null;
    try {
      ps = this.insertStatement.getPreparedStatement(conn);

      ps.setString(1, column_type_name);
      ps.setString(2, schema_ns);

      ps.executeUpdate();
    } catch (Exception e) {
      throw new SQLWrappingException(STRINGS[27], e);
    } finally {
      jdbcHelper.closePreparedStatement(ps);
    }
  }

  /**
   * Returns column 1 of the first matching row and ignores any further rows. It returns -1 when no
   * row matches, and SQLException is not caught.
   */
  protected int lookupId(String namespace, Connection conn) throws SQLException {
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    try {
      ps = this.idLookupStatement.getPreparedStatement(conn);

      ps.setString(1, namespace);

      rs = ps.executeQuery();

      if (rs.next())
      {
        return rs.getInt(1);
      }
      return -1;
    } finally {
      jdbcHelper.closeResultSetAndStatement(rs, ps);
    }
  }

  protected String lookupName(int id, Connection conn) throws SQLException {
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    try {
      ps = this.nameLookupStatement.getPreparedStatement(conn);

      ps.setInt(1, id);

      rs = ps.executeQuery();

      if (rs.next())
      {
        return rs.getString(1);
      }
      // Fixed fallback name returned when no row has this id.
      return STRINGS[0];
    } finally {
      jdbcHelper.closeResultSetAndStatement(rs, ps);
    }
  }

  protected String lookupType(int id, Connection conn) throws SQLException {
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    try {
      ps = this.typeLookupStatement.getPreparedStatement(conn);

      ps.setInt(1, id);

      rs = ps.executeQuery();

      if (rs.next())
      {
        return rs.getString(1);
      }
      // Fixed fallback type returned when no row has this id.
      return STRINGS[26];
    } finally {
      jdbcHelper.closeResultSetAndStatement(rs, ps);
    }
  }

  protected void purgeLoggingInfo(CfRepositoryPurgeContext context, Connection conn) throws SQLException {
    purgeAndLog(context, conn, Priority.INFO);
  }

  protected void purgeLoggingWarn(CfRepositoryPurgeContext context, Connection conn) throws SQLException {
    purgeAndLog(context, conn, Priority.WARN);
  }

  /**
   * The delete runs with no bound parameters. At WARN the count is logged as a warning, and only
   * in debug mode is it also logged at info. At INFO it is logged only at info. Both log calls
   * pass level 2.
   */
  private void purgeAndLog(CfRepositoryPurgeContext context, Connection conn, Priority priority) throws SQLException {
    PreparedStatementWrapper ps = null;
    try {
      ps = this.purgeStatement.getPreparedStatement(conn);

      int deleted = ps.executeUpdate();
      // For example, 5 deleted rows give the first fragment, then "5", then the second fragment,
      // then the table name.
      String message = STRINGS[2] + deleted + STRINGS[1] + getTableName();
      if (Priority.WARN.equals(priority)) {
        context.logWarn(message, 2);
        if (!MappedTable.debugMode) {
          return;
        }
      }
      context.logInfo(message, 2);
    } finally {
      jdbcHelper.closePreparedStatement(ps);
    }
  }

  /**
   * A one-character input has that character XORed with 3 before decode applies the key. Longer
   * input is passed through unchanged.
   */
  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 3;
    }
    return chars;
  }

  // XORs each character with a five-value repeating key
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 21;
          break;
        case 1:
          key = 88;
          break;
        case 2:
          key = 30;
          break;
        case 3:
          key = 94;
          break;
        default:
          key = 3;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
