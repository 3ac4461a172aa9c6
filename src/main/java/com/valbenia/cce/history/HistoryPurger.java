/*
 * Purges history data under one purge context, which supplies the database and goes to every
 * connection, purge and commit call. performPurge wraps the context in a purger and runs
 * purgeTables, which reads the table names the TSA facade reports for HV and purges each one
 * through the transaction table on a single connection, committing once at the end.
 */
package com.valbenia.cce.history;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.UniqueNameSet;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.util.Iterator;

public final class HistoryPurger {

    private final CfRepositoryPurgeContext context;

    public static void performPurge(CfRepositoryPurgeContext argContext) throws OperationException {
        HistoryPurger purger = new HistoryPurger(argContext);
        purger.purgeTables();
    }

    private HistoryPurger(CfRepositoryPurgeContext argContext) {
        this.context = argContext;
    }

    private void purgeTables() throws OperationException {
        RdbDatabase db = this.context.getDatabase();
        Connection con = null;

        try {
            con = db.getConnection(this.context);
            UniqueNameSet txTables = db.getFacadeToTsaTables().readAllTableNamesForHV(con);
            TransactionTable txTable = db.getFacadeToHvmTables().getTableTx();

            String tableBaseName;
            // The update clause runs after each body pass, so a name is assigned before it is
            // purged; an empty name set purges nothing but still commits, and a failed purge skips
            // the commit.
            for(Iterator names = txTables.getNamesIterator(); names.hasNext(); txTable.purgeTable(tableBaseName, con, this.context)) {
                tableBaseName = (String)names.next();
            }

            db.commit(con, this.context);
        } catch (Exception e) {
            // Any exception, including a failed commit, leaves as an OperationException; the
            // finally block still closes the connection, even when getConnection failed and con is
            // null.
            throw OperationException.createError(e);
        } finally {
            db.closeConnection(con);
        }

    }
}
