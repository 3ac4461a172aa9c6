/*
 * A table accessor that writes rows through four SQL statement templates, built once in the
 * constructor from the table name and column mapping: insert, update by key, delete by key, and a
 * statement on the whole table used by deleteRecords. Insert and update bind the last user and
 * timestamps to their first parameters and let the mapping fill the rest. Single deletes bind the
 * primary key from parameter 1. Updates and deletes that touch other than exactly one row raise
 * IllegalStateException, and SQLExceptions become UowPersistenceError. The public static
 * revisionCounter is shared by all instances and decides how the modification time is bound.
 */
package com.valbenia.cce.rm.purge;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.ContentDataSource;
import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.TableSizeEstimation;
import com.daldador.adaptation.UowCfDelete;
import com.daldador.adaptation.UowPersistenceError;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.TupleRevisionEntity;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.cce.rdb.rqe.Expressions;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.RdbRequestResult;
import com.valbenia.cce.rm.RdbTable;
import com.valbenia.cce.rm.SimpleTableAccessor;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;
import com.valbenia.service.UserReference;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

public abstract class RmsTable extends SimpleTableAccessor
{
    private final StatementTemplate deleteStatement;
    private final StatementTemplate insertStatement;
    private final StatementTemplate updateStatement;
    private final StatementTemplate truncateStatement;

    protected RmsTable(ExternalizedTableDelegate externalizedTableDelegate)
    {
        super(externalizedTableDelegate);
        // The insert text joins all mapped column names with a separator and adds placeholders
        // from buildPlaceholders. persistRecord binds parameters 1 to 3 itself and the mapping
        // from 4, so the order of this column list decides which column receives each value.
        String selectStatement = _msgs[4] + this.getTableName2() + _msgs[5] + StringUtils.joinList(this.getMapping().getAllColumnNamesAsList(this), _msgs[2]) + _msgs[1] + this.buildPlaceholders();
        this.insertStatement = new StatementTemplate(selectStatement);
        // The update text takes its assignments from getSQLQueryColumnsForUpdate and its WHERE
        // part from the key predicate. saveRecord binds parameters 1 and 2 and leaves the mapping
        // to fill from 3 on.
        selectStatement = _msgs[9] + this.getTableName2() + _msgs[8] + this.getMapping().getSQLQueryColumnsForUpdate(this) + _msgs[7] + this.getMapping().getPredicateOverKeyFields();
        this.updateStatement = new StatementTemplate(selectStatement);
        // The delete is restricted by the key predicate, whose values deleteRow binds from
        // parameter 1.
        selectStatement = _msgs[6] + this.getTableName2() + _msgs[3] + this.getMapping().getPredicateOverKeyFields();
        this.deleteStatement = new StatementTemplate(selectStatement);
        // This statement takes no parameters: it is only a fixed prefix followed by the table
        // name.
        this.truncateStatement = new StatementTemplate(_msgs[0] + this.getTableName2());

        if (revisionCounter != 0)
        {
            MdpEntityOnOccurrence.counter = MdpEntityOnOccurrence.counter + 1;
        }
    }

    @Override
    protected final StatementTemplate getInsertResource()
    {
        return this.insertStatement;
    }

    @Override
    protected final StatementTemplate getUpdateResource()
    {
        return this.updateStatement;
    }

    @Override
    protected final StatementTemplate getDeleteResource()
    {
        return this.deleteStatement;
    }

    @Override
    protected abstract int getColumnCount();

    /**
     * The estimate comes from the database access layer, using the table name and the definition's
     * database.
     */
    @Override
    protected final TableSizeEstimation estimateSize(RdbTable rdbTable)
    {
        final RdbDatabase db = this.getTableDefinition().getDatabase();
        return this.getDatabaseAccess().getSizeEstimation(true, this.getTableName2(), db);
    }

    /**
     * The merge is handed to the content data source on the two adaptation tables; no SQL is
     * issued here.
     */
    @Override
    protected final void mergeRecords(RdbTable source, RdbTable target, ContentDataSource accessor)
    {
        accessor.mergeTables(source.getAdaptationTable(), target.getAdaptationTable());
    }

    /**
     * Removes the row first and then calls insertAggregatedLists on the same transaction manager.
     * If deleteRow throws, the second step does not run.
     */
    @Override
    protected final void deleteOccurrence(CfOccurrence occurrence, UowCfDelete deleteInTransaction, TransactionManager manager) throws OperationException
    {
        this.deleteRow(occurrence, manager);
        this.insertAggregatedLists(occurrence, manager);
    }

