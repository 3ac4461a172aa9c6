/*
 * Holds, for one table cache, the primary-key index, indexes per index definition, add-on table
 * indexes and sorted record indexes, each wrapped in an ObjectHolder obtained from a CacheManager
 * queue. Lookups take the table cache's read lock and, when nothing is found, switch to the write
 * lock and look again before building, so two threads racing for the same index end up sharing one
 * holder. When a holder no longer refers to an object, the index counts as absent and is rebuilt
 * on the next request. The notify methods keep the held indexes in step with record creation,
 * modification and deletion.
 */
package com.daldador.adaptation;

import com.valbenia.cce.indexing.AbstractIndexCursor;
import com.valbenia.cce.indexing.AbstractReferenceIndex;
import com.valbenia.cce.indexing.PrimaryKeyIndex;
import com.valbenia.cce.memory.CacheManager;
import com.valbenia.cce.memory.ObjectHolder;
import com.valbenia.schema.index.AddonTableIndex;
import com.valbenia.schema.index.AddonTableIndexDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TableIndexCache
{
  private final CfTableCache tableCache;

  /**
   * Null until the primary-key index is first built, and again after clearAll.
   */
  private ObjectHolder pkIndexHolder;

  /**
   * Keyed by IndexDefinition; the values are holders of TableIndex.
   */
  private final Map indexHolders = new HashMap();

  /**
   * Keyed by each add-on definition's unique key in the table.
   */
  private final Map addonTableIndexHolders = new HashMap();

  /**
   * Keyed by AddonIndexKey.getKeyString(), so keys with the same locale and node paths share one
   * SortedRecordIndex.
   */
  private final Map addonIndexHolders = new HashMap();

  protected TableIndexCache(CfTableCache curCfTableCache)
  {
    this.tableCache = curCfTableCache;
  }

  /**
   * Drops every holder; each index is rebuilt lazily by the next getter that needs it.
   */
  protected void clearAll()
  {
    this.pkIndexHolder = null;
    this.addonTableIndexHolders.clear();
    this.indexHolders.clear();
    this.addonIndexHolders.clear();
  }

  /**
   * Builds the primary-key index now instead of on first use.
   */
  protected void preload()
  {
    getOrCreatePkIndex();
    onPreload();
  }

  private void onPreload()
  {
  }

  public boolean isTableEmpty()
  {
    return this.tableCache.isEmpty();
  }

  /**
   * Definition indexes are updated from the change set, then each add-on table index still held
   * receives the original adaptation. The primary-key index is left as is, and sorted record
   * indexes are not updated here; getOrCreateAddonIndex rebuilds any whose recorded update count
   * no longer matches the table.
   */
  protected void notifyModify(CfnChangeSet changeSet, ContentOccurrence cfOccurrence, Adaptation originalAdaptation)
  {
    boolean b = ValueContextInternal.refreshDisabled;

    Iterator iterator = indexIterator();

    while (iterator.hasNext())
    {
      TableIndex index = (TableIndex)iterator.next();
      index.updateForChanges(changeSet, cfOccurrence);

      if (b) {
        break;
      }
    }

    iterator = this.addonTableIndexHolders.values().iterator();
    while (iterator.hasNext())
    {
      ObjectHolder holder = (ObjectHolder)iterator.next();

      AddonTableIndex atIndex = (AddonTableIndex)holder.getReferredObject();

      if ((atIndex != null) || (b))
      {
        atIndex.handleModify(changeSet, originalAdaptation);

        if (b)
          break;
      }
     }
  }

  /**
   * Returns an iterator over a snapshot list of the indexes still referred to by their holders, so
   * callers iterate a copy rather than the live map.
   */
  protected Iterator indexIterator()
  {
    boolean b = ValueContextInternal.refreshDisabled;

    List list = new ArrayList(this.indexHolders.size());

    Iterator iterator = this.indexHolders.values().iterator();

    while (iterator.hasNext())
    {
      ObjectHolder holder = (ObjectHolder)iterator.next();

      TableIndex index = (TableIndex)holder.getReferredObject();
      if (index != null)
      {
        list.add(index);
      }
      if (b) {
        break;
      }
    }

    return list.iterator();
  }

  /**
   * Removes the record's key from the primary-key index when that index exists, then removes the
   * occurrence from each held definition index and add-on table index.
   */
  protected void notifyDelete(CfOccurrence cfOcc)
  {
    boolean b = ValueContextInternal.refreshDisabled;

    PrimaryKeyIndex pkIndex = getPkIndex();

    if (pkIndex != null)
    {
      pkIndex.deleteKey(cfOcc.getIccRecordKey());
    }
    Iterator indexIterator = this.indexHolders.values().iterator();

    while (indexIterator.hasNext())
    {
      ObjectHolder currentHolder = (ObjectHolder)indexIterator.next();

      TableIndex index = (TableIndex)currentHolder.getReferredObject();
      if ((index != null) || (b))
      {
        index.removeOccurrence(cfOcc);

        if (b) {
          break;
        }
      }
    }
    indexIterator = this.addonTableIndexHolders.values().iterator();
    while (indexIterator.hasNext())
    {
      ObjectHolder holder = (ObjectHolder)indexIterator.next();

      AddonTableIndex atIndex = (AddonTableIndex)holder.getReferredObject();

      if ((atIndex != null) || (b))
      {
        atIndex.handleDelete(cfOcc);

        if (b)
          break;
      }
    }
  }

  /**
   * Registers the new occurrence in the primary-key index under its occurrence context's content,
   * then adds it to the held definition and add-on table indexes; a primary-key index not yet
   * built is skipped.
   */
  protected void notifyCreate(CfOccurrence cfOcc)
  {
    boolean b = ValueContextInternal.refreshDisabled;

    PrimaryKeyIndex pkIndex = getPkIndex();
    if (pkIndex != null)
    {
      OccurrenceCache key = cfOcc.getOccurrenceContext();

      pkIndex.addReference(key.getContent(), key);
    }
    Iterator indexIterator = this.indexHolders.values().iterator();

    while (indexIterator.hasNext())
    {
      ObjectHolder currentHolder = (ObjectHolder)indexIterator.next();

      TableIndex index = (TableIndex)currentHolder.getReferredObject();
      if ((index != null) || (b))
      {
        index.addOccurrence(cfOcc);

        if (b) {
          break;
        }
      }
    }
    indexIterator = this.addonTableIndexHolders.values().iterator();
    while (indexIterator.hasNext())
    {
      ObjectHolder holder = (ObjectHolder)indexIterator.next();

      AddonTableIndex atIndex = (AddonTableIndex)holder.getReferredObject();

      if ((atIndex != null) || (b))
      {
        atIndex.handleCreate(cfOcc);

        if (b)
          break;
      }
    }
  }


  // Looks up under the read lock first, then re-checks and creates under the write lock.
  private TableIndex getOrLoadIndex(IndexDefinition indexDef)
  {
    this.tableCache.lockRead();
    try
    {
      TableIndex index = findIndex(indexDef);
      if (index != null) {
        return index;
      }

    }
    finally
    {
      this.tableCache.unlockRead();
    }
    // Another thread may have created the index between releasing the read lock and taking the
    // write lock, so the lookup is repeated before building.
    this.tableCache.lockWrite(false);
    try
    {
      TableIndex index = findIndex(indexDef);
      if (index != null)
      {
        return index;
      }
      long currentTime = CacheManager.getCurrentTime();

      TableIndex idx2Create = new TableIndex(indexDef);
      idx2Create.registerWith(this.tableCache);

      // The holder is registered with the table-indexes queue together with whether the table is
      // empty and the creation time.
      ObjectHolder holder = CacheManager.SINGLETON.getTableIndexesQueue().newObjectHolder(isTableEmpty(), idx2Create, currentTime);

      this.indexHolders.put(indexDef, holder);
      return idx2Create;
    }
    finally
    {
      this.tableCache.unlockWrite();
    }
  }

  /**
   * Returns null both when no holder exists and when the holder no longer refers to an index, so
   * callers rebuild in either case.
   */
  private TableIndex findIndex(IndexDefinition indexDef)
  {
    ObjectHolder holder = (ObjectHolder)this.indexHolders.get(indexDef);
    if (holder == null)
      return null;
    TableIndex index = (TableIndex)holder.getReferredObject();
    return index;
  }

  /**
   * Primary-key definitions use the dedicated primary-key index; any other definition gets its own
   * TableIndex, built on first use.
   */
  protected AbstractIndexCursor createCursor(IndexDefinition indexDef, boolean preservesModifications)
  {
    AbstractReferenceIndex index;
    if (indexDef.isDefinitionForPrimaryKey())
    {
      index = getOrCreatePkIndex();
      if (ValueContextInternal.refreshDisabled) {
        index = getOrLoadIndex(indexDef).getIndex();
      }
    }
    else {
      index = getOrLoadIndex(indexDef).getIndex();
    }
    return index.createCursorOrNullIfEmpty(preservesModifications, this.tableCache);
  }

  protected PrimaryKeyIndex getPkIndex()
  {
    this.tableCache.lockRead();
    try
    {
      return findPkIndex();
    }
    finally
    {
      this.tableCache.unlockRead();
    }
  }

  private PrimaryKeyIndex findPkIndex()
  {
    ObjectHolder holder = this.pkIndexHolder;

    if (holder == null)
    {
      return null;
    }

    return (PrimaryKeyIndex)holder.getReferredObject();
  }

  /**
   * Uses the same read-then-write double check as getOrLoadIndex. The new index is ordered by the
   * table's primary-key comparator and filled through loadIndex before its holder is published.
   */
  protected PrimaryKeyIndex getOrCreatePkIndex()
  {
    PrimaryKeyIndex result = getPkIndex();
    if (result != null)
      return result;
    this.tableCache.lockWrite(false);
    try
    {
      PrimaryKeyIndex pkIndex = findPkIndex();
      if (pkIndex != null)
      {
        return pkIndex;
      }
      TableTracker.recordSecond(this.tableCache);
      long currentTime = CacheManager.getCurrentTime();

      pkIndex = new com.valbenia.cce.indexing.PrimaryKeyIndex(this.tableCache.getComparatorForPrimaryKey());

      this.tableCache.loadIndex(pkIndex, this.tableCache.getTableFunction().getIndexDefinitions().getDefinitionForPrimaryKey());

      this.pkIndexHolder = CacheManager.SINGLETON.getPkIndexesQueue().newObjectHolder(isTableEmpty(), pkIndex, currentTime);

      return pkIndex;
    }
    finally
    {
      this.tableCache.unlockWrite();
    }
  }

  private SortedRecordIndex findAddonIndex(AddonIndexKey addonIndexKey)
  {
    String keyStr = addonIndexKey.getKeyString();
    ObjectHolder holder = (ObjectHolder)this.addonIndexHolders.get(keyStr);
    if (holder == null)
      return null;
    SortedRecordIndex index = (SortedRecordIndex)holder.getReferredObject();
    return index;
  }

  protected SortedRecordIndex getOrCreateAddonIndex(AddonIndexKey key)
  {
    this.tableCache.lockRead();
    try
    {
      SortedRecordIndex index = findAddonIndex(key);

      // An index built at update count 7 is returned only while the table is still at 7; at 8 it
      // is treated as missing and rebuilt.
      if ((index != null) && (!index.isStale(this.tableCache)))
      {
        return index;
      }

    }
    finally
    {
      this.tableCache.unlockRead();
    }
    this.tableCache.lockWrite(false);
    try
    {
      SortedRecordIndex index = findAddonIndex(key);

      if ((index != null) && (!index.isStale(this.tableCache))) {
        return index;
      }
      long currentTime = CacheManager.getCurrentTime();

      // Building runs the sorted query while the write lock is held, and the put replaces any
      // stale holder stored under the same key string.
      SortedRecordIndex idx2Create = key.createIndex(this.tableCache);

      ObjectHolder holder = CacheManager.SINGLETON.getAddonIndexesQueue().newObjectHolder(false, idx2Create, currentTime);

      String keyStr = key.getKeyString();
      this.addonIndexHolders.put(keyStr, holder);
      return idx2Create;
    }
    finally
    {
      this.tableCache.unlockWrite();
    }
  }

  private AddonTableIndex findAddonTableIndex(AddonTableIndexDefinition addonTableIndexDef)
  {
    String uniqueKeyInTable = addonTableIndexDef.getUniqueKeyInTable();
    ObjectHolder holder = (ObjectHolder)this.addonTableIndexHolders.get(uniqueKeyInTable);
    if (holder == null)
      return null;
    AddonTableIndex addonTableIndex = (AddonTableIndex)holder.getReferredObject();
    return addonTableIndex;
  }

  /**
   * Uses the same double-checked pattern. A new add-on table index is created from its definition
   * for the adaptation table and loaded before it is stored under its unique key.
   */
  protected AddonTableIndex getOrCreateAddonTableIndex(AddonTableIndexDefinition addonTableIndexDef)
  {
    this.tableCache.lockRead();
    try
    {
      AddonTableIndex tableIndex = findAddonTableIndex(addonTableIndexDef);
      if (tableIndex != null) {
        return tableIndex;
      }

    }
    finally
    {
      this.tableCache.unlockRead();
    }
    this.tableCache.lockWrite(false);
    try
    {
      AddonTableIndex addonTableIndex = findAddonTableIndex(addonTableIndexDef);
      if (addonTableIndex != null)
      {
        return addonTableIndex;
      }
      long currentTime = CacheManager.getCurrentTime();

      addonTableIndex = addonTableIndexDef.newTableIndex(this.tableCache.getAdaptationTable());

      addonTableIndex.loadIndex();

      ObjectHolder holder = CacheManager.SINGLETON.getAddonIndexesQueue().newObjectHolder(isTableEmpty(), addonTableIndex, currentTime);

      String uniqueKeyInTable = addonTableIndexDef.getUniqueKeyInTable();

      this.addonTableIndexHolders.put(uniqueKeyInTable, holder);
      return addonTableIndex;
    }
    finally
    {
      this.tableCache.unlockWrite();
    }
  }
}
