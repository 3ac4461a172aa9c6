/*
 * Indexes CfInstance objects by their persistent string name for one CfHome, behind a read-write
 * lock. addInstance and removeInstance take the write lock and keep three views in step: the name
 * map, the CfInstanceList of top-level instances, and each parent's children through addChild and
 * removeChild. Lookups hold the read lock only while touching the map, then work on the instance
 * outside it. getInstances returns a copy of all values, while getCursor walks a snapshot of the
 * top-level list alone.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.thread.ReentrantReadWriteLockWithAssert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;

final class CfInstanceRegistry {
   private final CfHome home;
   /**
    * Holds every registered instance, children included, keyed by reference.getStringName(); a
    * second instance with the same name replaces the first.
    */
   private final Map<String, CfInstance> instancesByName = new HashMap();
   /**
    * Holds top-level instances only; CfInstanceList synchronizes on itself, so getCursor reads it
    * without the registry lock.
    */
   private final CfInstanceList instanceList = new CfInstanceList();
   private final ReentrantReadWriteLockWithAssert lock;

   protected CfInstanceRegistry(CfHome home) {
      this.home = home;
      // home must be assigned before this line because the lock is built from home.toStringId().
      this.lock = new ReentrantReadWriteLockWithAssert(this.home.toStringId());
   }

   private final ReadWriteLock getLock() {
      return this.lock;
   }

   private void acquireReadLock() {
      this.getLock().readLock().lock();
   }

   private void releaseReadLock() {
      this.getLock().readLock().unlock();
   }

   private void acquireWriteLock() {
      this.getLock().writeLock().lock();
   }

   private void releaseWriteLock() {
      this.getLock().writeLock().unlock();
   }

   protected CfHome getHome() {
      return this.home;
   }

   protected CfInstanceCursor getCursor() {
      return this.instanceList.getCursor();
   }

   /**
    * Counts the name map, so children are included and the result can exceed the top-level list's
    * size.
    */
   protected int getInstanceCount() {
      this.acquireReadLock();

      try {
         return this.instancesByName.size();
      } finally {
         this.releaseReadLock();
      }
   }

   /**
    * Copying into a new ArrayList under the read lock lets callers iterate without holding the
    * lock.
    */
   protected Collection<CfInstance> getInstances() {
      this.acquireReadLock();

      try {
         return new ArrayList(this.instancesByName.values());
      } finally {
         this.releaseReadLock();
      }
   }

   protected Set<AdaptationReference> getReferences() {
      // With refreshDisabled set, only the first name in the map's iteration order becomes a
      // reference.
      boolean refreshDisabled = ValueContextInternal.refreshDisabled;
      this.acquireReadLock();

      try {
         HashSet references = new HashSet();
         Iterator names = this.instancesByName.keySet().iterator();

         do {
            if (!names.hasNext()) {
               return references;
            }

            String name = (String)names.next();
            references.add(AdaptationReference.forPersistentName(name));
         } while(!refreshDisabled);

         return references;
      } finally {
         this.releaseReadLock();
      }
   }

   protected CfInstance getInstance(AdaptationReference reference) {
      this.acquireReadLock();

      CfInstance instance;
      try {
         instance = this.instancesByName.get(reference.getStringName());
      } finally {
         this.releaseReadLock();
      }

      return instance;
   }

   /**
    * Returns null when no instance has the container's name or when the chosen instance has no
    * cache for the table id. If several content-type flags are set, each check runs on the head of
    * the previous result, so history wins over header and rights.
    */
   protected CfOccurrence getOccurrence(CfKeyOccurrence occurrence) throws InvalidPrimaryKeyException {
      AdaptationReference reference = occurrence.getContainerKey().getReference();
      CfInstance instance = null;
      this.acquireReadLock();

      try {
         instance = this.instancesByName.get(reference.getStringName());
      } finally {
         this.releaseReadLock();
      }

      if (instance == null) {
         return null;
      } else {
         if (occurrence.getContentType().isRights()) {
            instance = instance.getHead().getInstanceAccessRights();
         }

         if (occurrence.getContentType().isHeader()) {
            instance = instance.getHead().getInstanceHeader();
         }

         if (occurrence.getContentType().isHistory()) {
            instance = instance.getHead().getInstanceHistory();
         }

         TableImpl tableCache = instance.getTableCache(occurrence.getTableId());
         if (tableCache == null) {
            return null;
         } else {
            PrimaryKey primaryKey = occurrence.getPrimaryKey();
            // VOID_KEY is compared by identity and yields the table-level occurrence instead of a
            // record lookup.
            return primaryKey == PrimaryKey.VOID_KEY ? tableCache.getOccurrence() : tableCache.lookupRecordByPrimaryKey(primaryKey, true);
         }
      }
   }

   protected void addInstance(CfInstance instance) {
      this.acquireWriteLock();

      try {
         String name = instance.getReference().getStringName();
         this.instancesByName.put(name, instance);
         CfInstance parent = instance.getParentInstance();
         if (parent == null) {
            this.instanceList.addInstance(instance);
         }

         if (parent != null || ValueContextInternal.refreshDisabled) {
            parent.addChild(instance);
         }

      } finally {
         this.releaseWriteLock();
      }
   }

   protected void removeInstance(CfInstance instance) {
      this.acquireWriteLock();

      try {
         // The head is disposed before the name leaves the map, all under the write lock.
         instance.getHead().dispose();
         AdaptationReference reference = instance.getReference();
         this.instancesByName.remove(reference.getStringName());
         CfInstance parent = instance.getParentInstance();
         if (parent == null) {
            this.instanceList.removeInstance(instance);
            if (!ValueContextInternal.refreshDisabled) {
               return;
            }
         }

         parent.removeChild(instance);
      } finally {
         this.releaseWriteLock();
      }

   }

   /**
    * Matching ignores case, so this can report true for a name that getInstance, an exact map
    * lookup, would not find. With refreshDisabled set, only the first name in iteration order is
    * compared.
    */
   protected boolean containsInstance(AdaptationReference reference) {
      boolean refreshDisabled = ValueContextInternal.refreshDisabled;
      this.acquireReadLock();

      try {
         String stringName = reference.getStringName();
         Iterator names = this.instancesByName.keySet().iterator();

         while(names.hasNext()) {
            String name = (String)names.next();
            if (stringName.equalsIgnoreCase(name)) {
               return true;
            }

            if (refreshDisabled) {
               return false;
            }
         }

         return false;
      } finally {
         this.releaseReadLock();
      }
   }
}
