/*
 * Maps each key to a single OccurrenceCache and keeps a count of entries. addReference raises the
 * count and deleteKey lowers it, each under the write lock together with the tree change, while
 * getSize and getReference read under the read lock.
 */
package com.valbenia.cce.indexing;

import com.daldador.adaptation.OccurrenceCache;
import com.daldador.adaptation.OrderingStrategy;

/**
 * Index mapping each key to a single reference.
 * */
public final class PrimaryKeyIndex extends AbstractReferenceIndex {

	/**
	 * Equals the number of addReference calls minus the number of deleteKey calls; putReference
	 * leaves it unchanged.
	 */
	private int size = 0;

	public PrimaryKeyIndex(OrderingStrategy dataSet) {
		super(dataSet);
	}

	public int getSize() {
		this.readLock().lock();
		try {
			return this.size;
		} finally {
			this.readLock().unlock();
		}
	}

	@Override
	public void addReference(Object key, OccurrenceCache occCache) {
		this.writeLock().lock();
		try {
			++this.size;
			this.putEntry(key, occCache);
		} finally {
			this.writeLock().unlock();
		}
	}

	public void deleteKey(Object key) {
		this.writeLock().lock();
		try {
			this.deleteEntry(key);
			--this.size;
		} finally {
			this.writeLock().unlock();
		}
	}

	public final OccurrenceCache getReference(Object key) {
		this.readLock().lock();
		try {
			// Stored values are single references, so the result is cast straight to
			// OccurrenceCache.
			return (OccurrenceCache) this.getEntry(key);
		} finally {
			this.readLock().unlock();
		}
	}

	@Override
	synchronized protected void putReference(Object key, OccurrenceCache value) {
		this.writeLock().lock();
		try {
			this.putEntry(key, value);
		} finally {
			this.writeLock().unlock();
		}
	}

	@Override
	protected boolean isPrimaryKeyIndex() {
		return true;
	}
}
