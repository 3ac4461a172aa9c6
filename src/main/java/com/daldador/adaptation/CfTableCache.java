/*
 * Keeps a table's records in memory as an array of bloc holders, loaded lazily from the
 * container's cache, together with an index cache built over those blocs. A writer-preference
 * read/write lock guards both the array and the indexes. Reads go through getBlocs, which uses the
 * read lock for the fast path and the write lock only to load. Changes first check that the cache
 * is open and the table is not dirty, then take the write lock, get a bloc writable in the unit of
 * work, and notify the indexes and the size counter. Key lookups search this table's primary key
 * index, then walk up the parent tables; resetCache drops blocs and indexes so the next access
 * reloads them.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.daldador.boot.VM;
import com.daldador.util.concurrent.ReadWriteLock;
import com.daldador.util.concurrent.ReentrantWriterPreferenceReadWriteLock;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.cce.indexing.AbstractReferenceIndex;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.service.OperationException;

import java.util.ArrayList;
import java.util.List;

/**
 * A table whose records are kept in the blocs of the repository and cached in memory.
 */
public final class CfTableCache extends TableImpl
{
    /**
     * The blocs of the table in the home of the container, by ordinal; null until loaded.
     */
    private TableBlocHolder[] blocs;

    /**
     * Built over this table and cleared together with the blocs in resetCache; create, update,
     * delete and transfer notify it while holding the write lock.
     */
    private final TableIndexCache indexes;

    /**
     * verrou lecture/ecriture du tableau d'occurrences et des index
     */
    private final  ReadWriteLock            lock = new ReentrantWriterPreferenceReadWriteLock();

    protected CfTableCache(final CfInstance cfInstance, final CfTableRNode tableRNode, final int pathLength)
    {
        super(cfInstance, tableRNode, pathLength);
        this.indexes = new TableIndexCache(this);
    }
    
    private final ReadWriteLock getLock()
    {
        return this.lock;
    }

    /**
     * With checkInvalidatingUt true, the open-cache and dirty checks run before waiting for the
     * lock, so a write on a closed cache or a replaced table fails without blocking; getBlocs and
     * resetCache pass false and skip them.
     */
    protected final void lockWrite(final boolean checkInvalidatingUt)
    {
        if (checkInvalidatingUt)
        {
            this.getCache().ensureOpen();
            this.checkValid();
        }
        try
        {
            getLock().writeLock().acquire();
        }
        catch (InterruptedException ex)
        {
            // An interrupted wait is logged and rethrown unchecked, so callers never see
            // InterruptedException.
            VM.log.kernelError(CfTableCache.messages[7], ex);
            throw new EbxRuntimeException(ex);
        }
    }

    protected final void unlockWrite()
    {
        this.getLock().writeLock().release();
    }

    protected boolean isWriterThread(final Thread callingThread)
    {
        // The cast holds because the lock field is always built as a
        // ReentrantWriterPreferenceReadWriteLock.
        return ((ReentrantWriterPreferenceReadWriteLock) this.getLock()).isThreadHoldingWriterLock(callingThread);
    }

    protected long getWaitingReaderCount()
    {
        return ((ReentrantWriterPreferenceReadWriteLock) this.getLock()).countWaitingReaders();
    }

    protected final void lockRead()
    {
        try
        {
            this.getLock().readLock().acquire();
        }
        catch (InterruptedException ex)
        {
            VM.log.kernelError(CfTableCache.messages[7], ex);
            throw new EbxRuntimeException(ex);
        }
    }

    protected final void unlockRead()
    {
        this.getLock().readLock().release();
    }

    protected final void assertWriteLockHeld()
    {
        // These assertions only run when the JVM has assertions enabled; otherwise both methods do
        // nothing.
        assert this.getLock().isCurrentThreadWriterLock();
    }

    protected final void assertNotWriteLockHeld()
    {
        assert !this.getLock().isCurrentThreadWriterLock();
    }

    /**
     * A table that was replaced in its data set may no longer be read nor written.
     */
    protected final void checkValid()
    {
        if (this.isDirty())
        {
            throw new IncompatibleChangeError(CfTableCache.messages[4] + this.toStringId() + CfTableCache.messages[3]);
        }
    }

