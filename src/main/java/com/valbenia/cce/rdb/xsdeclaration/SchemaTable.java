/*
 * Maps a schema table, with a sequence-generated id column, through prepared statements on a
 * connection the caller supplies. Its SQL texts are assembled once per instance from decoded
 * string fragments, the table name and the database policy's next-value expression for the table's
 * sequence. Each method obtains a statement from its template, binds parameters, runs it and
 * releases the statement and any result set through the repository in a finally block, so they are
 * released even when the query throws.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.SequenceTableResource;
import com.valbenia.cce.rdb.resource.StatementTemplate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * @exclude
 * Action on the schema table.
 * 
 */
final class SchemaTable extends SequenceTableResource
{
  public final static String XS_ID = decode(prepare(""));
  public final static String STATE = decode(prepare(""));
  public final static String XS_PATH = decode(prepare(""));
  public final static String LAST_WRITE = decode(prepare(""));

  private static final String[] STRINGS;

  /**
   * Static initialisation completes before any instance exists, so STRINGS is filled before the
   * statement templates below read it.
   */
  static
  {
    String[] strings = new String[8];
    strings[0] = decode(prepare(""));
    strings[1] = decode(prepare(""));
    strings[2] = decode(prepare(""));
    strings[3] = decode(prepare(""));
    strings[4] = decode(prepare(""));
    strings[5] = decode(prepare(""));
    strings[6] = decode(prepare(""));
    strings[7] = decode(prepare(""));
    STRINGS = strings;
  }

  /**
   * Instance field initialisers run after the super call in the constructor, so getTableName and
   * getDatabasePolicy are available here; the new row's id comes from the sequence expression
   * embedded in this SQL.
   */
  private final StatementTemplate insertStatement  = new StatementTemplate(STRINGS[4]
                                            + getTableName() + STRINGS[2] + getDatabasePolicy().getFunctionNextValInParamSequence(getSequenceName()) + STRINGS[7]);

  private final StatementTemplate findIdQuery   = new StatementTemplate(STRINGS[6] + getTableName()
                                            + STRINGS[5] + STRINGS[0] + STRINGS[3]);

  private final StatementTemplate listQuery  = new StatementTemplate(STRINGS[1] + getTableName());

  
  protected SchemaTable(RdbDatabase database)
  {
	  super(database.getNamingPolicyV5().getTableXS(), database);
  }

  protected void insertSchema(SchemaName schemaName, Connection conn) throws SQLException
  {
    PreparedStatementWrapper stmt = null;
    try
    {
      stmt = insertStatement.getPreparedStatement(conn);
      // Three parameters are bound in order: canonical name, the LIVING state id and the current
      // time in epoch milliseconds.
      stmt.setString(1, schemaName.getCanonicalUniqueName());
      stmt.setInt(2, StorageState.LIVING.getId());
      stmt.setLong(3, System.currentTimeMillis());

      stmt.executeUpdate();
    }
    finally
    {
      repository.closePreparedStatement(stmt);
    }
  }
  
  protected int findSchemaId(SchemaName schemaName, Connection conn) throws SQLException
  {
    PreparedStatementWrapper stmt = null;
    ResultSet resultSet = null;

    String xstdName = schemaName.getCanonicalUniqueName();
    
    try
    {
      stmt = findIdQuery.getPreparedStatement(conn);
      stmt.setString(1, xstdName);
      resultSet = stmt.executeQuery();

      // Only the first matching row is read; the return inside try still passes through the
      // finally block.
      if (resultSet.next())
      {
        return resultSet.getInt(1);
      }
    }
    finally
    {
      repository.closeResultSetAndStatement(resultSet, stmt);
    }
    
    // Reached when no row matches, so -1 means the schema is not registered.
    return -1;
  }
  
  protected List listSchemas(Connection conn) throws SQLException
  {
    PreparedStatementWrapper stmt = null;
    ResultSet resultSet = null;

    // The list is raw and holds XsModel entries; a table with no rows yields an empty list rather
    // than null.
    List list = new ArrayList();
    try
    {
      stmt = listQuery.getPreparedStatement(conn);
      resultSet = stmt.executeQuery();

      while (resultSet.next())
      {
        int id = resultSet.getInt(1);
        String name = resultSet.getString(2);
        
        XsModel model = new XsModel(id, name);
        list.add(model);
      }
    }
    finally
    {
      repository.closeResultSetAndStatement(resultSet, stmt);
    }
    
    return list;
  }

  private static char[] prepare(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x69;
    }
    return chars;
  }

  // strings are stored XOR-masked with a five-character key
  private static String decode(char[] chars)
  {
    // The key cycles on i % 5, so for example the character at index 7 uses the third key value.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 6;
          break;
        case 1:
          key = 16;
          break;
        case 2:
          key = 91;
          break;
        case 3:
          key = 48;
          break;
        default:
          key = 105;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning gives equal decoded texts one shared String instance.
    return new String(chars).intern();
  }
}
