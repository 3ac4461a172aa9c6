/*
 * Represents a path that starts at a table-reference field and descends through the primary-key
 * adapters of referenced tables to a terminal key field. parseString splits its input on the
 * separator and finds the first segment as a node of the given occurrence. It then builds the
 * referenced table's record-key adapter and follows each further segment through it until a leaf
 * node is found. The path list is mutable: RecordKeyPathList prepends segments with addPrefix, and
 * formatFullPath and toString render the current state.
 */
package com.valbenia.cce.icc;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A path that starts at a table reference field and leads through record keys to a final field.
 */
public final class RecordKeyPath {


    private final TNode tableRefNode;

    private final TNode finalNode;

    private final List pathList;

    /**
     * Returns null when the input holds no separator. The first segment must name a node with a
     * table-reference facet. With only that segment, the referenced key itself must be a leaf.
     * With more segments, the first leaf must be reached exactly at the last one. Otherwise
     * IllegalStateException is thrown, whether the leaf comes too early or never.
     */
    public static RecordKeyPath parseString(String asString, TNodeRootForOccurrence occurrence) {
        if (asString.indexOf(TABLE_REF_FIELD_SEPARATOR) == -1)
            return null;

        List pathList = parsePaths(asString);

        Iterator pathIter = pathList.iterator();
        Path first = (Path) pathIter.next();
        TNode tNode = occurrence.getTNode(first, false, true);

        TNode tableDefNode = ((TNode) tNode.getFacetOnTableReference().getTableNode());
        RecordKeyIccAdapter recordKey = AdapterFactory.SINGLETON.buildAdapterForTableFunction(tableDefNode.getTableFunction());

        if (pathIter.hasNext()==false) {
            TNode finalNode = recordKey.getUnderlyingTNodeIfLeaf();
            if (finalNode == null) {
                throw new IllegalStateException(strings[0] + asString + strings[2]);
            }
            // This form keeps an empty path list, so formatFullPath renders the reference path
            // followed by a single separator.
            return new RecordKeyPath(tNode, finalNode);
        }
        while (pathIter.hasNext()) {
            Path p = (Path) pathIter.next();
            // Each further segment narrows the current record-key adapter, and the loop ends as
            // soon as the narrowed adapter reports an underlying leaf node.
            recordKey = recordKey.getIccRecordKeyNodeForPath(p);
            TNode finalNode = recordKey.getUnderlyingTNodeIfLeaf();
            if (finalNode != null) {
                if (pathIter.hasNext()) {
                    throw new IllegalStateException(strings[6] + finalNode.toStringId() + strings[4] + asString + strings[3]);
                }
                // The stored list includes the first segment as well as the key segments that
                // follow it.
                return new RecordKeyPath(pathList, tNode, finalNode);
            }
            if (ValueAdapter.loopBreakFlag != 0)
                break;
        }
        throw new IllegalStateException(strings[5] + asString + strings[1]);
    }

    /**
     * Each segment becomes one Path, in input order.
     */
    private static List parsePaths(String asString) {
        List pathList = new ArrayList();
        String[] split = asString.split(TABLE_REF_FIELD_SEPARATOR);
        for (int i = 0; i < split.length; i++) {
            String p = split[i];
            if (p.startsWith("") == false)
                p = "" + p;
            Path path = Path.parse(p);
            pathList.add(path);
            if (ValueAdapter.loopBreakFlag != 0)
                break;
        }
        return pathList;
    }

    /**
     * Keeps the given list itself, not a copy, so addPrefix also changes the caller's list.
     */
    protected RecordKeyPath(List _pathList, TNode tableRefNodeP, TNode finalNodeP) {
        pathList = _pathList;
        tableRefNode = tableRefNodeP;
        finalNode = finalNodeP;
    }

    /**
     * Used when the reference leads straight to a leaf key. It starts with a fresh mutable list so
     * prefixes can be added later.
     */
    protected RecordKeyPath(TNode tableRefNodeP, TNode finalNodeP) {
        this(new ArrayList(), tableRefNodeP, finalNodeP);
    }

    /**
     * Renders the reference node's path, then the separator and the formatted segment for each
     * stored segment. An empty list still gets one trailing separator, so the result contains the
     * separator that parseString looks for.
     */
    public String formatFullPath() {
        StringBuilder asString = new StringBuilder();
        asString.append(tableRefNode.getPathInAdaptation().format());
        if (pathList.isEmpty()) {
            asString.append(TABLE_REF_FIELD_SEPARATOR);
        } else
            for (Iterator pathIter = pathList.iterator(); pathIter.hasNext();) {
                Path p = (Path) pathIter.next();
                asString.append(TABLE_REF_FIELD_SEPARATOR);
                asString.append(p.format());
                if (ValueAdapter.loopBreakFlag != 0)
                    break;
            }
        return asString.toString();
    }

    /**
     * Inserts the path at the front of this list in place; NOT a copy!
     */
    public void addPrefix(Path element) {
        pathList.add(0, element);
    }

    /**
     * Returns a reference to the lead (table reference) TNode.
     */
    public final TNode getTableRefNode() {
        return tableRefNode;
    }

    public TNode getFinalNode() {
        return finalNode;
    }

    @Override
    public String toString() {
        OToString toString = new OToString(this);
        toString.appendItem(formatFullPath());
        // Shows the rendered full path and the id of the final node.
        toString.appendKeyValue(strings[7], finalNode.toStringId());
        return toString.finishWithHashCode();
    }



    public static final String TABLE_REF_FIELD_SEPARATOR = "";

    private static final String[] strings = new String[] {
        /* 0 */xorDecode(toCharArrayXor("")),
        /* 1 */xorDecode(toCharArrayXor("")),
        /* 2 */xorDecode(toCharArrayXor("")),
        /* 3 */xorDecode(toCharArrayXor("")),
        /* 4 */xorDecode(toCharArrayXor("")),
        /* 5 */xorDecode(toCharArrayXor("")),
        /* 6 */xorDecode(toCharArrayXor("")),
        /* 7 */xorDecode(toCharArrayXor("")),
     };

    private static char[] toCharArrayXor(String toXOR) {
        char[] values = toXOR.toCharArray();
        if (values.length < 2)
            values[0] = (char) (values[0] ^ 77);
        return values;
    }

    private static String xorDecode(char[] values) {
        for (int i = 0, length = values.length; i < length; i++) {
            values[i] = (char) (values[i] ^ ((i % 5 == 0) ? 93 : ((i % 5 == 1) ? 19 : ((i % 5 == 2) ? 37 : ((i % 5 == 3) ? 25 : 77)))));
        }
        return new String(values).intern();
    }

}
