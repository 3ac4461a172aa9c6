/*
 * Static helpers that read history tables for a repository through its RdbDatabase, reaching the
 * HVM and TSA table facades and the store's JdbcHelper anew on each call. Most methods open their
 * own connection, run SQL built by joining entries of the string table with table names, column
 * names or ids, and close result set, statement and connection in finally blocks. Helpers that
 * take a Connection use it without closing it. Lookups by repository return -1, an empty list or
 * an empty string when the repository has no database, and wrap RepositoryException in
 * RuntimeException or RepositoryAccessException.
 */
package com.valbenia.cce.history;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.JdbcHelper;
import com.valbenia.history.repository.HvmHistory_1_0;
import com.valbenia.history.repository.HvmHomeSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryAccessException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class HistoryTables {
    /**
     * String table built once when the class loads, each entry passed through xorChars and then
     * decodeString; the SQL builders and error messages read it by index. It holds 53 entries and
     * index 52 is the highest one read, so adding, dropping or reordering an entry changes every
     * query and message that uses a later index.
     */
    private static final String[] decodedStrings = { decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")) };

    /**
     * Throwing here keeps the class from being instantiated, even through reflection; every member
     * is static.
     */
    private HistoryTables() {
        throw new ShouldNotBeCalledException(HistoryTables.class.getName() + decodedStrings[2]);
    }

    /**
     * This helper and the two below resolve the database through RepositoryBridge on every call
     * and cache nothing.
     */
    private static HistoryTableSet getHvmFacade(Repository repo) {
        return RepositoryBridge.getDatabase(repo).getFacadeToHvmTables();
    }

    private static JdbcHelper getResourceStore(Repository repo) {
        return RepositoryBridge.getDatabase(repo).getStore().getJdbcHelper();
    }

    private static RdbDatabase getRdbDatabase(Repository repo) {
        return RepositoryBridge.getDatabase(repo);
    }

    /**
     * Returns true only when all eight tables exist: seven fixed history tables named by the HVM
     * facade plus the HV table that the TSA facade maps to the current txs id of tableToHv's
     * historization delegate.
     */
    protected static boolean areHistoryTablesDefined(AdaptationTable tableToHv) throws RepositoryException {
        AdaptationHome home = tableToHv.getContainerAdaptation().getHome();
        Repository repo = home.getRepository();
        HistoryTableSet facade = getHvmFacade(repo);
        JdbcHelper resourceStore = getResourceStore(repo);
        ArrayList tableNames = new ArrayList();
        tableNames.add(facade.getTableUserName());
        tableNames.add(facade.getTableAction().getTableName());
        tableNames.add(facade.getTableInstanceName());
        tableNames.add(facade.getTableHomName());
        tableNames.add(facade.getTableSessionName());
        tableNames.add(facade.getTableTxName());
        tableNames.add(facade.getTableTxStatName());
        int txsId = AdaptationTableBridge.getTableFunction(tableToHv).getDatabaseDelegateForHistorization().getCurrentTxsId();
        Connection con = null;

        // The connection is only needed to look up the txs-specific table name and is closed
        // before any existence check runs.
        try {
            con = resourceStore.getConnection();
            tableNames.add(getRdbDatabase(repo).getFacadeToTsaTables().readTableNameForHV_ByTxsId(txsId, con));
        } finally {
            resourceStore.closeConnection(con);
        }

        Iterator names = tableNames.iterator();

        String tableName;
        // A continue inside a do-while jumps to the condition, so each fetched name is checked
        // with isTableDefined; the first missing table ends the loop with false, and running out
        // of names returns true.
        do {
            if (names.hasNext()) {
                tableName = (String) names.next();
                continue;
            }

            return true;
        } while (resourceStore.isTableDefined(tableName));

        return false;
    }

    /**
     * Reads one column of the user table; this method and the two below differ only in the table
     * and in which string-table entry names the column.
     */
    public static List readDefinedUsers(Repository repo) throws SQLException, RepositoryException {
        HistoryTableSet facade = getHvmFacade(repo);
        return queryColumnValues(repo, facade.getTableUserName(), decodedStrings[44]);
    }

    protected static List readDefinedInstanceNames(Repository repo) throws SQLException, RepositoryException {
        HistoryTableSet facade = getHvmFacade(repo);
        return queryColumnValues(repo, facade.getTableInstanceName(), decodedStrings[43]);
    }

    public static List readDefinedHomeNames(Repository repo) throws SQLException, RepositoryException {
        HistoryTableSet facade = getHvmFacade(repo);
        return queryColumnValues(repo, facade.getTableHomName(), decodedStrings[45]);
    }

    /**
     * Builds the query by placing column three times and table once between string-table entries,
     * then reads each row's value by column label; the list keeps the result order and is empty
     * when no rows match.
     */
    private static List queryColumnValues(Repository repo, String table, String column) throws SQLException, RepositoryException {
        JdbcHelper resourceStore = getResourceStore(repo);
        String sql = decodedStrings[4] + column + decodedStrings[7] + table + decodedStrings[5] + column + decodedStrings[3] + decodedStrings[6] + column;
        Statement stmt = null;
        ResultSet rs = null;
        Connection con = null;
        List values = new ArrayList();

        try {
            con = resourceStore.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sql);

            while (rs.next()) {
                values.add(rs.getString(column));
            }

            return values;
        } finally {
            // Closed in reverse order of opening; each close runs even when the one before it had
            // nothing to close because an earlier step failed.
            resourceStore.closeResultSet(rs);
            resourceStore.closeStatement(stmt);
            resourceStore.closeConnection(con);
        }
    }

    protected static Request createHistoryRequest(Repository repo) {
        // The table is taken from the history instance that getHistoryInstance finds, so the
        // request works on its history transactions table.
        AdaptationTable historyTable = getHistoryTransactionsTable(repo);
        return historyTable.createRequest();
    }

    /**
     * Queries the transaction table named by the HVM facade and reads column 1 of the first row
     * only.
     */
    private static int getLastTxId(Repository repo) throws RepositoryException, SQLException {
        String txTable = getRdbDatabase(repo).getFacadeToHvmTables().getTableTxName();
        String sql = decodedStrings[9] + txTable;
        JdbcHelper resourceStore = getResourceStore(repo);
        Statement stmt = null;
        ResultSet rs = null;
        Connection con = null;

        try {
            con = resourceStore.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sql);
            // The -1 default is returned when the query yields no row; if that column is SQL NULL,
            // JDBC getInt returns 0 instead.
            int lastTxId = -1;
            if (rs.next()) {
                lastTxId = rs.getInt(1);
            }

            return lastTxId;
        } finally {
            resourceStore.closeResultSet(rs);
            resourceStore.closeStatement(stmt);
            resourceStore.closeConnection(con);
        }
    }

    protected static List getLatestTransactionHistoryInfo(Repository repo) throws RepositoryException, SQLException {
        // getLastTxId's -1 for an empty table is passed on as the transaction id rather than being
        // treated as a separate case.
        int latestTxId = getLastTxId(repo);
        return getTransactionHistoryInfo(repo, latestTxId);
    }

    /**
     * Builds one query over the txstat table, the instance table and the TXS table named by the V5
     * naming policy, filtered on txId, and turns each row into an InstanceTableStats holding the
     * instance table name, the label value and three integer counts.
     */
    public static List getTransactionHistoryInfo(Repository repo, int txId) {
        ArrayList result = new ArrayList();
        RdbDatabase database = getRdbDatabase(repo);
        String f_hv_txstat = database.getFacadeToHvmTables().getTableTxStatName();
        String txHistInst = database.getFacadeToHvmTables().getTableInstanceName();
        String txStatFragment = decodedStrings[38];
        String instanceFragment = decodedStrings[30];
        String txsFragment = decodedStrings[24];
        String txsTableName = database.getNamingPolicyV5().getTableNameWithFullPrefix_TXS();
        String labelColumn = decodedStrings[33];
        String closingFragment = decodedStrings[21];
        String sql = decodedStrings[35] + instanceFragment + "" + decodedStrings[26] + "" + txStatFragment + "" + decodedStrings[42] + decodedStrings[25] + txStatFragment + "" + decodedStrings[22] + decodedStrings[40] + txStatFragment + "" + decodedStrings[18]
                + decodedStrings[37] + txsFragment + "" + labelColumn + decodedStrings[39] + f_hv_txstat + txStatFragment + decodedStrings[28] + txHistInst + instanceFragment + decodedStrings[31]
                + txsTableName + txsFragment + decodedStrings[34] + txStatFragment + "" + decodedStrings[29] + "" + txId + decodedStrings[16] + instanceFragment + "" + decodedStrings[41] + ""
                + txStatFragment + "" + decodedStrings[23] + decodedStrings[27] + txStatFragment + "" + decodedStrings[20] + "" + txsFragment + "" + closingFragment;
        Statement stmt = null;
        ResultSet rs = null;
        Connection con = null;

        try {
            // Connects through the database itself rather than the JdbcHelper; the finally block
            // closes the result set, statement and connection through the same database.
            con = database.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sql);

            while (rs.next()) {
                String instanceTableName = rs.getString(decodedStrings[17]);
                String labelValue = rs.getString(labelColumn);
                int firstStat = rs.getInt(decodedStrings[36]);
                int secondStat = rs.getInt(decodedStrings[32]);
                int thirdStat = rs.getInt(decodedStrings[19]);
                result.add(new InstanceTableStats(instanceTableName, labelValue, firstStat, secondStat, thirdStat));
            }

            return result;
        } catch (RepositoryException e) {
            throw new RuntimeException(e);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } finally {
            database.closeResultSet(rs);
            database.closeStatement(stmt);
            database.closeConnection(con);
        }
    }

    /**
     * Looks up the instance id for tableRef's string name on a JdbcHelper connection and sets an
     * XPath filter on request made of a string-table prefix followed by that id; the same request
     * object is changed and returned.
     */
    public static Request setTxStatFilter(Request request, Repository repo, AdaptationReference tableRef) {
        JdbcHelper resourceStore = getResourceStore(repo);
        Connection con = null;

        try {
            con = resourceStore.getConnection();
            int instanceId = getTableInstanceId(tableRef.getStringName(), getRdbDatabase(repo), con);
            request.setXPathFilter(decodedStrings[8] + instanceId);
            return request;
        } catch (Exception e) {
            throw new RepositoryAccessException(e);
        } finally {
            resourceStore.closeConnection(con);
        }
    }

    private static AdaptationTable getHistoryTransactionsTable(Repository repo) {
        Adaptation historyHome = getHistoryInstance(repo);
        // The table is located by the schema path of the History_Transactions node in
        // HvmHistory_1_0.
        return historyHome.getTable(HvmHistory_1_0._History_Transactions.getPathInSchema());
    }

    public static Adaptation getHistoryInstance(Repository repo) {
        // Finds the history branch home and returns what findAdaptationOrNull gives for the
        // history instance spec, with no further check.
        AdaptationHome home = repo.lookupHome(HvmHomeSpec.BRANCH);
        return home.findAdaptationOrNull(HvmHomeSpec.INSTANCE);
    }

    /**
     * Runs on the caller's connection and leaves it open; only the result set and statement
     * created here are closed.
     */
    private static int getTableInstanceId(String sourceInstance, RdbDatabase database, Connection con) throws SQLException {
        InstanceTable insTable = database.getFacadeToHvmTables().getTableInstance();
        // sourceInstance is concatenated straight into the SQL text, so any quote characters in it
        // become part of the statement.
        String sql = decodedStrings[52] + insTable.getTableName() + decodedStrings[49] + decodedStrings[51] + decodedStrings[48] + sourceInstance + "";
        JdbcHelper resourceStore = database.getStore().getJdbcHelper();
        Statement stmt = null;
        ResultSet rs = null;

        try {
            stmt = con.createStatement();
            rs = stmt.executeQuery(sql);

            try {
                // Zero rows is an error; the message is a string-table prefix followed by the
                // instance name.
                if (!rs.next()) {
                    throw new IllegalStateException(decodedStrings[47] + sourceInstance);
                }
            } catch (SQLException e) {
                throw e;
            }

            // The id is read before the second next() call because that call moves the cursor past
            // this row.
            int instanceId = rs.getInt(decodedStrings[50]);

            try {
                // A second row means the name is not unique, which is also rejected, so the method
                // succeeds only on exactly one matching row.
                if (rs.next()) {
                    throw new IllegalStateException(decodedStrings[46] + sourceInstance);
                }

                return instanceId;
            } catch (SQLException e) {
                throw e;
            }
        } finally {
            resourceStore.closeResultSet(rs);
            resourceStore.closeStatement(stmt);
        }
    }

    /**
     * Checks only the table that tableToHv's historization delegate names, unlike
     * areHistoryTablesDefined, which also needs the shared history tables.
     */
    public static boolean checkSpecificHistoryTableCreated(AdaptationTable tableToHv) {
        AdaptationHome home = tableToHv.getContainerAdaptation().getHome();
        Repository repo = home.getRepository();
        JdbcHelper resourceStore = getResourceStore(repo);
        String historyTableName = AdaptationTableBridge.getTableFunction(tableToHv).getDatabaseDelegateForHistorization().getTableName();
        return resourceStore.isTableDefined(historyTableName);
    }

    /**
     * Reads the rows of tableToHv's history table selected by the latest transaction id and loads
     * each one into a HistoryRecord set up with the given columns.
     */
    protected static HistoryRecord readHistoryRows(AdaptationTable tableToHv, String[] columns) throws SQLException, RepositoryException {
        Repository repo = tableToHv.getContainerAdaptation().getHome().getRepository();
        JdbcHelper resourceStore = getResourceStore(repo);
        String historyTableName = AdaptationTableBridge.getTableFunction(tableToHv).getDatabaseDelegateForHistorization().getTableName();
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;

        HistoryRecord result;
        try {
            con = resourceStore.getConnection();
            // getLastTxId opens its own connection, so two connections are held at once here; with
            // an empty transaction table the -1 it returns goes into the SQL.
            int lastTxId = getLastTxId(repo);
            String sql = decodedStrings[15] + historyTableName + decodedStrings[13] + decodedStrings[12] + decodedStrings[14] + lastTxId;
            stmt = con.createStatement();
            rs = stmt.executeQuery(sql);
            HistoryRecord histRecord = new HistoryRecord(columns);

            // loadRow is called once per row in result order; with no rows the record is returned
            // with nothing loaded.
            while (rs.next()) {
                histRecord.loadRow(rs);
            }

            result = histRecord;
        } finally {
            resourceStore.closeResultSet(rs);
            resourceStore.closeStatement(stmt);
            resourceStore.closeConnection(con);
        }

        return result;
    }

    public static int getHistoryHomeIdForHome(AdaptationHome home) {
        Repository repo = home.getRepository();
        RdbDatabase database = RepositoryBridge.getDatabase(repo);
        // A repository without a database yields -1 without touching any table.
        if (database == null) {
            return -1;
        } else {
            Connection con = null;

            int historyHomeId;
            try {
                con = database.getConnection();
                // The lookup is delegated to queryHistoryHomeId, which runs on this connection,
                // and the finally block closes the connection afterwards.
                historyHomeId = queryHistoryHomeId(home, database, con);
            } catch (RepositoryException e) {
                throw new RuntimeException(e);
            } finally {
                database.closeConnection(con);
            }

            return historyHomeId;
        }
    }

    /**
     * Uses the caller's connection and leaves it open; the id comes from the home history table's
     * own lookup.
     */
    protected static int queryHistoryHomeId(AdaptationHome home, RdbDatabase database, Connection con) {
        HomeHistoryTable homeTable = database.getFacadeToHvmTables().getTableHom();
        return homeTable.getHistoryHomeIdForHome(home, con);
    }

    /**
     * Same pattern as getHistoryHomeIdForHome, but the home is matched by key within the startTm
     * to endTm range, both passed unchanged to the home table.
     */
    public static int getHistoryHomeIdForHomeKey(HomeKey homeKey, long startTm, long endTm, Repository repo) {
        RdbDatabase database = RepositoryBridge.getDatabase(repo);
        if (database == null) {
            return -1;
        } else {
            HomeHistoryTable homeTable = database.getFacadeToHvmTables().getTableHom();
            Connection con = null;

            int historyHomeId;
            try {
                con = database.getConnection();
                historyHomeId = homeTable.getHistoryHomeIdForHomeKey(homeKey, startTm, endTm, con);
            } catch (RepositoryException e) {
                throw new RuntimeException(e);
            } finally {
                database.closeConnection(con);
            }

            return historyHomeId;
        }
    }

    /**
     * Counts, through the transaction table, the rows for hvHomeKey relative to turnMark,
     * returning -1 when the repository has no database.
     */
    public static int getNbHvRecordsAfterMarkForHvPurge(int turnMark, long hvHomeKey, Repository repo) {
        RdbDatabase database = RepositoryBridge.getDatabase(repo);
        if (database == null) {
            return -1;
        } else {
            TransactionTable txTable = database.getFacadeToHvmTables().getTableTx();
            Connection con = null;

            try {
                con = database.getConnection();
                int recordCount = txTable.countRows(turnMark, hvHomeKey, con);
                return recordCount;
            } catch (RepositoryException e) {
                // Only RepositoryException is wrapped here, with a string-table message; other
                // runtime exceptions from countRows pass through unchanged.
                throw new RepositoryAccessException(decodedStrings[11], e);
            } finally {
                database.closeConnection(con);
            }
        }
    }

    /**
     * Loads, through the merge table, the transactions recorded under parentTxId; without a
     * database it returns Collections.emptyList(), which is immutable, so callers must not add to
     * it.
     */
    public static List<CfCache> getMergedChildrenDataSpacesForTxId(Repository repo, int parentTxId) {
        RdbDatabase database = RepositoryBridge.getDatabase(repo);
        if (database == null) {
            return Collections.emptyList();
        } else {
            TransactionTable2 mergeTable = database.getFacadeToHvmTables().getTableMerge();
            Connection con = null;

            List transactions;
            try {
                con = database.getConnection();
                transactions = mergeTable.loadTransactions(parentTxId, con);
                return transactions;
            } catch (RepositoryException e) {
                throw new RepositoryAccessException(decodedStrings[0], e);
            } finally {
                database.closeConnection(con);
            }
        }
    }

    /**
     * Same as the parent-transaction variant, but keyed by homeId and loaded through
     * loadMergedTransactions, with its own string-table error message.
     */
    public static List<CfCache> getMergedChildrenDataSpacesForHomeId(Repository repo, int homeId) {
        RdbDatabase database = RepositoryBridge.getDatabase(repo);
        if (database == null) {
            return Collections.emptyList();
        } else {
            TransactionTable2 mergeTable = database.getFacadeToHvmTables().getTableMerge();
            Connection con = null;

            List transactions;
            try {
                con = database.getConnection();
                transactions = mergeTable.loadMergedTransactions(homeId, con);
                return transactions;
            } catch (RepositoryException e) {
                throw new RepositoryAccessException(decodedStrings[1], e);
            } finally {
                database.closeConnection(con);
            }
        }
    }

    /**
     * Maps a history home id back to the home key text stored in the home history table; an empty
     * string stands for a repository without a database.
     */
    public static String getHomeNameForHistoryHomeId(int historyHomeId, Repository repo) {
        RdbDatabase database = RepositoryBridge.getDatabase(repo);
        if (database == null) {
            return "";
        } else {
            HomeHistoryTable homeTable = database.getFacadeToHvmTables().getTableHom();
            Connection con = null;

            String homeName;
            try {
                con = database.getConnection();
                homeName = homeTable.getHomeKeyById(historyHomeId, con);
            } catch (RepositoryException e) {
                throw new RepositoryAccessException(decodedStrings[10], e);
            } finally {
                database.closeConnection(con);
            }

            return homeName;
        }
    }

    public static int flag ;

    /**
     * Applies the key 110 to the single character of a one-character input; longer inputs come
     * back unchanged, so only decodeString's key applies to them.
     */
    private static char[] xorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 110);
        }

        return chars;
    }

    // Reverses the XOR encoding of the string table with a five-character rotating key.
    private static String decodeString(char[] chars) {
        int loopMax = chars.length;

        // Each character is changed in place in the array passed in, with no copy made.
        for (int i = 0; i < loopMax; ++i) {
            char c = chars[i];
            byte key;
            // The key cycles through five values by position; for example index 7 gives 7 % 5 = 2,
            // so key 40, and index 10 wraps back to key 52.
            switch (i % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 110;
            }

            chars[i] = (char) (c ^ key);
        }

        // Interning returns the pooled instance, so equal entries in the table share one String
        // object.
        return (new String(chars)).intern();
    }
}
