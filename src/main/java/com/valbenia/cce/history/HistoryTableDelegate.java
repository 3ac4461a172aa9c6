/*
 * Writes history rows for one mapped table and for the list tables aggregated under it, using the
 * connections of a supplied TransactionManager. The constructor builds fixed insert and delete
 * templates from the mapping's placeholder and primary-key text. Update or insert SQL is built on
 * each call from the columns a change touches. saveChange and saveOccurrence first run their
 * statement on the main history table, and only when it affects one row do they pass the work on
 * to each ContentValuesTable returned by getAggregatedListMappers. prepareInsert,
 * prepareStatements and addBatchRecord serve the batched path driven by HistoryTransaction.
 */
package com.valbenia.cce.history;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.CfnChangeSet;
import com.daldador.adaptation.CfnChangeUnit;
import com.daldador.adaptation.ICfContent;
import com.daldador.adaptation.UowPersistenceError;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.cce.rdb.xsmapping.TableMappingContext2;
import com.valbenia.cce.rdb.xsmapping.AbstractTableMapping;
import com.valbenia.cce.rdb.xsmapping.TableMappingContext;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;

public final class HistoryTableDelegate extends TableMappingContext2
{
  /**
   * Shared template with one parameter per mapped column, prepared once per transaction by
   * prepareInsert.
   */
  private final StatementTemplate insertStatement;
  private final HistoryMapping mapping;
  /**
   * Binds transaction id, action id and a string at positions 1 to 3, then the primary key from
   * position 4, in the order deleteOccurrence sets them.
   */
  private final StatementTemplate deleteStatement;
  private final String tableName;
  /**
   * Filled once by the static initializer and read by fixed index, so each index must keep the
   * fragment its SQL or message expects.
   */
  private static final String[] literalStrings;

  protected HistoryTableDelegate(TableMappingContext dependencies)
  {
    super(new HistoryMapping(dependencies), dependencies);
    // The cast succeeds only if getMapping2 returns a HistoryMapping instance.
    this.mapping = ((HistoryMapping)getMapping2());
    this.tableName = getTableName();
    // Both templates are built before the null check below, so a null name is concatenated as text
    // first, and the constructor then throws.
    this.insertStatement = new StatementTemplate(literalStrings[21] + this.tableName + " " + this.mapping.buildColumnPlaceholders());
    this.deleteStatement = new StatementTemplate(literalStrings[23] + this.tableName + literalStrings[22] + this.mapping.buildPrimaryKeyCondition());
    if (this.tableName == null) {
      throw new IllegalStateException(literalStrings[24]);
    }
  }

  protected int getCurrentTxsId()
  {
    return getSchemaSynchronizer().getTxsId();
  }

  /**
   * Returns false and leaves the list tables untouched when no main history row was affected.
   */
  protected boolean saveChange(String ICC, boolean writeEveryFields, ICfContent oldRecordContent, CfnChangeSet changeSet, int txId, int actionId, TransactionManager txManager)
    throws UowPersistenceError
  {
    boolean changed = executeChangeUpdate(ICC, writeEveryFields, oldRecordContent, changeSet, txId, actionId, txManager);
    if (!changed) {
      return false;
    }
    propagateChange(ICC, writeEveryFields, oldRecordContent, changeSet, txId, actionId, txManager);
    return true;
  }

  /**
   * A list table receives values only when the change set has a unit targeting that table's node,
   * as decided by hasChangesFor.
   */
  private void propagateChange(String ICC, boolean writeEveryFields, ICfContent oldRecordContent, CfnChangeSet changeSet, int txId, int actionId, TransactionManager txManager)
    throws UowPersistenceError
  {
    int flag = HistoryTables.flag;
    AbstractTableMapping[] mappings = this.mapping.getAggregatedListMappers();int i = 0;
    for (int len = mappings.length; i < len; ) {
      // Assumes every aggregated mapper is a ContentValuesTable; any other type fails with
      // ClassCastException.
      ContentValuesTable valuesTable = (ContentValuesTable)mappings[i];
      if (hasChangesFor(changeSet, valuesTable)) {
        valuesTable.saveValues(txId, actionId, ICC, oldRecordContent, txManager);
      }
      // With a nonzero HistoryTables.flag only the first mapper is handled.
      if (flag != 0) break;
      i++;
    }
  }