    /**
     * The blocs of a cached home are held in memory; those of the other homes are reloaded when the memory is reclaimed.
     */
    protected final boolean isCreateNewIfMissing()
    {
        // The result is passed as createNewIfMissing to loadTableBloc; for a non-cached home a
        // bloc may come back null, which is why every loop over loaded blocs skips nulls.
        return this.getCfHome2().isCached();
    }

    protected RequestResultImpl executeRequest(final Request request){
        return new CachedRequestResult(request);
    }

    protected RequestCostEstimation estimateRequestCost(final Request request){
        return new LargeTableCostEstimation(request);
    }

    protected final CfHome getCfHome2()
    {
        return this.getContainer().getCfHome();
    }

    public final CfTableCache getParentTableCache()
    {
        return (CfTableCache) this.getParentTableImpl();
    }

    protected final TableIndexCache getIndexes()
    {
        return this.indexes;
    }

    /**
     * Returns the blocs of this table, loading them from the repository on first use.
     */
    private TableBlocHolder[] getBlocs()
    {
        // Fast path: once the blocs are loaded, readers only share the read lock.
        this.lockRead();
        try
        {
            if (this.blocs != null)
            {
                return this.blocs;
            }
        }
        finally
        {
            // The read lock is released before the write lock is requested, so the thread never
            // asks to upgrade a read lock it still holds.
            this.unlockRead();
        }
        this.lockWrite(false);
        try
        {
            // another thread may have loaded them meanwhile
            if (this.blocs == null)
            {
                this.blocs = this.getCache().loadTable(this);
            }
            return this.blocs;
        }
        finally
        {
            this.unlockWrite();
        }
    }

    /**
     * Adds a reference to each record of the table to the given index.
     */
    protected final void loadIndex(final AbstractReferenceIndex index, final IndexDefinition indexDefinition)
    {
        // Read once so every bloc of the loop is loaded with the same setting.
        final boolean createNewIfMissing = this.isCreateNewIfMissing();
        for (final TableBlocHolder bloc : this.getBlocs())
        {
            bloc.addIndexReferences(true, index, false, indexDefinition, createNewIfMissing);
        }
    }

    /**
     * Loads the blocs and the primary key index of the table.
     */
    protected final void prepare()
    {
        this.getIndexes().preload();
    }

    private ContentOccurrence getRevisionByKey(final Object key)
    {
        // A null reference means the key is absent from this table itself; parents are searched by
        // findOccurrence, not here.
        final OccurrenceCache reference = this.getIndexes().getOrCreatePkIndex().getReference(key);
        if (reference == null)
        {
            return null;
        }
        return reference.getRecord(this.isCreateNewIfMissing());
    }

    /**
     * Returns the record of this table that has the primary key of the given record, or null.
     */
    protected final ContentOccurrence getCorrespondingRevision(final ContentOccurrence record)
    {
        // The record's cached content serves as the key, so a revision of the same record in this
        // table is found even if it is another object.
        return this.getRevisionByKey(record.getOrCreateCache().getContent());
    }

    public CfOccurrence lookupRecordByIccRecordKey(final Object key, final boolean includeDeleted)
    {
        return this.findOccurrence(key, false, includeDeleted, this);
    }

    /**
     * Searches this table, then each parent in turn, while firstTable stays the table where the
     * search began. Example: key K absent from child C but present in parent P gives
     * P.findOccurrence(K, true, ...), which returns an InheritingOccurrence of P's record seen
     * from C.
     */
    private CfOccurrence findOccurrence(final Object key, final boolean fromParentCall, final boolean withKernelClass, final CfTableCache firstTable)
    {
        final ContentOccurrence rev = getRevisionByKey(key);
        if (rev != null)
        {
            // A selected record counts as deleted here; when deleted records are excluded, it
            // yields null and hides any record with the same key in the parents, because the
            // parent search is never reached.
            if (!withKernelClass && rev.isSelected())
            {
                return null;
            }
            if (fromParentCall)
            {
                return new InheritingOccurrence(rev, this, firstTable);
            }
            return new RevisionOccurrence(rev, firstTable);
        }
        final CfTableCache parent = this.getParentTableCache();
        if (parent == null)
        {
            return null;
        }
        return parent.findOccurrence(key, true, withKernelClass, firstTable);
    }

    protected boolean isValidRecordKey(final Object iccRecordKey)
    {
        // A null key is rejected without a lookup; deleted records do not count as valid.
        return iccRecordKey != null && this.lookupRecordByIccRecordKey(iccRecordKey, false) != null;
    }