    /**
     * Exactly one row must be deleted. A count of 0, for a row already gone, or more than 1 raises
     * IllegalStateException with the count and statement id. That exception is not an
     * SQLException, so it passes the catch unchanged. The finally block closes the statement on
     * every path, including when preparing it failed and it is still null.
     */
    private void deleteRow(CfOccurrence occurrence, TransactionManager manager) throws UowPersistenceError
    {
        PreparedStatementWrapper preparedStatement = null;

        try
        {
            preparedStatement = this.deleteStatement.getPreparedStatement(manager.getConnectionForUpdate());
            this.getMapping().feedStatementWithPrimaryKey(occurrence, 1, preparedStatement);
            int result = preparedStatement.executeUpdate();

            if (result != 1)
            {
                throw new IllegalStateException(result + _msgs[17] + preparedStatement.toStringId() + "");
            }
        }
        catch (SQLException e)
        {
            throw new UowPersistenceError(_msgs[16] + occurrence.getAdaptationTable().toPublicReference() + "", e);
        }
        finally
        {
            this.getTableDefinition().getDatabase().closePreparedStatement(preparedStatement);
        }
    }


    /**
     * Saves the connection state first and switches to write state only after the statement is
     * prepared. It always restores the state in finally, even on failure. Any exception is wrapped
     * by createRepositoryAccessException.
     */
    @Override
    protected final void deleteRecords(RdbTable rdbTable, TransactionManager manager, UowCfDelete deleteAll)
    {
        TransactionManager.ConnectionState state = manager.getState();
        PreparedStatementWrapper preparedStatement = null;

        try
        {
            Connection connection = manager.getConnection();
            preparedStatement = this.truncateStatement.getPreparedStatement(connection);
            manager.setWriteState();
            preparedStatement.executeUpdate();
        }
        catch (Exception e)
        {
            throw this.getTableDefinition().createRepositoryAccessException(e);
        }
        finally
        {
            this.getTableDefinition().getDatabase().closePreparedStatement(preparedStatement);
            manager.manageConnectionAfterLocalUse(state);
        }
    }

    @Override
    protected final void persistOccurrence(CfOccurrence occurrence, TransactionManager manager) throws UowPersistenceError
    {
        // Passes no record key to the inherited writeRecord.
        this.writeRecord(null, occurrence, manager);
    }

    /**
     * Parameters are bound in this order: 1 is the last user id, 2 the creation time, 3 the
     * modification time, and from 4 the mapping's values. Suppose a timestamp column exists and
     * revisionCounter was 5 on entry. Parameter 3 is first set as a timestamp and then replaced by
     * the raw long, because the last value set for a JDBC parameter is the one used.
     */
    @Override
    protected final void persistRecord(String recordKey, CfOccurrence occurrence, TransactionManager manager) throws UowPersistenceError
    {
        // revisionCounter is read once on entry; the binding below and the update after the insert
        // both use this copy.
        int flag = revisionCounter;
        PreparedStatementWrapper preparedStatement = null;

        try
        {
            preparedStatement = this.insertStatement.getPreparedStatement(manager.getConnectionForUpdate());
            TupleRevisionEntity revisionEntityAsTuple = occurrence.getRevisionEntityAsTuple();
            UserReference lastUser = revisionEntityAsTuple.getLastUser();
            // A missing last user is stored as a null string.
            preparedStatement.setString(1, lastUser != null ? lastUser.getUserId() : null);
            // The creation time is converted to java.sql.Date from its milliseconds before being
            // bound as a timestamp.
            preparedStatement.setTimestampFromDate(2, new Date(revisionEntityAsTuple.getTimeOfCreation().getTime()));

            if (this.hasModificationTimestamp())
            {
                preparedStatement.setTimestampFromDate(3, new Date(revisionEntityAsTuple.getTimeOfLastModificationAsLong()));

                if (flag != 0)
                {
                    preparedStatement.setLong(3, revisionEntityAsTuple.getTimeOfLastModificationAsLong());
                }
            }
            else
            {
                // Without a timestamp column the modification time is stored as a raw long
                preparedStatement.setLong(3, revisionEntityAsTuple.getTimeOfLastModificationAsLong());
            }

            this.getMapping().feedStatementForInsert(revisionEntityAsTuple, 4, preparedStatement);
            preparedStatement.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new UowPersistenceError(_msgs[12] + occurrence.getTableImpl().toStringId() + "", e);
        }
        finally
        {
            this.getTableDefinition().getDatabase().closePreparedStatement(preparedStatement);
        }

        // This is reached only after a successful insert. When MdpEntityOnOccurrence.counter is
        // nonzero, revisionCounter becomes the entry value plus one, for example 5 becomes 6.
        if (MdpEntityOnOccurrence.counter != 0)
        {
            flag++;
            revisionCounter = flag;
        }
    }