  /**
   * Parameters are bound in a fixed order: up to two leading strings, the history values, txId,
   * actionId, and the primary key last. Traced cases: ICC identical to "" with flag 0 uses the
   * update SQL and binds one string at index 1. The same ICC with a nonzero flag uses the insert
   * SQL and binds strings at 1 and 2. Any other ICC uses the insert SQL and binds no leading
   * string, so history values start at index 1.
   */
  private boolean executeChangeUpdate(String ICC, boolean writeEveryFields, ICfContent oldRecordContent, CfnChangeSet changeSet, int txId, int actionId, TransactionManager txManager)
    throws UowPersistenceError
  {
    int flag = HistoryTables.flag;
    boolean isEmptyConstant = ICC == "";
    boolean isEmpty = ICC == "";

    int updatedRows = 0;
    PreparedStatementWrapper statement = null;
    try {
      StatementTemplate updateTemplate;
      if (((isEmpty) || (isEmptyConstant)) && (flag == 0))
        updateTemplate = buildUpdateSql(oldRecordContent, changeSet);
      else
        updateTemplate = buildInsertSql(oldRecordContent, changeSet);
      statement = updateTemplate.getPreparedStatement(txManager.getConnectionForUpdate());
      int colIndex = 1;
      if (isEmpty)
        statement.setString(colIndex++, "");
      if ((isEmptyConstant) && ((!isEmpty) || (flag != 0))) {
        statement.setString(colIndex++, "");
      }

      // writeHistoryValues returns the next free index, so txId and actionId land right after
      // however many value columns were written.
      colIndex = this.mapping.writeHistoryValues(writeEveryFields, changeSet, oldRecordContent, colIndex, statement, true);

      statement.setInt(colIndex++, txId);
      statement.setInt(colIndex++, actionId);
      this.mapping.feedStatementWithPrimaryKey(oldRecordContent, colIndex, statement);

      updatedRows = statement.executeUpdate();
      // This throw is inside the try, so it reaches the caller wrapped in a UowPersistenceError by
      // the catch below.
      if (updatedRows > 1) {
        throw new IllegalStateException(updatedRows + literalStrings[16] + statement.toStringId());
      }
    }
    catch (Exception e) {
      throw new UowPersistenceError(literalStrings[17] + this.tableName + "", e);
    } finally {
      getDatabase().closePreparedStatement(statement);
    }
    // True only for exactly one row, since more than one row throws.
    return updatedRows > 0;
  }

  /**
   * Built on every call because the column list depends on the old content and the change set.
   */
  private StatementTemplate buildInsertSql(ICfContent oldRecordContent, CfnChangeSet changeSet) {
    String SQL = literalStrings[19] + this.tableName + literalStrings[18] + this.mapping.buildColumnList(oldRecordContent, changeSet) + literalStrings[20] + this.mapping.getKeyClause();

    return new StatementTemplate(SQL);
  }

  private StatementTemplate buildUpdateSql(ICfContent oldRecordContent, CfnChangeSet changeSet) {
    String SQL = literalStrings[29] + this.tableName + literalStrings[26] + literalStrings[30] + literalStrings[27] + literalStrings[28] + this.mapping.buildColumnList(oldRecordContent, changeSet) + literalStrings[25] + this.mapping.getKeyClause();

    return new StatementTemplate(SQL);
  }

  /**
   * Uses getConnection, while the single-row update and delete paths use getConnectionForUpdate.
   */
  protected PreparedStatementWrapper prepareInsert(TransactionManager txManager)
    throws Exception
  {
    Connection conn = txManager.getConnection();
    return this.insertStatement.getPreparedStatement(conn);
  }

  /**
   * Unlike saveChange, every list table has its rows deleted, without checking a change set.
   */
  protected boolean saveOccurrence(ICfContent oldRecordContent, int txDbId, int actionId, TransactionManager txManager)
    throws UowPersistenceError
  {
    boolean changed = deleteOccurrence(oldRecordContent, txDbId, actionId, txManager);
    if (!changed) {
      return false;
    }
    propagateOccurrence(oldRecordContent, txDbId, actionId, txManager);
    return true;
  }

  private void propagateOccurrence(ICfContent oldRecordContent, int txDbId, int actionId, TransactionManager txManager)
    throws UowPersistenceError
  {
    int flag = HistoryTables.flag;
    AbstractTableMapping[] mappings = this.mapping.getAggregatedListMappers();int i = 0;
    for (int len = mappings.length; i < len; ) {
      ContentValuesTable valuesTable = (ContentValuesTable)mappings[i];
      valuesTable.deleteValues(txDbId, actionId, oldRecordContent, txManager);
      if (flag != 0) break;
      i++;
    }
  }

  private boolean deleteOccurrence(ICfContent oldRecordContent, int txDbId, int actionId, TransactionManager txManager)
    throws UowPersistenceError
  {
    int deletedRows = 0;

    PreparedStatementWrapper statement = null;
    try {
      statement = this.deleteStatement.getPreparedStatement(txManager.getConnectionForUpdate());
      // Positions 1 to 3 and the key start at 4 match the order of placeholders in the template
      // built by the constructor.
      statement.setInt(1, txDbId);
      statement.setInt(2, actionId);
      statement.setString(3, "");
      this.mapping.feedStatementWithPrimaryKey(oldRecordContent, 4, statement);

      deletedRows = statement.executeUpdate();
      if (deletedRows > 1) {
        throw new IllegalStateException(deletedRows + literalStrings[32] + statement.toStringId());
      }
    }
    catch (Exception e) {
      throw new UowPersistenceError(literalStrings[31] + this.tableName + "", e);
    } finally {
      getDatabase().closePreparedStatement(statement);
    }
    return deletedRows > 0;
  }

