/*
 * Base for a directed, typed link from a source TNode to a target TNode, shared by the
 * intra-instance and inter-instance kinds. The constructor rejects null nodes and nodes whose
 * schema is a history schema, so every link built joins two non-history nodes. Two links count as
 * the same when they have the same source node and type and the subclass's isCompatibleWith
 * accepts the other. The link stores use this in their add methods to drop duplicates.
 */
package com.daldador.base.schema.dependency.model;

import com.daldador.base.schema.definition.TNode;

public abstract class TNodeLink {
    private final TNodeLinkType type;
    private final TNode sourceNode;
    private final TNode targetNode;
    public static boolean debugFlag;
    private static final String[] errorMessages = {xorCharsToString(stringToXorChars("")), xorCharsToString(stringToXorChars("")), xorCharsToString(stringToXorChars("")), xorCharsToString(stringToXorChars(""))};

    protected TNodeLink(TNode source, TNode target, TNodeLinkType type) {
        // Checks run on the source first, then on the target; for a history schema, the message
        // gets the schema's string id appended.
        if (source == null) {
            throw new IllegalArgumentException(errorMessages[3]);
        }
        if (source.getSchema().isHistorySchema()) {
            throw new IllegalArgumentException(errorMessages[2] + source.getSchema().toStringId());
        }
        if (target == null) {
            throw new IllegalArgumentException(errorMessages[1]);
        }
        if (target.getSchema().isHistorySchema()) {
            throw new IllegalArgumentException(errorMessages[0] + target.getSchema().toStringId());
        }
        this.type = type;
        this.sourceNode = source;
        this.targetNode = target;
    }

    protected TNodeLinkType getType() {
        return this.type;
    }

    public abstract boolean isInterInstanceLink();

    public boolean isTableRefLink() {
        return this.type.isTableRef();
    }

    public boolean isAssociationLink() {
        return this.type.isAssociation();
    }

    public boolean isSelectionLink() {
        return this.type.isSelectionNode();
    }

    public final TNode getSourceTNode() {
        return this.sourceNode;
    }

    public final TNode getTargetNode() {
        return this.targetNode;
    }

    /**
     * The target node is not compared; the stores that call this keep links grouped per target
     * node. Type uses equals, which TNodeLinkType does not override, so it compares identity.
     */
    public boolean isSameAs(TNodeLink link) {
        if (link == null || !this.sourceNode.equals(link.getSourceTNode()) || !this.type.equals(link.type) || !isCompatibleWith(link)) {
            return false;
        }
        return true;
    }

    /**
     * Subclasses decide which kind of link they may equal; here this keeps intra-instance and
     * inter-instance links apart.
     */
    protected abstract boolean isCompatibleWith(TNodeLink tNodeLink);

    // Decodes an obfuscated string constant (first step)
    private static char[] stringToXorChars(String result) {
        char[] chars = result.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 'q');
        }
        return chars;
    }

    // Decodes an obfuscated string constant (second step)
    private static String xorCharsToString(char[] cryptedChars) {
        for (int index = 0; index < cryptedChars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 37;
                    break;
                case 1:
                    key = 21;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 113;
                    break;
            }
            cryptedChars[index] = (char) (cryptedChars[index] ^ key);
        }
        return new String(cryptedChars).intern();
    }
}
