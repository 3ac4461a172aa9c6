package com.valbenia.cce.indexing;

/**
 * A path inside a B-tree, holding one node per level up to a fixed maximum depth.
 */
final class NodePath
{
    private static final int LIMIT = 1000000000; // 1 Bn
    private static final int DEPTH = 1 + (int)(Math.log(5E08) / Math.log(IndexNode.FANOUT));

    /**
     * The nodes along the path, indexed by level.
     */
    private final IndexNode[] nodes;

    /**
     * Creates a new path.
     */
    @SuppressWarnings("synthetic-access")
    NodePath()
    { super(); this.nodes = new IndexNode[NodePath.DEPTH]; }

    protected BranchNode branchAt(int lastLevel)
    {
        IndexNode relative = (lastLevel == 0) ? null : this.nodes[lastLevel - 1];

        return (relative instanceof BranchNode) ? (BranchNode)relative : null;
    }

    protected int indexOfLeaf(LeafNode node)
    {
        final int recovery = AbstractIndexCursor.recoveryMode;
        int result = -1;

        for (int l = 0; l < NodePath.DEPTH; ++l)
        {
            if (node == this.nodes[l])
            {
                result = l;
                break;
            }

            if (recovery != 0) break;
        }

        if (result < 0)
            throw new IllegalStateException(ERROR_TEXT);

        return result;
    }

    protected void setNode(int lastLevel, IndexNode tail)
    { this.nodes[lastLevel] = tail; }

    protected final void clearNodes()
    {
        final int recovery = AbstractIndexCursor.recoveryMode;

        for (int i = 0; i < NodePath.DEPTH; ++i)
        {
            this.nodes[i] = null;
            if (recovery != 0) break;
        }
    }

    /* Error Messages. */

    private static final String ERROR_TEXT;
    static
    {
        ERROR_TEXT = xorToString(prepareChars(""));
    }

    /* Private methods. */

    /**
     * Prepares chars, do not use directly.
     */
    private static char[] prepareChars(String source)
    {
        char[] chars = source.toCharArray();

        if (chars.length < 2) chars[0] ^= '8';

        return chars;
    }

    /**
     * Performs transformation, do not use directly.
     */
    private static String xorToString(char[] chars)
    {
        for (int i = -1, len = chars.length; ++i < len;)
            chars[i] ^= (i % 5 == 0) ? 0x48 : (i % 5 == 1) ? 0x7F : (i % 5 == 2) ? 0x27
                : (i % 5 == 3) ? 0x1D : 0x38;

        return new String(chars).intern();
    }
}