    @Override
    protected final Query createQuery(RdbRequestResult rdbRequestResult) throws SQLException
    {
        // The query builder held by the request result is returned as is.
        return rdbRequestResult.getQueryBuilder();
    }

    /**
     * Unlike persistRecord, no creation time is written: parameter 1 is the user, 2 the
     * modification time, and the mapping fills from 3. Exactly one row must change, or
     * IllegalStateException is thrown; it escapes the SQLException catch, but the statement is
     * still closed.
     */
    @Override
    protected final void saveRecord(String recordKey, CfOccurrence occurrence, TransactionManager manager) throws UowPersistenceError
    {
        PreparedStatementWrapper preparedStatement = null;

        try
        {
            preparedStatement = this.updateStatement.getPreparedStatement(manager.getConnectionForUpdate());
            TupleRevisionEntity revisionEntityAsTuple = occurrence.getRevisionEntityAsTuple();
            UserReference lastUser = revisionEntityAsTuple.getLastUser();
            preparedStatement.setString(1, lastUser != null ? lastUser.getUserId() : null);

            if (this.hasModificationTimestamp())
            {
                preparedStatement.setTimestampFromDate(2, new Date(revisionEntityAsTuple.getTimeOfLastModificationAsLong()));

                // Here revisionCounter is read directly at this point rather than from a copy
                // taken on entry.
                if (revisionCounter != 0)
                {
                    preparedStatement.setLong(2, revisionEntityAsTuple.getTimeOfLastModificationAsLong());
                }
            }
            else
            {
                // Without a timestamp column the modification time is stored as a raw long
                preparedStatement.setLong(2, revisionEntityAsTuple.getTimeOfLastModificationAsLong());
            }

            this.getMapping().feedStatementForUpdate(revisionEntityAsTuple, 3, preparedStatement);
            int result = preparedStatement.executeUpdate();

            if (result != 1)
            {
                throw new IllegalStateException(result + _msgs[10] + preparedStatement.toStringId() + "");
            }
        }
        catch (SQLException e)
        {
            throw new UowPersistenceError(_msgs[11] + occurrence.getTableImpl().toStringId() + "", e);
        }
        finally
        {
            this.getTableDefinition().getDatabase().closePreparedStatement(preparedStatement);
        }
    }

    @Override
    protected final Query createQueryForTable(TableImpl currentTableImpl)
    {
        // The argument is ignored; the query always starts on this accessor's own table.
        return new Query(this.getTableName2());
    }

    @Override
    protected final void addSpecificProjections(Query theQuery)
    {
        // Looks up the table by name, registering it if absent, then projects three fixed columns
        // in the order of entries 15, 13 and 14.
        final TableRef rqeTable = theQuery.getOrRegisterTableByName(this.getTableName2());
        theQuery.addProjection(Expressions.column(rqeTable.getColumn(_msgs[15])));
        theQuery.addProjection(Expressions.column(rqeTable.getColumn(_msgs[13])));
        theQuery.addProjection(Expressions.column(rqeTable.getColumn(_msgs[14])));
    }

    /**
     * Tries first the alias formed from the formatted adaptation path of the node's table node,
     * the same form getAliasedRqeTable registers. If that alias is absent, it falls back to the
     * table by name and registers it if needed.
     */
    public final TableRef getQueryTable(TNode schemaNode, Query rqeQuery)
    {
        TableRef tableRef = rqeQuery.getTableByAlias(schemaNode.getTableNode().getPathInAdaptation().format());
        return null != tableRef ? tableRef : rqeQuery.getOrRegisterTableByName(this.getTableName2());
    }

    /**
     * This is a static, mutable value shared by every RmsTable. When nonzero, it makes
     * persistRecord and saveRecord bind the modification time as a raw long even where a timestamp
     * column exists.
     */
    public static int revisionCounter;

    /**
     * These 18 fixed strings are used to assemble the four SQL statements, the projected column
     * names and the error messages.
     */
    private static final String[] _msgs = {
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars(""))
    };

    // Turns a literal into its characters; a single character is pre-masked.
    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x38;
        }
        return chars;
    }

    // Decodes an obfuscated string constant with a repeating five-value XOR key.
    private static String decode(char[] chars)
    {
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 78;
                    break;

                case 1:
                    key = 57;
                    break;

                case 2:
                    key = 80;
                    break;

                case 3:
                    key = 98;
                    break;

                default:
                    key = 56;
                    break;
            }

            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
