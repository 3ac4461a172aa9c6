/*
 * Maps each key either to a single OccurrenceCache or to an OccurrenceCache array ordered by
 * OccurrenceCache.COMPARATOR. Adding to a key that holds a single reference creates an array of
 * length capacity containing both references. Adding to an array goes through
 * ReferenceArrays.insertReference, and removal works the same way through
 * ReferenceArrays.removeAt. Every mutation runs under the write lock. createHolder turns any of
 * the three stored forms (none, one, array) into a ReferenceIterator for readers.
 */
package com.valbenia.cce.indexing;

import com.daldador.adaptation.CachedRequestResult;
import com.daldador.adaptation.OccurrenceCache;
import com.daldador.adaptation.OrderingStrategy;

/**
 * Index mapping each key to one reference or to a sorted array of references.
 * */
public final class BoundedReferenceIndex extends AbstractReferenceIndex {

	/**
	 * Length of the array created when a key gets its second reference; the slots that are not
	 * filled stay null.
	 */
	static final int capacity = 4;
	private static final String[] MESSAGES = {
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars(""))};

	public BoundedReferenceIndex(OrderingStrategy dataSet) {
		super(dataSet);
	}

	@Override
	protected boolean isPrimaryKeyIndex() {
		return false;
	}

	/**
	 * A null value becomes an empty iterator, a single reference becomes a one-value iterator, and
	 * an array becomes an array iterator; any other type throws.
	 */
	static protected ReferenceIterator createHolder(Object valueOrValues) {
		if (null == valueOrValues) {
			return new EmptyReferenceIterator();
		}
		if (valueOrValues instanceof OccurrenceCache) {
			return new SingleValueIterator(valueOrValues);
		}
		if (valueOrValues instanceof OccurrenceCache[]) {
			return new ArrayReferenceIterator( (OccurrenceCache[]) valueOrValues);
		}
		throw unexpectedTypeException(valueOrValues);
	}

	protected void accept(ReferenceIterator source, CachedRequestResult destination) {
		// lock
		this.readLock().lock();
		try {
			destination.addAll(source);
		} finally {
			this.readLock().unlock();
		}
	}

	@Override
	public void addReference(Object key, OccurrenceCache occCache) {
		// lock
		this.writeLock().lock();
		try {
			final Object curValues = this.getEntry(key);
			if (curValues == null) {
				this.putEntry(key, occCache);
				return ;
			}
			if (curValues instanceof OccurrenceCache) {
				final OccurrenceCache existing = (OccurrenceCache) curValues;
				final OccurrenceCache[] vector = new OccurrenceCache[capacity];
				// For existing A and new B where A sorts first, comp is negative and the array
				// becomes [A, B, null, null].
				final int comp = OccurrenceCache.COMPARATOR.compare(existing, occCache);
				vector[0] = comp < 0 ? existing : occCache;
				vector[1] = comp > 0 ? existing : occCache;
				this.putEntry(key, vector);
			} else if (curValues instanceof OccurrenceCache[]) {
				final OccurrenceCache[] curVector = (OccurrenceCache[]) curValues;
				final OccurrenceCache[] nextVector = ReferenceArrays.insertReference(occCache, curVector);
				// Only a non-null result replaces the entry; on null the current array stays under
				// the key.
				if (null != nextVector) {
					this.putEntry(key, nextVector);
				}
			} else {
				throw unexpectedTypeException(curValues);
			}
		} finally {
			this.writeLock().unlock();
		}
	}

	public void removeReference(Object key, OccurrenceCache instance) {
		// lock
		this.writeLock().lock();
		try {
			final Object curValues = this.getEntry(key);
			if (curValues == null) {
				// Removing from a key that has no entry is treated as an inconsistent state.
				throw new IllegalStateException(MESSAGES[2] + key + MESSAGES[5]);
			}
			if (curValues instanceof OccurrenceCache) {
				// A single stored reference is removed by deleting the whole key.
				this.deleteEntry(key);
			} else if (curValues instanceof OccurrenceCache[]) {
				final OccurrenceCache[] curVector = (OccurrenceCache[]) curValues;
				final int idx = ReferenceArrays.findIndex(instance, curVector);
				if (idx < 0) {
					throw new IllegalStateException(MESSAGES[3] + instance + MESSAGES[4]);
				}
				final Object newVector = ReferenceArrays.removeAt(idx, curVector);
				// As with insert, a null result leaves the key's current entry unchanged.
				if (null != newVector) {
					this.putEntry(key, newVector);
				}
			} else {
				throw unexpectedTypeException(curValues);
			}
		} finally {
			this.writeLock().unlock();
		}
	}

	/**
	 * Replaces an existing reference for the key by an equivalent one.
	 */
	@Override
	protected void putReference(Object key, OccurrenceCache value) {
		this.writeLock().lock();
		try {
			final Object curValue = this.getEntry(key);
			if (curValue == null) {
				throw new IllegalStateException(MESSAGES[1] + key + MESSAGES[0]);
			}
			if (curValue instanceof OccurrenceCache) {
				// Replacement needs the new reference to be compatible with the stored one;
				// otherwise a conflict exception is thrown.
				if (value.isCompatibleWith( (OccurrenceCache) curValue)) {
					this.putEntry(key, value);
					return;
				}
				throw this.newConflictException(key, value);
			}
			if (curValue instanceof OccurrenceCache[]) {
				final OccurrenceCache[] curVector = (OccurrenceCache[]) curValue;
				final int pos = ReferenceArrays.findIndex(value, curVector);
				if ( (pos < 0) || (!value.isCompatibleWith(curVector[pos]))) {
					throw this.newConflictException(key, value);
				}
				// The slot is overwritten inside the array that is already in the tree, so no
				// putEntry is needed.
				curVector[pos] = value;
				return;
			}
			throw unexpectedTypeException(curValue);
		} finally {
			this.writeLock().unlock();
		}
	}

	private IllegalStateException newConflictException(Object key, OccurrenceCache value) {
		return new IllegalStateException(MESSAGES[8] + key + MESSAGES[7] + value + MESSAGES[6]);
	}

	/**
	 * Reports the class of a stored value that is neither a single reference nor an array.
	 */
	private static IllegalStateException unexpectedTypeException(Object curValue) {
		return new IllegalStateException(MESSAGES[9] + curValue.getClass().getName() + MESSAGES[10]);
	}

	// Decoding of the masked string constants.
	private static char[] toMaskedChars(String text) {
		final char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x62;
		}
		return chars;
	}

	private static String unmask(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 43;
					break;
				case 1:
					key = 93;
					break;
				case 2:
					key = 84;
					break;
				case 3:
					key = 68;
					break;
				default:
					key = 98;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
