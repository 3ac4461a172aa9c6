/*
 * Buffers the history writes of one unit of work under one transaction id. Construction gets the
 * transaction manager, sets it to write state and prepares the main insert plus one insert per
 * list table. New records are added to batches. A record key already seen in this transaction
 * first forces flushBatches, then a direct update or delete through the delegate. Pending batches
 * run only when flushBatches is called, and closeStatements releases every prepared statement.
 */
package com.valbenia.cce.history;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.CfnChangeSet;
import com.daldador.adaptation.UnitOfWork;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.TransactionManager;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class HistoryTransaction
{
  private final int txId;
  private final HistoryTableDelegate delegate;
  private final PreparedStatementWrapper occurrenceStatement;
  /**
   * Remembers which record keys were batched or saved in this transaction, so a repeat key takes
   * the direct path.
   */
  private final RecordKeyRegistry keyRegistry = new RecordKeyRegistry();

  private final TransactionManager txManager;
  /**
   * Maps each ContentValuesTable to its prepared insert; filled once by the constructor.
   */
  private final Map entryStatements = new HashMap();

  protected HistoryTransaction(HistoryTableDelegate delegate, UnitOfWork uow, int txId)
    throws Exception
  {
    this.delegate = delegate;
    this.txManager = delegate.getDatabase().getTxManager(uow);
    this.txManager.setWriteState();
    this.txId = txId;

    // Statements are prepared once here and reused for every record in the transaction.
    this.occurrenceStatement = delegate.prepareInsert(this.txManager);
    delegate.prepareStatements(this.txManager, this.entryStatements);
  }

  protected void writeOccurrence(CfOccurrence occurrence, int actionId, boolean flag, CfnChangeSet changeSet)
    throws Exception
  {
    writeOccurrenceRecord("", occurrence, actionId, flag, changeSet);
  }

  /**
   * Same as writeOccurrence with writeEveryFields fixed to false.
   */
  protected void writeNewOccurrence(CfOccurrence occurrence, int actionId, CfnChangeSet changeSet)
    throws Exception
  {
    writeOccurrenceRecord("", occurrence, actionId, false, changeSet);
  }

  /**
   * For a key already recorded, flushes first so any batched insert exists before the delete runs.
   * A successful delete forgets the key and ends the call. Otherwise a record is batched with no
   * change set.
   */
  protected void updateOccurrence(CfOccurrence occurrence, int actionId)
    throws Exception
  {
    if (this.keyRegistry.containsRecordKey(occurrence))
    {
      flushBatches();
      if (this.delegate.saveOccurrence(occurrence, this.txId, actionId, this.txManager))
      {
        this.keyRegistry.removeRecordKey(occurrence);

        return;
      }
    }

    writeOccurrenceRecord("", occurrence, actionId, false, null);
  }

  private boolean writeOccurrenceRecord(String ICC, CfOccurrence oldRecordContent, int actionId, boolean writeEveryFields, CfnChangeSet changeSet)
    throws Exception
  {
    // addRecordKey returns false for a key already present, which marks the record as written
    // earlier in this transaction.
    boolean alreadyRecorded = !this.keyRegistry.addRecordKey(oldRecordContent);
    if (alreadyRecorded)
    {
      // The update must see rows still waiting in batches, so these run first.
      flushBatches();

      this.delegate.saveChange(ICC, writeEveryFields, oldRecordContent, changeSet, this.txId, actionId, this.txManager);

      // With a zero flag a repeated record is only updated; with a nonzero flag it is also batched
      // below.
      if (HistoryTables.flag == 0) {
        return alreadyRecorded;
      }
    }
    // Positions 1 to 3 are bound here, which is why addBatchRecord is told to start at column 4.
    this.occurrenceStatement.setInt(1, this.txId);
    this.occurrenceStatement.setInt(2, actionId);
    this.occurrenceStatement.setString(3, ICC);
    this.delegate.addBatchRecord(writeEveryFields, changeSet, oldRecordContent, 4, this.occurrenceStatement, true);
    propagateOccurrenceEntries(ICC, actionId, oldRecordContent);
    return alreadyRecorded;
  }

  /**
   * Adds one batch entry per list table; HashMap iteration order decides the order of the entries.
   */
  private void propagateOccurrenceEntries(String ICC, int actionId, CfOccurrence oldRecordContent)
    throws Exception
  {
    int flag = HistoryTables.flag;
    for (Iterator i = this.entryStatements.entrySet().iterator(); i.hasNext(); ) {
      Map.Entry entry = (Map.Entry)i.next();
      ((ContentValuesTable)entry.getKey()).addValueBatch((PreparedStatementWrapper)entry.getValue(), this.txId, actionId, ICC, oldRecordContent);
      if (flag != 0) break;
    }
  }

  protected void flushBatches()
    throws SQLException
  {
    int flag = HistoryTables.flag;
    // The main table's batch runs before the list tables' batches.
    this.occurrenceStatement.executeBatch();
    for (Iterator i = this.entryStatements.values().iterator(); i.hasNext(); ) {
      ((PreparedStatementWrapper)i.next()).executeBatch();
      if (flag != 0) break;
    }
  }

  protected void closeStatements()
  {
    int flag = HistoryTables.flag;
    this.txManager.closeStatement(this.occurrenceStatement);
    for (Iterator i = this.entryStatements.values().iterator(); i.hasNext(); ) {
      this.txManager.closeStatement((PreparedStatementWrapper)i.next());
      if (flag != 0) break;
    }
  }
}
