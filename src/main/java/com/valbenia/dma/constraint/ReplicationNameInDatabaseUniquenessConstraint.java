/*
 * Rejects a replicated table's name in the database when another table already uses it. It first
 * checks the replication being edited, then every replication in the same data model's
 * Replications table. Both passes go through checkDuplicatedTableName, which adds one validation
 * message and returns true, so the scan stops at the first duplicate. The request result opened
 * for the scan is closed in a finally block.
 */
package com.valbenia.dma.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.StringUtils;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpReplication;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class ReplicationNameInDatabaseUniquenessConstraint implements Constraint
{

    @Override
    public void checkOccurrence(Object occurrence, ValueContextForValidation aVC) throws InvalidSchemaException
    {
        final String aNameInDB = (String) occurrence;
        // An empty or null name is never checked for uniqueness, so any number of tables may leave
        // it blank.
        if (StringUtils.isEmpty(aNameInDB))
        {
            return;
        }
        // The current replication is compared with itself, so its own occurrence of the value is
        // allowed once and only a second one is an error.
        final DmpReplication aReplication = DmpFactory.newReplicationForRead(aVC);
        if (checkDuplicatedTableName(aVC, aNameInDB, aReplication, aReplication))
        {
            return;
        }
        final Adaptation aModule = aReplication.getDataModel().getAdaptation();
        // Every record of the Replications table in the data model's module is read, including the
        // current replication; checkDuplicatedTableName matches it by name and again allows one
        // occurrence.
        final RequestResult aRequestResult = aModule.getTable(MetaModel_All._Root_Replications.getPathInSchema())
                .createRequest().execute();
        try
        {
            Adaptation aOtherReplicationAdaptation = null;
            while ((aOtherReplicationAdaptation = aRequestResult.nextAdaptation()) != null)
            {

                if (checkDuplicatedTableName(aVC, aNameInDB, aReplication,
                        DmpFactory.newReplicationForRead(aOtherReplicationAdaptation)))
                {
                    return;
                }
            }
        }
        finally
        {
            // Closing in finally releases the request both when validation returns early and when
            // a call throws.
            aRequestResult.close();
        }
    }

    /**
     * Counts the tables in anOtherReplication whose name in database equals aNameInDB
     * (case-sensitive). One match is allowed when both replications have the same name ignoring
     * case, and none otherwise. Example: in the same replication the first match gives i=1
     * (allowed) and the second gives i=2 > 1, which adds the message; in another replication the
     * first match gives i=1 > 0 and fails at once. Missing properties or a missing table list
     * count as no duplicate.
     */
    private boolean checkDuplicatedTableName(ValueContextForValidation aVC, final String aNameInDB,
        final DmpReplication aReplication, final DmpReplication anOtherReplication)
    {
        final boolean isSameReplication = aReplication.getName().equalsIgnoreCase(anOtherReplication.getName());
        final int anExpectedOccurenceFind = isSameReplication ? 1 : 0;
        int i = 0;
        final ReplicationBean aReplProperties = anOtherReplication.getProperties();
        if (aReplProperties == null)
        {
            return false;
        }
        final List<ReplicationTableBean> aTables = aReplProperties.getTables();
        if (aTables == null)
        {
            return false;
        }
        for (final ReplicationTableBean aTable : aTables)
        {
            if (StringUtils.isEmpty(aTable.getNameInDatabase()))
            {
                continue;
            }
            if (!aNameInDB.equals(aTable.getNameInDatabase()))
            {
                continue;
            }
            if (!(++i > anExpectedOccurenceFind))
            {
                continue;
            }
            aVC.addMessage(DMAErrorMessages.get_Dma_Replication_Table_NameInDatabase_Duplicate());
            return true;
        }
        return false;
    }

    @Override
    public void setup(ConstraintContext aContext)
    {
        // The constraint declares its own node as a dependency for inserts, deletes and
        // modifications, because uniqueness depends on values held in other records.
        aContext.addDependencyToInsertDeleteAndModify(aContext.getSchemaNode());
    }

    @Override
    public String toUserDocumentation(Locale aLocale, ValueContext aVC) throws InvalidSchemaException
    {
        return null;
    }

}
