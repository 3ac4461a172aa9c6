/*
 * Builds the schema-upgrade operations for the XS declaration tables as one resumable patch.
 * buildOperations queues four groups in order: a new string column on the TXR table, drops of
 * columns that rows flagged as disabled in the model still name, three foreign keys between the
 * TXS, TXR and XS tables, and drops of tables listed through TXR. The two drop steps run their
 * queries while the operations are being built, so they reflect the database as it is at that
 * moment. All names and SQL text come from positions in the decoded STRINGS array.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.ddl.AlterForeignKeys;
import com.valbenia.cce.rdb.ddl.DropColumns;
import com.valbenia.cce.rdb.ddl.DropTable;
import com.valbenia.cce.rdb.ddl.ForeignKeyConstraint;
import com.valbenia.cce.rdb.installation.InstallationContext;
import com.valbenia.cce.rdb.installation.ResumablePatch;
import com.valbenia.cce.rdb.resource.JdbcHelper;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;

import java.sql.Connection;
import java.sql.ResultSet;

final class XsDeclarationPatch extends ResumablePatch
{
  // encoded identifiers and SQL fragments, decoded at class initialization
  private static final String[] STRINGS = {decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars(""))};

  protected XsDeclarationPatch(InstallationContext context)
  {
    super(context);
  }

  @Override
  public String getRepositoryPatchId()
  {
    return STRINGS[38];
  }

  @Override
  protected String getPatchName()
  {
    return STRINGS[53];
  }


  /**
   * Upgrade schema.
   */
  @Override
  protected void buildOperations()
  {
    // Each helper only queues DDL or update operations through the superclass, and the operations
    // are applied in the order they are queued here.
    addTxrColumn();
    dropUndefinedColumns();
    addForeignKeys();
    dropUndefinedTables();
  }

  /**
   * Adds the txr column.
   */
  private void addTxrColumn()
  {
    // The column is added to the TXR table as a string type of length 512.
    alterTable(getNamingPolicy().getTableTXR()).addColumn(STRINGS[0], ColumnType.getString(512));
  }

  /**
   * Adds the foreign keys.
   */
  private void addForeignKeys()
  {
    String txsTableName = getNamingPolicy().getTableTXS();
    String xsTableName = getNamingPolicy().getTableXS();
    String txrTableName = getNamingPolicy().getTableTXR();
    // Each constraint gets its own AlterForeignKeys on the child table: TXS references XS, TXR
    // references XS, and TXR references TXS.
    AlterForeignKeys alterForeignKeyTxsXs = new AlterForeignKeys(txsTableName);
    ForeignKeyConstraint fkConstraint = alterForeignKeyTxsXs.addFKConstraint(txsTableName, xsTableName);
    fkConstraint.addColumnsToForeignKey(STRINGS[55], STRINGS[57]);
    // The name is the table prefix, then the child table, then the parent table, then a fixed
    // suffix. For example, prefix "AB_" with tables "T1" and "T2" gives "AB_T1T2" followed by the
    // suffix, because the empty literal adds nothing.
    fkConstraint.setFkName(getTablePrefix() + txsTableName + "" + xsTableName + STRINGS[62]);
    addDdl(alterForeignKeyTxsXs);

    AlterForeignKeys alterForeignKeyTxrXs = new AlterForeignKeys(txrTableName);
    fkConstraint = alterForeignKeyTxrXs.addFKConstraint(txrTableName, xsTableName);
    fkConstraint.addColumnsToForeignKey(STRINGS[59], STRINGS[60]);
    fkConstraint.setFkName(getTablePrefix() + txrTableName + "" + xsTableName + STRINGS[58]);
    addDdl(alterForeignKeyTxrXs);

    AlterForeignKeys alterForeignKeyTxrTxs = new AlterForeignKeys(txrTableName);
    fkConstraint = alterForeignKeyTxrTxs.addFKConstraint(txrTableName, txsTableName);
    fkConstraint.addColumnsToForeignKey(STRINGS[54], STRINGS[56]);
    fkConstraint.setFkName(getTablePrefix() + txrTableName + "" + txsTableName + STRINGS[61]);
    addDdl(alterForeignKeyTxrTxs);
  }

  /**
   * Drop undefined columns.
   */
  private void dropUndefinedColumns()
  {
    // The flag is read once. When it is set, each loop stops after its first row, so at most one
    // row's operations are queued.
    boolean debugMode = MappedTable.debugMode;

    JdbcHelper jdbcHelper = getJdbcHelper();
    // Without a helper, no query runs and no column drops or updates are queued, but the other
    // three steps still queue their operations.
    if (null == jdbcHelper)
    {
      return;
    }

    String selectColumn = STRINGS[2];
    String joinColumn = STRINGS[32];
    String matchColumn = STRINGS[19];
    String optionalColumn = STRINGS[13];
    // The query joins the fully prefixed CXS, TXR and TXS tables and has a single placeholder,
    // which is bound below.
    StatementTemplate statementTemplate = new StatementTemplate(STRINGS[5] + selectColumn + STRINGS[22]
        + STRINGS[4] + joinColumn + STRINGS[21] + STRINGS[12] + STRINGS[30] + matchColumn + STRINGS[18] + STRINGS[16]
        + matchColumn + STRINGS[8] + STRINGS[10] + optionalColumn + STRINGS[11] + joinColumn + STRINGS[3]
        + STRINGS[7] + getNamingPolicy().getTableNameWithFullPrefix_CXS() + STRINGS[36] + STRINGS[31]
        + getNamingPolicy().getTableNameWithFullPrefix_TXR()
        + STRINGS[23] + STRINGS[28] + joinColumn + STRINGS[35] + "" + selectColumn + STRINGS[26] + STRINGS[33]
        + getNamingPolicy().getTableNameWithFullPrefix_TXS() + STRINGS[37]
        + STRINGS[9] + joinColumn + STRINGS[34] + "" + matchColumn + STRINGS[27] + STRINGS[1] + joinColumn
        + STRINGS[29] + STRINGS[25]);

    Connection connection = null;
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;

    try
    {
      connection = jdbcHelper.getConnection();

      ps = statementTemplate.getPreparedStatement(connection);

      // Placeholder 1 limits the rows to those whose state id is DISABLED_IN_MODEL.
      ps.setInt(1, StorageState.DISABLED_IN_MODEL.getId());

      rs = ps.executeQuery();

      while (rs.next())
      {
        String tableName = rs.getString(STRINGS[17]);
        String columnName = rs.getString(STRINGS[6]);

        // A drop is queued only when the column still exists, so running this again after the
        // column is gone queues no drop.
        if (jdbcHelper.getDatabasePolicy().isColumnDefined(tableName, columnName, jdbcHelper, connection))
        {
          // strip the table prefix
          String unprefixedTablename = tableName.substring(getTablePrefix().length());
          DropColumns dropColumns = new DropColumns(unprefixedTablename);
          dropColumns.addColumnToDrop(columnName);
          addDdl(dropColumns);
        }

        // The value is discarded. It is read only so that wasNull reports whether this column is
        // SQL NULL in the current row.
        rs.getString(optionalColumn);
        if (rs.wasNull())
        {
          int rowId = rs.getInt(STRINGS[20]);

          // Whenever that column is NULL, an update on the CXS table is queued for this row id,
          // built from the id and the column name.
          addUpdateSet(getNamingPolicy().getTableCXS(),
              STRINGS[15] + rowId + STRINGS[24] + STRINGS[14] + "" + "" + columnName + "");

        }

        if (debugMode)
        {
          break;
        }

      }

    }
    catch (Exception e)
    {
      // Any failure, including SQLException, is rethrown unchecked and aborts the building of the
      // patch.
      throw new RuntimeException(e);
    }
    finally
    {
      // The result set, the statement and the connection taken here are released even when the
      // loop throws.
      jdbcHelper.closeResultSetAndStatement(rs, ps);

      jdbcHelper.closeConnection(connection);
    }

  }

  /**
   * Drop undefined tables.
   */
  private void dropUndefinedTables()
  {
    boolean debugMode = MappedTable.debugMode;

    JdbcHelper jdbcHelper = getJdbcHelper();
    if (null == jdbcHelper)
    {
      return;
    }

    String txrTableName = getNamingPolicy().getTableNameWithFullPrefix_TXR();

    // The literal 1 is concatenated into the SQL text, so this statement has no placeholders and
    // nothing is bound before it executes.
    StatementTemplate statementTemplate = new StatementTemplate(STRINGS[45] + txrTableName + STRINGS[40]
        + STRINGS[41] + STRINGS[43] + "" + STRINGS[42] + 1 + STRINGS[46]
        + getNamingPolicy().getTableNameWithFullPrefix_LXS() + STRINGS[44] + STRINGS[48] + STRINGS[52] + STRINGS[51]
        + "" + STRINGS[49] + STRINGS[50] + "");

    Connection connection = null;
    PreparedStatementWrapper ps = null;
    ResultSet rs = null;

    try
    {
      connection = jdbcHelper.getConnection();

      ps = statementTemplate.getPreparedStatement(connection);

      rs = ps.executeQuery();

      while (rs.next())
      {
        String toTable = rs.getString(STRINGS[47]);

        // A table is dropped only if it still exists, but the TXR update below is queued for every
        // row either way.
        if (jdbcHelper.getDatabasePolicy().isTableDefined(toTable, jdbcHelper, connection))
        {
          // strip the table prefix
          String unprefixedTablename = toTable.substring(getTablePrefix().length());
          DropTable dropTable = new DropTable(unprefixedTablename);
          addDdl(dropTable);
        }

        String value = getNamingPolicy().getTableTXR();

        // The update text embeds the prefixed table name exactly as the query returned it.
        addUpdateSet(value, STRINGS[39] + toTable + "");

        if (debugMode)
        {
          break;
        }
      }

    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
    finally
    {
      jdbcHelper.closeResultSetAndStatement(rs, ps);

      jdbcHelper.closeConnection(connection);
    }

  }

  /**
   * A one-character input has that character XORed with 0x64 before decode applies the key. Longer
   * input is passed through unchanged.
   */
  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x64;
    }
    return chars;
  }

  // XORs each character with a five-value repeating key
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 83;
          break;
        case 1:
          key = 121;
          break;
        case 2:
          key = 115;
          break;
        case 3:
          key = 95;
          break;
        default:
          key = 100;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning makes equal decoded strings share a single instance.
    return new String(chars).intern();
  }
}
