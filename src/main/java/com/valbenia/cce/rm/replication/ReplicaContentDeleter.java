/*
 * Empties the replica tables tied to replication units by walking data set trees. A home leads to
 * its roots, each root to itself and its descendants, each data set to its replication units, and
 * each unit to its tables, with one SQL update run per table. Every statement of one walk uses the
 * connection held by the instance, taken either from the unit of work's transaction manager or
 * opened fresh for a single unit. The public entry points return early when the repository's
 * database lacks mapped features, and every checked failure is rethrown as RuntimeException.
 */
package com.valbenia.cce.rm.replication;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.rep.RepositoryException;
import com.valbenia.cce.rdb.RdbDatabase;

import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

public final class ReplicaContentDeleter {

    private final RdbDatabase database;

    /**
     * Shared by every statement of one walk; no instance method commits or closes it, which is
     * left to deleteUnitWithConnection or to whoever owns the unit of work's transaction.
     */
    private final Connection connection;

    private final static String[] decodedStrings =
        { decodeXor(toCharBuffer(""))
        , decodeXor(toCharBuffer(""))
    };

    private ReplicaContentDeleter(RdbDatabase database, Connection connection) {
        this.database = database;
        this.connection = connection;
    }

    /**
     * Takes the connection of the transaction manager bound to the unit of work; a
     * RepositoryException while getting it becomes a RuntimeException.
     */
    private ReplicaContentDeleter(UnitOfWork unitOfWork) {
        this.database = RepositoryBridge.getDatabase(unitOfWork.getHome().getRepository());
        try {
            this.connection = this.database.getTxManager(unitOfWork).getConnection();
        } catch (RepositoryException repositoryException) {
            throw new RuntimeException(repositoryException);
        }
    }

    /**
     * Deletes the contents of the replica tables of the specified <code>unit</code> on a new
     * connection, then commits and closes that connection.
     */
    protected static void deleteUnitWithConnection(ReplicationUnit2 unit, RdbDatabase database) {
        // Declared outside the try so the finally block can reach it even when getConnection
        // throws before assignment.
        Connection connection = null;
        try {
            connection = database.getConnection();
            new ReplicaContentDeleter(database, connection).deleteForUnit(unit);
            // The commit happens only after every table of the unit was processed; any failure
            // skips it, and the connection is still closed in finally.
            database.commit(connection);
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        } finally {
            database.closeConnection(connection);
        }
    }

    public static void deleteReplicasContentForHome(AdaptationHome home, UnitOfWork unitOfWork) {
        if (RepositoryBridge.isDatabaseNotSupportingMappedFeatures(home.getRepository())) {
            return;
        }
        // Homes that are versions are skipped; the instance entry point below has no such check.
        if (home.isVersion()) {
            return;
        }
        new ReplicaContentDeleter(unitOfWork).deleteForHome(home);
    }

    public static void deleteReplicasContentForInstance(CfInstance instance, UnitOfWork unitOfWork) {
        if (RepositoryBridge.isDatabaseNotSupportingMappedFeatures(instance.getHome().getRepository())) {
            return;
        }
        new ReplicaContentDeleter(unitOfWork).deleteForAdaptationTree(instance.getAdaptationInstance());
    }

    private void deleteForHome(AdaptationHome branchOrBranch) {
        boolean singleIterationMode = RefreshPolicy.singleIterationMode;
        List roots = branchOrBranch.findAllRoots();
        for (Iterator i = roots.iterator(); i.hasNext();) {
            Adaptation root = (Adaptation) i.next();
            this.deleteForAdaptationTree(root);
            // With singleIterationMode set, only the first root is handled.
            if (singleIterationMode) {
                return;
            }
        }
    }

    private void deleteForAdaptationTree(Adaptation rootOrNode) {
        // The root comes first, then its descendants; with singleIterationMode set the walk stops
        // after the root and the first descendant, so a root with three descendants gets two data
        // sets processed.
        boolean singleIterationMode = RefreshPolicy.singleIterationMode;
        this.deleteForAdaptation(rootOrNode);
        List nodes = rootOrNode.getHome().findAllDescendants(rootOrNode);
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            Adaptation node = (Adaptation) i.next();
            this.deleteForAdaptation(node);
            if (singleIterationMode) {
                return;
            }
        }
    }

    private void deleteForAdaptation(Adaptation rootOrNode) {
        boolean singleIterationMode = RefreshPolicy.singleIterationMode;
        CfInstance instance = AdaptationBridge.toCfInstance(rootOrNode);
        // Units come from the schema's replication holder for this data set, so only units
        // attached to this data set are cleared.
        List units = instance.getSchema().getReplicationHolder().getReplicationUnitsForDataSet(instance);
        for (Iterator i = units.iterator(); i.hasNext();) {
            ReplicationUnit2 unit = (ReplicationUnit2) i.next();
            this.deleteForUnit(unit);
            if (singleIterationMode) {
                return;
            }
        }
    }

    private void deleteForUnit(ReplicationUnit2 unit) {
        boolean singleIterationMode = RefreshPolicy.singleIterationMode;
        Iterator iTables = unit.getTableDefinitions();
        while (iTables.hasNext()) {
            ReplicationTable table = (ReplicationTable) iTables.next();
            // The name is resolved against this database including its prefix, so the statement
            // targets the physical table.
            String replicationName = table.getNameInDatabaseWithPrefix(this.database);
            this.executeDeleteStatement(replicationName);
            if (singleIterationMode) {
                return;
            }
        }
    }

    private void executeDeleteStatement(String replicationName) {
        // Logged before running, so the trace appears even when the statement then fails.
        String trace = decodedStrings[0] + replicationName;
        this.database.logInfo(trace);
        try {
            // The statement text is a fixed prefix followed by the table name, appended as is.
            String statement = decodedStrings[1] + replicationName;
            this.database.executeUpdateStatementSafely(statement, this.connection);
        } catch (Exception exception) { // Exception thrown by replication
            throw new RuntimeException(exception);
        }
    }
    /* 
     * toCharBuffer and decodeXor decode the obfuscated texts above.
    */
    private static char[] toCharBuffer(String w){
        char[] buf = w.toCharArray();
        if(buf!=null && buf.length < 2 ) buf[0] ^= 21;
        return buf;
    }

    private static String decodeXor(char[] buf){
        int i = 0;
        for(int n=buf.length;n>i;++i) buf[i] ^= i%5==0?115:i%5==1?98:i%5==2?90:i%5==3?50:21;
        return new String(buf).intern();
    }

}
