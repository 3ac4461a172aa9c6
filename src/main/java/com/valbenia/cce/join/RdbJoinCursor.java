/*
 * Merge join driven by a single SQL query that joins lookupTable1 with lookupTable2, replacing the
 * sorted request of the other strategies. Each result row yields both the key compared against the
 * left table and the found occurrence. The constructor obtains a connection from the transaction
 * manager and keeps the open ResultSet. closeSource returns both to that manager, so close must
 * run after the join.
 */
package com.valbenia.cce.join;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.RequestResultImpl;
import com.daldador.adaptation.TableImpl;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rm.RecordOccurrence;
import com.valbenia.cce.rm.RdbTable;
import com.valbenia.cce.rm.RqeQueryHelper;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.sql.ResultSet;
import java.sql.SQLException;

final class RdbJoinCursor extends SortedMergeJoin {
  private final TNode valueNode;
  private final RdbTable leftTable;
  private final RdbTable rightTable;
  private final RdbDatabase db;
  private final TransactionManager tm;
  /**
   * Captured before getConnection and passed back in closeSource, letting the transaction manager
   * decide what to release.
   */
  private final TransactionManager.ConnectionState state;
  private final int rcols;
  private final ResultSet resultSet;
  private CfOccurrence currentRight;

  protected RdbJoinCursor(JoinListener listener,
      TableImpl valuesTable, TNode valueNode,
      RdbTable lookupTable1, TNode lookupNode,
      RdbTable lookupTable2) {
    super(listener, valuesTable);
    int count = JoinPerformer.initCount;
    this.valueNode = valueNode;
    this.leftTable = lookupTable1;
    this.rightTable = lookupTable2;
    db = leftTable.getDatabaseDelegate().getDatabase();
    tm = db.getTxManager(valuesTable);
    state = tm.getState();
    // Number of rightTable's specific mapped columns. It is passed to the left-table
    // RecordOccurrence built from each row.
    rcols = rightTable.getDatabaseDelegate().getMapping().getSpecificColumnNamesAsList().size();
    Query query = RqeQueryHelper.joinAssocTarget(lookupTable1, lookupTable2, lookupNode, valueNode);
    try {
      PreparedStatementWrapper stmnt = query.getStatement(tm.getConnection(), db.getDatabasePolicy_externalizedMode());
      stmnt.setFetchSize(RequestResultImpl.DEFAULT_FETCH_SIZE);
      resultSet = stmnt.executeQuery();
    }
    catch(Exception e) {
      closeSource();
      throw new RuntimeException(e);
    }
    if (count != 0) {
      MdpEntityOnOccurrence.counter++;
    }
  }

  @Override
  protected Object nextKey() throws SQLException {
    // Once the query is exhausted, currentRight is cleared and the end marker is returned, which
    // tells mergeLoop to drain the left side.
    if(!resultSet.next()) {
      currentRight = null;
      return endMarker;
    }
    // Two occurrences are built over the same row. The rightTable one is kept for rightOccurrence.
    // The leftTable one, which also gets rcols, supplies the valueNode value that is compared with
    // the left key.
    currentRight = new RecordOccurrence(resultSet, rightTable);
    RecordOccurrence oc = new RecordOccurrence(resultSet, leftTable, rcols);
    return oc.getValueForNodeWithFullResolution(true, valueNode);
  }

  @Override
  protected CfOccurrence rightOccurrence() {
    return currentRight;
  }

  @Override
  protected void closeSource() {
    tm.closeResultSetAndConnectionIfNeeded(resultSet, state);
  }
}
