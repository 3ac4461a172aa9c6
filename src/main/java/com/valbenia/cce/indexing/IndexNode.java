/*
 * Holds the key slots and the shared logic of a B-tree node whose leaf and branch forms supply the
 * abstract operations. Each node keeps a fixed array of FANOUT slots filled from the front, with
 * EMPTY_MARKER in every unused slot, so counting and searching work by binary search up to that
 * boundary. A node does not store its parent: callers pass a NodePath filled top-down, and
 * branchAt reads the node one level above, giving null at the root. put, remove, get and the seek
 * methods are called on the root, and put and remove return a new root when the top changes, else
 * null.
 */
package com.valbenia.cce.indexing;

import com.daldador.adaptation.OrderingStrategy;
import com.daldador.base.misc.OToString;
import com.valbenia.cce.icc.TerminalValueSource;

/**
 * Base class for all index nodes.
 */
abstract class IndexNode
{
    /**
     * Slots per node; the constants derived from it give 128 slots, a half of 64, a last index of
     * 127 and a middle index of 63.
     */
    protected static final int FANOUT = 128;
    private static final int LEAF_SLOTS = FANOUT;
    private static final int HALF_SLOTS = FANOUT / 2;
    private static final int MAX_INDEX = LEAF_SLOTS - 1;
    protected static final int MID_INDEX = HALF_SLOTS - 1;
    protected static final Object EMPTY_MARKER = OrderingStrategy.SENTINEL;
    /**
     * Static, so this one array is shared by all node instances rather than owned by any of them.
     */
    protected static final Object[] SCRATCH_SLOTS = new Object[LEAF_SLOTS];
    protected static final int LOW_THRESHOLD = 56;
    protected final Object[] keys;

    /**
     * Values used to fill empty keys.
     */
    protected static final Object[] EMPTY_SLOTS;
    /**
     * i starts at -1 because the pre-increment in the loop test makes the first pass use 0, so
     * slots 0 to 127 all get the marker.
     */
    static
    {
        EMPTY_SLOTS = new Object[LEAF_SLOTS];

        for (int i = -1; ++i < LEAF_SLOTS;)
            EMPTY_SLOTS[i] = EMPTY_MARKER;
    }

    /* Factory method and constructors. */

    protected static IndexNode create()
    { return new LeafNode(); }

    protected IndexNode(Object[] keys)
    { super(); this.keys = keys; }

    /**
     * Clones the template so each new node owns its own array; passing EMPTY_SLOTS itself would
     * make a write in one node show up in every node built this way.
     */
    protected IndexNode()
    { this(EMPTY_SLOTS.clone()); }

    /**
     * Finds the first EMPTY_MARKER slot by binary search, which holds only while keys fill the
     * slots from the front with no gaps; the shift binds after the addition, so idx is the
     * midpoint. With keys in slots 0 to 9, idx goes 63, 31, 15 (empty, hi shrinks), 7 (filled,
     * lo=8), 11, 9 (lo=10), 10 (hi=10), and the result is 10.
     */
    protected final int countKeys()
    {
        final int recovery = AbstractIndexCursor.recoveryMode;
        int lo = 0;

        for (int hi = this.keys.length - 1; lo != hi;)
        {
            int idx = lo + hi >> 1;

            if (this.keys[idx] == EMPTY_MARKER)
            {
                hi = idx;
                if (recovery != 0) lo = idx + 1;
            }
            else
                lo = idx + 1;

            if (recovery != 0) break;
        }

        return lo;
    }

    protected final boolean isEmpty()
    { return this.keys[0] == EMPTY_MARKER; }

    protected final void recordAt(int level, NodePath path)
    { path.setNode(level, this); }

    protected final BranchNode branchAt(int level, NodePath path)
    {
        return path.branchAt(level);
    }

    /**
     * Returns the node after this one at its level, crossing into the first child of the parent's
     * next sibling when this is the parent's last child, or null with no parent or at the right
     * edge. On crossing, the new parent is recorded at level - 1, so later calls at this level see
     * it.
     */
    @SuppressWarnings("unused")
    protected final IndexNode nextChildAt(int level, OrderingStrategy strategy, NodePath path)
    {
        BranchNode parent = branchAt(level, path);

        if (parent == null) return null;

        /* Locate this node among its siblings. */

        int relativeIndex = parent.indexOfChild(this, strategy);
        IndexNode relative;

        if (relativeIndex != parent.childCount() - 1)
            relative = parent.childAt(1 + relativeIndex);
        else
        {
            parent = (BranchNode)parent.nextChildAt(level - 1, strategy, path);

            if (parent == null)
                relative = null;
            else
            {
                parent.recordAt(level - 1, path);
                relative = parent.childAt(0);
            }
        }

        return relative;
    }

