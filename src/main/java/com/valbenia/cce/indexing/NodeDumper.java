/*
 * Writes the tree as DOT text to numbered files inside a directory that is deleted and recreated
 * when the class loads. dumpTo opens the next file and lets the index write its state; dumpNode
 * emits each node with its keys and, for branches, one edge per child followed by that child's
 * subtree, while dumpForward and dumpBackward chain leaves through sibling lookups. All text
 * pieces are built at class load by prepareChars then xorToString, and nodes are named by their
 * hashCode.
 */
package com.valbenia.cce.indexing;

import com.daldador.adaptation.OrderingStrategy;
import com.daldador.base.misc.CouldNotCreateDirectoryException;
import com.daldador.base.misc.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Dumps the tree structure in the DOT format. This allows to generate a visual representation
 * of the tree.
 */
public final class NodeDumper
{
    /* Text definition. */

    private static final String ROOT_TEXT;
    private static final String SEPARATOR_TEXT;
    private static final String DUMP_TEXT;
    static
    {
        // Built at class load through the two private helpers, like every text constant here.
        ROOT_TEXT = xorToString(prepareChars(""));
        SEPARATOR_TEXT = xorToString(prepareChars(""));
        DUMP_TEXT = xorToString(prepareChars(""));
    }

    /* Array elements to take-out as literals. */

    private static final String[] LABELS;
    /**
     * Eighteen pieces, filled in order 0 to 17 by the post-increment; the dump methods pick them
     * by fixed index, so reordering these lines changes the output.
     */
    static
    {
        int elt = 0;
        LABELS = new String[18];

        LABELS[elt++] = xorToString(prepareChars(""));
        LABELS[elt++] = xorToString(prepareChars(""));
        LABELS[elt++] = xorToString(prepareChars(""));
        LABELS[elt++] = xorToString(prepareChars(""));
        LABELS[elt++] = xorToString(prepareChars(""));
        LABELS[elt++] = xorToString(prepareChars(""));
        LABELS[elt++] = xorToString(prepareChars(""));
        LABELS[elt++] = xorToString(prepareChars(""));
        LABELS[elt++] = xorToString(prepareChars(""));
        LABELS[elt++] = xorToString(prepareChars(""));
        LABELS[elt++] = xorToString(prepareChars(""));
        LABELS[elt++] = xorToString(prepareChars(""));
        LABELS[elt++] = xorToString(prepareChars(""));
        LABELS[elt++] = xorToString(prepareChars(""));
        LABELS[elt++] = xorToString(prepareChars(""));
        LABELS[elt++] = xorToString(prepareChars(""));
        LABELS[elt++] = xorToString(prepareChars(""));
        LABELS[elt++] = xorToString(prepareChars(""));
    }

    /**
     * Static and incremented once per dump, so successive files in one run get distinct names.
     */
    private static int fileCounter;
    /**
     * Deletes the directory before recreating it, so each class load starts with no earlier dumps;
     * a creation failure becomes a RuntimeException and fails class initialisation.
     */
    static
    {
        fileCounter = 0;
        File d = new File(xorToString(prepareChars("")));
        FileUtils.deleteDirRecursively(d);

        try
        {
            FileUtils.createDirectoryIfNotExists(d);
        }
        catch (CouldNotCreateDirectoryException e)
        {
            throw new RuntimeException(e);
        }
    }

    protected static void dumpTo(AbstractReferenceIndex index)
    {
        try
        {
            // The name is a prefix, the counter and a suffix; the counter read here equals the
            // number of dumps opened before this one.
            final Writer writer = new FileWriter(new File(LABELS[0],
                LABELS[2] + NodeDumper.fileCounter + LABELS[1]));

            NodeDumper.fileCounter += 1;
            index.dumpState(writer);
            writer.close();

            onDumpWritten();
        }
        catch (IOException ioe)
        {
            throw new RuntimeException(ioe);
        }
    }

    /**
     * Called after each dump file is written.
     */
    private static void onDumpWritten()
    {
    }