    protected CfOccurrence lookupRecordByIccContent(final TerminalValueSource iccContent, final boolean includeDeleted)
    {
        // The content is first turned into a record key by the table function, then looked up like
        // any key.
        return this.lookupRecordByIccRecordKey(this.getTableFunction().toRecordKey(iccContent), includeDeleted);
    }

    protected Integer getNodeOccurrenceCount(final TNode tNode)
    {
        // Delegates to getMaxIndexValue, so the result is the greatest non-null integer value of
        // the field, or null when there is none.
        return this.getMaxIndexValue(tNode);
    }

    /**
     * The children of a record are the records that redefine it in the tables of the child data sets.
     */
    protected void collectChildOccurrences(final CfOccurrence parentOccurrence, final boolean includeDeleted, final List result)
    {
        final Object key = parentOccurrence.getIccRecordKey();
        // getRevisionByKey does not climb to parents, so only records stored in each child table
        // itself are collected, not records it merely inherits.
        for (final Object child : this.getTableChildren(false))
        {
            final CfTableCache childTable = (CfTableCache) child;
            final ContentOccurrence record = childTable.getRevisionByKey(key);
            // Selected records are skipped unless includeDeleted is true.
            if (record != null && (includeDeleted || !record.isSelected()))
            {
                result.add(new RevisionOccurrence(record, childTable));
            }
        }
    }

    /**
     * A table is empty when none of its blocs holds a record.
     */
    public final boolean isEmpty()
    {
        final boolean createNewIfMissing = this.isCreateNewIfMissing();
        for (final TableBlocHolder holder : this.getBlocs())
        {
            final TableBloc bloc = holder.loadTableBloc(createNewIfMissing);
            if (bloc == null)
            {
                continue;
            }
            for (final ContentOccurrence record : bloc.getRecords())
            {
                // Null entries in a bloc are free slots; the first non-null record proves the
                // table is not empty.
                if (record != null)
                {
                    return false;
                }
            }
        }
        return true;
    }

    public ExternalizedTableDelegate getDatabaseDelegate()
    {
        return null;
    }

    /**
     * Returns a bloc of this table that can receive a record in the unit of work: a bloc with a free slot, in
     * the revision of the home, or a new bloc.
     */
    private TableBloc getWritableBloc(final UnitOfWork workingUow) throws UowError
    {
        // The home check comes first, so a unit of work from another home fails before any bloc is
        // loaded or created.
        this.checkHomeMatches(workingUow);
        final TableBlocHolder[] current = this.getBlocs();
        // The first loaded bloc with a free slot wins; it is then swapped for its revision
        // writable in the unit of work.
        for (int i = 0; i < current.length; i++)
        {
            final TableBloc bloc = current[i].loadTableBloc(this.isCreateNewIfMissing());
            if (bloc != null && bloc.hasFreeSlot())
            {
                return this.getWritableRevision(bloc, workingUow);
            }
        }
        // When every bloc is full or unloaded, a new bloc is created at ordinal current.length and
        // the array is replaced by a copy one element longer. Example: three full blocs give a new
        // bloc at ordinal 3 and an array of length 4.
        final TableBloc created = this.getCache().createTableUpdate(current.length, this.getTableRNode(), workingUow);
        final TableBlocHolder[] extended = new TableBlocHolder[current.length + 1];
        System.arraycopy(current, 0, extended, 0, current.length);
        extended[current.length] = created.getTable();
        this.blocs = extended;
        return created;
    }

    /**
     * Returns the bloc in which the unit of work may change the records of the given bloc; when the bloc is
     * shared with other homes, its copy replaces it in this table and in the indexes.
     */
    private TableBloc getWritableRevision(final TableBloc bloc, final UnitOfWork workingUow) throws UowError
    {
        // May return the same bloc when it is already writable in this unit of work, or a copy of
        // it.
        final TableBloc writable = this.getCache().updateTableRevision(bloc, workingUow);
        if (writable != bloc)
        {
            // The holder is replaced in place in the current array, found by identity, so every
            // later read of the array sees the copy.
            final TableBlocHolder[] current = this.getBlocs();
            for (int i = 0; i < current.length; i++)
            {
                if (current[i] == bloc.getTable())
                {
                    current[i] = writable.getTable();
                }
            }
            // The copy's holder is registered with the indexes so they reference the new bloc
            // instead of the replaced one.
            writable.getTable().addIndexes(this.getIndexes());
        }
        return writable;
    }