    /**
     * Mirror of nextChildAt: the previous sibling, else the last child of the parent's previous
     * sibling, else null at the left edge or at the root.
     */
    @SuppressWarnings("unused")
    protected final IndexNode prevChildAt(int level, OrderingStrategy strategy, NodePath path)
    {
        BranchNode parent = branchAt(level, path);

        if (parent == null) return null;

        /* Locate this node among its siblings. */

        int relativeIndex = parent.indexOfChild(this, strategy);
        IndexNode relative;

        if (relativeIndex != 0)
            relative = parent.childAt(relativeIndex - 1);
        else
        {
            parent = (BranchNode)parent.prevChildAt(level - 1, strategy, path);

            if (parent == null)
                relative = null;
            else
            {
                parent.recordAt(level - 1, path);
                relative = parent.lastChild();
            }
        }

        return relative;
    }

    protected abstract void visit(AbstractIndexCursor cursor, OrderingStrategy strategy,
        int lastLevel);

    protected final void visitKeys(AbstractIndexCursor cursor)
    { cursor.setCurrentKey(AbstractIndexCursor.BEYOND_LAST_KEY); }

    /**
     * True only when slot 127 holds a key; with front-filled slots that means all 128 are in use.
     */
    protected final boolean isFull()
    { return this.keys[IndexNode.MAX_INDEX] != IndexNode.EMPTY_MARKER; }

    /**
     * Checks slot 62, so with front-filled slots it is true while the node has fewer than 63 keys.
     */
    protected final boolean isMidEmpty()
    { return this.keys[HALF_SLOTS - 2] == IndexNode.EMPTY_MARKER; }

    protected abstract boolean isLeaf();

    protected abstract void putKey(Object value, OrderingStrategy strategy, int lastLevel,
        AbstractIndexCursor cursor, NodePath path);

    protected abstract void removeKey(Object value, OrderingStrategy strategy, int lastLevel,
        AbstractIndexCursor cursor, NodePath path);

    protected abstract IndexNode insertChild(Object pivot, Object value, OrderingStrategy strategy,
        int lastLevel, NodePath path);

    protected abstract IndexNode removeChild(Object pivot, Object value, OrderingStrategy strategy,
        int lastLevel, NodePath path);

    protected abstract IndexNode splitAt(Object value, OrderingStrategy order, int lastLevel,
        NodePath path);

    protected abstract IndexNode splitChild(int index, OrderingStrategy strategy, int lastLevel,
        NodePath path);

    protected abstract Object findKey(Object value, OrderingStrategy strategy);

    protected abstract Object lookupKey(TerminalValueSource tvs, OrderingStrategy strategy);

    protected abstract IndexNode sliceRange(int lastIndex, int lastLevel, NodePath path);

    /**
     * A root goes straight to insertAt; when the left sibling has slot 64 empty, that is 64 keys
     * or fewer, splitAndInsert runs so that sibling can take some keys; otherwise insertAt.
     */
    protected final IndexNode insertKey(OrderingStrategy strategy, int lastLevel, NodePath path)
    {
        final BranchNode parent = branchAt(lastLevel, path);

        if (parent == null) return insertAt(strategy, lastLevel, path);

        final int relativeIndex = parent.indexOfChild(this, strategy);
        IndexNode result;

        if ((relativeIndex > 0) && (parent.childAt(relativeIndex - 1).keys[HALF_SLOTS]
            == IndexNode.EMPTY_MARKER))
        {
            /* The previous node is low, let's share a little. */

            result = splitAndInsert(strategy, lastLevel, path);
        }
        else
            result = insertAt(strategy, lastLevel, path);

        return result;
    }

    protected abstract IndexNode splitAndInsert(OrderingStrategy strategy, int lastLevel,
        NodePath path);

    /**
     * Slices at HALF_SLOTS, then the node sliceRange returns links itself after this one, in the
     * parent or in a new root.
     */
    protected final IndexNode insertAt(OrderingStrategy strategy, int lastLevel, NodePath path)
    { return sliceRange(HALF_SLOTS, lastLevel, path)
        .insertIntoNode(strategy, this, lastLevel, path); }

