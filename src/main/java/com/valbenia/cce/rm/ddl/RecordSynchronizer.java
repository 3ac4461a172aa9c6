/*
 * Brings the records of a target table into line with a source table through create, update, merge
 * and delete calls on a ContentDataSource. The constructor builds one SQL template from a string
 * table and the home cache's table names. compareAndSync runs that template through
 * loadRevisionHomeIds to get a pair of home ids, asks the RmxHandler for one ranged query per
 * table, and runs both queries on the transaction manager's connection. mergeRecords then walks
 * the two result sets in step by primary key and hands each record to processSourceOnly,
 * processTargetOnly or processMatched. With ImageIdRegistry.controlFlag at 0, each of those
 * branches ends its step on its own.
 */
package com.valbenia.cce.rm.ddl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.ContentDataSource;
import com.daldador.adaptation.rep.RepositoryException;
import com.valbenia.cce.rdb.DatabaseDialect2;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rm.RdbTable;
import com.valbenia.cce.rm.RecordOccurrence;
import com.valbenia.instance.RepositoryAccessException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

final class RecordSynchronizer {
    /**
     * Builds the per-table ranged queries from a table and the home id pair.
     */
    private final RmxHandler statementFactory;
    private final RdbDatabase dbAccess;
    /**
     * Supplies the table names used in the SQL text and in the error message.
     */
    private final HomeCache tableContext;
    /**
     * Built once in the constructor and reused by every loadRevisionHomeIds call.
     */
    private final StatementTemplate revisionQuery;
    /**
     * Filled once when the class is initialized; each entry goes through toXorChars and then
     * decodeString. The constructor and the column reads below pick entries by index and not in
     * array order.
     */
    private static final String[] encodedStrings =
            new String[] {
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars("")),
                decodeString(toXorChars(""))
            };

    /**
     * The table names are read once here, so the SQL text stays fixed for the life of this
     * instance.
     */
    protected RecordSynchronizer(RmxHandler script, HomeCache tableAttrs, RdbDatabase database) {
        this.statementFactory = script;
        this.dbAccess = database;
        this.tableContext = tableAttrs;
        // The root image table name goes in at two points and the record table name at one.
        // loadRevisionHomeIds binds three int parameters, so this text is expected to hold three
        // placeholders in that order.
        String selectSql =
                encodedStrings[11]
                        + tableAttrs.getRootImages().getTableName()
                        + encodedStrings[22]
                        + encodedStrings[9]
                        + encodedStrings[21]
                        + encodedStrings[23]
                        + tableAttrs.getRootImages().getTableName()
                        + encodedStrings[16]
                        + tableAttrs.getRecordTable().getTableName()
                        + encodedStrings[7]
                        + encodedStrings[35]
                        + encodedStrings[30]
                        + encodedStrings[29]
                        + encodedStrings[15]
                        + encodedStrings[6]
                        + encodedStrings[10]
                        + encodedStrings[26]
                        + encodedStrings[36]
                        + encodedStrings[34]
                        + encodedStrings[28]
                        + encodedStrings[31]
                        + encodedStrings[24]
                        + encodedStrings[25]
                        + encodedStrings[18]
                        + encodedStrings[27]
                        + encodedStrings[38]
                        + encodedStrings[12]
                        + encodedStrings[32]
                        + encodedStrings[19]
                        + encodedStrings[14]
                        + encodedStrings[20]
                        + encodedStrings[8]
                        + encodedStrings[17]
                        + encodedStrings[33]
                        + encodedStrings[13]
                        + encodedStrings[37];
        this.revisionQuery = new StatementTemplate(selectSql);
    }

    protected void compareAndSync(RdbTable sourceTable, RdbTable targetTable, ContentDataSource dataSource) {
        // The connection state is captured before getConnection so that the finally block can put
        // it back.
        TransactionManager txManager = this.dbAccess.getTxManager(sourceTable);
        TransactionManager.ConnectionState prevState = txManager.getState();
        PreparedStatementWrapper targetStmt = null;
        PreparedStatementWrapper sourceStmt = null;
        ResultSet targetRs = null;
        ResultSet sourceRs = null;
        try {
            DatabaseDialect2 dbPolicy = this.dbAccess.getDatabasePolicy_externalizedMode();
            Connection conn = txManager.getConnection();
            // This call opens and closes its own connection from dbAccess, separate from the
            // transaction connection used for the two record queries.
            HomeIdPair revisionHomes =
                    loadRevisionHomeIds(sourceTable.getContainer(), targetTable.getContainer(), this.dbAccess);
            // Both queries get the same home id pair, so the source and target row sets cover a
            // matching range.
            Query sourceQuery = this.statementFactory.buildQueryWithRange(sourceTable, revisionHomes);
            Query targetQuery = this.statementFactory.buildQueryWithRange(targetTable, revisionHomes);
            sourceStmt = sourceQuery.getStatement(conn, dbPolicy);
            targetStmt = targetQuery.getStatement(conn, dbPolicy);
            sourceRs = sourceStmt.executeQuery();
            targetRs = targetStmt.executeQuery();
            // Both result sets are open at once on the same connection while they are walked side
            // by side.
            mergeRecords(dataSource, sourceTable, targetTable, targetRs, sourceRs);
        } catch (Exception e) {
            // Any failure on this path, including SQLException and RepositoryException, is wrapped
            // with a message that names the root image table.
            throw new RepositoryAccessException(
                    encodedStrings[39]
                            + this.tableContext.getRootImages().getTableName()
                            + "",
                    e);
        } finally {
            // Runs on success and on failure. The four variables start as null, so a failure
            // before the queries run reaches these calls with nulls still in place.
            this.dbAccess.closeResultSetAndStatement(sourceRs, sourceStmt);
            this.dbAccess.closeResultSetAndStatement(targetRs, targetStmt);
            // Puts back the state captured before getConnection, whatever happened in the try
            // block.
            txManager.manageConnectionAfterLocalUse(prevState);
        }
    }

    /**
     * Binds dataRevision's revision number and home id and schemaRevision's home id as parameters
     * 1 to 3, then reads two int columns by name from the first row.
     */
    private HomeIdPair loadRevisionHomeIds(CfInstance dataRevision, CfInstance schemaRevision, RdbDatabase dbAccess) throws SQLException, RepositoryException {
        Connection conn = null;
        PreparedStatementWrapper pstat = null;
        ResultSet rs = null;
        int copyRevisionValue = dataRevision.getRevision().getRevisionNumber();
        int copyHomeId = dataRevision.getCfHome().getHomeId();
        int universalHomeId = schemaRevision.getCfHome().getHomeId();
        try {
            conn = dbAccess.getConnection();
            pstat = this.revisionQuery.getPreparedStatement(conn);
            pstat.setInt(1, copyRevisionValue);
            pstat.setInt(2, copyHomeId);
            pstat.setInt(3, universalHomeId);
            rs = pstat.executeQuery();
            // The boolean that next returns is not checked before the columns are read.
            rs.next();
            int universalCopyHomeId = rs.getInt(encodedStrings[1]);
            int currentCopyHomeId = rs.getInt(encodedStrings[0]);
            // The column read first becomes firstId and the one read second becomes secondId.
            HomeIdPair homeIds = new HomeIdPair(universalCopyHomeId, currentCopyHomeId);
            return homeIds;
        } finally {
            // The result set and statement are closed before the connection this method opened.
            dbAccess.closeResultSetAndStatement(rs, pstat);
            dbAccess.closeConnection(conn);
        }
    }

    /**
     * A sorted merge. For example, with source keys 1,3 and target keys 2,3: compare(2,1) > 0
     * sends source 1 to processSourceOnly and only source advances; compare(2,3) < 0 sends target
     * 2 to processTargetOnly and only target advances; both at key 3 match; then both are
     * exhausted and the method returns.
     */
    private void mergeRecords(ContentDataSource dataSource, RdbTable sourceTable, RdbTable targetTable, ResultSet targetRset, ResultSet sourceRset) throws SQLException {
        // The flag is read once, so a change to it while the merge runs does not affect this call.
        int loop = ImageIdRegistry.controlFlag;
        AdaptationTable source = sourceTable.getAdaptationTable();
        AdaptationTable target = targetTable.getAdaptationTable();
        // Both flags start true so the first pass reads one row from each side.
        boolean loadNextTarget = true;
        boolean loadNextSource = true;
        RecordOccurrence sourceRecord = null;
        RecordOccurrence targetRecord = null;
        // Both result sets are ordered by primary key and walked side by side
        while (true) {
            // When a load flag is false, the record kept from the last pass is compared again
            // against the next row from the other side.
            if (loadNextSource) {
                try {
                    if (sourceRset.next()) {
                        sourceRecord = new RecordOccurrence(sourceRset, sourceTable);
                    } else {
                        sourceRecord = null;
                    }
                } catch (SQLException e) {
                    // The exception is rethrown unchanged to compareAndSync, which wraps it.
                    throw e;
                }
            }

            if (loadNextTarget) {
                try {
                    if (targetRset.next()) {
                        targetRecord = new RecordOccurrence(targetRset, targetTable);
                    } else {
                        targetRecord = null;
                    }
                } catch (SQLException e) {
                    throw e;
                }
            }

            try {
                // The loop ends only when both sides are exhausted.
                if (sourceRecord == null
                        && targetRecord == null) {
                    return;
                }

                // When source is exhausted, each remaining target row goes to processTargetOnly
                // and only the target side advances.
                if (sourceRecord == null) {
                    this.processTargetOnly(source, target, targetRecord, targetRset, dataSource);
                    loadNextSource = false;
                    loadNextTarget = true;
                    if (loop == 0) {
                        continue;
                    }
                }

                // When target is exhausted, each remaining source row goes to processSourceOnly
                // and only the source side advances.
                if (targetRecord == null) {
                    this.processSourceOnly(source, target, sourceRecord, sourceRset, dataSource);
                    loadNextSource = true;
                    loadNextTarget = false;
                    if (loop == 0) {
                        continue;
                    }
                }

                // The target key is the first argument and the source table's comparator serves
                // both sides, so both result sets must be ordered the way that comparator orders
                // keys.
                int compValue = sourceTable.getComparatorForPrimaryKey().compare(targetRecord.getIccRecordKey(), sourceRecord.getIccRecordKey());
                if (compValue == 0) {
                    this.processMatched(source, target, sourceRset, targetRset, sourceRecord, targetRecord, dataSource);
                    loadNextTarget = true;
                    loadNextSource = true;
                    if (loop == 0) {
                        continue;
                    }
                }

                // A larger target key means this source key has no counterpart among the remaining
                // target rows.
                if (compValue > 0) {
                    this.processSourceOnly(source, target, sourceRecord, sourceRset, dataSource);
                    loadNextSource = true;
                    loadNextTarget = false;
                    if (loop == 0) {
                        continue;
                    }
                }

                // Reached when the target key is smaller, so this target record has no counterpart
                // among the remaining source rows.
                this.processTargetOnly(source, target, targetRecord, targetRset, dataSource);
                loadNextTarget = true;
                loadNextSource = false;
            } catch (SQLException e) {
                throw e;
            }
        }
    }

    /**
     * The source result set is still on this record's row, because it is only advanced at the
     * start of the next pass, so the column read matches sourceRecord.
     */
    private void processSourceOnly(AdaptationTable sourceTable, AdaptationTable targetTable, RecordOccurrence sourceRecord, ResultSet sourceRset, ContentDataSource dataSource) throws SQLException {
        int loop = ImageIdRegistry.controlFlag;
        Adaptation targetRecord = targetTable.lookupAdaptationByPrimaryKey(sourceRecord.getPrimaryKey());
        // The column is read by name from the current source row and compared with a string
        // literal; the outcome picks the branch below.
        boolean isChangedSource = sourceRset.getString(encodedStrings[4]).equals("");
        // With the flag at 0 and the test false, a missing target record leads to createRecord and
        // an existing one to updateRecord.
        if (!isChangedSource) {
            if (targetRecord == null) {
                dataSource.createRecord(sourceRecord, sourceTable, targetTable);
                if (loop == 0) {
                    return;
                }
            }

            dataSource.updateRecord(targetRecord, sourceRecord);
            if (loop == 0) {
                return;
            }
        }

        // With the flag at 0 and the test true, nothing happens if the target has no record with
        // this key; otherwise the record is deleted.
        if (targetRecord == null
                && loop == 0) {
            return;
        }

        dataSource.deleteRecord(sourceRecord, sourceTable, targetTable);
    }

    private void processTargetOnly(AdaptationTable sourceTable, AdaptationTable targetTable, RecordOccurrence targetRecord, ResultSet targetRset, ContentDataSource dataSource) throws SQLException {
        int loop = ImageIdRegistry.controlFlag;
        // The lookup runs in the opposite direction from processSourceOnly: the target row's key
        // is looked up in the source table.
        Adaptation recordOfSource = sourceTable.lookupAdaptationByPrimaryKey(targetRecord.getPrimaryKey());
        boolean isChangeSource = targetRset.getString(encodedStrings[5]).equals("");
        // With the flag at 0 and the test false, a missing source record leads to deleteRecord and
        // an existing one to updateRecord(recordOfSource, targetRecord).
        if (!isChangeSource) {
            if (recordOfSource == null) {
                dataSource.deleteRecord(targetRecord, sourceTable, targetTable);
                if (loop == 0) {
                    return;
                }
            }

            dataSource.updateRecord(recordOfSource, targetRecord);
            if (loop == 0) {
                return;
            }
        }

        // With the flag at 0 and the test true, nothing happens if the source has no record with
        // this key; otherwise createRecord runs.
        if (recordOfSource == null
                && loop == 0) {
            return;
        }

        dataSource.createRecord(targetRecord, sourceTable, targetTable);
    }

    private void processMatched(AdaptationTable sourceTable, AdaptationTable targetTable, ResultSet sourceRset, ResultSet targetRset, RecordOccurrence sourceRecord, RecordOccurrence targetRecord, ContentDataSource dataSource) throws SQLException {
        int loop = ImageIdRegistry.controlFlag;
        // Both result sets are still on the matched rows, so each column read belongs to the
        // record passed in for that side.
        String targetPrimaryKey = targetRset.getString(encodedStrings[2]);
        String sourcePrimaryKey = sourceRset.getString(encodedStrings[3]);
        boolean hasTarget = false;
        boolean hasSource = false;
        if (!targetPrimaryKey.equals("")) {
            hasTarget = true;
        }

        if (!sourcePrimaryKey.equals("")) {
            hasSource = true;
        }

        // With no target marker, createRecord runs only if the source marker is set; with neither
        // set, the matched pair is left alone.
        if (!hasTarget) {
            if (hasSource) {
                dataSource.createRecord(sourceRecord, sourceTable, targetTable);
            }

            return;
        }

        // With both markers set, the pair is merged. With only the target marker set, the target
        // record is deleted, whatever the flag holds.
        if (hasSource) {
            dataSource.mergeRecord(sourceRecord, targetRecord);
            if (loop == 0) {
                return;
            }
        }

        dataSource.deleteRecord(targetRecord, sourceTable, targetTable);
    }

    /**
     * Changes the input only when it is shorter than two chars, by XOR-ing the first char with a
     * fixed constant; longer input comes back as its char array unchanged.
     */
    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 77;
        }
        return chars;
    }

    // Reverses the XOR encoding of the string table
    private static String decodeString(char[] chars) {
        int length = chars.length;

        for (int i = 0; i < length; ++i) {
            // Each char is XOR-ed with the key char at position i % 5, so the key repeats every
            // five chars, and running the loop twice gives back the input.
            chars[i] ^= "\u007f)8oM".charAt(i % 5);
        }

        // Interning makes equal decoded strings share one String instance.
        return new String(chars).intern();
    }

    /**
     * Holds two home ids read from one row of the revision query: firstId from the column read
     * first and secondId from the one read second.
     */
    protected static final class HomeIdPair {
        private final Integer firstId;
        private final Integer secondId;

        /**
         * The constructor is private, but the outer class can still call it because the pair is
         * nested in it.
         */
        private HomeIdPair(int firstId, int secondId) {
            // The ints are boxed once here, and each getter returns the same Integer object on
            // every call.
            this.firstId = new Integer(firstId);
            this.secondId = new Integer(secondId);
        }

        protected Integer getFirstId() {
            return this.firstId;
        }

        protected Integer getSecondId() {
            return this.secondId;
        }
    }
}