    private void checkHomeMatches(final UnitOfWork workingUow) throws UowError
    {
        final CfHome cfHome = this.getContainer().getCfHome();
        final CfHome cfHome2 = workingUow.getHome();
        if (!cfHome.equals(cfHome2))
        {
            // The error built by OperationException is cast to UowError so it can be thrown under
            // this method's throws clause.
            throw (UowError) OperationException
            .createError(CfTableCache.messages[0]+this.toStringId()+CfTableCache.messages[1]+cfHome.toStringId()+CfTableCache.messages[2]+cfHome2.toStringId()+"");
        }
    }

    protected final CfOccurrence createOccurrence(final UowCfCreateOccurrence creationUow) throws OperationException
    {
        this.lockWrite(true);
        try
        {
            // The last checks run under the write lock, so no other write can come between them
            // and the insertion.
            creationUow.performLastChecksBeforeCreation();
            final TableBloc bloc = this.getWritableBloc(creationUow);
            final CfOccurrence createdOccurrence = bloc.getTable().createOccurrence(bloc, this, creationUow);
            // Indexes learn of the new record before the cache size grows by one.
            this.getIndexes().notifyCreate(createdOccurrence);
            this.notifyCacheSizeChange(1, creationUow);
            return createdOccurrence;
        }
        finally
        {
            this.unlockWrite();
        }
    }

    protected final void updateOccurrence(final CfOccurrence occc, final UowCfUpdate updateUow) throws UowError
    {
        // Only RevisionOccurrence is accepted; any other CfOccurrence fails with
        // ClassCastException.
        final RevisionOccurrence occurrence = (RevisionOccurrence)occc;
        this.lockWrite(true);
        try
        {
            final ContentOccurrence oldRevision = occurrence.getRevision();
            final TableBloc bloc = this.getWritableRevision(oldRevision.getContext(), updateUow);
            // The record keeps its slot index in the writable bloc, so the same index finds its
            // counterpart in a copied bloc.
            final ContentOccurrence revision = bloc.getRecord(oldRevision.getIndex());
            if (revision != oldRevision)
            {
                // The occurrence is pointed at the writable revision, so the change set below and
                // later reads use the copy.
                occurrence.setRevision(revision);
            }
            revision.tx_setLastUpdateInfosForUpdate(updateUow);
            final CfnChangeSet changeSet = updateUow.exec_getChangeSet();
            changeSet.applyChangeSet(occurrence);
            revision.setSelectedWithWork(false, updateUow);
            // A record created in this unit of work keeps the CREATE state, so a later update does
            // not turn it into an update.
            if (revision.getEditionState() != CfEditionState.EDITION_CREATE)
            {
                revision.setEditionStateWithWork(CfEditionState.EDITION_UPDATE, updateUow);
            }
            this.getIndexes().notifyModify(changeSet, revision, occurrence);
            // A delta of zero still notifies the size tracking of a change without changing the
            // count.
            this.notifyCacheSizeChange(0, updateUow);
        }
        finally
        {
            this.unlockWrite();
        }
    }

    protected final void deleteOccurrence(final CfOccurrence occc, final UowCfDelete removalUow) throws OperationException
    {
        final RevisionOccurrence occurrence = (RevisionOccurrence)occc;
        this.lockWrite(true);
        try
        {
            final ContentOccurrence oldRevision = occurrence.getRevision();
            final TableBloc bloc = this.getWritableRevision(oldRevision.getContext(), removalUow);
            final ContentOccurrence revision = bloc.getRecord(oldRevision.getIndex());
            if (revision != oldRevision)
            {
                occurrence.setRevision(revision);
            }
            // The record is marked deleted and the indexes are notified while it is still in its
            // bloc; only then is it removed and the size lowered by one.
            revision.setEditionStateWithWork(CfEditionState.EDITION_DELETE, removalUow);
            this.getIndexes().notifyDelete(occurrence);
            bloc.getTable().deleteRecord(revision, bloc, removalUow);
            this.notifyCacheSizeChange(-1, removalUow);
        }
        finally
        {
            this.unlockWrite();
        }
    }

