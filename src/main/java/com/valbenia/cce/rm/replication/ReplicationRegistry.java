/*
 * Indexes the replication tables of one relational table mapping, and the delegates of their
 * replicas, both by a key of data space, data set and refresh policy. Replication tables are
 * registered through addReplicationBean, and populateReplications turns each into replication info
 * on a table container. setupAllReplicationDelegates builds one delegate for each replication info
 * of the mapped table. getDelegateOrNull and the hint methods derive the key from a table's
 * container and return null when nothing matches. A duplicate key replaces the earlier entry in
 * either map.
 */
package com.valbenia.cce.rm.replication;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.TableImpl;
import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.xsdeclaration.TableContainer;
import com.valbenia.cce.rdb.xsdeclaration.TableReplicationInfo;
import com.valbenia.cce.rdb.xsmapping.RelationalTableMapping;
import com.valbenia.cce.rdb.xsmapping.TableMappingContext;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.service.extensions.ReplicationUnitBridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds the replication tables of a table mapping and the delegates of its replicas, both indexed
 * by data space, data set and refresh policy.
 */
public final class ReplicationRegistry {

    private final RelationalTableMapping tableMapping;

    /**
     * Map of {@link ReplicationTable} elements indexed by {@link ReplicationKey}.
     */
    private final Map replicationBeans = new HashMap(); // Constraint: ReplicationKey, {@link ReplicationTable}

    /**
     * Map of {@link ReplicationDelegate} elements indexed by {@link ReplicationKey}.
     */
    private final Map replicationDelegates = new HashMap(); // Constraint: ReplicationKey, {@link ReplicationDelegate}

    public ReplicationRegistry(RelationalTableMapping tableMapping) {
        this.tableMapping = tableMapping;
    }

    public Path getTablePath() {
        return this.tableMapping.getTablePath();
    }

    /**
     * Looks only at replication tables, not delegates, so this is true as soon as
     * addReplicationBean has run once.
     */
    public boolean isReplicationDefined() {
        return ! this.replicationBeans.isEmpty();
    }

    //=== METADATA

    protected void addReplicationBean(ReplicationTable replicationBean) {
        // The key comes from the bean's replication unit (data space and data set) plus the bean's
        // policy; a second bean with the same three values replaces the first.
        ReplicationKey key = new ReplicationKey(replicationBean);
        this.replicationBeans.put(key, replicationBean);
    }

    /**
     * Returns null when no bean matches; a replication info with a null data space, data set or
     * policy throws IllegalArgumentException from the key constructor.
     */
    public ReplicationTable getReplicationBean(TableReplicationInfo replicationInfo) {
        ReplicationKey key = new ReplicationKey(replicationInfo);
        ReplicationTable replication = (ReplicationTable) this.replicationBeans.get(key);
        return replication;
    }

    public Iterator getReplicationBeans() {
        // Iteration follows HashMap order, not the order of registration.
        return this.replicationBeans.values().iterator();
    }

    //=== POPULATE METADATA

    public void populateReplications(TableContainer container, RdbDatabase database) {
        boolean singleIterationMode = RefreshPolicy.singleIterationMode;
        Iterator iReplications = this.getReplicationBeans();
        while (iReplications.hasNext()) {
            ReplicationTable replicationBean = (ReplicationTable) iReplications.next();
            // Each bean yields a new replication info tied to the database and container; with
            // singleIterationMode set only the first bean is added.
            TableReplicationInfo replicationInfo = new TableReplicationInfo(replicationBean, database, container);
            container.addReplication(replicationInfo);
            if (singleIterationMode) {
                return;
            }
        }

    }

    //=== DELEGATES

