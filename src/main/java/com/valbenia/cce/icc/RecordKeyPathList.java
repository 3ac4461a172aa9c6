/*
 * Collects the RecordKeyPath entries reachable from one table-reference node, together with that
 * reference's record-key adapter. addPathForNode adds leaf key fields directly. addPathsFrom
 * merges a nested list's paths after prefixing each one with the given reference node's path. The
 * merged entries are the same objects as in the child list, so the child's paths change too.
 */
package com.valbenia.cce.icc;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.schema.definition.TNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The RecordKeyPaths collected for a table reference node and its record key.
 */
public final class RecordKeyPathList {


    private final TNode tableRefNode;

    private final RecordKeyIccAdapter recordKey;

    private final List keyPaths = new ArrayList();

    protected RecordKeyPathList(TNode tableRefNode, RecordKeyIccAdapter recordKey) {
        super();
        this.tableRefNode = tableRefNode;
        this.recordKey = recordKey;
    }

    public final TNode getTableRefNode() {
        return tableRefNode;
    }
    public final RecordKeyIccAdapter getRecordKey() {
        return recordKey;
    }

    /**
     * Each path created here has an empty segment list and holds only this list's reference node
     * and the leaf.
     */
    protected void addPathForNode(TNode finalKeyNode) {
        RecordKeyPath pathEntry = new RecordKeyPath(tableRefNode ,finalKeyNode);
        keyPaths.add(pathEntry);
    }

    /**
     * The tableRefNode parameter shadows the field, so the prefix comes from the argument, not
     * from this list's own node. Calling this twice with the same child prefixes those shared
     * paths twice.
     */
    protected void addPathsFrom(RecordKeyPathList childPathList, TNode tableRefNode) {
        for (Iterator iter = childPathList.keyPaths.iterator(); iter.hasNext();) {
            RecordKeyPath path = (RecordKeyPath) iter.next();
            path.addPrefix(tableRefNode.getPathInAdaptation());
            keyPaths.add(path);
            if (ValueAdapter.loopBreakFlag != 0)
                break;
        }
    }

    /**
     * Indexes follow insertion order; an out-of-range index throws IndexOutOfBoundsException.
     */
    public RecordKeyPath getRecordKeyPathAt(int i) {
        return (RecordKeyPath) keyPaths.get(i);
    }

    /**
     * The iterator walks the live list, so its remove() deletes entries from this object.
     */
    public Iterator getPaths() {
        return keyPaths.iterator();
    }

    @Override
    public final String toString() {
        OToString toString  = new OToString(this);
        toString.appendItem(describePaths());
        return toString.finishWithHashCode();
    }

    /**
     * Each path is preceded by a line separator and a tab, so a non-empty result starts with a
     * line break.
     */
    protected final String describePaths() {
          StringBuilder rst = new StringBuilder();
          for (Iterator iter = keyPaths.iterator(); iter.hasNext();) {
              RecordKeyPath next = (RecordKeyPath) iter.next();
              rst.append(TextUtils.LINE_SEPARATOR );
              rst.append("\t");
              rst.append(next.toString());
              if (ValueAdapter.loopBreakFlag != 0)
                  break;
          }
          return rst.toString();
      }


}
