package com.valbenia.cce.indexing;

import com.daldador.adaptation.OrderingStrategy;
import com.valbenia.cce.icc.TerminalValueSource;

/**
 * Leaf of the index tree: holds the keys in order, and the value of each key.
 * A leaf holds at most FANOUT - 1 keys; it splits in two halves when it gets full.
 */
final class LeafNode extends IndexNode
{
    private final Object[] values;

    protected LeafNode()
    {
        super();
        // sliceRange copies the same number of entries from values as from keys, so values must be
        // at least as long as the key array.
        this.values = new Object[FANOUT];
    }

    @Override
    protected boolean isLeaf()
    { return true; }

    protected final Object valueAt(int index)
    { return this.values[index]; }

    /* Updates. */

    /**
     * Puts the value under the key pivot.
     * @return the new right sibling when this leaf split, null otherwise.
     */
    @Override
    protected IndexNode insertChild(Object pivot, Object value, OrderingStrategy strategy,
        int lastLevel, NodePath path)
    {
        final int index = indexOfKey(pivot, strategy);

        // An existing key only gets its value replaced: the count does not change and no split can
        // occur.
        if (index >= 0)
        {
            this.values[index] = value;
            return null;
        }

        // Binary-search form: a missing key at insertion point p comes back as -(p + 1).
        final int slot = -(index + 1);
        final int count = countKeys();

        // The shift needs a free slot at count, which holds as a full leaf is split right after
        // each insert.
        System.arraycopy(this.keys, slot, this.keys, slot + 1, count - slot);
        System.arraycopy(this.values, slot, this.values, slot + 1, count - slot);
        this.keys[slot] = pivot;
        this.values[slot] = value;

        // Once full, the keys from FANOUT / 2 on move to a new leaf, returned for the parent to
        // insert.
        return isFull() ? sliceRange(FANOUT / 2, lastLevel, path) : null;
    }

    /**
     * Removes the key pivot.
     * @return this leaf when it became empty, null otherwise.
     */
    @Override
    protected IndexNode removeChild(Object pivot, Object value, OrderingStrategy strategy,
        int lastLevel, NodePath path)
    {
        final int index = indexOfKey(pivot, strategy);

        // A missing key removes nothing, and null keeps the leaf in its parent.
        if (index < 0) return null;

        final int count = countKeys();

        System.arraycopy(this.keys, index + 1, this.keys, index, count - index - 1);
        System.arraycopy(this.values, index + 1, this.values, index, count - index - 1);
        // The freed last slot is reset, so no stale key or value stays behind the shifted ones.
        this.keys[count - 1] = EMPTY_MARKER;
        this.values[count - 1] = null;

        // Returning this tells the parent to remove this empty leaf.
        return isEmpty() ? this : null;
    }

    /** Moves the keys from the index on into a new leaf, and returns it. */
    @Override
    protected IndexNode sliceRange(int lastIndex, int lastLevel, NodePath path)
    {
        final LeafNode right = new LeafNode();
        // The whole tail is copied, empty slots included, and then cleared here so that this leaf
        // keeps no reference to moved values.
        final int length = this.keys.length - lastIndex;

        System.arraycopy(this.keys, lastIndex, right.keys, 0, length);
        System.arraycopy(this.values, lastIndex, right.values, 0, length);

        for (int i = lastIndex; i < this.keys.length; ++i)
        {
            this.keys[i] = EMPTY_MARKER;
            this.values[i] = null;
        }

        return right;
    }

    /** Moves the keys from the value on into a new leaf, and returns it. */
    @Override
    protected IndexNode splitAt(Object value, OrderingStrategy order, int lastLevel, NodePath path)
    {
        final int index = indexOfKey(value, order);

        // The cut is at the key or at its insertion point: with keys [10, 20, 30], value 15 cuts
        // at 1, so 20 and 30 move.
        return sliceRange((index >= 0) ? index : -(index + 1), lastLevel, path);
    }

    @Override
    protected IndexNode splitChild(int index, OrderingStrategy strategy, int lastLevel, NodePath path)
    { throw new IllegalStateException(toString()); }

    /**
     * Splits this leaf in two halves, the upper one becoming its next sibling.
     * @return the new root when one was created, null otherwise.
     */
    @Override
    protected IndexNode splitAndInsert(OrderingStrategy strategy, int lastLevel, NodePath path)
    { return attachSibling(sliceRange(FANOUT / 2, lastLevel, path), strategy, lastLevel, path); }

    @Override
    protected IndexNode descendInto(OrderingStrategy strategy, int lastLevel, NodePath path)
    { return null; }

    /* Lookups. */

    @Override
    protected Object findKey(Object value, OrderingStrategy strategy)
    {
        final int index = indexOfKey(value, strategy);

        return (index >= 0) ? this.values[index] : null;
    }

