/*
 * Reads and writes rows of a reference table that ties integer reference ids to
 * AdaptationReference names and UUIDs over JDBC. Five statement templates are built per instance
 * from decoded string pieces joined around the table name. Each public method gets a statement
 * from its template on the caller's Connection, binds parameters by position, runs it and closes
 * what it opened through the shared context in a finally block. Lookups by id throw
 * IllegalStateException when no row exists, while lookup by reference and counting fall back to
 * NOT_FOUND. The Connection is supplied by the caller and never closed here.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.misc.UUID;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

final class AdaptationReferenceTable extends TableScopedOperation
{
  public static final String INDEX_NAME = decodeString(prepareCode(""));

  public static final String SCHEMA_NAME = decodeString(prepareCode(""));

  public final static String TABLE_NAME = decodeString(prepareCode(""));

  /**
   * Field initializers run after the super constructor returns, so getTableName() already reflects
   * the table name passed in the constructor.
   */
  private final StatementTemplate findUuidStatement = new StatementTemplate(
    decodeString(prepareCode(""))
        + getTableName()
        + decodeString(prepareCode("")) + decodeString(prepareCode(""))
        + decodeString(prepareCode("")));

  private final StatementTemplate insertReferenceStatement
    = new StatementTemplate(
      decodeString(prepareCode(""))
        + getTableName()
        + decodeString(prepareCode("")));

  private final StatementTemplate findReferenceStatement
    = new StatementTemplate(
      decodeString(prepareCode(""))
        + getTableName() + decodeString(prepareCode("")) + decodeString(prepareCode(""))
        + decodeString(prepareCode("")));

  private final StatementTemplate countStatement = new StatementTemplate(
    decodeString(prepareCode(""))
      + getTableName());

  private final StatementTemplate findIdStatement = new StatementTemplate(
    decodeString(prepareCode(""))
        + getTableName() + decodeString(prepareCode(""))
        + decodeString(prepareCode("")) + decodeString(prepareCode("")));

  protected AdaptationReferenceTable(RdbTableSetResource context)
  {
    // Hands the table name from the context's table set to the superclass along with the context,
    // which later serves as this.context for closing statements.
    super(context.getTables().getAttributeTableName(), context);
  }

  /**
   * Finds the referenceId for the given AdaptationReference. If not found
   * returns -1.
   */
  public int findIdByReference(
    AdaptationReference reference,
    Connection connection)
    throws SQLException
  {
    // Both start null so the finally block can still run when getting or executing the statement
    // fails before assignment.
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    try
    {
      ps = findIdStatement.getPreparedStatement(connection);
      // The reference's string name is the only parameter; only the first returned row is read,
      // and any further rows are ignored.
      ps.setString(1, reference.getStringName());
      rs = ps.executeQuery();
      if (!rs.next())
      {
        // A missing row is reported as -1 rather than an exception, so callers must test for
        // NOT_FOUND before using the id.
        return NOT_FOUND;
      }
      return rs.getInt(decodeString(prepareCode("")));
    }
    finally
    {
      this.context.closeResultSetAndStatement(rs, ps);
    }
  }

  /**
   * Returned by findIdByReference for a missing row and by countReferences when the count query
   * yields no row.
   */
  protected final static int NOT_FOUND = -1;

  /**
   * Finds the AdaptationReference for the given referenceId. Throws
   * IllegalStateException if not found (invalid input).
   */
  public AdaptationReference findReferenceById(int referenceId,
    Connection connection)
    throws SQLException
  {
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    try
    {
      ps = findReferenceStatement.getPreparedStatement(connection);
      ps.setInt(1, referenceId);
      rs = ps.executeQuery();
      try
      {
        // A missing id is treated as invalid input, and the exception message includes the
        // requested id.
        if (!rs.next())
        {
          throw new IllegalStateException(
              decodeString(prepareCode("")) +
              referenceId + decodeString(prepareCode("")));
        }
      }
      catch (SQLException e)
      {
        throw e;
      }
      // The column is read before finally closes the result set, so the value is taken while rs is
      // still open.
      return AdaptationReference.forPersistentName(
        rs.getString(decodeString(prepareCode(""))));
    }
    finally
    {
      this.context.closeResultSetAndStatement(rs, ps);
    }
  }

  /**
   * Returns the UUID associated with the reference ID. Throws
   * IllegalStateException if not found (invalid input).
   */
  public UUID findUuidById(int referenceId, Connection connection)
    throws SQLException
  {
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    try
    {
      ps = findUuidStatement.getPreparedStatement(connection);
      ps.setInt(1, referenceId);
      rs = ps.executeQuery();
      try
      {
        if (!rs.next())
        {
          throw new IllegalStateException(
            decodeString(prepareCode("")) +
            referenceId + decodeString(prepareCode("")));
        }
      }
      catch (SQLException e)
      {
        throw e;
      }
      // The stored text is converted with UUID.parseString, so the column must hold a value it can
      // parse.
      return UUID.parseString(rs.getString(decodeString(prepareCode(""))));
    }
    finally
    {
      this.context.closeResultSetAndStatement(rs, ps);
    }
  }

  /**
   * Inserts a reference with the given referenceId and persistent name.
   */
  public void insertReference(
    int referenceId,
    AdaptationReference reference,
    Connection connection)
    throws SQLException
  {
    PreparedStatementWrapper ps = null;
    try
    {
      ps = insertReferenceStatement.getPreparedStatement(
        connection);
      // Position 2 gets the same string name form that findIdByReference searches with; position 3
      // gets a fixed value that does not depend on the arguments.
      ps.setInt(1, referenceId);
      ps.setString(2, reference.getStringName());
      ps.setString(3, "");
      ps.executeUpdate();
    }
    finally
    {
      this.context.closePreparedStatement(ps);
    }
  }

  public int countReferences(Connection connection)
    throws SQLException
  {
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;
    try
    {
      ps = countStatement.getPreparedStatement(connection);
      rs = ps.executeQuery();
      // Starts at NOT_FOUND so an empty result gives -1 instead of 0; if the first row's first
      // column is 12, the method returns 12.
      int value = NOT_FOUND;
      if (rs.next())
      {
        value = rs.getInt(1);
      }
      return value;
    }
    finally
    {
      this.context.closeResultSetAndStatement(rs, ps);
    }
  }

  /**
   * Decodes an encoded string constant with a repeating five-key XOR.
   */
  private static String decodeString(char[] code) {
  // XORs each char in place with one of five keys chosen by position mod 5; for example index 7
  // gives 7 % 5 = 2 and uses 86. The array passed in is overwritten, and the result is interned so
  // equal decoded strings share one instance.
  int cl = code.length;
  for (int i = 0; i < cl; i++) {
    switch (i % 5) {
      case 0 : {
        code[i] = (char) (code[i] ^ ((char) 82));
      }
      break;
      case 1 : {
        code[i] = (char) (code[i] ^ ((char) 76));
      }
      break;
      case 2 : {
        code[i] = (char) (code[i] ^ ((char) 86));
      }
      break;
      case 3 : {
        code[i] = (char) (code[i] ^ ((char) 27));
      }
      break;
      default : {
        code[i] = (char) (code[i] ^ ((char) 97));
      }
    }
  }
  return new String(code).intern();
}

  private static char[] prepareCode(String k) {
  // toCharArray returns a fresh array, so the in-place changes here and in decodeString never
  // touch the argument string.
  char[] e = k.toCharArray();
  // A one-character input has its only char XORed with 0x61 before decoding; longer inputs pass
  // through unchanged.
  if (e.length < 2) e[0] = (char) (e[0] ^ ((char) 0x61));
  return e;
}
}