  /**
   * whereClause is placed as given between fixed fragments, and the result is a new template on
   * each call.
   */
  protected static StatementTemplate buildQuerySql(String tableName, String whereClause) {
    String SQL = literalStrings[9] + tableName + literalStrings[13] + literalStrings[6] + literalStrings[10] + "" + literalStrings[14] + literalStrings[3] + literalStrings[4] + whereClause + literalStrings[11] + literalStrings[5] + literalStrings[15] + literalStrings[12] + literalStrings[1] + literalStrings[7] + literalStrings[0] + literalStrings[2] + literalStrings[8] + "";

    return new StatementTemplate(SQL);
  }

  /**
   * Fills the map with one prepared insert per list table, keyed by its mapper; HistoryTransaction
   * later batches into these and closes them.
   */
  protected void prepareStatements(TransactionManager txManager, Map statements)
    throws Exception
  {
    int flag = HistoryTables.flag;
    AbstractTableMapping[] mappers = this.mapping.getAggregatedListMappers();
    Connection conn = txManager.getConnection();
    int i = 0; for (int n = mappers.length; i < n; ) {
      ContentValuesTable mapper = (ContentValuesTable)mappers[i];
      statements.put(mapper, mapper.getPstInsert().getPreparedStatement(conn));
      if (flag != 0) break;
      i++;
    }
  }

  /**
   * Matches a change unit when its target node is the same object as the mapper's node. A null
   * change set yields false. With a zero flag the scan stops at the first match; with a nonzero
   * flag only the first unit is examined.
   */
  private boolean hasChangesFor(CfnChangeSet changeSet, ContentValuesTable mapper)
  {
    int flag = HistoryTables.flag;
    TNode singleValued = mapper.getTNode();
    boolean hasDataForMapper = false;
    if (changeSet != null) {
      for (Iterator i = changeSet.getChangesIterator(); i.hasNext(); ) {
        if (((CfnChangeUnit)i.next()).getTargetNode() == singleValued) {
          hasDataForMapper = true;
          if (flag == 0) break;
        }
        if (flag != 0) break;
      }
    }
    return hasDataForMapper;
  }

  /**
   * txDbId is used as the first column index for writeHistoryValues; HistoryTransaction passes 4,
   * after the three parameters it binds itself.
   */
  protected void addBatchRecord(boolean writeEveryFields, CfnChangeSet changeSet, CfOccurrence oldRecordContent, int txDbId, PreparedStatementWrapper statement, boolean parentPropagationDone)
    throws SQLException
  {
    this.mapping.writeHistoryValues(writeEveryFields, changeSet, oldRecordContent, txDbId, statement, true);
    statement.addBatch();
  }

  // Restores the obfuscated string constants used to build the SQL statements and messages.
  static
  {
    String[] rawLiterals = { "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "", 
      "" };

    literalStrings = new String[rawLiterals.length];

    for (int i = 0; i < rawLiterals.length; i++) {
      // Each entry goes through decodeToChars, then decodeToString, and the interned result is
      // stored at the same index.
      literalStrings[i] = decodeToString(decodeToChars(rawLiterals[i]));
    }
  }

  /**
   * XORs each char in place with one of five constants chosen by position modulo 5; for example,
   * position 7 gives 7 % 5 = 2 and uses 0x46.
   */
  private static String decodeToString(char[] enc)
  {
    for (int j = 0; j < enc.length; j++) {
      switch (j % 5) {
      case 0:
        enc[j] = ((char)(enc[j] ^ 0x7C));
        break;
      case 1:
        enc[j] = ((char)(enc[j] ^ 0xE));
        break;
      case 2:
        enc[j] = ((char)(enc[j] ^ 0x46));
        break;
      case 3:
        enc[j] = ((char)(enc[j] ^ 0x55));
        break;
      default:
        enc[j] = ((char)(enc[j] ^ 0x30));
      }
    }
    return new String(enc).intern();
  }

  /**
   * A one-char input is XORed with 0x30 here and then with 0x7C by decodeToString at position 0;
   * longer inputs come back unchanged.
   */
  private static char[] decodeToChars(String enc)
  {
    char[] decoded = enc.toCharArray();
    if (decoded.length < 2)
      decoded[0] = ((char)(decoded[0] ^ 0x30));
    return decoded;
  }
}