    /**
     * The records of a deleted data set are no longer read from the cache.
     */
    protected void handleDelete(final UowCfDelete deletionUow) throws UowError
    {
        this.resetCache();
    }

    protected void mergeFromTable(final TableImpl otherTable, final ContentDataSource ds)
    {
        // Merging is not supported for cached tables; the table id is the exception message.
        throw new UnsupportedOperationException(this.toStringId());
    }

    /**
     * Copies every record of the source table into this table.
     */
    protected void transferTable(final TableImpl source, final boolean raiseEvent, final UnitOfWork workingUow) throws OperationException
    {
        // The source must also be a CfTableCache, otherwise the cast fails.
        final CfTableCache sourceTable = (CfTableCache) source;
        final List records = new ArrayList();
        // Records are gathered before this table's write lock is taken, so the source table's lock
        // is never acquired while this lock is held.
        for (final TableBlocHolder bloc : sourceTable.getBlocs())
        {
            bloc.collectAll(sourceTable, records);
        }
        this.lockWrite(true);
        try
        {
            for (final Object each : records)
            {
                // A writable bloc is requested for each record, so when a bloc fills up the next
                // record goes to another bloc or a newly created one.
                final TableBloc bloc = this.getWritableBloc(workingUow);
                final ContentOccurrence copy = bloc.getTable().copyRecord(((RevisionOccurrence) each).getRevision(), false, true, workingUow);
                this.getIndexes().notifyCreate(new RevisionOccurrence(copy, this));
            }
            // The size is raised once by the number of copied records, not once per record.
            this.notifyCacheSizeChange(records.size(), workingUow);
        }
        finally
        {
            this.unlockWrite();
        }
    }

    /**
     * Forgets the blocs and the indexes; they are reloaded from the repository on next access.
     */
    protected void resetCache()
    {
        // Passing false lets a reset proceed even on a dirty table or a closed cache.
        this.lockWrite(false);
        try
        {
            this.blocs = null;
            this.getIndexes().clearAll();
        }
        finally
        {
            this.unlockWrite();
        }
        // The size estimate is invalidated after the lock is released, and only once blocs and
        // indexes are gone.
        this.invalidateSizeEstimation();
    }

    /**
     * A cancelled unit of work leaves its blocs unsaved: the table is read again from the repository.
     */
    protected void cancelCacheChange(final TableEventList evt, final CfCacheCancel manager)
    {
        this.resetCache();
    }

    protected void synchronizeSchema(final SchemaCacheSynchronizer synchronizer)
    {
        this.resetCache();
    }

    /**
     * When the data set is copied with its references, the blocs of the table are shared with the new home.
     */
    protected void updateRecordsInUow(final boolean thisIsSrc, final HomeRecordKey oldKey, final HomeRecordKey newKey, final UnitOfWork uow) throws UowError
    {
        // Only the source side registers the share, so one copy is registered once and not by both
        // tables.
        if (!thisIsSrc)
        {
            return;
        }
        uow.getChanges().registerExplicitChange(new ShareTable(oldKey, newKey, this.getTableRNode().getTableRid(), this.getTablePath(), this.getContainer().getReference()));
    }

    protected void loadTableContent(final AbstractContentExporter xmlWriter, final TNodeRoot nodeRoot, final ExportWriterContext ctx) throws Exception
    {
        for (final TableBlocHolder holder : this.getBlocs())
        {
            // Blocs that cannot be loaded are skipped rather than exported empty.
            final TableBloc bloc = holder.loadTableBloc(this.isCreateNewIfMissing());
            if (bloc != null)
            {
                xmlWriter.exportTable(bloc, nodeRoot, ctx);
            }
        }
    }

    protected final boolean isLongTimeForFirstNext(final Request definition) {
        final int threshold = VM.getTechnicalSettings().getLongTimeThreshold();
        // compute estimation up the hierarchy. If large enough, avoid further work.
        int totalCost = 0;
        // Adds the cost of this table and then of each parent. The walk stops with true as soon as
        // the sum exceeds the threshold, and with false at the root or when
        // ValueContextInternal.mode is not 0, in which case only this table counts. Example:
        // threshold 1000, a loaded child of 400 records and an unloaded parent costing 1001 give
        // 1401, so the result is true.
        for (CfTableCache table = this;; table = table.getParentTableCache()) {
            totalCost += table.estimateLoadingCost();
            if (totalCost > threshold)
                return true;
            if (table.getParentTableCache() == null) break;
            if (ValueContextInternal.mode != 0) break;
        }
        return false;
    }

