/*
 * Rewrites the stored blocs of one table node under a class-wide lock. processTable shares the
 * node's blocs and opens a cache update, then runs processRows. processRows first finds, through
 * findSchemaRowIds, the ids of rows whose stored header matches the node's schema name. It then
 * runs a query with one placeholder per id plus the table rid, rebuilds a bloc from each group of
 * rows with the same key pair, writes back the blocs that need it on a second connection, and
 * commits every 500 blocs. The SQL text is joined from the static strings table, and
 * RdbRepository.flag makes each loop stop after its first pass.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.CfTableRNode;
import com.daldador.adaptation.TableBloc;
import com.daldador.adaptation.TableBlocHolder;
import com.daldador.adaptation.AdaptationHeader;
import com.daldador.adaptation.SaxReaderHolder;
import com.daldador.base.misc.ExceptionUtils;
import com.daldador.base.misc.ResultSetBinaryStreamSequence;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;

final class RdbTableRowProcessor extends RdbStatementBase {
    private final CfTableRNode tableNode;
    private final StatementTemplate idQueryStatement;
    /**
     * Table of SQL fragments, column names and aliases, decoded at class load; the indexes are
     * grouped by the method that uses them, for example 44 to 46 for the key and bloc columns in
     * processRows.
     */
    private static final String[] strings = {decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))
            , decodeString(toXorChars("")), decodeString(toXorChars(""))};

    /**
     * The id query depends only on the context's table names, so it is built once here; its only
     * per-call value, the table rid, is bound in findSchemaRowIds.
     */
    RdbTableRowProcessor(RdbTableSetResource resource, CfTableRNode tableNode) {
        super(resource);
        this.tableNode = tableNode;
        this.idQueryStatement = this.buildQuery();
    }

    /**
     * Locking on the Class object serialises this work across every instance in the JVM. Any
     * exception from processRows is logged and not rethrown, and the finally block always releases
     * the shared blocs and ends the cache update, even after a failure.
     */
    protected void processTable() {
        synchronized (this.getClass()) {
            this.tableNode.shareAllBlocs();
            this.tableNode.getCache().beginUpdate();

            try {
                this.processRows();
            } catch (Exception e) {
                VM.log.persistenceError(strings[71] + this.tableNode + "", e);
            } finally {
                this.tableNode.releaseSharedBlocs();
                this.tableNode.getCache().endUpdate();
            }

        }
    }

    /**
     * Reads on one connection and writes and commits on another, so the periodic commits happen on
     * a connection other than the one holding the open result set. Every resource variable starts
     * as null, so the finally block can run after a partial set-up.
     */
    private void processRows() throws Exception {
        boolean flag = RdbRepository.flag;
        Connection readConnection = null;
        Connection writeConnection = null;
        PreparedStatementWrapper statement = null;
        ResultSet resultSet = null;
        ResourceBatch batch = null;
        SaxReaderHolder saxReaderHolder = this.openCache();
        ResourceFactory factory = this.context.getStateTable();
        BlocSpecTable blocSpecTable = this.context.getLogTable();

        try {
            readConnection = this.context.getConnection();
            writeConnection = this.context.getConnection();
            batch = new ResourceBatch(factory, blocSpecTable, writeConnection);
            statement = this.prepareRowStatement(readConnection);
            resultSet = statement.executeQuery();
            // The cursor is moved forward once here. After that, only the inner loop calls next(),
            // so each pass of the outer loop starts on the first row of a new key pair.
            boolean hasNext = resultSet.next();

            int blocCount = 0;
            rows:
            while (hasNext) {
                int firstKey = resultSet.getInt(strings[44]);
                int secondKey = resultSet.getInt(strings[45]);
                // The bloc is rebuilt from the binary stream column of the current row, together
                // with a holder that ties the key pair to this table node.
                TableBloc bloc = factory.readBloc(false, saxReaderHolder, new TableBlocHolder(firstKey, secondKey, this.tableNode), new ResultSetBinaryStreamSequence(resultSet, strings[46]), writeConnection);
                int repeated = 0;

                // Moves past every row that has the same key pair. For example, with rows keyed
                // (1,1), (1,1), (1,2), the second row sets repeated and continues; the third row
                // differs, so the bloc is handled and the outer loop resumes with the cursor
                // already on (1,2).
                while (true) {
                    hasNext = resultSet.next();
                    // Further rows with the same key are skipped, but force the bloc to be written again
                    if (hasNext && !(this.isOtherRow(resultSet, firstKey, secondKey) && !flag)) {
                        repeated = 1;
                        if (!flag) {
                            continue;
                        }
                    }

                    // A bloc that is unchanged and had no duplicate rows is not written at all.
                    if (bloc.isModified() || repeated != 0) {
                        factory.writeBloc(bloc, batch);
                    }

                    // The count covers every bloc visited, written or not, so batches are flushed
                    // and committed at 500, 1000 and so on. Flushing comes first, so the commit
                    // includes the queued writes.
                    ++blocCount;
                    if (blocCount % 500 == 0) {
                        batch.executeBatches();
                        writeConnection.commit();
                    }

                    if (flag) {
                        break rows;
                    }
                    continue rows;
                }
            }

            // Flushes and commits what is left after the last multiple of 500; for example, with
            // 1234 blocs the final 234 are committed here.
            batch.executeBatches();
            writeConnection.commit();
        } finally {
            if (null != batch) {
                batch.closeAll();
            }

            saxReaderHolder.release();
            this.context.closeResultSetAndStatement(resultSet, statement);
            this.context.closeConnection(readConnection);
            this.context.closeConnection(writeConnection);
        }

    }

    /**
     * Returns true when either key column of the current row differs from the bloc's key pair.
     */
    private boolean isOtherRow(ResultSet resultSet, int firstKey, int secondKey) throws SQLException {
        return resultSet.getInt(strings[0]) != firstKey || resultSet.getInt(strings[1]) != secondKey;
    }

    /**
     * Runs the prebuilt id query with the table rid and reads the header from each row's binary
     * column. An id is kept only when its schema name equals the node's schema, and the HashSet
     * drops duplicate ids. An empty result gives an empty set, so the row query then gets no id
     * placeholders. Any exception is passed to ExceptionUtils.rethrowException, and its result is
     * thrown.
     */
    private Collection<Integer> findSchemaRowIds() {
        boolean flag = RdbRepository.flag;
        Collection ids = new HashSet();
        SchemaName schemaName = this.tableNode.getInstanceRNode().getSchemaName();
        SaxReaderHolder saxReaderHolder = this.openCache();
        Connection connection = null;
        PreparedStatementWrapper statement = null;
        ResultSet resultSet = null;

        try {
            connection = this.context.getConnection();
            statement = this.idQueryStatement.getPreparedStatement(connection);
            statement.setInt(1, this.tableNode.getTableRid());
            resultSet = statement.executeQuery();

            // The loop ends only through the return: when next() reports no more rows, or after
            // the first row when flag is set.
            while (true) {
                if (resultSet.next()) {
                    AdaptationHeader header = RdbInstanceContentStore.readHeader(new ResultSetBinaryStreamSequence(resultSet, strings[48]), saxReaderHolder);

                    if (schemaName.equals(header.getSchemaName())) {
                        ids.add(new Integer(resultSet.getInt(strings[47])));
                    }

                    if (!flag) {
                        continue;
                    }
                }

                return ids;
            }
        } catch (Exception e) {
            throw ExceptionUtils.rethrowException(e);
        } finally {
            this.context.closeResultSetAndStatement(resultSet, statement);
            this.context.closeConnection(connection);
            saxReaderHolder.release();
        }
    }

    private SaxReaderHolder openCache() {
        return this.tableNode.getCache().acquireSaxReaderHolder();
    }

    /**
     * Joins the content store table and the rid store table under their aliases, strings[61] and
     * strings[49]; the statement has the single parameter that findSchemaRowIds binds.
     */
    private StatementTemplate buildQuery() {
        RdbInstanceContentStore contentStore = this.context.getRootTable();
        String storeAlias = strings[61];
        TableRidStore ridStore = this.context.getGroupTable();
        String ridAlias = strings[49];
        String query = strings[65] + storeAlias + "" + strings[59] + strings[60] + storeAlias + "" + strings[69] + strings[70] + contentStore.getTableName() + storeAlias + strings[51] + ridStore.getTableName() + ridAlias + strings[68] + storeAlias + "" + strings[57] + "" + ridAlias + "" + strings[63] + strings[66] + ridAlias + "" + strings[58] + strings[64] + strings[62] + storeAlias + "" + strings[55] + "" + "" + 'H' + "" + strings[54] + storeAlias + "" + strings[56] + strings[50] + storeAlias + "" + strings[67] + strings[53] + storeAlias + "" + strings[52];
        return new StatementTemplate(query);
    }

    /**
     * Calls findSchemaRowIds first, which opens and closes its own connection before this
     * statement is prepared on the caller's connection. The query joins the state, user, log and
     * rid store tables under their aliases and holds one placeholder for each collected id.
     */
    private PreparedStatementWrapper prepareRowStatement(Connection connection) throws SQLException {
        boolean flag = RdbRepository.flag;
        Collection ids = this.findSchemaRowIds();
        TableRidStore ridStore = this.context.getGroupTable();
        String ridAlias = strings[5];
        ResourceFactory factory = this.context.getStateTable();
        String resourceAlias = strings[37];
        BlocSpecTable blocSpecTable = this.context.getLogTable();
        String specAlias = strings[16];
        RevisionLinkTable revisionTable = this.context.getUserTable();
        String revisionAlias = strings[25];
        String query = strings[33] + factory.getTableName() + resourceAlias + strings[40] + strings[24] + "" + strings[28] + 1 + strings[20] + revisionTable.getTableName() + revisionAlias + strings[32] + blocSpecTable.getTableName() + specAlias + strings[22] + specAlias + "" + strings[21] + "" + revisionAlias + "" + strings[6] + strings[11] + revisionAlias + "" + strings[23] + strings[26] + buildPlaceholders(ids.size()) + strings[9] + ridStore.getTableName() + ridAlias + strings[7] + revisionAlias + "" + strings[38] + "" + ridAlias + "" + strings[42] + strings[19] + ridAlias + "" + strings[34] + "" + specAlias + "" + strings[27] + strings[13] + ridAlias + "" + strings[30] + strings[8] + strings[17] + resourceAlias + "" + strings[10] + "" + specAlias + "" + strings[14] + strings[36] + specAlias + "" + strings[39] + "" + resourceAlias + "" + strings[15] + strings[41] + specAlias + "" + strings[43] + "" + resourceAlias + "" + strings[12] + "" + strings[4] + resourceAlias + "" + strings[29] + strings[31] + resourceAlias + "" + strings[3] + strings[35] + resourceAlias + "" + strings[18];
        PreparedStatementWrapper statement = new StatementTemplate(query).getPreparedStatement(connection);
        // Ids take parameters 1 to n in the set's iteration order, and the table rid takes the
        // next index. For example, ids {4, 9} bind 1 = 4 and 2 = 9, then 3 = table rid.
        int index = 1;
        for (Integer id : (Collection<Integer>) ids) {
            statement.setInt(index, id);
            index++;
            if (flag) {
                break;
            }
        }

        statement.setInt(index, this.tableNode.getTableRid());
        return statement;
    }

    /**
     * Places the separator from strings[2] between question marks but not after the last one; for
     * example, a count of 3 gives "?", separator, "?", separator, "?", and a count of 0 gives an
     * empty string.
     */
    private static String buildPlaceholders(int count) {
        boolean flag = RdbRepository.flag;
        String placeholders = "";

        int index;
        for (index = 1; index <= count; ++index) {
            placeholders = placeholders + '?';
            if (index < count) {
                placeholders = placeholders + strings[2];
            }

            if (flag) {
                break;
            }
        }

        return placeholders + "";
    }

    /**
     * Only text shorter than two characters has its first character XORed with 'g' before
     * decodeString runs.
     */
    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 'g');
        }

        return chars;
    }

    /**
     * Uses the same cycle as the template class but with different keys (5, 12, 112, 122, 103);
     * for example, index 6 gives 6 % 5 = 1, so key 12 is used.
     */
    private static String decodeString(char[] chars) {
        int length = chars.length;

        for (int index = 0; length > index; ++index) {
            switch (index % 5) {
                case 0:
                    chars[index] ^= 5;
                    break;
                case 1:
                    chars[index] ^= 12;
                    break;
                case 2:
                    chars[index] ^= 112;
                    break;
                case 3:
                    chars[index] ^= 122;
                    break;
                default:
                    chars[index] ^= 103;
            }
        }

        return (new String(chars)).intern();
    }
}
