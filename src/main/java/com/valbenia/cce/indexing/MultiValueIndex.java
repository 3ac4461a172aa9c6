/*
 * Maps each key to an ArrayList of objects: the first add for a key creates the list and puts it
 * into the tree, and later adds append to the list returned by the lookup. Readers get a copy made
 * under the read lock, while appends happen under the write lock. Replacing a reference is not
 * supported.
 */
package com.valbenia.cce.indexing;

import com.daldador.adaptation.OccurrenceCache;
import com.daldador.adaptation.OrderingStrategy;
import com.daldador.base.misc.ShouldNotBeCalledException;

import java.util.ArrayList;
import java.util.List;

/**
 * Index mapping each key to a list of referenced objects.
 * */
public final class MultiValueIndex extends AbstractReferenceIndex {

	private static final String errorMessage = unmask(toMaskedChars(""));

	public MultiValueIndex(OrderingStrategy dataSet) {
		super(dataSet);
	}

	@SuppressWarnings("unchecked")
	private List<Object> getList(Object key) {
		// Unchecked cast: in this class entries are put only by addReferenceObject, and each is a
		// list.
		return (List<Object>) this.getEntry(key);
	}

	/**
	 * @return A defensive copy of the contents of the index for the key specified. NULL if no entries.
	 * */
	public List<Object> getReferencesCopy(Object key) {
		this.readLock().lock();
		try {
			final List<Object> list = this.getList(key);
			// Copying under the read lock lets the caller iterate after the lock is released
			// without seeing later appends.
			return list == null ? null : new ArrayList<Object>(list);
		} finally {
			this.readLock().unlock();
		}
	}

	/**
	 * Adds a reference in the index.
	 * */
	public void addReferenceObject(Object key, Object object) {
		this.writeLock().lock();
		try {
			List<Object> values = this.getList(key);
			if (values == null) {
				values = new ArrayList<>();
				// The list is entered into the tree before the first object is appended to it.
				this.putEntry(key, values);
			}

			values.add(object);
		} finally {
			this.writeLock().unlock();
		}
	}

	@Override
	protected void putReference(Object key, OccurrenceCache value) {
		// Replacement is unsupported, so addOrReplaceReference with replace true fails for this
		// index.
		throw new ShouldNotBeCalledException(errorMessage);
	}

	public boolean firstKeyIsNullValue() {
		// The cursor is built with no connection and without first-step limiting, and only its
		// starting key is examined.
		final RangeIndexCursor cursor = new RangeIndexCursor(this, null, false);
		return cursor.getCurrentKey() == null;
	}

	@Override
	public void addReference(Object key, OccurrenceCache occCache) {
		this.addReferenceObject(key, occCache);
	}

	@Override
	public boolean isPrimaryKeyIndex() {
		return false;
	}

	// Decoding of the masked string constants.
	private static char[] toMaskedChars(String text) {
		final char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x3b;
		}
		return chars;
	}

	private static String unmask(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 32;
					break;
				case 1:
					key = 66;
					break;
				case 2:
					key = 33;
					break;
				case 3:
					key = 31;
					break;
				default:
					key = 59;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
