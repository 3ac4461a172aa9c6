/*
 * Abstract base for a table held inside a CfInstance. It keeps the table's schema node, its
 * primary-key ordering, a record-count estimation that is computed lazily, and update counters,
 * and it leaves record storage, lookup, request execution and edits to subclasses. Lookups by
 * primary key or by value context turn their input into an icc record key through the table
 * function and then call the subclass method lookupRecordByIccRecordKey. Size changes enter
 * through notifyCacheSizeChange or invalidateSizeEstimation and are pushed down recursively to the
 * same table in the non-deleted child instances. Large-table and text-search checks compare that
 * estimation with thresholds from the VM settings, and the distinct-value helpers run a request
 * through the AdaptationTable and close its result afterwards.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.Logger;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.boot.VM;
import com.valbenia.cce.icc.ObjectArrays;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.cce.rdb.xsmapping.RelationalTableMapping;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.RdbTable;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class TableImpl {
    private final CfInstance       container;
    /**
     * Taken once from the home's repository adaptation when the table is built.
     */
    private final CfCache           cache;
    private final CfTableRNode     tableRNode;
    private final int              tableId;

    /**
     * Field initializers run before the constructor body, so this AdaptationTable and the
     * VirtualTableOccurrence below receive this while container, cache and tableRNode are still
     * null and tableId is still 0.
     */
    private final AdaptationTable adaptationTable = newAdaptationTable();
    private final CfOccurrence occurrence = new VirtualTableOccurrence(this);
    /**
     * Incremented on every propagateSizeDelta call, whether or not the size changed.
     */
    private int        updateCount = 0;
    /**
     * Incremented only when a call carries a non-zero delta or invalidates everything, so it never
     * exceeds updateCount.
     */
    private int        deltaCount  = 0;
    /**
     * Volatile, so a markDirty call on one thread is seen by isDirty on another.
     */
    private volatile boolean             dirty       = false;

    /**
     * Built once from the primary-key nodes and then shared by every caller of
     * getComparatorForPrimaryKey.
     */
    private final OrderingStrategy primaryKeyComparator;
    private TableSizeEstimation                  sizeEstimation; // null until computed or after invalidation
    /**
     * Global switch: while it is true, isLargeTable and isTextSearchEnable both return true
     * without consulting the size estimation.
     */
    public static boolean          ENFORCE_LARGE_TABLE = false;

    /**
     * Message fragments. Entries 0 to 2 build the IncompatibleChangeError text, entry 3 precedes
     * the database table name in toStringId, entry 4 joins the table path to the container
     * location, and entry 5 prefixes the path of externalized tables whose spec reports isRp.
     */
    private static final String[] messageTable = {
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
    };

    protected TableImpl(CfInstance instance, CfTableRNode tableRNode, int tableId) {
        this.container = instance;
        this.cache = instance.getCfHome().getRepositoryAdaptation();
        this.tableRNode = tableRNode;
        this.tableId = tableId;

        // This must come after tableRNode is assigned, because getPrimaryKeySpec reads it.
        this.primaryKeyComparator = OrderingBuilder.INSTANCE.buildForNodes(getPrimaryKeySpec().getTNodes());
    }

    public final CfInstance getContainer() {
        return container;
    }

    public final Path getTablePath() {
        return tableRNode.getTablePath();
    }

    public final CfTableRNode getTableRNode() {
        return tableRNode;
    }

    public final CfCache getCache() {
        return cache;
    }

    public final TNodeRootForOccurrence getRootTNode()
    {
        return tableRNode.getRootTNode();
    }

    public final OrderingStrategy getComparatorForPrimaryKey() {
        return primaryKeyComparator;
    }

    protected final CfOccurrence getOccurrence() {
        return occurrence;
    }

    public final AdaptationTable getAdaptationTable() {
        return adaptationTable;
    }

    /** Returns the same table in the parent instance, or null if the container has no parent instance. */
    public final TableImpl getParentTableImpl() {
        final CfInstance parentInstance = getContainer().getParentInstance();
        if (parentInstance == null) {
            return null;
        }
        return parentInstance.getTableCache(this.getTablePath());
    }

    public final Request createRequest() {
        return new Request(this);
    }

    protected abstract RequestResultImpl executeRequest(Request request);

    protected abstract RequestCostEstimation estimateRequestCost(Request request);


    /**
     * Collects this table's counterpart in each child instance, looked up by table id. Child
     * instances marked deleted are skipped unless includeDeleted is true. The list is pre-sized
     * with the cursor's reported size.
     */
    public final List getTableChildren(final boolean includeDeleted) {
        CfInstanceCursor icur = getContainer().getChildrenInstanceCursor();
        List lv = new ArrayList(icur.getSize());
        CfInstance childInstance;
        while(true) {
            childInstance = icur.nextInstance();
            if (childInstance == null && !ValueContextInternal.refreshDisabled) break;
            if (!includeDeleted && childInstance.isDeleted() && !ValueContextInternal.refreshDisabled) {
                continue;
            }
            lv.add(childInstance.getTableCache(getTableId()));
            if (ValueContextInternal.refreshDisabled) break;
        }
        return lv;
    }


    public final int getTableId() {
        return tableId;
    }

    public final PrimaryKeySpec getPrimaryKeySpec() {
        return tableRNode.getPrimaryKeySpec();
    }


    public final CfTableFunction getTableFunction()
    {
        return tableRNode.getTableFunction();
    }


    public final RelationalTableMapping getTableMapping()
    {
        return getTableFunction().getMapping();
    }

    public final TNode getTableNode() {
        return getRootTNode().getTableTNode();
    }

    public abstract CfOccurrence lookupRecordByIccRecordKey(Object key, boolean includeDeleted);

    protected abstract boolean isValidRecordKey(Object iccRecordKey);

    public final CfOccurrence lookupRecordByPrimaryKey(PrimaryKey primaryKey,
            boolean includeDeleted) throws InvalidPrimaryKeyException
    {
        // The primary key is converted to the table function's record-key form first. That
        // conversion may throw InvalidPrimaryKeyException before any lookup happens.
        Object iccRecordKey = primaryKey.extractValue(getTableFunction());
        return lookupRecordByIccRecordKey(iccRecordKey, includeDeleted);
    }

    protected abstract CfOccurrence lookupRecordByIccContent(TerminalValueSource iccContent,
            boolean includeDeleted);

    protected final CfOccurrence lookupRecordByValueContext(ValueContextInternal context,
            boolean includeDeleted)
    {
        // The key is built from the context through the table function, so the result matches what
        // a primary-key lookup on the same values would find.
        Object iccRecordKey = getTableFunction().toIccRecordKey(context);
        return lookupRecordByIccRecordKey(iccRecordKey, includeDeleted);
    }

    public final CfOccurrence lookupParentRecordByPrimaryKey(ValueContextInternal context,
            boolean includeDeleted)
    {
        TableImpl parentTable = getParentTableImpl();
        if (parentTable == null) {
            return null;
        }
        // The context must also be a TerminalValueSource, otherwise this cast throws
        // ClassCastException. The parent table searches by content rather than by key.
        CfOccurrence parentOccurrence = parentTable.lookupRecordByIccContent((TerminalValueSource) context,
                includeDeleted);
        if (parentOccurrence == null) {
            return null;
        }
        // A parent record whose edition state is a delete counts as absent, even when
        // includeDeleted let the lookup return it.
        if (parentOccurrence.getEditionState().isEditionDelete()) {
            return null;
        }
        return parentOccurrence;
    }

    protected abstract Integer getNodeOccurrenceCount(TNode tNode);


    public final TableSizeEstimation getSizeEstimation() {
        // The estimation is recomputed lazily, either when it was never computed, when
        // invalidation set it to null, or when the estimation itself reports that it is stale.
        if ((sizeEstimation == null) || sizeEstimation.needsComputation()) {
            sizeEstimation = computeSizeEstimation();
        }
        return sizeEstimation;
    }

    /**
     * Computes a new estimation of the number of records.
     *
     * @see TableSizeEstimation#needsComputation() when estimation needs to be
     *      computed
     */
    protected abstract TableSizeEstimation computeSizeEstimation();

    /**
     * Check if the size of a table is above the large table threshold.
     * If the number of records is unknown, we also return true.
     */
    public final boolean isLargeTable()
    {
        // The threshold is read from the data-view settings on each call, so a settings change
        // applies without rebuilding the table.
        if (ENFORCE_LARGE_TABLE)
            return true;
        return isSizeAbove(VM.getSettingsForDataViews().getSizeThresholdForLargeTable());
    }


    /**
     * Check if the size of a table is above the text search threshold.
     * If the number of records is unknown, we return true.
     */
    public final boolean isTextSearchEnable()
    {
        if (ENFORCE_LARGE_TABLE)
            return true;
        // Same rule as isLargeTable, but with the text-search threshold. The result is true when
        // the size is unknown or above that threshold.
        int sizeThresholdForTextSearch = VM.getSettingsForDataViews().
                getTextSearch_disableIfTableSizeGreaterThan().getIntValue();
        return isSizeAbove(sizeThresholdForTextSearch);
    }


    /**
     * Check if a table has a size above the specified threshold.
     * Return true if the size is unknown.
     */
    protected final boolean isSizeAbove(final int threshold)
    {
        TableSizeEstimation estimation = getSizeEstimation();
        // An unknown size is treated as too big, so callers take the large-table path by default.
        if (estimation.isUnknown())
            return true;
        long size = estimation.getEstimation();
        // The comparison is strict. For example, with a threshold of 1000, an estimate of 1000
        // gives false and an estimate of 1001 gives true.
        return (size > threshold);
    }


    protected final int getUpdateCount()
    {
        return updateCount;
    }


    protected final int getDeltaCount()
    {
        return deltaCount;
    }


    /**
     * Invalidates the cached size estimation of this table and its child tables.
     * The size can be recomputed with <code>getSizeEstimation()</code>.
     */
    protected final void invalidateSizeEstimation()
    {
        // A zero delta with changeAll set clears the cached estimation here and in the child
        // tables, and it bumps both counters.
        propagateSizeDelta(0, true);
    }


    /**
     * Notify that a number of records has changed.
     *
     * If the cache has no estimation,
     * then the estimation is not computed but will be computed when requested.
     *
     * If the cache has an estimation,
     * then the estimation is updated with the specified delta.
     */
    protected final void notifyCacheSizeChange(long sizeDelta, UnitOfWork uow)
    {
        // Counters and estimations are updated before the base view is notified, so listeners
        // reached through notifyBaseViewChange already see the new size.
        propagateSizeDelta(sizeDelta, false);

        CfInstance baseViewInstance = getContainer();
        baseViewInstance.notifyBaseViewChange(uow);
    }


    /**
     * Propagate the delta to all subtables of this instance also in subinstances.
     */
    protected final void propagateSizeDelta(long sizeDelta, boolean changeAll)
    {
        updateCount++;
        // For example, propagateSizeDelta(0, false) only bumps updateCount, while
        // propagateSizeDelta(-3, false) bumps both counters.
        if ((sizeDelta != 0) || changeAll) {
            deltaCount++;
        }
        // With no cached estimation, nothing is adjusted and the next getSizeEstimation call
        // computes a fresh one. With a cached estimation, a delta of +2 on an estimate of 10 gives
        // 12.
        if (sizeEstimation != null) {
            if (changeAll) {
                sizeEstimation = null; // invalidate
            } else {
                sizeEstimation.applySizeDelta(sizeDelta); // propagate delta
            }
        }
        // tell the subinstances
        for(Object o: getTableChildren(false)) {
            TableImpl current = (TableImpl) o;
            current.propagateSizeDelta(sizeDelta, changeAll);
            if (ValueContextInternal.refreshDisabled) break;
        }
    }


    protected final boolean isDirty()
    {
        return dirty;
    }


    protected final void markDirty()
    {
        dirty = true;
    }


    /**
     * Return this table from the up-to-date content of the container.
     */
    protected final TableImpl getUpToDateTableImpl(final boolean allowNull) throws IncompatibleChangeError
    {
        // With allowNull set, a missing up-to-date instance gives null here instead of an error.
        final CfInstance upToDateInstance = (CfInstance) container.getUpToDateContent(
                allowNull);
        if (upToDateInstance == null) {
            return null;
        }
        // The lookup is by table path, not by table id, so the table is found again even if ids
        // differ in the up-to-date instance.
        TableImpl res = upToDateInstance.getTableCache(getTablePath());
        if(res != null) {
            return res;
        }
        if (allowNull) {
            return null;
        }
        // This is reached only when the up-to-date instance exists but has no table at this path
        // and allowNull is false.
        throw new IncompatibleChangeError(
                this.messageTable[1] + this.toStringId() + this.messageTable[2]
                        + upToDateInstance.getCfHome().toStringId() + this.messageTable[0]);
    }

    protected abstract void collectChildOccurrences(CfOccurrence parentOccurrence,
            final boolean filterOnDeletedRecords,
            List result) throws UnavailableContentError;

    /**
     * Test if a table is equal to an other one in the same home.
     */
    public final boolean isSameTableIdentityInHome(final TableImpl other)
    {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        // Containers are compared through their own identity rule, and the paths are compared with
        // equals. Object identity is needed only for the shortcut at the start.
        if (!this.getContainer().isSameInstanceIdentityInHome(other.getContainer())) {
            return false;
        }
        final Path thisPath = this.getTablePath();
        final Path oPath = other.getTablePath();
        if (!thisPath.equals(oPath)) {
            return false;
        }
        return true;
    }


    protected abstract CfOccurrence createOccurrence(UowCfCreateOccurrence uow) throws OperationException;

    protected abstract void updateOccurrence(CfOccurrence occurrence,
            UowCfUpdate uow) throws OperationException;

    protected abstract void deleteOccurrence(CfOccurrence occurrence, UowCfDelete uowCfDelete) throws OperationException;

    protected abstract void handleDelete(UowCfDelete uowCfDelete)throws UowError;

    @Override
    public final String toString() {
        OToString repr = new OToString(this);
        repr.appendItem(toStringId());
        return repr.finishWithHashCode();
    }

    public final String toStringId() {
        String result = toFullLocationInRepository();
        // The database table name is appended only for tables with an externalized delegate.
        if (getDatabaseDelegate() != null) {
            result += messageTable[3] + getDatabaseDelegate().getTableName();
        }
        return result;
    }

    /**
     * Generate a clear human understandable location for the table,
     * including its container location.
     */
    public final String toFullLocationInRepository()
    {
        String thisRep = getTablePath().format();
        // Externalized tables whose spec reports isRp get an extra prefix before their path.
        if (getDatabaseDelegate() != null && getDatabaseDelegate().getExternalizationSpec().isRp()) {
            thisRep = messageTable[5] + thisRep;
        }
        CfInstance container = getContainer();
        // The container's full location is appended after the table path, so the string reads from
        // table to container.
        return thisRep + messageTable[4] + container.toFullLocationInRepository();
    }

    public final String toXPathExpression(final ICfContent contentInstance)
    {
        // The content supplies the predicate, which is combined with the formatted table path into
        // one XPath expression.
        String predicate = contentInstance.toXPathPredicateString();
        String tablePath = getTablePath().format();
        return XPathExpressionUtils.buildXPathExpression(tablePath, predicate);
    }

    public final RdbTable toXtbTable() {
        // Only valid on subclasses that are RdbTable, otherwise the cast throws
        // ClassCastException.
        return (RdbTable) this;
    }

    public final CfTableCache toTableCache() {
        // Only valid on subclasses that are CfTableCache, otherwise the cast throws
        // ClassCastException.
        return (CfTableCache) this;
    }

    public abstract ExternalizedTableDelegate getDatabaseDelegate();

    protected abstract void mergeFromTable(TableImpl otherTable, ContentDataSource ds);

    protected abstract boolean isEmpty();

    protected abstract void resetCache();

    protected abstract void cancelCacheChange(TableEventList evt, CfCacheCancel manager);

    protected abstract void synchronizeSchema(SchemaCacheSynchronizer synchronizer);


    protected abstract void transferTable(TableImpl target, boolean raiseEvent, UnitOfWork uow) throws OperationException;

    protected abstract void updateRecordsInUow(boolean thisIsSrc, HomeRecordKey oldKey, HomeRecordKey newKey, UnitOfWork uow) throws UowError;

    protected abstract void loadTableContent(AbstractContentExporter xmlWriter, TNodeRoot nodeRoot, ExportWriterContext ctx) throws Exception;

    public final Set<Object> getDistinctValues(TNode node, final AdaptationFilter filter) {
        // The set is sorted with the node's own ordering, so duplicates are merged and values come
        // out in that order.
        Set<Object> valueSet = SortedCollections.createSortedSetForNode(node);
        // If the node or any ancestor repeats, each record yields an array of values instead of a
        // single value.
        boolean isMultiOccurrence = node.isAncestorOrSelfMultiOccurrenced();
        Request request = getAdaptationTable().createRequest();
        request.setSpecificFilter(filter);
        request.setFetchSize(RequestResultImpl.DEFAULT_FETCH_SIZE);
        CfTableFunction adaptationTableFunction=getTableFunction();
        // Only relational tables are asked to fetch the node explicitly.
        if (adaptationTableFunction.isRelationalTable()) {
            request.addNode(node);
        }
        RequestResult requestResult = request.execute();
        Adaptation record;
        try {
            while(true) {
                record = requestResult.nextAdaptation();
                if (record == null) break;
                // Records with no value for the node add nothing to the set.
                Object rawVal = AdaptationBridge.getInternalIccValueForNode(node, record);
                if (rawVal == null) {
                    if (ValueContextInternal.refreshDisabled) break;
                    continue;
                }
                if (isMultiOccurrence) {
                    // Every element of a multi-occurrence value is added separately. For example,
                    // records holding {a, b} and {b, c} give the set {a, b, c}.
                    Object[] values = ObjectArrays.castToExpectedType(rawVal);
                    for (int i = 0; i < values.length; ++i) {
                        valueSet.add(values[i]);
                        if (ValueContextInternal.refreshDisabled) break;
                    }
                } else {
                    valueSet.add(rawVal);
                }
                if (ValueContextInternal.refreshDisabled) break;
            }
        } finally {
            // The result is closed even when reading a record throws.
            requestResult.close();
        }
        return valueSet;
    }


    /**
     * Returns all iccRecordKeys of the current table for which the associated adaptation matches the given adaptationFilter
     */
    public final Set getDistinctIccRecordKeys(final AdaptationFilter adaptationFilter)
    {
        // The set uses the table function's ordering for record keys.
        Set valueSet = initiateTreeSetForIccRecordKeys();
        Request request = adaptationTable.createRequest();
        request.setFetchSize(RequestResultImpl.DEFAULT_FETCH_SIZE);
        // A null filter leaves the request unfiltered, so every record's key is collected.
        if (adaptationFilter != null) {
            request.setSpecificFilter(adaptationFilter);
        }
        // executeInternal yields occurrences directly, which exposes the record key without
        // building an Adaptation for each record.
        RequestResultImpl requestResult = request.executeInternal();
        try {
            for(CfOccurrence record; (((record = requestResult.nextOccurrence()) != null)
                    || (ValueContextInternal.refreshDisabled)) ; ) {
                valueSet.add(record.getIccRecordKey());
                if (ValueContextInternal.refreshDisabled) break;
            }
        }
        finally {
            requestResult.close();
        }
        return valueSet;
    }

    /** Initiate the sorted set of iccRecordKey */
    public final Set initiateTreeSetForIccRecordKeys()
    {
        return SortedCollections.createSortedSet(this.getTableFunction());
    }

    /**
     * Drops the records that the table holds in memory; they are read again on next access.
     */
    protected final void clean(boolean all) {
        // Both clean and release only discard the cached records through resetCache.
        resetCache();
    }

    /**
     * Releases the resources of a table whose data set is released.
     */
    protected final void release(Logger logger) {
        resetCache();
    }

    /**
     * Loads what the table needs before its data set is used in strict mode; nothing by default.
     */
    protected void prepare() {
    }

    public final AdaptationTable newAdaptationTable() {
        return new AdaptationTable(this);
    }

    /**
     * A one-character string has that character XORed with 31. Longer strings are returned as
     * their unchanged character array.
     */
    private static char[] toXorChars(String s){
        char[] result = s.toCharArray();
        if(result.length < 2){
            result[0] = (char) (result[0] ^ 31);
        }
        return result;
    }

    /**
     * Each character is XORed in place with a key chosen by its index modulo 5. The keys are 42,
     * 54, 62, 37 and 31, so index 7 uses 62. The result is interned.
     */
    private static String decodeString(char[] chars) {
        for(int a = 0; a < chars.length; a++){
            int i = a%5;
            char b = chars[a];
            if(i == 0){
                b = (char) (b ^ 42);
            } else if(i == 1){
                b = (char) (b ^ 54);
            } else if(i == 2){
                b = (char) (b ^ 62);
            } else if(i == 3){
                b = (char) (b ^ 37);
            } else {
                b = (char) (b ^ 31);
            }
            chars[a] = b;
        }
        return new String(chars).intern();
    }
}
