/*
 * Maintains rows in a link table that tie a revision to an adaptation instance, using JDBC. Three
 * per-instance statement templates, each built from decoded string pieces around the table name,
 * back the insert, update and delete methods. Each method gets its statement on the caller's
 * Connection, binds three integers from HomeRecordKey and AdaptationInstance, runs the update and
 * closes the statement through the shared context. Update binds its values in a different order
 * from insert and delete, and each order must match its own statement's placeholders.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.HomeRecordKey;
import com.daldador.adaptation.AdaptationInstance;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;

import java.sql.Connection;
import java.sql.SQLException;

final class RevisionLinkTable extends TableScopedOperation
{
  public final static String TABLE_NAME = decodeString(prepareCode(""));

  public static final String SCHEMA_NAME = decodeString(prepareCode(""));

  public static final String INDEX_NAME = decodeString(prepareCode(""));

  /**
   * These initializers run after the super constructor, so getTableName() returns the link table
   * name given in the constructor.
   */
  private final StatementTemplate insertStatement = new StatementTemplate(
    decodeString(prepareCode(""))
        + getTableName() + decodeString(prepareCode("")));

  private final StatementTemplate updateStatement = new StatementTemplate(
    decodeString(prepareCode("")) + getTableName() + decodeString(prepareCode(""))
        + decodeString(prepareCode("")) + decodeString(prepareCode(""))
        + decodeString(prepareCode("")) + decodeString(prepareCode(""))
        + decodeString(prepareCode("")) + decodeString(prepareCode("")));

  private final StatementTemplate deleteStatement = new StatementTemplate(
    decodeString(prepareCode(""))
        + getTableName() + decodeString(prepareCode("")) + decodeString(prepareCode(""))
        + decodeString(prepareCode("")) + decodeString(prepareCode("")) + decodeString(prepareCode(""))
        + decodeString(prepareCode("")) + decodeString(prepareCode("")));

  protected RevisionLinkTable(RdbTableSetResource context)
  {
    // Uses the link table name from the context's table set and keeps the context for closing
    // statements.
    super(context.getTables().getLinkTableName(), context);
  }

  public void insertLink(
    HomeRecordKey revisionKey,
    AdaptationInstance instance,
    Connection connection)
    throws SQLException
  {
    // Starts null so the finally block runs even if getting the statement throws.
    PreparedStatementWrapper ps = null;
    try
    {
      ps = insertStatement.getPreparedStatement(connection);
      ps.setInt(1, revisionKey.getRevisionId());
      ps.setInt(2, instance.getInstanceId());
      // Binding order is revision id, instance id, then revision-or-image id.
      ps.setInt(3, instance.getRevisionOrImageId());
      ps.executeUpdate();
    }
    finally
    {
      this.context.closePreparedStatement(ps);
    }
  }

  public void updateLink(
    HomeRecordKey revisionKey,
    AdaptationInstance instance,
    Connection connection)
    throws SQLException
  {
    PreparedStatementWrapper ps = null;
    try
    {
      ps = updateStatement.getPreparedStatement(connection);
      // Here the revision-or-image id comes first, followed by revision id and instance id, unlike
      // insertLink.
      ps.setInt(1, instance.getRevisionOrImageId());
      ps.setInt(2, revisionKey.getRevisionId());
      ps.setInt(3, instance.getInstanceId());
      // The returned update count is ignored, so updating a row that does not exist passes
      // silently.
      ps.executeUpdate();
    }
    finally
    {
      this.context.closePreparedStatement(ps);
    }
  }

  public void deleteLink(
    HomeRecordKey key,
    AdaptationInstance instance,
    Connection connection)
    throws SQLException
  {
    PreparedStatementWrapper ps = null;
    try
    {
      ps = deleteStatement.getPreparedStatement(connection);
      // Same three values in the same order as insertLink.
      ps.setInt(1, key.getRevisionId());
      ps.setInt(2, instance.getInstanceId());
      ps.setInt(3, instance.getRevisionOrImageId());
      ps.executeUpdate();
    }
    finally
    {
      this.context.closePreparedStatement(ps);
    }

  }

  /**
   * Decodes an encoded string constant with a repeating five-key XOR.
   */
  private static String decodeString(char[] code) {
  // XORs each char in place with a key chosen by position mod 5; positions 0 and 4 share key 121,
  // so index 9 (9 % 5 = 4) uses 121 just like index 5. The decoded string is interned.
  int cl = code.length;
  for (int i = 0; i < cl; i++) {
    switch (i % 5) {
      case 0 : {
        code[i] = (char) (code[i] ^ ((char) 121));
      }
      break;
      case 1 : {
        code[i] = (char) (code[i] ^ ((char) 59));
      }
      break;
      case 2 : {
        code[i] = (char) (code[i] ^ ((char) 21));
      }
      break;
      case 3 : {
        code[i] = (char) (code[i] ^ ((char) 50));
      }
      break;
      default : {
        code[i] = (char) (code[i] ^ ((char) 121));
      }
    }
  }
  return new String(code).intern();
}

  private static char[] prepareCode(String k) {
  char[] e = k.toCharArray();
  // Only a one-character input gets this extra XOR with 0x79 on its single char before decoding.
  if (e.length < 2) e[0] = (char) (e[0] ^ ((char) 0x79));
  return e;
}
}
