/*
 * Base for built-in services that act on a table. toTableNode maps the node a service is defined
 * on to a table node, accepting a table node itself or a table occurrence at the root of the
 * adaptation, and throws PreconditionFailure otherwise. getConfirmationMessage is fixed to null
 * for every subclass.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.schema.definition.AbstractTBuiltInServiceSpecification;
import com.daldador.base.text.UserMessage;
import com.valbenia.schema.SchemaNode;

public abstract class TServiceSpecOnTable extends AbstractTBuiltInServiceSpecification {

    private static final String[] encodedStrings = {TServiceSpecOnTable.decodeString(TServiceSpecOnTable.decodeChars("")),
            TServiceSpecOnTable.decodeString(TServiceSpecOnTable.decodeChars(""))};

    /**
     * Checks run in order: a table node is returned as is, a root table occurrence yields its
     * table node, and anything else fails with a message that places the node's schema path
     * between two fixed fragments.
     */
    protected final SchemaNode toTableNode(SchemaNode aDefinitionNode) {
        if (aDefinitionNode.isTableNode()) {
            return aDefinitionNode;
        }
        if (this.isRootTableOccurrence(aDefinitionNode)) {
            return aDefinitionNode.getTableNode();
        }
        throw new PreconditionFailure(
                TServiceSpecOnTable.encodedStrings[0] + aDefinitionNode.getPathInSchema().format()
                        + TServiceSpecOnTable.encodedStrings[1]);
    }

    /**
     * Both conditions are required, so a table occurrence whose adaptation path is not the root is
     * rejected.
     */
    private boolean isRootTableOccurrence(SchemaNode aDefinitionNode) {
        if (!aDefinitionNode.isTableOccurrenceNode()) {
            return false;
        }
        if (aDefinitionNode.getPathInAdaptation().isRoot()) {
            return true;
        }
        return false;
    }

    /**
     * Declared final, so no subclass can supply a confirmation message; callers always get null.
     */
    public final UserMessage getConfirmationMessage() {
        return null;
    }

    // First step of the string decoding: single-character strings get an extra XOR
    private static char[] decodeChars(String text) {
        // For a one-character input, index 0 is XORed with 0x46 here and then again with 101 in
        // decodeString.
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x46;
        }
        return chars;
    }

    // Second step of the string decoding: XOR with a five-value repeating key
    private static String decodeString(char[] chars) {
        // For example index 5 gives 5 % 5 = 0, so key 101.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 101;
                    break;
                case 1:
                    key = 77;
                    break;
                case 2:
                    key = 54;
                    break;
                case 3:
                    key = 87;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