    /**
     * A table whose blocs are not loaded yet costs their loading; a loaded one, the number of its records.
     */
    private int estimateLoadingCost()
    {
        final TableBlocHolder[] loaded;
        this.lockRead();
        try
        {
            // Only the array reference is read under the lock; the size is read afterwards without
            // it.
            loaded = this.blocs;
        }
        finally
        {
            this.unlockRead();
        }
        if (loaded == null)
        {
            // One more than the threshold, so a single unloaded table is enough for
            // isLongTimeForFirstNext to answer true.
            return VM.getTechnicalSettings().getLongTimeThreshold() + 1;
        }
        return this.getIndexes().getOrCreatePkIndex().getSize();
    }

    protected final Integer computeIndexValue(final TNode indexedFieldNode)
    {
        // For the first part of an index, the value comes from the first record in the field's
        // sort order; for other fields, it is the maximum over all records.
        if (indexedFieldNode.isFirstPartOfIndex())
            return getFirstPartIndexValue(indexedFieldNode);
        else
            return getMaxIndexValue(indexedFieldNode);
    }

    private Integer getFirstPartIndexValue(TNode indexedFieldNode)
    {
        final AdaptationTable table = this.getContainer().getTable(this.getTablePath());
        final Request request = table.createRequest();
        final RequestSortCriteria sort = new RequestSortCriteria();
        sort.add(indexedFieldNode.getPathInAdaptation(), false);
        request.setSortCriteria(sort);

        final RequestResult result = request.execute();
        // An empty table gives null; a first record whose field is null also gives null through
        // the cast.
        if (result.isEmpty())
            return null;

        final Adaptation firstOcc;
        try
        {
            firstOcc = result.nextAdaptation();
            return (Integer)firstOcc.get(indexedFieldNode);
        }
        finally
        {
            result.close();
        }
    }

    private Integer getMaxIndexValue(TNode indexedFieldNode)
    {
        final AdaptationTable table = this.getContainer().getTable(this.getTablePath());
        final Request request = table.createRequest();
        final RequestResult result = request.execute();
        boolean ok = false;
        int max = Integer.MIN_VALUE;
        // Scans every record; null values are skipped, and ok records whether any value was seen,
        // so a table whose values are all null returns null rather than Integer.MIN_VALUE.
        // Example: 3, null, 7 gives 7.
        do
        {
            final Adaptation occ = result.nextAdaptation();
            if (occ == null)
                break;

            Integer v = (Integer)occ.get(indexedFieldNode);
            if (v == null)
                continue;

            ok = true;
            if (v > max)
                max = v;
        } while (true);

        if (!ok)
            return null;
        return new Integer(max);
    }

    @Override
    protected TableSizeEstimation computeSizeEstimation()
    {
        // A root table's size is exact from its own primary key index; a child's is the sum along
        // its parent chain.
        if (this.getContainer().isRoot())
        {
            // Fonction exacte
            return TableSizeEstimation.newAccurate(true, 0L, this.getIndexes().getOrCreatePkIndex().getSize());
        }
        else
        {
            // Fonction approximative (inexacte)
            return TableSizeEstimation.newSumOfSizesWithInheritance(this.computeTotalSize());
        }
    }

    private int computeTotalSize()
    {
        // Recursion adds each ancestor's primary key index size. Example: child 10, parent 25,
        // root 100 gives 135.
        int totalSize = this.getIndexes().getOrCreatePkIndex().getSize();
        CfTableCache parentTable = this.getParentTableCache();
        if (parentTable != null)
        {
            totalSize += parentTable.computeTotalSize();
        }
        return totalSize;
    }

    private static String messages[] = {xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars(""))};
    private static char[] toXorChars(final String a) { final char[] s = a.toCharArray(); if (s.length < 2) { s[0] = (char) (s[0] ^ 0x78); } return s; }
    private static String xorDecode(final char[] s) { for (int i = 0, u = s.length; u > i; i++) { s[i] = (char) (s[i] ^ ((i % 5)==0?0x35:((i % 5)==1?0x5F:((i % 5)==2?0x44:((i % 5)==3?0x61:'x'))))); } return new String(s).intern(); }
}
