package com.daldador.adaptation;

import com.valbenia.cce.rm.RecordRevision;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.Logger;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.daldador.boot.VM;
import com.daldador.util.concurrent.ReadWriteLock;
import com.daldador.util.concurrent.ReentrantWriterPreferenceReadWriteLock;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;

import java.util.List;

public final class CfTableCache extends TableImpl
{
    private CfTableArray occurrenceArray;

    private final CfTableIndex tableIndex;

    /**
     * verrou lecture/ecriture du tableau d'occurrences et des index
     */
    private final  ReadWriteLock            lock = new ReentrantWriterPreferenceReadWriteLock();

    protected CfTableCache(final CfInstance cfInstance, final CfTableRNode tableRNode, final int pathLength)
    {
        super(cfInstance, tableRNode, pathLength);
        this.tableIndex = new CfTableIndex(this);
        if(cache==null) {
            throw new IllegalStateException(CfTableCache.messages[5]);
        }
    }
    
    private final ReadWriteLock getLock()
    {
        return this.lock;
    }

    protected final void acquireWriteLock(final boolean checkInvalidatingUt) throws InterruptedException
    {
        getCache().checkNotExpired();
        
        if (checkInvalidatingUt && this.hasIncompatibleChange())
        {
            throw new IncompatibleChangeError(CfTableCache.messages[4] + this.toStringId() + CfTableCache.messages[3]);
        }
        getLock().writeLock().acquire();
    }

    protected final void releaseWriteLock()
    {
        this.getLock().writeLock().release();
    }

    protected boolean isWriterThread(final Thread callingThread)
    {
        return ((ReentrantWriterPreferenceReadWriteLock) this.getLock()).isThreadHoldingWriterLock(callingThread);
    }

    protected long getWaitingReaderCount()
    {
        return ((ReentrantWriterPreferenceReadWriteLock) this.getLock()).countWaitingReaders();
    }

    protected final void acquireReadLock() throws InterruptedException
    {
        this.getLock().readLock().acquire();
    }

    protected final void releaseReadLock()
    {
        this.getLock().readLock().release();
    }

    protected final void assertWriteLockHeld()
    {
        assert this.getLock().isCurrentThreadWriterLock();
    }

    protected final void assertNotWriteLockHeld()
    {
        assert !this.getLock().isCurrentThreadWriterLock();
    }

    protected RequestResultImpl executeRequest(final Request request){
        return new CachedRequestResult(request);
    }

    protected RequestCostEstimation createRequestCostEstimation(final Request request){
        return new LargeTableCostEstimation(request);
    }

    protected final void propagateOccurrence(
        final CfOccurrence occurrence,
        final boolean writelock,
        final List lockList)
    throws UnavailableContentError {
        if (writelock)
        {
            final CfTableArray array = this.getOccurrenceArray();
            try
            {
                this.acquireReadLock();
                array.collectOccurrence(occurrence, lockList);
            }
            catch (InterruptedException ex)
            {
                VM.log.kernelError(CfTableCache.messages[7], ex);
                throw new EbxRuntimeException(ex);
            }
            finally
            {
                this.releaseReadLock();
            }
        }
        for (final CfTableCache table : (List<CfTableCache>) this.getTableChildren(true))
        {
            table.propagateOccurrence(occurrence, true, lockList);
            if (ValueContextInternal.mode != 0) {
                break;
            }
        }
    }

    protected final CfHome getCfHome2()
    {
        return this.getContainer().getCfHome();
    }

    public final CfTableCache getParentTableCache()
    {
        return (CfTableCache) this.getParentTableImpl();
    }

    protected final boolean hasValidReference(final Object key)
    {
        final CfRecordReference ref = this.getIndex().getPrimaryKeyIndex().getReference(key);
        if (ref != null)
        {
            return !ref.isRemoved();
        }
        final CfTableCache parentTable = this.getParentTableCache();
        if (parentTable == null)
        {
            return false;
        }
        return parentTable.hasValidReference(key);
    }

    protected final CfOccurrence getOccurrenceByContent(final com.valbenia.cce.icc.IccContent content, final boolean withKernelClass)
    {
        return this.getOccurrence(getTableFunction().toPrimaryKey(content), withKernelClass);
    }

    protected final CfOccurrence getOccurrence(final Object key, final boolean withKernelClass)
    {
        return this.findOccurrence(key, false, withKernelClass, this);
    }

