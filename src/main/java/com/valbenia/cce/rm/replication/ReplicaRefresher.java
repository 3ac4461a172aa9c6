/*
 * Refreshes the replica tables of a home by walking roots, each root and its descendants, then the
 * replication units of each data set. Outside single-iteration mode, only units whose policy is
 * ON_COMMIT are replicated. Each one runs through a ValuesReplicationUnit built for the data set
 * against the repository's database. Homes that are versions, or whose repository yields no
 * database, are left untouched.
 */
package com.valbenia.cce.rm.replication;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.RepositoryBridge;
import com.valbenia.cce.rdb.RdbDatabase;

import java.util.Iterator;
import java.util.List;

public final class ReplicaRefresher {

    private final RdbDatabase database;

    private ReplicaRefresher(RdbDatabase database) {
        this.database = database;
    }

    public static void refreshReplicasContentForHome(AdaptationHome homeOrBranch) {
        // Usual checks that processing requires
        if (homeOrBranch.isVersion()) {
            return;
        }
        RdbDatabase database = RepositoryBridge.getDatabase(homeOrBranch.getRepository());
        // With no database there is nowhere to replicate, so the call does nothing.
        if (database == null) {
            return;
        }
        new ReplicaRefresher(database).refreshAllRoots(homeOrBranch);
    }

    private void refreshAllRoots(AdaptationHome branchOrBranch) {
        boolean singleIterationMode = RefreshPolicy.singleIterationMode;
        List roots = branchOrBranch.findAllRoots();
        for (Iterator i = roots.iterator(); i.hasNext();) {
            Adaptation root = (Adaptation) i.next();
            this.refreshAdaptationTree(root);
            if (singleIterationMode) {
                return;
            }
        }
    }

    private void refreshAdaptationTree(Adaptation rootOrNode) {
        // Same order as the deleter: the root, then its descendants; single-iteration mode stops
        // after the first descendant.
        boolean singleIterationMode = RefreshPolicy.singleIterationMode;
        this.refreshAdaptation(rootOrNode);
        List nodes = rootOrNode.getHome().findAllDescendants(rootOrNode);
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            Adaptation node = (Adaptation) i.next();
            this.refreshAdaptation(node);
            if (singleIterationMode) {
                return;
            }
        }
    }

    private void refreshAdaptation(Adaptation rootOrNode) {
        boolean singleIterationMode = RefreshPolicy.singleIterationMode;
        CfInstance instance = AdaptationBridge.toCfInstance(rootOrNode);
        List units = instance.getSchema().getReplicationHolder().getReplicationUnitsForDataSet(instance);
        for (Iterator i = units.iterator(); i.hasNext();) {
            ReplicationUnit2 unit = (ReplicationUnit2) i.next();
            // when not in single-iteration mode, only the replication units with Refresh Policy = RefreshPolicy.ON_COMMIT will trigger the replication
            // when in single-iteration mode, all replication units are iterated
            if (unit.getRefreshPolicy() == RefreshPolicy.ON_COMMIT || singleIterationMode) {
                // The unit is rebuilt with ON_COMMIT fixed as its policy, so in single-iteration
                // mode a unit of another policy is still replicated as on-commit.
                ValuesReplicationUnit xunit = new ValuesReplicationUnit(RefreshPolicy.ON_COMMIT, unit.getUnitKey(), rootOrNode);
                try {
                    xunit.replicateTables(this.database);
                } catch (Exception exception) { // Exception thrown by replication
                    throw new RuntimeException(exception);
                }
                // The return sits inside the if, so in normal mode units skipped for their policy
                // are never replicated, and in single-iteration mode the first unit ends the loop.
                if (singleIterationMode) {
                    return;
                }
            }
        }
    }

}
