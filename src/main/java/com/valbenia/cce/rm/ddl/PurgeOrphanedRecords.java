/*
 * Purges repository tables through one connection: for each known table name, it checks whether
 * the table's HTM counterpart exists and dispatches the table accordingly. For tables that have an
 * HTM counterpart, three update statements run in fixed order against the HTM table, the IMG table
 * and the base table. Each statement is assembled from message fragments, table names and the
 * database policy's MINUS operator. After every table is processed the work is committed once. Any
 * failure becomes an OperationException and the connection is always closed. A context without a
 * database leaves the repository untouched.
 */
package com.valbenia.cce.rm.ddl;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.daldador.base.misc.TextUtils;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.TableNameBuilder;
import com.valbenia.cce.rdb.UniqueNameSet;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PurgeOrphanedRecords {

    /**
     * Supplies the database, the list of versions to keep, and the log that receives the row
     * counts.
     */
    private final CfRepositoryPurgeContext purgeContext;

    /**
     * Taken from the context at construction; a null value makes purge return without opening a
     * connection.
     */
    private final RdbDatabase database;

    /**
     * The only way in; an instance is built per call and used once, so no state carries over
     * between purges.
     */
    public static void purgeAllRecordsWithDeletedHome(final CfRepositoryPurgeContext purgeContext)
            throws OperationException {
        final PurgeOrphanedRecords task = new PurgeOrphanedRecords(purgeContext);
        task.purge();
    }

    private PurgeOrphanedRecords(final CfRepositoryPurgeContext purgeContext) {
        this.purgeContext = purgeContext;
        this.database = purgeContext.getDatabase();
    }

    private void purge()
            throws OperationException {
        if (this.database == null) {
            return;
        }
        Connection c = null;
        try {
            // Commit happens only after purgeTables finishes for all tables, so a failure on any
            // table skips the commit for all of them.
            c = this.database.getConnection(this.purgeContext);
            purgeTables(c);
            this.database.commit(c, this.purgeContext);
        } catch (Exception x) {
            throw OperationException.createError(x);
        } finally {
            this.database.closeConnection(c);
        }
    }

    /**
     * Table names come from the facade over the TSA tables, and the V5 naming policy derives each
     * table's HTM name.
     */
    private void purgeTables(final Connection c)
            throws OperationException {
        final UniqueNameSet tableNames = this.database.getFacadeToTsaTables().readAllTableNames(c);

        final TableNameBuilder namingPolicy = this.database.getNamingPolicyV5();
        for (final Iterator iter = tableNames.getNamesIterator(); iter.hasNext();) {
            final String tableName = (String) iter.next();
            final String htmTableName = namingPolicy.getActualNameForTableHTM(tableName);

            try {
                // Whether the derived HTM table is defined decides which branch handles the base
                // table.
                if (!this.database.isTableDefined(htmTableName, c)) {
                    purgeUnusedTable(tableName, c);
                } else {
                    purgeRecordsOfTable(tableName, c);
                }
            } catch (final OperationException x) {
                throw x;
            }
        }
    }

    private void purgeUnusedTable(final String tableName,
                                  final Connection c)
            throws OperationException {

    }

    /**
     * The order matters: the versions statement uses the HTM table after the MINUS operator, and
     * the image-row statement uses the IMG table after it. Each step therefore compares against
     * the table the previous step just changed, and reordering the calls would change which rows
     * the later statements see.
     */
    private void purgeRecordsOfTable(final String tableName,
                                     final Connection c)
            throws OperationException {
        final String imgTableName = this.database.getNamingPolicyV5().getActualNameForTableIMG(tableName);
        final String htmTableName = this.database.getNamingPolicyV5().getActualNameForTableHTM(tableName);

        deleteRecordsFromTable(htmTableName, c);
        deleteVersionsFromTable(imgTableName, htmTableName, c);
        deleteImageRows(tableName, imgTableName, c);
    }

    /**
     * The statement names the HTM table twice, once as target and once before the MINUS operator,
     * with the store's SQL name after it.
     */
    private void deleteRecordsFromTable(final String htmTableName,
                                        final Connection c)
            throws OperationException {

        final StringBuilder buffer = new StringBuilder(100);
        try {
            buffer.append(messages[16]);
            buffer.append(htmTableName);
            buffer.append(messages[19]);
            buffer.append(messages[17]);
            buffer.append(messages[18]);
            buffer.append("");
            buffer.append(messages[20] + htmTableName);
            // The operator text comes from the database's externalized-mode policy, so the
            // statement adapts to the database in use.
            buffer.append(this.database.getDatabasePolicy_externalizedMode().getOperator_MINUS());
            buffer.append(messages[15] + this.database.getStore().getSqlName());
            buffer.append("");

            // The returned row count is written to the purge log together with the HTM table name.
            final int deleted = this.database.executeUpdateStatementSafely(buffer.toString(), c);
            this.purgeContext.logInfo(messages[22] + deleted + messages[21] + htmTableName,
                                   2);
        } catch (final SQLException x) {
            throw OperationException.createError(x);
        }
    }

    /**
     * Builds a statement on the IMG table with the HTM table after the MINUS operator, then
     * appends one clause per preserved version found in the HTM table.
     */
    private void deleteVersionsFromTable(final String imgTableName,
                                         final String htmTableName,
                                         final Connection c)
            throws OperationException {
        try {
            final StringBuilder buffer = new StringBuilder(100);
            buffer.append(messages[6]);
            buffer.append(imgTableName);
            buffer.append(messages[8]);
            buffer.append(messages[13]);
            buffer.append(messages[1]);
            buffer.append("");
            buffer.append(messages[10] + messages[0] + messages[11] + imgTableName);
            buffer.append(this.database.getDatabasePolicy_externalizedMode().getOperator_MINUS());
            buffer.append(messages[7] + messages[9] + messages[3] + htmTableName);
            buffer.append("");

            // Queried after the base statement text is built but before it runs, so the appended
            // clauses reflect the HTM table as the previous step left it.
            final List versionsToTryNotToDelete = readPreservedVersions(htmTableName, c);

            // Each version adds three fragments, the last ending in the version number; an empty
            // list leaves the statement as built above.
            for (final Iterator iterator = versionsToTryNotToDelete.iterator(); iterator.hasNext(); ) {
                final int version = ((Integer) iterator.next()).intValue();
                buffer.append(messages[4]);
                buffer.append(messages[14]);
                buffer.append(messages[12] + version);
            }

            final int deleted = this.database.executeUpdateStatementSafely(buffer.toString(), c);
            this.purgeContext.logInfo(messages[2] + deleted + messages[5] + imgTableName,
                                   2);
        } catch (final SQLException x) {
            throw OperationException.createError(x);
        }
    }

    /**
     * Returns the versions from the context's keep list that the HTM table yields, in result-set
     * order.
     */
    private List readPreservedVersions(final String htmTableName,
                                       final Connection c)
            throws SQLException {
        final List versions = new ArrayList();

        final List versionsToPreserve = this.purgeContext.getVersionsToBePreserved();
        // An empty keep list returns an empty list without any query.
        if (versionsToPreserve.isEmpty()) {
            return versions;
        }

        final StringBuilder buffer = new StringBuilder(50);
        buffer.append(messages[36]);
        buffer.append(messages[42]);
        buffer.append(messages[41]);
        buffer.append(htmTableName);
        buffer.append(messages[35]);

        // The separator goes before every entry except the first, so for versions 4 and 9 the text
        // gets the entry fragment and 4, then the separator, the entry fragment and 9.
        boolean first = true;
        for (final Iterator iter = versionsToPreserve.iterator(); iter.hasNext(); ) {
            final int refVersion = ((Integer) iter.next()).intValue();
            if (first) {
                first = false;
            } else {
                buffer.append(messages[38]);
            }
            buffer.append(messages[39]);
            buffer.append("" + refVersion);
        }

        final String statement = buffer.toString();
        Statement sta = null;
        try {
            sta = c.createStatement();
            if (this.database.logIsDebug()) {
                this.database.logDebug(messages[40] + TextUtils.LINE_SEPARATOR + statement);
            }
            // The statement is closed in the finally block even when the query or reading a row
            // throws.
            final ResultSet rSet = sta.executeQuery(statement);
            while (rSet.next()) {
                // One integer column, named by a message entry, is read from each row.
                versions.add(new Integer(rSet.getInt(messages[37])));
            }
        } finally {
            this.database.closeStatement(sta);
        }

        return versions;
    }

    /**
     * Runs against the base table, with the base table before the MINUS operator and the IMG table
     * after it, so it sees the IMG rows left by deleteVersionsFromTable.
     */
    private void deleteImageRows(final String tableName,
                                 final String imgTableName,
                                 final Connection c)
            throws OperationException {

        try {
            final StringBuilder buffer = new StringBuilder(100);
            buffer.append(messages[33]);
            buffer.append(tableName);
            buffer.append(messages[30]);
            buffer.append(messages[26]);
            buffer.append(messages[31]);
            buffer.append("");
            buffer.append(messages[32] + messages[29] + messages[28] + tableName);
            buffer.append(this.database.getDatabasePolicy_externalizedMode().getOperator_MINUS());
            buffer.append(messages[24] + messages[23] + messages[27] + imgTableName);
            buffer.append("");

            final int deleted = this.database.executeUpdateStatementSafely(buffer.toString(), c);
            this.purgeContext.logInfo(messages[34] + deleted + messages[25] + tableName,
                                   2);
        } catch (final SQLException x) {
            throw OperationException.createError(x);
        }
    }

    private static final String statementPrefixA = unscrambleChars(scrambleChars(""));

    private static final String statementPrefixD = unscrambleChars(scrambleChars(""));

    private static final String statementPrefixC = unscrambleChars(scrambleChars(""));

    private static final String statementPrefixB = unscrambleChars(scrambleChars(""));

    /**
     * Built at class initialisation from scrambleChars and unscrambleChars; indices are used by
     * the statement builders and log calls.
     */
    private static final String[] messages = {
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars("")),
            unscrambleChars(scrambleChars(""))
    };

    /**
     * A one-character input has its char XORed with a fixed value; longer inputs pass through
     * unchanged.
     */
    private static char[] scrambleChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length < 2) {
            cs[0] = (char) (((int) cs[0]) ^ 0x4B);
        }
        return cs;
    }

    /**
     * XORs each char with one of five keys chosen by its index mod 5 (index 3 uses 33, index 5
     * uses 101 again), then interns the resulting string.
     */
    private static String unscrambleChars(char[] cs) {
        for (int i = 0; i < cs.length; i++) {
            int k = 0;
            switch (i % 5) {
                case 0:
                    k = 101;
                    break;
                case 1:
                    k = 31;
                    break;
                case 2:
                    k = 40;
                    break;
                case 3:
                    k = 33;
                    break;
                default:
                    k = 75;
            }
            cs[i] = (char) (((int) cs[i]) ^ k);
        }
        return new String(cs).intern();
    }
}