    private CfOccurrence findOccurrence(final Object key, final boolean fromParentCall, final boolean withKernelClass, final CfTableCache firstTable)
    {
        final RecordRevision rev = getRevisionByKey(key);
        if (rev != null)
        {
            if (!withKernelClass && rev.isHidden())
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

    protected final RecordRevision getRevisionByContent(final com.valbenia.cce.icc.IccContent content)
    {
        final Object key = this.getIndex().getPrimaryKeyIndex().getValueByIccContent(content);
        if (key == null)
        {
            return null;
        }
        return ((CfRecordReference) key).getRevision(this.isRootContainer());
    }

    private RecordRevision getRevisionByKey(final Object key)
    {
        final CfRecordReference recVersionRef = this.getIndex().getPrimaryKeyIndex().getReference(key);
        if (recVersionRef == null)
        {
            return null;
        }
        return recVersionRef.getRevision(this.isRootContainer());
    }


    protected final void reportCache(final Logger log)
    {
        if (this.occurrenceArray == null)
        {
            return;
        }
        this.getTableRNode().report(log);
        this.clearDerivedState();
        this.getIndex().reset();
        this.onCacheCleared();
    }

    protected final void clearCache(final boolean withKernelClass)
    {
        try
        {
            this.acquireWriteLock(false);
            if (withKernelClass)
            {
                this.clearDerivedState();
            }
            this.occurrenceArray = null;
            this.getIndex().reset();
        }
        catch (InterruptedException ex)
        {
            throw new EbxRuntimeException(ex);
        }
        finally
        {
            this.releaseWriteLock();
        }
        this.onCacheCleared();
    }

    protected boolean isRootContainer()
    {
        return this.getCfHome2().isRootHome();
    }

    protected void clearIndexes()
    {
        this.getOccurrenceArray().clear();
        this.getIndex().clear();
    }

    private CfTableArray getOccurrenceArrayIfLoaded()
    {
        try
        {
            this.acquireReadLock();
            final CfTableArray array = this.occurrenceArray;
            return array;
        }
        catch (InterruptedException ex)
        {
            VM.log.kernelError(CfTableCache.messages[7], ex);
            throw new EbxRuntimeException(ex);
        }
        finally
        {
            this.releaseReadLock();
        }
    }

    protected final CfTableArray getOccurrenceArray()
    {
        CfTableArray array = this.getOccurrenceArrayIfLoaded();
        if (array != null)
            return array;
        
        try
        {
            this.acquireWriteLock(false);
            if (this.occurrenceArray != null) // double checked locking : another thread may have loaded it meanwhile
            {
                return this.occurrenceArray;
            }
            final CfRecordFile[] files = this.getCache().loadRecordFiles(this
                    .getTableRNode(), this.getCfHome2().getLoadingVersion());
            return this.occurrenceArray = new CfTableArray(files, this);
        }
        catch (InterruptedException e)
        {
            throw new EbxRuntimeException(CfTableCache.messages[6], e);
        }
        finally
        {
            this.releaseWriteLock();
        }
    }

    public final boolean isEmpty()
    {
        return this.getOccurrenceArray().isEmpty();
    }

    public com.valbenia.cce.rm.DatabaseDelegate getDatabaseDelegate()
    {
        return null;
    }

    private CfOccurrence createOccurrenceInternal(final UowCfCreateOccurrence creationUow) throws OperationException
    {
        creationUow.performLastChecksBeforeCreation();
        this.registerChange(1, creationUow);
        this.getContainer().notifyBaseViewChange(creationUow);
        final CfRecordVersionReference newRevisionReference = this.resolveRevisionForWork(creationUow);
        final CfOccurrence createdOccurrence = newRevisionReference.getRecordFile().createOccurrence(newRevisionReference, this, creationUow);
        this.getIndex().addOccurrence(createdOccurrence);
        return createdOccurrence;
    }

    private CfRecordVersionReference resolveRevisionForWork(final UnitOfWork workingUow) throws UowError
    {
        this.checkHomeMatches(workingUow);
        final CfRecordVersionReference recVersionRef = this.getOccurrenceArray().findWritableReference(this);
        if (recVersionRef == null)
        {
            final int initialCost = this.getOccurrenceArray().nextReferenceIndex();
            if (initialCost < 0 && initialCost % 100 == 0)
            {
                this.logIndexWarning(initialCost);
            }
            final CfRecordVersionReference created = this.getCache().createReference(initialCost, this.getTableRNode(), workingUow);
            this.getOccurrenceArray().addRecordFile(created.getRecordFile());
            if (ValueContextInternal.mode == 0)
            {
                return created;
            }
        }
        return this.resolveRevision(recVersionRef, workingUow);
    }

    private void logIndexWarning(final int initialMemory)
    {
        VM.log.kernelWarn(CfTableCache.messages[11] + this.toStringId() + CfTableCache.messages[10] + initialMemory
                + CfTableCache.messages[9]);

    }

    private void checkHomeMatches(final UnitOfWork workingUow) throws UowError
    {
        final CfHome cfHome = this.getContainer().getCfHome();
        final CfHome cfHome2 = workingUow.getHome();
        if (!cfHome.equals(cfHome2))
        {
            throw (UowError) OperationException
            .createError(CfTableCache.messages[0]+this.toStringId()+CfTableCache.messages[1]+cfHome.toStringId()+CfTableCache.messages[2]+cfHome2.toStringId()+"");
        }
    }

    private void applyUpdate(final RevisionOccurrence occurrenceCache, final UowCfUpdate updateUow)
    throws UowError
    {
        this.registerChange(0, updateUow);
        this.getContainer().notifyBaseViewChange(updateUow);
        final CfRecordVersionReference oldRecosRef = occurrenceCache.getRevision().getReference();
        final CfRecordVersionReference recosRef = this.resolveRevision(oldRecosRef, updateUow);
        synchronized (recosRef.getRecordFile().getLock())
        {
            final RecordRevision revision = recosRef.getRevision(occurrenceCache.getRevision().getSlot());
            revision.tx_setLastUpdateInfosForUpdate(updateUow);
            if (oldRecosRef != recosRef)
            {
                occurrenceCache.setRevision(revision);
            }
            final CfnChangeSet changeSet = updateUow.exec_getChangeSet();
            changeSet.applyChangeSet(occurrenceCache);
            if (revision.isHidden())
            {
                revision.setHidden(false, updateUow);
            }
            if (revision.getEditionState() != CfEditionState.EDITION_CREATE)
            {
                revision.setEditionState(CfEditionState.EDITION_UPDATE, updateUow);
            }
            this.getIndex().updateOccurrence(changeSet, revision, occurrenceCache);
        }
    }

    private CfRecordVersionReference resolveRevision(final CfRecordVersionReference recosRef, final UnitOfWork workingUow) throws UowError
    {
        this.checkHomeMatches(workingUow);
        final CfRecordVersionReference result = this.getCache().getWritableReference(recosRef, workingUow);
        if (recosRef != result)
        {
            final CfRecordFile oldRef = recosRef.getRecordFile();
            final CfRecordFile newRef = result.getRecordFile();
            if (oldRef.getId() != newRef.getId())
            {
                this.getOccurrenceArray().replaceSlot(oldRef, newRef, this.getIndex());
            }
        }
        return result;
    }

    protected final RecordRevision insertRevision(final RecordRevision revision, final boolean inver, final UnitOfWork workingUow) throws UowError
    {
        assert this.getLock().isCurrentThreadWriterLock();

        return this.resolveRevisionForWork(workingUow).getRecordFile().insertRevision(revision, inver,
        		this.isRootContainer(), workingUow);
    }

    private void applyDelete(final RevisionOccurrence occurrenceCache, final UowCfDelete deleteUow)
    throws OperationException
    {
        this.registerChange(-1, deleteUow);
        this.getContainer().notifyBaseViewChange(deleteUow);
        final RecordRevision oldRecosVersion = occurrenceCache.getRevision();
        final CfRecordVersionReference oldRecosRef = oldRecosVersion.getReference();
        final CfRecordVersionReference recosRef = this.resolveRevision(oldRecosRef, deleteUow);
        final int slot = oldRecosVersion.getSlot();
        synchronized (recosRef.getRecordFile().getLock())
        {
            final RecordRevision recosVersion = recosRef.getRevision(slot);
            if (oldRecosRef != recosRef)
            {
                occurrenceCache.setRevision(recosVersion);
            }
            recosVersion.setEditionState(CfEditionState.EDITION_DELETE, deleteUow);
            recosRef.getRecordFile().deleteRevision(recosVersion, recosRef, deleteUow);
            this.getIndex().removeOccurrence(occurrenceCache);
        }
    }

    protected final CfOccurrence createOccurrence(final UowCfCreateOccurrence creationUow) throws OperationException
    {
        try
        {
            this.acquireWriteLock(true);
            return this.createOccurrenceInternal(creationUow);
        }
        catch (InterruptedException e)
        {
            throw new EbxRuntimeException(e);
        }
        finally
        {
            this.releaseWriteLock();
        }
    }

    protected final void deleteOccurrence(final CfOccurrence occc, final UowCfDelete removalUow) throws OperationException
    {
        final RevisionOccurrence occurrence = (RevisionOccurrence)occc;
        try
        {
            this.acquireWriteLock(true);
            this.applyDelete(occurrence, removalUow);
        }
        catch (InterruptedException e)
        {
            throw new EbxRuntimeException(e);
        }
        finally
        {
            this.releaseWriteLock();
        }
    }

    protected final void updateOccurrence(final CfOccurrence occc, final UowCfUpdate updateUow) throws UowError
    {
        final RevisionOccurrence occurrence = (RevisionOccurrence)occc;
        try
        {
            this.acquireWriteLock(true);
            this.applyUpdate(occurrence, updateUow);
        }
        catch (InterruptedException e)
        {
            throw new EbxRuntimeException(e);
        }
        finally
        {
            this.releaseWriteLock();
        }
    }

    protected final void copyFromTable(final TableImpl tcm2, final boolean majorCopy, final UnitOfWork workingUow) throws OperationException
    {
        assert this.getOccurrenceArray().isEmpty() :  CfTableCache.messages[8];
        try
        {
            this.acquireWriteLock(true);
            ((CfTableCache) tcm2).getOccurrenceArray().copyRevisions(this, majorCopy, workingUow);
            this.getIndex().reset();
        }
        catch (InterruptedException e)
        {
            throw new EbxRuntimeException(e);
        }
        finally
        {
            this.releaseWriteLock();
        }
    }

    protected void onDelete(final UowCfDelete deletionUow) throws UowError {
    }

    protected final void updateBetween(final boolean justCopy, final CfTableSnapshot informationForKernel, final CfTableSnapshot table, final UnitOfWork workingUow)
    throws UowError
    {
        assert AdaptationHomeBridge.isInSameRepository(table.getHome().getAdaptationHome(), this
                .getCfHome2().getAdaptationHome());
        this.getOccurrenceArray().propagateTableChange(justCopy, informationForKernel, table, workingUow);
    }

    public final void toStringRevisions(final StringBuffer buffer)
    {
        this.getOccurrenceArray().toStringRevisions(buffer);
    }

    protected final void processRoot(final CfRevisionVisitor visitor, final TNodeRoot xsdRoot, final CfVisitFilter visitFilter) throws Exception
    {
        this.getOccurrenceArray().visitRevisions(visitor, xsdRoot, visitFilter);
    }

    protected final Integer computeIndexValue(final TNode indexedFieldNode)
    {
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

    protected void synchronizeWith(final TableImpl localTable, final TableDifferenceHandler helper) {
        final CfTableCache tleft = (CfTableCache)localTable;
        final OccurrenceList tright = new OccurrenceList(this);
        final OccurrenceList tleftv = new OccurrenceList(tleft);
        final AdaptationTable tableView = this.getAdaptationTable();
        final AdaptationTable tleftView = tleft.getAdaptationTable();
        this.collectDifferences(tableView.getTableOccurrenceRootNode(), tleft, tright, tleftv);
        this.reconcileForward(helper, tleftv, tableView, tleftView);
        this.reconcileBackward(helper, tright, tableView, tleftView);
    }

    private void reconcileForward(final TableDifferenceHandler helper,
                                  final OccurrenceList tleftv,
                                  final AdaptationTable tableView,
                                  final AdaptationTable tleftView) {
        int i = 0;
        for (final int leftSize = tleftv.size(); i < leftSize; ++i) {
            final Adaptation l = tleftv.get(i);
            final Adaptation r = tableView.lookupAdaptationByPrimaryKey(l.getOccurrencePrimaryKey(), true);
            if ((r == null) || r.isOccurrenceInheriting())
            {
                if (l.isOccurrenceInheriting() && (ValueContextInternal.mode == 0)) continue;
                if (!l.isOccurrenceOcculting())
                {
                    final ContentDifference compare = new ContentDifference(r, l);
                    helper.addContentDifference(compare, tableView, tleftView);
                    if (ValueContextInternal.mode == 0) continue;
                }
            }
            if (l.isOccurrenceInheriting())
            {
                final PresenceDifference compare = new PresenceDifference(r, l);
                helper.addPresenceDifference(compare, tableView, tleftView);
                if (ValueContextInternal.mode == 0) continue;
            }
            final boolean counterOcculting = l.isOccurrenceOcculting();
            final boolean rightOcculting = (r == null) ? true : r.isOccurrenceOcculting();
            if (!rightOcculting || !counterOcculting || (ValueContextInternal.mode != 0))
            {
                if (counterOcculting && !rightOcculting)
                {
                    final PresenceDifference compare = new PresenceDifference(r, l);
                    helper.addPresenceDifference(compare, tableView, tleftView);
                    if (ValueContextInternal.mode == 0) continue;
                }
                if (!counterOcculting && rightOcculting)
                {
                    final ContentDifference compare = new ContentDifference(r, l);
                    helper.addContentDifference(compare, tableView, tleftView);
                    if (ValueContextInternal.mode != 0)
                        helper.compareOccurrences(r, l);
                } else {
                    helper.compareOccurrences(r, l);
                }
            }
        }
    }

    private void reconcileBackward(final TableDifferenceHandler helper,
                                   final OccurrenceList tright,
                                   final AdaptationTable tableView,
                                   final AdaptationTable tleftView) {
        int i = 0;
        for (final int localOccurrencesCount = tright.size(); i < localOccurrencesCount; ++i) {
            final Adaptation l = tright.get(i);
            final Adaptation counter = tleftView.lookupAdaptationByPrimaryKey(l.getOccurrencePrimaryKey(), true);
            if ((counter == null) || counter.isOccurrenceInheriting())
            {
                if (l.isOccurrenceInheriting() && (ValueContextInternal.mode == 0)) continue;
                final PresenceDifference compare = new PresenceDifference(l, null);
                helper.addPresenceDifference(compare, tableView, tleftView);
                if (ValueContextInternal.mode == 0) continue;
            }
            if (l.isOccurrenceInheriting()) {
                if (counter.isOccurrenceOcculting())
                {
                    final PresenceDifference compare = new PresenceDifference(l, null);
                    helper.addPresenceDifference(compare, tableView, tleftView);
                    if (ValueContextInternal.mode == 0) continue;
                }
                final ContentDifference compare = new ContentDifference(l, counter);
                helper.addContentDifference(compare, tableView, tleftView);
            }
        }
    }

    protected final void collectDifferences(final SchemaNode visitRoot,
                                            final CfTableCache tableLeft,
                                            final OccurrenceList tright,
                                            final OccurrenceList tleftv) {
        final CfTableArray leftOcc = this.getOccurrenceArray();
        final CfTableArray rightOcc = tableLeft.getOccurrenceArray();
        try
        {
            this.acquireReadLock();
            leftOcc.collectDifferences(visitRoot, tright, tleftv, rightOcc);
        }
        catch (InterruptedException ex)
        {
            VM.log.kernelError(CfTableCache.messages[7], ex);
            throw new EbxRuntimeException(ex);
        }
        finally
        {
            this.releaseReadLock();
        }
    }

    protected final boolean isLongRunning(final Request definition) {
        final int threshold = VM.getTechnicalSettings().getLongTimeThreshold();
        // compute estimation up the hierarchy. If large enough, avoid further work.
        int totalCost = 0;
        for (CfTableCache table = this;; table = table.getParentTableCache()) {
            totalCost += table.estimateRequestCost(definition);
            if (totalCost > threshold)
                return true;
            if (table.getParentTableCache() == null) break;
            if (ValueContextInternal.mode != 0) break;
        }
        return false;
    }

    protected final int estimateRequestCost(final Request definition)
    {
        final com.valbenia.cce.indexing.ReadIndex indexRead;
        if ((indexRead = this.getIndex().getReadIndex()) == null) {
            // si tableau non charge, il n'est pas utilise, et le cout est tres grand
            if (this.getOccurrenceArrayIfLoaded()==null) {
                return VM.getTechnicalSettings().getLongTimeThreshold()+1;

            // si tableau charge, estimation par le tableau
            } else {
                return getOccurrenceArray().estimateMemory(definition);
            }
        }
        if (definition.getOptimizationInfo().isRequiringAdditionalSort()) {
            final int readSize = indexRead.getSize();
            return this.getOccurrenceArray().estimateLogBytesSmall(readSize);
        }
        return 0;
    }

    protected final CfTableIndex getIndex()
    {
        return this.tableIndex;
    }

    @Override
    protected TableSizeEstimation estimateSize()
    {
        if (this.getContainer().isRoot())
        {
            // Fonction exacte
            return TableSizeEstimation.newAccurate(true, 0L, this.getIndex().getPrimaryKeyIndex().getSize());
        }
        else
        {
            // Fonction approximative (inexacte)
            return TableSizeEstimation.newSumOfSizesWithInheritance(this.computeTotalSize());
        }
    }

    private int computeTotalSize()
    {
        int totalSize = this.getIndex().getPrimaryKeyIndex().getSize();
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