    public void setupAllReplicationDelegates(TableMappingContext tableMappingContext) {
        String statementPrologue;
        ReplicationStatementFactory factory;
        boolean singleIterationMode = RefreshPolicy.singleIterationMode;
        // Delegates are built from the mapped table's own replication infos, not from
        // replicationBeans, so a table with no infos registers nothing.
        Iterator iReplications = tableMappingContext.getTsdTable().getTableReplications().getReplicationsIterator();
        while (iReplications.hasNext()) {
            TableReplicationInfo replicationInfo = (TableReplicationInfo) iReplications.next();
            // The prologue handed to the delegate is the replicated table's name in the database.
            statementPrologue = replicationInfo.getTableNameInDB();
            factory = new ReplicationStatementFactory(replicationInfo);
            ReplicationDelegate delegate = new ReplicationDelegate(statementPrologue, tableMappingContext, factory, replicationInfo);
            this.registerDelegate(replicationInfo, delegate);
            if (singleIterationMode) {
                return;
            }
        }
    }

    public ReplicationDelegate getDelegateOrNull(RefreshPolicy refreshMode, TableImpl tsdTable) {
        // With no delegate registered, the container is not inspected at all.
        if (this.replicationDelegates.isEmpty()) {
            return null;
        }
        CfInstance container = tsdTable.getContainer();
        // The data space is the target branch of the container's home as given by
        // ReplicationUnitBridge; it must equal the data space stored in the replication info for
        // the lookup to hit.
        HomeKey dataSpaceKey = ReplicationUnitBridge.getTargetBranch(container.getCfHome()).getKey();
        AdaptationName dataSet = container.getAdaptationName();
        return this.findDelegate(refreshMode, dataSet, dataSpaceKey);
    }

    //=== INTERNALS

    private void registerDelegate(TableReplicationInfo replicationInfo, ReplicationDelegate delegate) {
        ReplicationKey key = new ReplicationKey(replicationInfo);
        this.replicationDelegates.put(key, delegate);
    }

    private ReplicationDelegate findDelegate(RefreshPolicy refreshMode, AdaptationName dataSet, HomeKey dataSpaceKey) {
        ReplicationKey key = new ReplicationKey(dataSpaceKey, dataSet, refreshMode);
        ReplicationDelegate delegate = (ReplicationDelegate) this.replicationDelegates.get(key);
        return delegate;
    }

    /**
     * Immutable triple of data space, data set and refresh policy, used as the key of both maps;
     * all three must be non-null.
     */
    private static final class ReplicationKey {

        private final HomeKey homeKey;
        private final AdaptationName adaptationName;
        private final RefreshPolicy refreshPolicy;

        private ReplicationKey(TableReplicationInfo replicationInfo) {
            this(replicationInfo.getDataSpace(), replicationInfo.getDataSet(), replicationInfo.getRefreshPolicy());
        }

        private ReplicationKey(HomeKey dataSpace, AdaptationName dataSet, RefreshPolicy refreshPolicy) {
            // Every constructor ends here, since the other two delegate to this one, so no key can
            // hold a null field.
            if (dataSpace == null || dataSet == null || refreshPolicy == null) {
                throw new IllegalArgumentException(decodedStrings[3]);
            }
            this.homeKey = dataSpace;
            this.adaptationName = dataSet;
            this.refreshPolicy = refreshPolicy;
        }

        private ReplicationKey(ReplicationTable replicationBean) {
            this(replicationBean.getReplicationUnit().getDataSpace(), replicationBean.getReplicationUnit().getDataSet(),
                replicationBean.getRefreshPolicy());
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // Combines the three fields with the usual factor of 31, using the same fields as
            // equals, so equal keys hash alike.
            result = prime * result + ((adaptationName == null) ? 0 : adaptationName.hashCode());
            result = prime * result + ((homeKey == null) ? 0 : homeKey.hashCode());
            result = prime * result + ((refreshPolicy == null) ? 0 : refreshPolicy.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null) return false;
            if (this.getClass() != obj.getClass()) return false;
            ReplicationKey other = (ReplicationKey) obj;
            if (this.adaptationName == null) {
                if (other.adaptationName != null) return false;
            } else if (!this.adaptationName.equals(other.adaptationName)) return false;
            if (this.homeKey == null) {
                if (other.homeKey != null) return false;
            } else if (!this.homeKey.equals(other.homeKey)) return false;
            if (this.refreshPolicy == null) {
                if (other.refreshPolicy != null) return false;
            } else if (!this.refreshPolicy.equals(other.refreshPolicy)) return false;
            return true;
        }

