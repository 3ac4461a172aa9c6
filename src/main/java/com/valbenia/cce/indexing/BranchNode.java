package com.valbenia.cce.indexing;

import com.daldador.adaptation.OrderingStrategy;
import com.valbenia.cce.icc.TerminalValueSource;

/**
 * Inner node of the index tree: its keys separate its children, the key at index i being the
 * lowest key of the child at index i + 1. A branch holds at most FANOUT - 1 keys; it splits in
 * two halves when it gets full, its middle key going up to its parent.
 */
final class BranchNode extends IndexNode
{
    private final IndexNode[] children;

    protected BranchNode()
    {
        super();
        // sliceRange clears children up to index keys.length, so this array must stay longer than
        // the key array.
        this.children = new IndexNode[FANOUT + 1];
    }

    /** @return a new root whose children are the two nodes. */
    protected static BranchNode newRoot(IndexNode left, IndexNode right)
    {
        final BranchNode root = new BranchNode();
        root.setChild(0, left);
        root.setChild(1, right);
        // The separator is the lowest key of the right child, as for every key of a branch.
        root.keys[0] = right.firstKey();
        return root;
    }

    @Override
    protected boolean isLeaf()
    { return false; }

    /* Children. */

    protected final int childCount()
    {
        // Without a first child the branch has no children; a first child with no keys counts as
        // one child.
        if (this.children[0] == null) return 0;
        return isEmpty() ? 1 : countKeys() + 1;
    }

    protected final IndexNode childAt(int index)
    { return this.children[index]; }

    protected final IndexNode lastChild()
    { return this.children[childCount() - 1]; }

    protected final void setChild(int index, IndexNode child)
    { this.children[index] = child; }

    protected final int indexOfChild(IndexNode child, OrderingStrategy strategy)
    {
        for (int i = 0, n = childCount(); i < n; ++i)
        {
            if (this.children[i] == child) return i;
        }

        throw new IllegalStateException(toString());
    }

    private int childIndexFor(Object key, OrderingStrategy strategy)
    {
        final int index = indexOfKey(key, strategy);

        // A key found at i is the lowest key of child i + 1; otherwise the insertion point p picks
        // child p. With keys [10, 20], key 20 goes to child 2 and key 15 (index -2) to child 1.
        return (index >= 0) ? index + 1 : -(index + 1);
    }

    private int childIndexForRecord(TerminalValueSource tvs, OrderingStrategy strategy)
    {
        final int index = indexOfKeyFor(tvs, strategy);

        return (index >= 0) ? index + 1 : -(index + 1);
    }

    /**
     * Inserts the separator at the index and, if given, the child at the next index.
     * @return the new right sibling when this branch split, null otherwise.
     */
    protected final IndexNode insertChildAt(int index, Object separator, IndexNode child,
        OrderingStrategy strategy, int lastLevel, NodePath path)
    {
        final int count = countKeys();

        // This needs a free key slot at count; a full branch is split below before another insert
        // reaches it.
        System.arraycopy(this.keys, index, this.keys, index + 1, count - index);
        this.keys[index] = separator;

        if (child != null)
        {
            // The child goes right of its separator, because the separator is the child's lowest
            // key.
            System.arraycopy(this.children, index + 1, this.children, index + 2, count - index);
            this.children[index + 1] = child;
        }

        // Once full, the keys above FANOUT / 2 move to a new sibling, which is returned for the
        // parent to insert.
        return isFull() ? sliceRange(FANOUT / 2, lastLevel, path) : null;
    }

    /** Removes the child at the index with the key that separates it from its neighbour. */
    private void removeChildAt(int index)
    {
        final int count = childCount();
        // Removing child 0 drops key 0, the separator to child 1; any other child drops key index
        // - 1, its own lowest key.
        final int keyIndex = (index > 0) ? index - 1 : 0;

        if (count > 1)
        {
            // With count children the last key is at count - 2; that slot is reset after the
            // shift.
            System.arraycopy(this.keys, keyIndex + 1, this.keys, keyIndex, count - 2 - keyIndex);
            this.keys[count - 2] = EMPTY_MARKER;
        }

        System.arraycopy(this.children, index + 1, this.children, index, count - index - 1);
        this.children[count - 1] = null;
    }

    /* Updates. */

    /**
     * Puts the value under the key pivot, in the child that covers the key.
     * @return the new right sibling when this branch split, null otherwise.
     */
    @Override
    protected IndexNode insertChild(Object pivot, Object value, OrderingStrategy strategy,
        int lastLevel, NodePath path)
    {
        final int index = childIndexFor(pivot, strategy);
        final IndexNode right = this.children[index].insertChild(pivot, value, strategy,
            lastLevel + 1, path);

        // The split child's new sibling is inserted at index + 1, with its first key at index as
        // the separator.
        return (right == null) ? null : insertChildAt(index, right.firstKey(), right, strategy,
            lastLevel, path);
    }