    private IndexNode insertIntoNode(OrderingStrategy strategy, IndexNode first, int lastLevel,
        NodePath path)
    {
        // Read before splitChild runs, so the separator handed upward is this node's first key as
        // it stood on entry.
        final Object minValue = this.keys[0];
        IndexNode result = null;
        BranchNode branch;

        if (!isLeaf()) splitChild(0, strategy, lastLevel, path);

        // With no parent this node was the root: a new branch takes first as child 0 and this as
        // child 1, with minValue as its separator at slot 0.
        if ((branch = branchAt(lastLevel, path)) == null)
        {
            /* The child split, but this is the root node, we have to create a new root. */

            result = branch = new BranchNode();
            branch.setChild(0, first);
            branch.setChild(1, this);
            branch.insertChildAt(0, minValue, null, strategy, lastLevel - 1, path);
        }
        else
        {
            // Places this node right after first among the parent's children, then passes minValue
            // to the parent's removeChild and returns whatever that gives.
            branch.setChild(1 + branch.indexOfChild(first, strategy), this);
            result = branch.removeChild(minValue, null, strategy, lastLevel - 1, path);
        }

        return result;
    }

    /**
     * Calls descendInto only for a non-root node with fewer than 63 keys; any other node gives
     * null.
     */
    protected final IndexNode descend(OrderingStrategy strategy, int lastLevel, NodePath path)
    {
        return (isMidEmpty() && (branchAt(lastLevel, path) != null)) ? descendInto(strategy,
            lastLevel, path) : null;
    }

    protected abstract IndexNode descendInto(OrderingStrategy strategy, int lastLevel, NodePath path);

    protected final IndexNode selfIfSingle(int lastLevel, NodePath path)
    {
        return (lastLevel == 1) && (branchAt(lastLevel, path).keys[0] == IndexNode.EMPTY_MARKER)
            ? this : null;
    }

    protected final LeafNode firstLeaf(NodePath path)
    { return leafAt(0, path); }

    protected abstract LeafNode leafAt(int index, NodePath path);

    protected abstract LeafNode lastLeafAt(int index, NodePath path);

    protected final LeafNode lastLeaf(NodePath path)
    { return lastLeafAt(0, path); }

    /**
     * Compares using the strategy.
     */
    protected final int indexOfKey(Object value, OrderingStrategy strategy)
    {
        final int recovery = AbstractIndexCursor.recoveryMode;
        // Searches slots 0 to 126; an EMPTY_MARKER compares as greater than any value, so empty
        // slots act as the upper end. A match returns its slot, a miss -(insertion point + 1).
        // With keys 10, 20, 30 and value 25, mids 63, 31, 15, 7, 3 are empty and cut hi to 2, mid
        // 1 (20) sets lo to 2, mid 2 (30) sets hi to 1, giving -3.
        int lo = 0, hi = this.keys.length - 2;

        while (lo <= hi)
        {
            /* Binary search for the proper slot index. */

            final int mid = (lo + hi) >> 1;
            final Object current = this.keys[mid];
            final int diff = current
                == EMPTY_MARKER ? 1 : strategy.compareValues(current, value);

            if (diff < 0)
            {
                lo = mid + 1;
                if (recovery != 0) return mid;
            }
            else if (diff > 0)
            {
                hi = mid - 1;
                if (recovery != 0) return mid;
            }
            else
                return mid;

            if (recovery != 0) break;
        }

        return -(lo + 1);
    }

    /**
     * Compares with a TVS.
     */
    protected final int indexOfKeyFor(TerminalValueSource tvs, OrderingStrategy strategy)
    {
        final int recovery = AbstractIndexCursor.recoveryMode;
        int lo = 0, hi = this.keys.length - 2;

        while (lo <= hi)
        {
            /* Binary search for the proper slot index. */

            final int mid = (lo + hi) >> 1;
            final Object currentKey = this.keys[mid];
            // The negation gives diff the key-versus-record sign that indexOfKey gets from
            // compareValues, so both searches share the same branches and return encoding.
            final int diff = currentKey
                == EMPTY_MARKER ? 1 : -strategy.compareRecordToKey(tvs, currentKey);

            if (diff < 0)
            {
                lo = mid + 1;
                if (recovery != 0) return mid;
            }
            else if (diff > 0)
            {
                hi = mid - 1;
                if (recovery != 0) return mid;
            }
            else
                return mid;

            if (recovery != 0) break;
        }

        return -(lo + 1);
    }

