/*
 * Owns the cached TableBloc for one bloc key of a table and serializes access to it on a single
 * monitor, the holder itself. loadTableBloc returns the bloc from the ObjectHolder if it is still
 * referred to; otherwise it hands a TableBlocLoader to the table cache's refreshTable, and the
 * loader's attach stores the bloc through setTableBloc, while range loads go through
 * cacheTableBloc. Record creation, copy, deletion and the collecting methods obtain the bloc this
 * way and then touch its records under the same monitor, which the bloc's own methods also take,
 * so the nested locking is reentrant.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.boot.VM;
import com.valbenia.cce.indexing.AbstractReferenceIndex;
import com.valbenia.cce.indexing.PrimaryKeyIndex;
import com.valbenia.cce.memory.CacheManager;
import com.valbenia.cce.memory.ObjectHolder;

import java.util.Iterator;
import java.util.List;

public final class TableBlocHolder implements RepositoryInfo {

  private final CfTableRNode tableRNode;

  private final BlocKey key;

  /**
   * Holder of the cached bloc.
   * <br>Guarded by {@link #getMonitor() monitor}.
   */
  private ObjectHolder blocHolder;

  /**
   * Builds the key from the table id and revision; the rid returned by getVersion comes from the
   * node, not from the key.
   */
  public TableBlocHolder(int table, int revision, CfTableRNode tableRNode) {
    this(new BlocKey(table, revision), tableRNode);
  }

  protected TableBlocHolder(BlocKey key, CfTableRNode tableRNode) {
    this.tableRNode = tableRNode;
    this.key = key;
  }

  private Object self() {
    return this;
  }

  /**
   * Return monitor
   */
  protected Object getMonitor() {
    // Every synchronized block here, and each TableBloc created for this holder, locks this
    // object, so code in the package can join the same critical sections through it.
    return self();
  }

  /**
   * ASSERTION Ensure that the monitor is not held by the current thread.
   * @see #getMonitor()
   */
  protected void assertNotLocked() {
    // Only takes effect with Java assertions enabled; it checks that the calling thread does not
    // already hold this holder's monitor.
    assert !Thread.holdsLock(self());
  }

  public BlocKey getKey() {
    return this.key;
  }

  public int getOrdinal() {
    return this.key.getHomeId();
  }

  public int getFlags() {
    return this.key.getRevision();
  }

  /**
   * Returns the table rid.
   */
  public int getVersion() {
    return this.tableRNode.getTableRid();
  }

  public CfTableRNode getTableRNode() {
    return this.tableRNode;
  }

  /**
   * Compares only the key parts, home id and revision; the table rid is not considered.
   */
  protected boolean sameTableAs(TableBlocHolder other) {
    return (getOrdinal() == other.getOrdinal())
      && (getFlags() == other.getFlags());
  }

  protected boolean isCached() {
    synchronized (getMonitor()) {
      // A holder whose referred object is null counts as not cached, the same test that
      // loadTableBloc makes before loading.
      return (null != blocHolder) && (null != blocHolder.getReferredObject());
    }
  }

  protected TableBloc loadTableBloc(boolean createNewIfMissing) {
    // In this mode a load must start without the monitor held, since the load below runs outside
    // the lock.
    if (VM.getMode().isServerless_TestInternal()) {
      assertNotLocked();
    }
    synchronized (getMonitor()) {
      ObjectHolder tableBlocHolder = this.blocHolder;
      if (tableBlocHolder != null) {
        TableBloc cached = (TableBloc) tableBlocHolder.getReferredObject();
        if (cached != null) {
          return cached;
        }
      }
    }
    // Not already cached, load and cache the bloc.
    // Several threads may do this at the same time.
    TableBlocLoader cacher =
      new TableBlocLoader(createNewIfMissing, this);
    // The lock is released before this call, so several threads can load the same bloc at once,
    // and each loader's attach overwrites the holder through setTableBloc.
    this.tableRNode.getCache().refreshTable(cacher);
    // Returns the bloc that the loader's attach stored, or null if attach was never called, which
    // is why callers such as getRecord test for null.
    return cacher.getBloc();
  }

  protected TableBloc cacheTableBloc(
    boolean createNewIfMissing,
    TableBloc bloc) {
    ObjectHolder tableBlocHolder;
    // Read before locking, so the time reflects when caching began rather than when the monitor
    // was acquired.
    long currentTime = CacheManager.getCurrentTime();
    synchronized (getMonitor()) {
      // Check again, in case someone else has managed to be faster than me:
      tableBlocHolder = this.blocHolder;
      // Second check under the lock: a bloc cached meanwhile by another thread wins and is
      // returned, and the argument is dropped.
      if (tableBlocHolder != null) {
        TableBloc cached = (TableBloc) tableBlocHolder.getReferredObject();
        if (cached != null) {
          return cached; // Someone else cached the bloc while I was computing it.
        }
      }
      // Cache the bloc.
      this.blocHolder = CacheManager.SINGLETON.getTableBlocsQueue().newObjectHolder(createNewIfMissing, bloc, currentTime);
    }
    // Return the bloc.
    return bloc;
  }

  protected void setTableBloc(
    boolean createNewIfMissing,
    TableBloc bloc) {
    // Requires the bloc to belong to a holder with the same table rid; unlike cacheTableBloc, the
    // current holder is replaced without checking it.
    assert (bloc.getTable().getVersion() == this.getVersion());
    synchronized (getMonitor()) {
      this.blocHolder =
        CacheManager.SINGLETON.getTableBlocsQueue().newObjectHolder(createNewIfMissing, bloc);
    }
  }

  protected void clearCache() {
    synchronized (getMonitor()) {
      // Dropping the holder makes the next loadTableBloc go through refreshTable again.
      this.blocHolder = null;
    }
  }

  protected ContentOccurrence getRecord(
    int recordId,
    boolean createNewIfMissing) {
    TableBloc bloc = loadTableBloc(createNewIfMissing);
    if (bloc == null) {
      return null;
    }
    // The id is used directly as the array index, so it must be below the bloc's capacity; a free
    // slot yields null.
    return bloc.getRecord(recordId);
  }

  @Override
  public String toString() {
    OToString other = new OToString(this);
    other.appendItem(getLabel());
    return other.finishWithHashCode();
  }

  public String getLabel() {
    return strings[1]+getOrdinal()+strings[0]+getFlags()+strings[2]+this.tableRNode.toStringId();
  }

  /**
   * Delete the given record from this table bloc.
   */
  protected void deleteRecord(
    ContentOccurrence record,
    TableBloc bloc,
    UowCfDelete uow) {
    int recordIndex = record.getIndex();
    synchronized (getMonitor()) {
      // Only the slot is cleared and the count lowered; the record object itself is not changed
      // here.
      bloc.removeRecord(recordIndex);
    }
  }

  /**
   * Creates a record in the given bloc from the creation and stores it.
   */
  protected CfOccurrence createOccurrence(
    TableBloc bloc,
    CfTableCache cache,
    UowCfCreateOccurrence creation)
    throws NodePermissionException {
    // The empty record takes a free index now but is stored only at the end, after its state and
    // content are set, so the slot stays empty while the record is filled.
    ContentOccurrence created = bloc.createEmptyRecord(creation.getUuid());
    created.setSelected(creation.isOcculting());
    created.setEditionStateWithWork(CfEditionState.EDITION_CREATE, creation);
    created.tx_setLastUpdateInfosForCreate(creation);
    RevisionOccurrence occurrence = new RevisionOccurrence(created, cache);
    creation.applyContent(occurrence, this.tableRNode.getPrimaryKeySpec());
    synchronized (getMonitor()) {
      bloc.storeRecord(created);
    }
    return occurrence;
  }

  protected ContentOccurrence copyRecord(
    ContentOccurrence template,
    boolean sharedInfo,
    boolean modify,
    UnitOfWork work) {
    // The modify flag doubles as createNewIfMissing for the load.
    TableBloc bloc = loadTableBloc(modify);
    int freeIndex = bloc.findFreeIndex();
    // The copy is created for the free index and this bloc, with sharedInfo passed for both
    // sharing flags of copyFor.
    ContentOccurrence copyOccurrence =
      template.copyFor(freeIndex, sharedInfo, sharedInfo, bloc, work);
    synchronized (getMonitor()) {
      bloc.storeRecord(copyOccurrence);
    }
    return copyOccurrence;
  }

  protected boolean hasRecords(boolean createNewIfMissing) {
    TableBloc bloc = loadTableBloc(createNewIfMissing);
    synchronized (getMonitor()) {
      // Returns whether the bloc's record count is below its array capacity, that is, whether at
      // least one slot is free.
      return bloc.hasFreeSlot();
    }
  }

  protected void addIndexReferences(
    boolean isInsert,
    AbstractReferenceIndex index,
    boolean valuesFixedHaveChanged,
    IndexDefinition indexDef,
    boolean createNewIfMissing) {
    TableBloc bloc = loadTableBloc(createNewIfMissing);
    bloc.addIndexReferences(isInsert, index, indexDef);
  }

  public void addIndexes(TableIndexCache updateIndexes) {
    boolean assertsEnabled = ValueContextInternal.refreshDisabled;
    // An empty table allows the bloc to be created when it is missing.
    boolean tryCreate = updateIndexes.isTableEmpty();
    PrimaryKeyIndex pkIndex = updateIndexes.getPkIndex();
    if (pkIndex != null) {
      IndexDefinition pkIndexDef =
        this.tableRNode.getTableFunction().getIndexDefinitions().getDefinitionForPrimaryKey();
      // The primary-key index is filled first, then each index from the iterator, all as inserts.
      addIndexReferences(true, pkIndex, false, pkIndexDef, tryCreate);
    }
    for (Iterator it = updateIndexes.indexIterator(); it.hasNext();) {
      TableIndex curTableIndex = (TableIndex) it.next();
      AbstractReferenceIndex curIndex = curTableIndex.getIndex();
      IndexDefinition curIndexDef = curTableIndex.getIndexDefinition();
      addIndexReferences(true, curIndex, false, curIndexDef, tryCreate);
      if (assertsEnabled) {
        break;
      }
    }
  }

  /**
   * Visit the table bloc records for building the list of resource keys.
   */
  protected void visitRecords(
    final CfOccurrenceList list,
    boolean createNewIfMissing) {
    final boolean assertsEnabled = ValueContextInternal.refreshDisabled;
    final TableBloc bloc = loadTableBloc(createNewIfMissing);
    if (bloc == null) {
      return;
    }
    synchronized (getMonitor()) {
      ContentOccurrence[] tablerecords = bloc.getRecords();
      for (int i = 0, n = tablerecords.length; i < n; i++) {
        ContentOccurrence curRecord = tablerecords[i];
        if ((curRecord != null) || (assertsEnabled)) {
          AdaptationIndexKey newKey =
            AdaptationIndexKey.fromOccurrence(curRecord);
          // Records in an edition-delete state are skipped, so deleted rows yield no key.
          if ((!curRecord.getEditionState().isEditionDelete()) || (assertsEnabled)) {
            list.add(newKey);
          }
        }
        if (assertsEnabled) {
          break;
        }
      }
    }
  }

  protected void collectMatching(
    ContentOccurrence record,
    CfTableCache cache,
    List list) {
    boolean assertsEnabled = ValueContextInternal.refreshDisabled;
    TableBloc bloc = loadTableBloc(cache.isCreateNewIfMissing());
    if (bloc == null) {
      return;
    }
    // Fetched once before locking; each comparison below still builds a fresh CfOccurrence for
    // both records.
    OrderingStrategy primaryKeyStrategy = cache.getComparatorForPrimaryKey();
    synchronized (getMonitor()) {
      ContentOccurrence[] tableRecords = bloc.getRecords();
      for (int ii = 0, length = tableRecords.length; ii < length; ii++) {
        ContentOccurrence checkRecord = tableRecords[ii];
        if ((checkRecord != null) || (assertsEnabled)) {
          int occCompare = primaryKeyStrategy.compareOccurrences(record.createCfOccurrence(cache), checkRecord.createCfOccurrence(cache));
          if (occCompare == 0) {
            RevisionOccurrence curOcc = new RevisionOccurrence(checkRecord, cache);
            list.add(curOcc);
          }
        }
        if (assertsEnabled) {
          break;
        }
      }
    }
  }

  protected void collectAll(CfTableCache cache, List list) {
    boolean assertsEnabled = ValueContextInternal.refreshDisabled;
    TableBloc bloc = loadTableBloc(cache.isCreateNewIfMissing());
    if (bloc == null) {
      return;
    }
    synchronized (getMonitor()) {
      ContentOccurrence[] tableRecords = bloc.getRecords();
      for (int ii = 0, length = tableRecords.length; ii < length; ii++) {
        ContentOccurrence checkRecord = tableRecords[ii];
        // Every non-null slot is wrapped whatever its edition state, unlike in visitRecords.
        if ((checkRecord != null) || (assertsEnabled)) {
          RevisionOccurrence curOcc = new RevisionOccurrence(checkRecord, cache);
          list.add(curOcc);
        }
        if (assertsEnabled) {
          break;
        }
      }
    }
  }
  
  private static final String[] strings = new String[] {
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
    decodeString(encodeChars("")),
  };
  
  private static char[] encodeChars(String clearString) {
    char[] clearChars = clearString.toCharArray();
    if (clearChars.length < 2) {
      clearChars[0] ^= 26;
    }
    return clearChars;
  }
  
  private static String decodeString(char[] encodedChars) {
    for (int i=0, n=encodedChars.length; i<n; i++) {
      int mask;
      switch (i % 5) {
         case 0 : mask = 68; break;
         case 1 : mask = 24; break;
         case 2 : mask = 75; break;
         case 3 : mask = 78; break;
         default : mask = 26; break;
      }
      encodedChars[i] = (char) (encodedChars[i] ^ mask);
    }
    return new String(encodedChars).intern();
  }
}
