/*
 * A base for read-only table accessors. Every write path throws UnsupportedOperationException: the
 * insert, update and delete statement getters, record merging, bulk and single deletes, and
 * persisting and saving records. Reads still work: size estimation counts rows, the column count
 * is zero, and no extra projections are added. Being abstract, it leaves to subclasses whatever
 * SimpleTableAccessor still requires. Each throwing method picks its own message from a static
 * string table and, where it has one, appends the identifier of the table involved.
 */
package com.valbenia.cce.rm;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.ContentDataSource;
import com.daldador.adaptation.TableSizeEstimation;
import com.daldador.adaptation.UowCfDelete;
import com.daldador.adaptation.UowPersistenceError;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.service.OperationException;

public abstract class UnsupportedWriteTable extends SimpleTableAccessor
{
    protected UnsupportedWriteTable(ExternalizedTableDelegate externalizedTableDelegate)
    {
        super(externalizedTableDelegate);
    }

    /**
     * The statement getters, mergeRecords, addSpecificProjections, deleteOccurrence and
     * persistOccurrence are final, so subclasses cannot override them. deleteRecords,
     * persistRecord, saveRecord, estimateSize and getColumnCount stay overridable.
     */
    @Override
    protected final StatementTemplate getInsertResource()
    {
        throw new UnsupportedOperationException(_msgs[1]);
    }

    @Override
    protected final StatementTemplate getUpdateResource()
    {
        throw new UnsupportedOperationException(_msgs[0]);
    }

    @Override
    protected final StatementTemplate getDeleteResource()
    {
        throw new UnsupportedOperationException(_msgs[6]);
    }

    /**
     * The estimate is built from a row count by countRows on each call and stamped with the
     * current time.
     */
    @Override
    protected TableSizeEstimation estimateSize(RdbTable rdbTable)
    {
        return TableSizeEstimation.newAccurate(false,
                System.currentTimeMillis(), countRows(rdbTable));
    }

    @Override
    protected final void mergeRecords(RdbTable source, RdbTable target, ContentDataSource accessor)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * No specific columns, which matches addSpecificProjections adding none.
     */
    @Override
    protected int getColumnCount()
    {
        return 0;
    }

    @Override
    protected final void addSpecificProjections(Query query)
    {
    }

    @Override
    protected void deleteRecords(RdbTable rdbTable, TransactionManager manager, UowCfDelete deleteAll)
    {
        // The table's string id is appended so the failure shows which table refused the bulk
        // delete.
        throw new UnsupportedOperationException(_msgs[3] + rdbTable.toStringId() + "");
    }

    @Override
    protected final void deleteOccurrence(CfOccurrence occurrence, UowCfDelete deleteInTransaction, TransactionManager manager) throws OperationException
    {
        // The public reference of the occurrence's adaptation table is appended to identify the
        // target.
        throw new UnsupportedOperationException(_msgs[7] + occurrence.getAdaptationTable().toPublicReference() + "");
    }

    @Override
    protected final void persistOccurrence(CfOccurrence occurrence, TransactionManager manager) throws UowPersistenceError
    {
        throw new UnsupportedOperationException(_msgs[2] + occurrence.getTableImpl().toStringId() + "");
    }

    @Override
    protected void persistRecord(String recordAsKey, CfOccurrence occurrence, TransactionManager manager) throws UowPersistenceError
    {
        throw new UnsupportedOperationException(_msgs[5] + occurrence.getTableImpl().toStringId() + "");
    }

    @Override
    protected void saveRecord(String recordAsKey, CfOccurrence occurrence, TransactionManager manager) throws UowPersistenceError
    {
        throw new UnsupportedOperationException(_msgs[4] + occurrence.getTableImpl().toStringId() + "");
    }

    /**
     * There are eight messages, and each throwing method indexes a different entry.
     */
    private static final String[] _msgs = {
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
            chars[0] ^= 0x6c;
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
                    key = 103;
                    break;

                case 1:
                    key = 24;
                    break;

                case 2:
                    key = 127;
                    break;

                case 3:
                    key = 43;
                    break;

                default:
                    key = 108;
                    break;
            }

            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