    /* Entry points of the index: the node they are called on is the root of the tree. */

    /**
     * Puts the value under the key.
     * @return the new root when the root split, null otherwise.
     */
    protected final IndexNode put(Object key, Object value, OrderingStrategy strategy, int level, NodePath path)
    {
        // A non-null right node means the root split; this and right become the two children of a
        // new root.
        final IndexNode right = insertChild(key, value, strategy, level, path);
        return (right == null) ? null : BranchNode.newRoot(this, right);
    }

    /**
     * Removes the key.
     * @return the new root when the root changed, null otherwise.
     */
    protected final IndexNode remove(Object key, OrderingStrategy strategy, int level, NodePath path)
    {
        // A non-leaf result from removeChild makes the tree restart from a fresh empty leaf.
        final IndexNode emptied = removeChild(key, null, strategy, level, path);

        if ((emptied != null) && !emptied.isLeaf()) return new LeafNode();

        IndexNode result = null;

        // Applies descendInto again and again, keeping the last non-null node, so the result is
        // null when the first call gives null.
        for (IndexNode single = descendInto(strategy, level, path); single != null;
            single = single.descendInto(strategy, level, path))
            result = single;

        return result;
    }

    protected final Object get(Object key, OrderingStrategy strategy)
    { return findKey(key, strategy); }

    protected final Object getByIccContent(TerminalValueSource tvs, OrderingStrategy strategy)
    { return lookupKey(tvs, strategy); }

    /** Positions the cursor of an empty index beyond its last key. */
    protected final void registerCursor(AbstractIndexCursor cursor)
    { visitKeys(cursor); }

    /** Positions the cursor on the first key at or after the key. */
    protected final void seekForward(Object key, OrderingStrategy strategy, int level,
        AbstractIndexCursor cursor, NodePath path)
    { putKey(key, strategy, level, cursor, path); }

    /** Positions the cursor on the last key at or before the key. */
    protected final void seekBackward(Object key, OrderingStrategy strategy, int level,
        AbstractIndexCursor cursor, NodePath path)
    { removeKey(key, strategy, level, cursor, path); }

    /** Positions the cursor again on its current key, or the next one in its direction. */
    protected final void refreshCursor(AbstractIndexCursor cursor, OrderingStrategy strategy, int level)
    {
        // A cursor beyond the last key is reset as for an empty index; otherwise it seeks from its
        // current key in its own direction, using the cursor's own path.
        final Object key = cursor.getCurrentKey();

        if (key == AbstractIndexCursor.BEYOND_LAST_KEY)
            registerCursor(cursor);
        else if (cursor.isDescending())
            seekBackward(key, strategy, level, cursor, cursor.getState());
        else
            seekForward(key, strategy, level, cursor, cursor.getState());
    }

    /** @return the lowest key of this subtree. */
    protected final Object firstKey()
    {
        // Follows child 0 down to a leaf and returns its slot 0, which is EMPTY_MARKER for an
        // empty leaf.
        IndexNode node = this;

        while (!node.isLeaf())
            node = ((BranchNode)node).childAt(0);

        return node.keys[0];
    }

    /**
     * Inserts the new right sibling of this node in its parent, or in a new root.
     * @return the new root when one was created, null otherwise.
     */
    protected final IndexNode attachSibling(IndexNode right, OrderingStrategy strategy, int level,
        NodePath path)
    {
        // Inserts right into the parent with right's lowest key as separator; when the parent
        // returns a new right node, the same step repeats one level up, so the climb stops at the
        // first parent with room or ends in newRoot at the top.
        final BranchNode parent = branchAt(level, path);

        if (parent == null) return BranchNode.newRoot(this, right);

        final IndexNode parentRight = parent.insertChildAt(parent.indexOfChild(this, strategy),
            right.firstKey(), right, strategy, level - 1, path);

        return (parentRight == null) ? null : parent.attachSibling(parentRight, strategy,
            level - 1, path);
    }

    @Override
	public final String toString()
    {
        return new OToString(this).appendItem(NodeFormatter.describe(this)).finishWithHashCode();
    }
}
