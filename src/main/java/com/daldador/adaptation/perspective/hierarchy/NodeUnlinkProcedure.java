/*
 * Detaches each given node from its parent by editing the node's own record. A single-valued
 * parent field is cleared, and a multi-valued one has the parent's formatted key removed.
 * buildUpdate prepares a ValueContextForUpdate per node, and execute applies it with
 * doModifyContent after turning on history and setting the execution information to a fixed prefix
 * plus the node's key. A link without a link node, or whose node is not a plain terminal value,
 * leaves the context unchanged.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class NodeUnlinkProcedure
extends Object
implements Procedure {
    private final List nodes;
    private static final String executionInfoPrefix = NodeUnlinkProcedure.decodeString(NodeUnlinkProcedure.toKeyChars(""));

    public NodeUnlinkProcedure(HriNode node) {
        this.nodes = new ArrayList();
        this.nodes.add(node);
    }

    public NodeUnlinkProcedure(List nodes) {
        // Keeps the caller's list itself, not a copy, so changes the caller makes to it before
        // execute are seen.
        this.nodes = nodes;
    }

    @Override
    public void execute(ProcedureContext pContext) throws Exception {
        int flag = HrsDimensionLink.loopFlag;
        pContext.setHistoryActivation(true);
        Iterator iterator = this.nodes.iterator();
        while (iterator.hasNext()) {
            HriNode node;
            ValueContextForUpdate ctx = this.buildUpdate(pContext, node = (HriNode)iterator.next());
            // Set before each modification, so it names the record being changed.
            pContext.setExecutionInformation(executionInfoPrefix + node.getOccurrence().getOccurrencePrimaryKey().format());
            pContext.doModifyContent(node.getOccurrence(), ctx);
            if (flag == 0) continue;
            return;
        }
    }

    private ValueContextForUpdate buildUpdate(ProcedureContext pContext, HriNode node) {
        HriNode parent = node.getParent();
        HrsDimensionLink link = node.getParentLink();
        // Changes are made on the context opened by the node's record name, so they apply only to
        // that record.
        ValueContextForUpdate ctx = pContext.getContext(node.getOccurrence().getAdaptationName());
        TNode linkNode = link.getLinkNode();
        if (linkNode == null) {
            return ctx;
        }
        Path parentPath = linkNode.getPathInAdaptation();
        // A field inside a repeated ancestor that is not itself a list is left untouched.
        if (linkNode.isAncestorOrSelfMultiOccurrenced() && !linkNode.isList()) {
            return ctx;
        }
        // Only a terminal value that is not nested below another terminal value is edited.
        if (linkNode.isTerminalValueDescendant() || !linkNode.isTerminalValue()) {
            return ctx;
        }
        if (!linkNode.isAncestorOrSelfMultiOccurrenced()) {
            // A single-valued parent field is cleared by writing null.
            ctx.setValue(null, parentPath);
        } else {
            Object oldVal = ctx.getValue(parentPath);
            if (oldVal == null) {
                return ctx;
            }
            if (parent.getOccurrence() == null) {
                return ctx;
            }
            // For example, with a stored list of "7" and "12" and a parent key of "12", the new
            // value is the list "7". Only the first match is removed.
            String parentKey = parent.getOccurrence().getOccurrencePrimaryKey().format();
            // Copies the old list so the value read from the context is not mutated in place.
            List newVal = new ArrayList((List)oldVal);
            int i = newVal.indexOf(parentKey);
            if (i == -1) {
                // A parent key missing from the list makes the method return null instead of the
                // context.
                return null;
            }
            newVal.remove(i);
            ctx.setValue(newVal, parentPath);
        }
        return ctx;
    }

    // Decodes an XOR-obfuscated string using a five-character key cycle.
    private static String decodeString(char[] source) {
        int length = source.length;
        char[] result = source;
        int i = 0;
        while (length > i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 81;
                    break;
            }
            result[i] = (char)(result[i] ^ key);
            ++i;
        }
        return new String(result).intern();
    }

    private static char[] toKeyChars(String key) {
        char[] chars = key.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 81);
        }
        return chars;
    }
}