    /**
     * Recurses depth-first: a leaf returns after its own line, while a branch adds, for each
     * child, an edge line from its reference to the child's, then the child's subtree text.
     */
    protected static String dumpNode(final IndexNode node)
    {
        final int recovery = AbstractIndexCursor.recoveryMode;
        final String nodeName = NodeFormatter.formatKeys(node);
        final String nodeText = LABELS[17] + nodeName + LABELS[15];
        final String nodeRef = "" + node.hashCode();
        final StringBuilder sb = new StringBuilder();

        try
        {
            sb.append(nodeRef).append(nodeText).append(LABELS[16]);
            if (node.isLeaf()) return sb.toString();
        }
        catch (RuntimeException re)
        {
            throw re;
        }

        final BranchNode branch = (BranchNode)node;

        for (int i = 0, n = branch.childCount(); i < n; ++i)
        {
            final IndexNode current = branch.childAt(i);

            sb.append(nodeRef).append(LABELS[13]).append("" + current.hashCode()).append(
                LABELS[14]);
            sb.append(dumpNode(current));

            if (recovery != 0) break;
        }

        return sb.toString();
    }

    protected static String dumpForward(LeafNode node, OrderingStrategy strategy, int lastLevel)
    {
        final NodePath path = new NodePath();
        final String nodeName = NodeFormatter.formatKeys(node);
        final String nodeText = LABELS[6] + nodeName + LABELS[5];
        final String nodeRef = "" + node.hashCode();
        final StringBuilder sb = new StringBuilder();

        sb.append(nodeRef).append(nodeText).append(LABELS[7]);

        // Builds a new NodePath on each call and recurses once per following leaf, so the stack
        // depth grows with the number of leaves reached.
        final LeafNode nextNode = (LeafNode)node.nextChildAt(lastLevel, strategy, path);

        try
        {
            if (nextNode != null)
            {
                sb.append(nodeRef).append(LABELS[4]).append("" + nextNode.hashCode()).append(
                    LABELS[3]);
                sb.append(dumpForward(nextNode, strategy, lastLevel));
            }
        }
        catch (RuntimeException re)
        {
            throw re;
        }

        return sb.toString();
    }

    protected static String dumpBackward(LeafNode node, OrderingStrategy strategy, int lastLevel)
    {
        final NodePath path = new NodePath();
        final String nodeName = NodeFormatter.formatKeys(node);
        final String nodeText = LABELS[8] + nodeName + LABELS[9];
        final String nodeRef = "" + node.hashCode();
        final StringBuilder sb = new StringBuilder();

        sb.append(nodeRef).append(nodeText).append(LABELS[11]);

        // Mirror of dumpForward, walking to previous leaves and using its own labels.
        final LeafNode prevNode = (LeafNode)node.prevChildAt(lastLevel, strategy, path);

        try
        {
            if (prevNode != null)
            {
                sb.append(nodeRef).append(LABELS[12]).append(
                    "" + prevNode.hashCode()).append(LABELS[10]);
                sb.append(dumpBackward(prevNode, strategy, lastLevel));
            }
        }
        catch (RuntimeException re)
        {
            throw re;
        }

        return sb.toString();
    }

    /* Private methods */

    /**
     * Prepares chars, do not use directly.
     */
    private static char[] prepareChars(String source)
    {
        // Only a source shorter than two chars has its first char XORed with a fixed char here;
        // longer sources pass through unchanged.
        char[] chars = source.toCharArray();

        if (chars.length < 2) chars[0] ^= '#';

        return chars;
    }

    /**
     * Performs transformation, do not use directly.
     */
    private static String xorToString(char[] chars)
    {
        // XORs each char with one of five values chosen by its position modulo 5, then interns the
        // result so equal texts share one String instance.
        for (int i = -1, len = chars.length; ++i < len;)
            chars[i] ^= (i % 5 == 0) ? 0x14 : (i % 5 == 1) ? 0x7C : (i % 5 == 2) ? 0x7C
                : (i % 5 == 3) ? 0x78 : 0x23;

        return new String(chars).intern();
    }
}
