/*
 * Keeps a tree of IndexNode entries ordered through the OrderingStrategy, with subclasses deciding
 * what value each key holds. putEntry, deleteEntry and getEntry take no lock themselves, so
 * subclasses wrap them in the write or read lock, while every public read and cursor-positioning
 * method here takes the read lock on its own. A put or remove may hand back a new root, which
 * replaces the current one. Cursors are created here, and are then moved, refreshed or re-seeked
 * through the protected cursor methods against the current root.
 */
package com.valbenia.cce.indexing;

import com.daldador.adaptation.CfTableCache;
import com.daldador.adaptation.OccurrenceCache;
import com.daldador.adaptation.OrderingStrategy;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.thread.ReentrantReadWriteLockWithAssert;
import com.daldador.boot.VM;
import com.valbenia.cce.icc.TerminalValueSource;

import java.io.IOException;
import java.io.Writer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * Base class of the reference indexes: a key tree guarded by a read/write lock.
 */
public abstract class AbstractReferenceIndex {

	/**
	 * Passed to every node operation as the ordering rule, and its name is used in the lock's
	 * name.
	 */
	private final OrderingStrategy dataSet;
	/**
	 * Replaced only when put or remove returns a non-null node; otherwise the same root stays in
	 * use.
	 */
	private IndexNode root;
	/**
	 * One scratch path shared by putEntry and deleteEntry; because there is only one instance,
	 * these writes depend on the callers holding the write lock.
	 */
	private final NodePath pendingChanges = new NodePath();
	private final ReadWriteLock rwLock;
	/**
	 * Texts used by position: index 5 prefixes the lock name, index 2 is the exception message,
	 * and the rest label the parts of dumpState.
	 */
	private static final String[] MESSAGES = {
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars("")),
		unmask(toMaskedChars(""))};

	/**
	 * Base constructor.
	 * @param dataSet Dataset containing instances being tracked.
	 * */
	protected AbstractReferenceIndex(OrderingStrategy dataSet) {
		this.dataSet = dataSet;
		this.root = IndexNode.create();
		// Appending the dataset name gives each index's lock a name tied to its dataset.
		this.rwLock = new ReentrantReadWriteLockWithAssert(MESSAGES[5] + this.dataSet.getName() + "");
	}

	protected final Lock readLock() {
		return this.rwLock.readLock();
	}

	protected final Lock writeLock() {
		return this.rwLock.writeLock();
	}

	protected final OrderingStrategy getOwner() {
		return this.dataSet;
	}

	private boolean isIndexEmpty() {
		return this.root.isEmpty();
	}

	protected abstract boolean isPrimaryKeyIndex();

	public abstract void addReference(Object key, OccurrenceCache occCache);

	protected abstract void putReference(Object key, OccurrenceCache occCache);

	/**
	 * With replace true the call goes to putReference, which substitutes an existing entry; with
	 * false it goes to addReference.
	 */
	public final void addOrReplaceReference(boolean replace, Object key, OccurrenceCache value) {
		if (replace) {
			putReference(key, value);
		} else {
			addReference(key, value);
		}
	}

	/**
	 * @param key Key for which value is set.
	 * @param value The new value entry for <code>key</code>.
	 * */
	protected final void putEntry(Object key, Object value) {
		try {
			// The walk starts at depth 0 and records its path in pendingChanges; a non-null result
			// is the new root node.
			final IndexNode nextRoot = this.root.put(key, value, this.dataSet, 0, this.pendingChanges);
			if (nextRoot != null) {
				this.root = nextRoot;
			}
		} finally {
			// Cleared even when put throws, so the next write starts with an empty path.
			this.pendingChanges.clearNodes();
		}
	}

	protected final void deleteEntry(Object key) {
		try {
			final IndexNode nextRoot = this.root.remove(key, this.dataSet, 0, this.pendingChanges);
			if (nextRoot != null) {
				this.root = nextRoot;
			}
		} finally {
			this.pendingChanges.clearNodes();
		}
	}

	/**
	 * Unlocked lookup; callers already hold the read or write lock.
	 */
	protected final Object getEntry(Object key) {
		return this.root.get(key, this.dataSet);
	}

	public final Object getValueByIccContent(TerminalValueSource iccCodeSide) {
		this.readLock().lock();
		try {
			return this.root.getByIccContent(iccCodeSide, this.dataSet);
		} finally {
			this.readLock().unlock();
		}
	}

	public final AbstractIndexCursor createCursorOrNullIfEmpty(boolean limitToCurrentStep, CfTableCache conn) {
		this.readLock().lock();
		try {
			// An empty tree gives null instead of a cursor.
			if (this.isIndexEmpty()) {
				return null;
			}
			if (this.isPrimaryKeyIndex()) {
				return new SingleReferenceCursor(this, conn, limitToCurrentStep);
			}
			return new ReferenceCursor((BoundedReferenceIndex) this, conn, limitToCurrentStep);
		} finally {
			this.readLock().unlock();
		}
	}

	protected final void applyCursorUpdate(AbstractIndexCursor cursor) {
		this.readLock().lock();
		try {
			// On an empty tree the cursor is only registered with the root, since there is no leaf
			// to position it on.
			if (this.isIndexEmpty()) {
				this.root.registerCursor(cursor);
				return;
			}
			final NodePath compound = cursor.getState();
			// firstLeaf fills the cursor's path on its way down, and slotOf then reads the slot
			// within that leaf from the same path.
			final LeafNode leaf = this.root.firstLeaf(compound);
			leaf.positionAtStart(cursor);
			cursor.setSlotIndex(leaf.slotOf(compound));
		} finally {
			this.readLock().unlock();
		}
	}

	protected final void applyCursorUpsert(AbstractIndexCursor cursor) {
		this.readLock().lock();
		try {
			if (this.isIndexEmpty()) {
				this.root.registerCursor(cursor);
				return;
			}
			final NodePath compound = cursor.getState();
			// Mirrors applyCursorUpdate, but places the cursor after the last entry of the last
			// leaf.
			final LeafNode leaf = this.root.lastLeaf(compound);
			leaf.positionAtEnd(cursor);
			cursor.setSlotIndex(leaf.slotOf(compound));
		} finally {
			this.readLock().unlock();
		}
	}

	protected final void fireInsert(AbstractIndexCursor cursor) {
		this.readLock().lock();
		try {
			// Steps within the cursor's current page using the cursor's own path; fireDelete does
			// the same step backwards.
			cursor.getPage().moveNext(cursor, this.dataSet, cursor.getState());
		} finally {
			this.readLock().unlock();
		}
	}

	protected final void fireDelete(AbstractIndexCursor cursor) {
		this.readLock().lock();
		try {
			cursor.getPage().movePrevious(cursor, this.dataSet, cursor.getState());
		} finally {
			this.readLock().unlock();
		}
	}

	protected final void flushCursor(AbstractIndexCursor cursor) {
		this.readLock().lock();
		try {
			// Re-resolves the cursor starting from the root at depth 0.
			this.root.refreshCursor(cursor, this.dataSet, 0);
		} finally {
			this.readLock().unlock();
		}
	}

	protected final void insertIntoCursor(Object key, AbstractIndexCursor instance) {
		this.readLock().lock();
		try {
			if (this.isIndexEmpty()) {
				this.root.registerCursor(instance);
				return;
			}
			// Seeks forward from the root toward key; removeFromCursor seeks backward instead.
			this.root.seekForward(key, this.dataSet, 0, instance, instance.getState());
		} finally {
			this.readLock().unlock();
		}
	}

	protected final void removeFromCursor(Object key, AbstractIndexCursor instance) {
		this.readLock().lock();
		try {
			if (this.isIndexEmpty()) {
				this.root.registerCursor(instance);
				return;
			}
			this.root.seekBackward(key, this.dataSet, 0, instance, instance.getState());
		} finally {
			this.readLock().unlock();
		}
	}

	//------------------ to string + dump file

	public final String toDisplayString() {
		this.readLock().lock();
		try {
			return NodeFormatter.describe(this.root);
		} finally {
			this.readLock().unlock();
		}
	}

	@Override
	public final String toString() {
		final OToString oTS = new OToString(this);
		oTS.appendItem(this.toDisplayString());
		return oTS.finishWithHashCode();
	}

	/** Only allowed in the internal serverless test mode. */
	protected final void dumpState(Writer destination) throws IOException {
		this.readLock().lock();
		try {
			// Checked under the lock before anything is built or written, so outside this mode the
			// writer receives nothing.
			if (!VM.getMode().isServerless_TestInternal()) {
				throw new ShouldNotBeCalledException(MESSAGES[2]);
			}
			final StringBuilder  contents = new StringBuilder()
				.append(MESSAGES[4]).append(NodeDumper.dumpNode(this.root)).append("");
			{
				// A fresh path for each walk keeps the first-leaf lookup from affecting the
				// last-leaf lookup.
				final NodePath compoundState = new NodePath();
				final LeafNode leaf = this.root.firstLeaf(compoundState);
				contents
					.append(MESSAGES[3]).append(NodeDumper.dumpForward(leaf, this.dataSet, leaf.slotOf(compoundState))).append("");
			}
			{
				final NodePath compoundState = new NodePath();
				final LeafNode leaf = this.root.lastLeaf(compoundState);
				contents
					.append(MESSAGES[1]).append(NodeDumper.dumpBackward(leaf, this.dataSet, leaf.slotOf(compoundState))).append("");
			}
			destination.write(MESSAGES[0]);
			destination.write(contents.toString());
			destination.write("");
		} finally {
			this.readLock().unlock();
		}
	}

	// Decoding of the masked string constants.
	private static char[] toMaskedChars(String text) {
		final char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x23;
		}
		return chars;
	}

	private static String unmask(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 30;
					break;
				case 1:
					key = 107;
					break;
				case 2:
					key = 125;
					break;
				case 3:
					key = 32;
					break;
				default:
					key = 35;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interned so equal texts share one instance.
		return new String(chars).intern();
	}
}
