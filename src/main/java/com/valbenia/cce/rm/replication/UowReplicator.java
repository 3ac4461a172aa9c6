/*
 * Replicates single record changes into an externalized table for tables with an on-commit
 * replication delegate. Each public method handles one operation type: it skips units of work
 * whose home is a child of a D3 slave reference, finds the table's ON_COMMIT delegate, opens the
 * unit of work's database transaction in write state, performs the record operation, and registers
 * the operation type against the table node. A missing delegate makes the call a no-op. Any
 * failure reaches the caller as an OperationException.
 */
package com.valbenia.cce.rm.replication;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.OperationType;
import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.UowCfCreateOccurrence;
import com.daldador.adaptation.UowCfDelete;
import com.daldador.adaptation.UowCfUpdate;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.d3.D3HomeSpecForSlaveReference;
import com.valbenia.service.OperationException;

public final class UowReplicator
{
    public void replicateCreationIfActivatedForUow(
        CfOccurrence bean,
        UowCfCreateOccurrence uow)
        throws OperationException
    {
        // Homes under a D3 slave reference are not replicated.
        if (isSlaveReferenceChild(uow)) return;

        final ReplicationDelegate databaseDelegate = findDelegate(bean);
        // No ON_COMMIT delegate means the table is not replicated on commit, so nothing happens.
        if (databaseDelegate == null) return;

        final ExternalizedTableDelegate tableDelegate = databaseDelegate.getDelegate();

        try
        {
            // The argument runs first, so the write transaction is open before the creation call,
            // and the operation is registered only if creation succeeds.
            tableDelegate.performLogicalRecordCreation(bean, beginWriteTx(tableDelegate, uow));
            uow.registerOperationInExternalizedTable(OperationType.ADD, bean.getTableImpl().getTableRNode());
        }
        catch (Throwable t)
        {
            rethrowAsOperationException(t);
        }
    }
    public void replicateUpdateIfActivatedForUow(
        CfOccurrence bean,
        UowCfUpdate uow)
        throws OperationException
    {
        if (isSlaveReferenceChild(uow)) return;

        final ReplicationDelegate databaseDelegate = findDelegate(bean);
        if (databaseDelegate == null) return;

        final ExternalizedTableDelegate tableDelegate = databaseDelegate.getDelegate();

        try
        {
            final TransactionManager connection = beginWriteTx(tableDelegate, uow);
            // The change set is applied to the bean before writing, so the update stores the new
            // values.
            uow.exec_getChangeSet().applyChangeSet(bean);
            tableDelegate.performRecordUpdate(bean, connection);
            uow.registerOperationInExternalizedTable(OperationType.UPDATE, bean.getTableImpl().getTableRNode());
        }
        catch (Throwable t)
        {
            rethrowAsOperationException(t);
        }
    }
    public void replicateDeletionIfActivatedForUow(
        CfOccurrence bean,
        UowCfDelete uow)
        throws OperationException
    {
        if (isSlaveReferenceChild(uow)) return;

        final ReplicationDelegate databaseDelegate = findDelegate(bean);
        if (databaseDelegate == null) return;

        final ExternalizedTableDelegate tableDelegate = databaseDelegate.getDelegate();

        try
        {
            // Deletion also receives the unit of work, unlike creation and update.
            tableDelegate.performRecordDeletion(bean, uow, beginWriteTx(tableDelegate, uow));
            uow.registerOperationInExternalizedTable(OperationType.REMOVE, bean.getTableImpl().getTableRNode());
        }
        catch (Throwable t)
        {
            rethrowAsOperationException(t);
        }
    }
    
    private boolean isSlaveReferenceChild(UnitOfWork uow)
    {
        // The check runs on the adaptation home behind the unit of work's home.
        return D3HomeSpecForSlaveReference.isChildOfSlaveReference(uow.getHome().getAdaptationHome());
    }
    
    private ReplicationDelegate findDelegate(CfOccurrence bean)
    {
        final TableImpl table = bean.getTableImpl();

        // Only delegates for the ON_COMMIT policy are looked up; other policies yield null here.
        return table.getTableFunction().getDatabaseDelegateForReplications().getDelegateOrNull(RefreshPolicy.ON_COMMIT, table);
    }
    
    private TransactionManager beginWriteTx(ExternalizedTableDelegate tableDelegate, UnitOfWork uow)
    {
        final RdbDatabase database = tableDelegate.getDatabase();
        // The transaction manager is obtained per unit of work and switched to write state before
        // any record statement runs.
        final TransactionManager connection = database.getTxManager(uow);
        connection.setWriteState();
        
        return connection;
    }
    
    private void rethrowAsOperationException(Throwable t) throws OperationException
    {
        // An OperationException is rethrown as is; any other Throwable, errors included, is
        // wrapped by createError.
        if (OperationException.class.isInstance(t))
        {
            throw (OperationException) t;
        }

        throw OperationException.createError(t);
    }
}