    /**
     * Removes the key pivot; a child that becomes empty is removed.
     * @return this branch when it has no child left, null otherwise.
     */
    @Override
    protected IndexNode removeChild(Object pivot, Object value, OrderingStrategy strategy,
        int lastLevel, NodePath path)
    {
        final int index = childIndexFor(pivot, strategy);

        // Null means the child still holds keys, so this branch keeps all its children.
        if (this.children[index].removeChild(pivot, value, strategy, lastLevel + 1, path) == null)
            return null;

        removeChildAt(index);

        // Returning this tells the parent to remove this branch in turn.
        return (childCount() == 0) ? this : null;
    }

    /**
     * Moves the keys and the children after the index into a new branch, and returns it;
     * the key at the index, that separates the two branches, leaves this one.
     */
    @Override
    protected IndexNode sliceRange(int lastIndex, int lastLevel, NodePath path)
    {
        final BranchNode right = new BranchNode();
        final int count = this.keys.length;

        // The key at lastIndex is not copied, and the loop below clears it, so it belongs to
        // neither branch.
        System.arraycopy(this.keys, lastIndex + 1, right.keys, 0, count - lastIndex - 1);
        // The children from lastIndex + 1 to keys.length inclusive move to the new branch.
        System.arraycopy(this.children, lastIndex + 1, right.children, 0, count - lastIndex);

        for (int i = lastIndex; i < count; ++i)
            this.keys[i] = EMPTY_MARKER;

        for (int i = lastIndex + 1; i <= count; ++i)
            this.children[i] = null;

        return right;
    }

    /** Moves the children that cover the keys from the value on into a new branch, and returns it. */
    @Override
    protected IndexNode splitAt(Object value, OrderingStrategy order, int lastLevel, NodePath path)
    {
        final int index = childIndexFor(value, order);

        // The child before the one covering the value is the cut point, floored at 0 for the first
        // child.
        return sliceRange(Math.max(index - 1, 0), lastLevel, path);
    }

    /**
     * Splits the child at the index in two halves.
     * @return the new right sibling when this branch split, null otherwise.
     */
    @Override
    protected IndexNode splitChild(int index, OrderingStrategy strategy, int lastLevel, NodePath path)
    {
        final IndexNode child = this.children[index];
        // The child's halves are cut at FANOUT / 2, one level below this branch.
        final IndexNode right = child.sliceRange(FANOUT / 2, lastLevel + 1, path);

        return insertChildAt(index, right.firstKey(), right, strategy, lastLevel, path);
    }

    /**
     * Splits this branch in two halves, the upper one becoming its next sibling.
     * @return the new root when one was created, null otherwise.
     */
    @Override
    protected IndexNode splitAndInsert(OrderingStrategy strategy, int lastLevel, NodePath path)
    { return attachSibling(sliceRange(FANOUT / 2, lastLevel, path), strategy, lastLevel, path); }

    /** @return the only child of this branch, null if it has several. */
    @Override
    protected IndexNode descendInto(OrderingStrategy strategy, int lastLevel, NodePath path)
    { return (childCount() == 1) ? this.children[0] : null; }

    /* Lookups. */

    @Override
    protected Object findKey(Object value, OrderingStrategy strategy)
    { return this.children[childIndexFor(value, strategy)].findKey(value, strategy); }

    @Override
    protected Object lookupKey(TerminalValueSource tvs, OrderingStrategy strategy)
    { return this.children[childIndexForRecord(tvs, strategy)].lookupKey(tvs, strategy); }

    @Override
    protected LeafNode leafAt(int index, NodePath path)
    {
        recordAt(index, path);
        // The path records the node at each level, index being the level; the first leaf is always
        // reached through child 0.
        return this.children[0].leafAt(index + 1, path);
    }

    @Override
    protected LeafNode lastLeafAt(int index, NodePath path)
    {
        recordAt(index, path);
        return lastChild().lastLeafAt(index + 1, path);
    }

    /* Cursors. */

    /** Positions the cursor on the first key of this subtree. */
    @Override
    protected void visit(AbstractIndexCursor cursor, OrderingStrategy strategy, int lastLevel)
    { leafAt(lastLevel, cursor.getState()).positionAtStart(cursor); }

    /** Positions the cursor on the first key at or after the value. */
    @Override
    protected void putKey(Object value, OrderingStrategy strategy, int lastLevel,
        AbstractIndexCursor cursor, NodePath path)
    {
        recordAt(lastLevel, path);
        // The path is recorded before descending, so the cursor can later step to neighbouring
        // leaves from it.
        this.children[childIndexFor(value, strategy)].putKey(value, strategy, lastLevel + 1, cursor, path);
    }

    /** Positions the cursor on the last key at or before the value. */
    @Override
    protected void removeKey(Object value, OrderingStrategy strategy, int lastLevel,
        AbstractIndexCursor cursor, NodePath path)
    {
        recordAt(lastLevel, path);
        this.children[childIndexFor(value, strategy)].removeKey(value, strategy, lastLevel + 1, cursor, path);
    }
}