    @Override
    protected Object lookupKey(TerminalValueSource tvs, OrderingStrategy strategy)
    {
        final int index = indexOfKeyFor(tvs, strategy);

        return (index >= 0) ? this.values[index] : null;
    }

    @Override
    protected LeafNode leafAt(int index, NodePath path)
    {
        recordAt(index, path);
        return this;
    }

    @Override
    protected LeafNode lastLeafAt(int index, NodePath path)
    {
        recordAt(index, path);
        return this;
    }

    /* Cursors. */

    protected final int slotOf(NodePath path)
    { return path.indexOfLeaf(this); }

    /** Positions the cursor on the first key of this subtree. */
    @Override
    protected void visit(AbstractIndexCursor cursor, OrderingStrategy strategy, int lastLevel)
    { positionAtStart(cursor); }

    protected final void positionAtStart(AbstractIndexCursor cursor)
    {
        // An empty leaf has no first key, so the cursor is handed to visitKeys.
        if (isEmpty())
            visitKeys(cursor);
        else
            cursor.setPosition(this.keys[0], this.values[0], 0, this);
    }

    protected final void positionAtEnd(AbstractIndexCursor cursor)
    {
        final int last = countKeys() - 1;

        if (last < 0)
            visitKeys(cursor);
        else
            cursor.setPosition(this.keys[last], this.values[last], last, this);
    }

    /** Positions the cursor on the first key at or after the value. */
    @Override
    protected void putKey(Object value, OrderingStrategy strategy, int lastLevel,
        AbstractIndexCursor cursor, NodePath path)
    {
        recordAt(lastLevel, path);
        final int index = indexOfKey(value, strategy);
        // The slot is the key itself or the first key above the value.
        final int slot = (index >= 0) ? index : -(index + 1);

        // When every key here is below the value, the first key at or after it is in a following
        // leaf.
        if (slot < countKeys())
            cursor.setPosition(this.keys[slot], this.values[slot], slot, this);
        else
            moveToNextLeaf(cursor, strategy, lastLevel, path);
    }

    /** Positions the cursor on the last key at or before the value. */
    @Override
    protected void removeKey(Object value, OrderingStrategy strategy, int lastLevel,
        AbstractIndexCursor cursor, NodePath path)
    {
        recordAt(lastLevel, path);
        final int index = indexOfKey(value, strategy);
        // The slot is the key itself or the key just below the insertion point. With keys [10,
        // 20], value 15 gives slot 0 (key 10); value 5 gives -1.
        final int slot = (index >= 0) ? index : -(index + 1) - 1;

        if (slot >= 0)
            cursor.setPosition(this.keys[slot], this.values[slot], slot, this);
        else
            moveToPreviousLeaf(cursor, strategy, lastLevel, path);
    }

    protected final void moveNext(AbstractIndexCursor cursor, OrderingStrategy strategy, NodePath path)
    {
        final int next = cursor.getPageIndex() + 1;

        if (next < countKeys())
            cursor.setPosition(this.keys[next], this.values[next], next, this);
        else
            moveToNextLeaf(cursor, strategy, slotOf(path), path);
    }

    protected final void movePrevious(AbstractIndexCursor cursor, OrderingStrategy strategy, NodePath path)
    {
        final int previous = cursor.getPageIndex() - 1;

        if (previous >= 0)
            cursor.setPosition(this.keys[previous], this.values[previous], previous, this);
        else
            moveToPreviousLeaf(cursor, strategy, slotOf(path), path);
    }

    private void moveToNextLeaf(AbstractIndexCursor cursor, OrderingStrategy strategy, int level,
        NodePath path)
    {
        LeafNode leaf = this;

        // Empty leaves are skipped; each leaf reached is recorded in the path at the same level.
        // Null means the end of the index.
        do
        {
            leaf = (LeafNode)leaf.nextChildAt(level, strategy, path);
            if (leaf == null)
            {
                visitKeys(cursor);
                return;
            }
            leaf.recordAt(level, path);
        }
        while (leaf.isEmpty());

        leaf.positionAtStart(cursor);
    }

    private void moveToPreviousLeaf(AbstractIndexCursor cursor, OrderingStrategy strategy, int level,
        NodePath path)
    {
        LeafNode leaf = this;

        // Same walk as moveToNextLeaf, backwards, stopping on the last key of the first non-empty
        // leaf.
        do
        {
            leaf = (LeafNode)leaf.prevChildAt(level, strategy, path);
            if (leaf == null)
            {
                visitKeys(cursor);
                return;
            }
            leaf.recordAt(level, path);
        }
        while (leaf.isEmpty());

        leaf.positionAtEnd(cursor);
    }
}
