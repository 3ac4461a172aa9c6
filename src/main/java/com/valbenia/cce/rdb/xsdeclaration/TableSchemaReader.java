/*
 * Reads the stored schema of a mapped table back from the metadata tables. The constructor builds
 * three statement templates once, splicing in the table names taken from the facade: one lists
 * names, one lists a table's columns and one lists its indexes with their columns. loadColumns
 * fills a table with its columns and must run before loadIndexes, which attaches each index entry
 * to a column already in the table. Result sets and statements are closed in finally blocks even
 * when reading fails.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.base.schema.definition.TypeName;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.UniqueNameSet;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

final class TableSchemaReader {

  /**
   * Holds the facade, not the database; getDatabase reaches the database through it.
   */
  private TsaTablesFacade database;
  private final StatementTemplate columnsQuery;
  private final StatementTemplate indexesQuery;
  private final StatementTemplate namesQuery;

  // Masked string constants, decoded at class initialisation.
  private static final String[] TEXT = {
    unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars("")),
    unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars("")),
    unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars("")),
    unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars("")),
    unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars("")),
    unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars("")),
    unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars("")),
    unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars("")),
    unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars("")),
    unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars("")),
    unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars("")),
    unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars("")),
    unmask(toChars("")), unmask(toChars("")), unmask(toChars("")), unmask(toChars(""))
  };

  protected TableSchemaReader(TsaTablesFacade facade) {

    this.database = facade;

    final XsDeclarationPurger purger = facade.getPurger();
    final IcxTable icx = facade.getIcxTable();

    final String purgerName = purger.getTableName() + "";

    final String cxsName = facade.getCxsTable().getTableName() + "";

    final String icxName = facade.getIcxTable().getTableName() + "";
    final String ixsName = facade.getIndexTable().getTableName() + "";

    // Takes one int parameter, the table's txs id. Each row gives the cxs id, column path, column
    // name in the database, storage state id, type local name and type namespace, in that order,
    // as loadColumns reads them.
    columnsQuery =
        new StatementTemplate(
            TEXT[32]
                + cxsName
                + TEXT[26]
                + cxsName
                + TEXT[30]
                + cxsName
                + TEXT[27]
                + cxsName
                + TEXT[3]
                + purgerName
                + TEXT[11]
                + purgerName
                + TEXT[19]
                + TEXT[14]
                + facade.getCxsTable().getTableName()
                + purger.getTableName()
                + TEXT[22]
                + cxsName
                + TEXT[17]
                + TEXT[29]
                + cxsName
                + TEXT[33]
                + purgerName
                + TEXT[13]
                + TEXT[23]
                + TEXT[24]);

    // Also bound to the txs id alone. Each row gives the index id, index name, database name, a
    // fourth value that is empty for a transient index, and the cxs id of one indexed column.
    indexesQuery =
        new StatementTemplate(
            TEXT[20]
                + ixsName
                + TEXT[9]
                + ixsName
                + TEXT[25]
                + ixsName
                + TEXT[18]
                + ixsName
                + TEXT[6]
                + icxName
                + TEXT[21]
                + TEXT[0]
                + facade.getIndexTable().getTableName()
                + icx.getTableName()
                + TEXT[31]
                + icxName
                + TEXT[7]
                + TEXT[8]
                + ixsName
                + TEXT[2]
                + icxName
                + TEXT[1]
                + TEXT[28]
                + ixsName
                + TEXT[5]
                + icxName
                + TEXT[10]
                + TEXT[12]
                + ixsName
                + TEXT[16]
                + TEXT[15]
                + icxName
                + TEXT[4]);

    namesQuery = buildNamesQuery(facade);
  }

  private RdbDatabase getDatabase() {
    return database.getDatabase();
  }

  /**
   * Runs the names query and adds the first column of every row to a name set configured by the
   * database's externalized-mode policy.
   */
  protected UniqueNameSet loadNames(Connection con) throws SQLException {
    RdbDatabase db = database.getDatabase();
    PreparedStatementWrapper prep = null;
    UniqueNameSet names = new UniqueNameSet(db.getDatabasePolicy_externalizedMode());
    ResultSet rs = null;
    try {
      prep = namesQuery.getPreparedStatement(con);
      rs = prep.executeQuery();
      while (rs.next()) {
        names.addName(rs.getString(1));
      }
    } finally {
      getDatabase().closeResultSetAndStatement(rs, prep);
    }
    return names;
  }

  private static StatementTemplate buildNamesQuery(TsaTablesFacade database) {
    return new StatementTemplate(
        TEXT[35]
            + database.getColumnTable().getTableName()
            + TEXT[48]
            + TEXT[34]
            + TEXT[38]
            + TEXT[41]
            + TEXT[44]
            + TEXT[37]
            + TEXT[43]
            + database.getColumnTable().getTableName()
            + TEXT[42]
            + TEXT[39]
            + TEXT[36]
            + TEXT[46]
            + TEXT[40]
            + TEXT[47]
            + TEXT[45]
            + database.getNameTable().getTableName());
  }

  protected void loadColumns(MappedTable table, Connection con) throws SQLException {

    PreparedStatementWrapper prep = null;
    ResultSet rs = null;
    try {
      prep = columnsQuery.getPreparedStatement(con);
      prep.setInt(1, table.getTxsId());
      rs = prep.executeQuery();
      while (rs.next()) {
        Column2 column = new Column2(table);
        column.setCxsId(rs.getInt(1));
        column.setColumnPath(rs.getString(2));
        column.setColumnNameInDB(rs.getString(3));
        column.setState(StorageState.fromId(rs.getInt(4)));
        String localName = rs.getString(5);
        String namespaceUri = rs.getString(6);
        // The state id is mapped through StorageState.fromId, and the type name is rebuilt from
        // the namespace and local name read just before.
        TypeName typeName = TypeName.forNamespaceAndLocalName(namespaceUri, localName);
        column.setType(typeName);
        table.addColumn(column);
      }
    } finally {
      getDatabase().closeResultSetAndStatement(rs, prep);
    }
  }

  protected void loadIndexes(MappedTable table, Connection con) throws SQLException {
    PreparedStatementWrapper prep = null;
    ResultSet rs = null;
    try {
      prep = indexesQuery.getPreparedStatement(con);
      prep.setInt(1, table.getTxsId());
      rs = prep.executeQuery();
      // -1 means no index has been started, so the first row opens a new index as long as real
      // index ids are never -1.
      int prevIndexId = -1;
      Index index = null;
      while (rs.next()) {
        int indexId = rs.getInt(1);
        // Rows of one index must arrive consecutively, because a change of id opens a new index.
        // For rows with index ids 7, 7, 9 and cxs ids 3, 5, 3, index 7 gets columns 3 and 5, and
        // index 9 gets column 3.
        if (indexId != prevIndexId) {
          String dbName = rs.getString(4);
          // An empty fourth column marks a transient index, which gets no name in the database.
          boolean transientIndex = dbName.equals("");
          index = table.addIndexInternal(transientIndex, true);
          try {
            index.setIdxId(indexId);
            index.setIndexName(rs.getString(2));
            // Indexes read back here are always marked LIVING, whatever else the row holds.
            index.setState(StorageState.LIVING);
            if (!transientIndex) {
              index.setIndexNameInDB(rs.getString(3));
            }
          } catch (SQLException sqlx) {
            throw sqlx;
          }
          prevIndexId = indexId;
        }
        int cxsId = rs.getInt(5);
        // Reachable only if the first row's index id is -1, so that no index was opened.
        if (index == null) {
          throw new IllegalStateException(TEXT[51]);
        }
        // Living columns are searched first, then disabled ones, so an index may still reference a
        // disabled column. A column found in neither means loadColumns has not filled this table,
        // and loading fails with the cxs id and table in the message.
        Column2 column = table.findColumnByCxsId(true, cxsId);
        if (column == null) {
          column = table.findDisabledColumnByCxsId(cxsId);
          if (column == null) {
            throw new IllegalStateException(
                TEXT[50] + cxsId + TEXT[49] + table);
          }
        }
        index.addColumnEntry(column);
      }
    } finally {
      getDatabase().closeResultSetAndStatement(rs, prep);
    }
  }

  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x28;
    }
    return chars;
  }

  // Reverses the position-keyed XOR masking of the string constants.
  private static String unmask(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 18;
          break;
        case 1:
          key = 39;
          break;
        case 2:
          key = 88;
          break;
        case 3:
          key = 53;
          break;
        default:
          key = 40;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interned, so constants with equal text share one String instance.
    return new String(chars).intern();
  }
}