        @Override
        public String toString() {
            // Appends the data space, the data set name and the policy flag under fixed labels,
            // then the hash code.
            return new OToString(this).appendKeyValue(decodedStrings[1], this.homeKey.format())
                .appendKeyValue(decodedStrings[0], this.adaptationName.getStringName())
                .appendKeyValue(decodedStrings[2], this.refreshPolicy.getFlag())
                .finishWithHashCode();
        }
        /*
         * toCharBuffer and decodeXor decode the obfuscated texts below.
        */
        private static char[] toCharBuffer(String w){
            char[] buf = w.toCharArray();
            if(buf!=null && buf.length < 2 ) buf[0] ^= 118;
            return buf;
        }
        
        private static String decodeXor(char[] buf){
            int i = 0;
            // Each character is XORed with a key value chosen by its index modulo 5, and the
            // result is interned.
            for(int n=buf.length;n>i;++i) buf[i] ^= i%5==0?92:i%5==1?35:i%5==2?59:i%5==3?92:118;
            return new String(buf).intern();
        }
        /**
         * Fixed texts: entries 1, 0 and 2 label the fields in toString, and entry 3 is the message
         * for a null field.
         */
        private static final String[] decodedStrings = 
            { decodeXor(toCharBuffer(""))
            , decodeXor(toCharBuffer(""))
            , decodeXor(toCharBuffer(""))
            , decodeXor(toCharBuffer(""))
        };
    }

    @Override
    public String toString() {
        OToString buf = new OToString(this);
        buf.appendItem(this.toStringId());
        return buf.finishWithHashCode();
    }

    public String toStringId() {
        // Lists only the keys of the replication tables, in HashMap order.
        return this.replicationBeans.keySet().toString();
    }

    /**
     * Builds the hint for the table itself from its name in the database, the policy label and the
     * replica name; returns null when getDelegateOrNull finds no delegate.
     */
    public UserMessage getReplicationInfoForRefreshMode(RefreshPolicy refreshMode, TableImpl internalTable) {
        ReplicationDelegate delegate = this.getDelegateOrNull(refreshMode, internalTable);
        if (delegate == null) {
            return null; // No replica table: the hint is absent
        }
        TableReplicationInfo replication = delegate.getReplication();
        String replicatedTableDisplayName = replication.getTableNameInDB();
        String replicaTableName = replication.getReplicationName();
        UserMessage hint = CommonMessages.get_Adaptation_Node_ReplicaTable(replicatedTableDisplayName, refreshMode.getLabel(),
            replicaTableName);
        return hint;
    }

    /**
     * Same as the other overload, but the hint names the auxiliary table that holds the aggregated
     * list at association, as reported by the replication info.
     */
    public UserMessage getReplicationInfoForRefreshMode(RefreshPolicy refreshMode, Path association, TableImpl internalTable) {
        ReplicationDelegate delegate = this.getDelegateOrNull(refreshMode, internalTable);
        if (delegate == null) {
            return null; // No replica table: the hint is absent
        }
        TableReplicationInfo replication = delegate.getReplication();
        String replicatedTableDisplayName = replication.getAuxTableNameInDbByPathForAggregatedList(association);
        String replicaTableName = replication.getReplicationName();
        UserMessage hint = CommonMessages.get_Adaptation_Node_ReplicaTable(replicatedTableDisplayName, refreshMode.getLabel(),
            replicaTableName);
        return hint;
    }

}
