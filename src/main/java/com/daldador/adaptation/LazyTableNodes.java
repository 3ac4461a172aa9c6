/*
 * Lazily builds and caches the table nodes of one content type of a cached instance. getTableNodes
 * builds them under the cache read lock and publishes the array under the owner's monitor.
 * loadTableNodes creates one CfTableRNode per table root and lets the store feed their record ids.
 * invalidate runs with the cache write lock held; it tells each cached node about the schema
 * change and clears the array, so the next call rebuilds it.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.thread.LockType;
import com.daldador.base.misc.thread.ReadWriteLockSequence;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LazyTableNodes
{

  private final CfInstanceRNode cacheOwner;
  private final CfContentType contentType;
  /**
   * Null until first built and again after invalidate; it is read and written only under the
   * owner's monitor.
   */
  private CfTableRNode[] tableNodes;

  protected LazyTableNodes(CfContentType contentType, CfInstanceRNode cachedInstance)
  {
    this.cacheOwner = cachedInstance;
    this.contentType = contentType;
  }

  private Object getLock()
  {
    return cacheOwner.getMonitor();
  }

  /**
   * Fast path: a non-null array read under the monitor is returned without taking the cache lock.
   */
  protected CfTableRNode[] getTableNodes()
  {
    {
      final CfTableRNode[] r;
      synchronized(getLock())
      {
        r = tableNodes;
      }
      if(r != null)
        return r;
    }

    cacheOwner.getCache().lockRead();
    try
    {
      // Built outside the monitor so that reading the store does not block other threads. Two
      // threads may both build, and the array of the one that publishes second is discarded.
      final CfTableRNode[] built = loadTableNodes();
      synchronized(getLock())
      {
        // we check for concurrency :
        if(tableNodes != null)
          return tableNodes;
        tableNodes = built; // finished !
      }
      return built;
    }
    finally
    {
      cacheOwner.getCache().unlockRead();
    }
  }

  private CfTableRNode[] loadTableNodes()
  {
    final boolean disableLazyMode = ValueContextInternal.disableLazyMode;

    final List<TNodeRootForOccurrence> tableNodeRootList = cacheOwner.getRequiredTNodeRoot(contentType).getTableRoots();
    final CfTableRNode[] result = new CfTableRNode[tableNodeRootList.size()];
    // Keyed by each table root's formatted schema path, which lets the store route record ids to
    // the matching node.
    final Map m = new HashMap(tableNodeRootList.size());
    {
      int p = 0;
      while(p < tableNodeRootList.size())
      {
        final TNodeRootForOccurrence cur = tableNodeRootList.get(p);
        final CfTableRNode o = new CfTableRNode(cacheOwner,contentType, cur);
        result[p] = o;
        m.put(cur.getPathInSchema().format(),o);
        if(disableLazyMode) break;
        p++;
      }
    }
    // the table record ids are fed from the store under a read lock sequence
    final ReadWriteLockSequence seq = cacheOwner.newLockSequence(LockType.READ);
    seq.lock();
    try
    {
      cacheOwner.getCache().getStore().r_feedTableRids(cacheOwner,contentType,m);
    }
    finally
    {
      seq.unlock();
    }
    return result;
  }

  /**
   * The cache write lock must already be held, and this is asserted first. A cache that was never
   * built, or was already cleared, is left as it is.
   */
  protected void invalidate(SchemaCacheSynchronizer synchronizer)
  {
    final boolean disableLazyMode = ValueContextInternal.disableLazyMode;

    cacheOwner.getCache().assertWriteLocked();
    synchronized(getLock())
    {
      final CfTableRNode[] old = tableNodes;
      if(old == null)
        return;
      int p = 0;
      while(p < old.length)
      {
        old[p].onSchemaChanged(synchronizer);
        if(disableLazyMode) break;
        p++;
      }
      tableNodes = null;
    }
  }

}
