/*
 * A closed set of three link kinds (table reference, association and selection node), each a
 * constant built once with a name used only by toString. The private constructor means no other
 * instances exist, so the is methods and TNodeLink.isSameAs can compare by identity.
 */
package com.daldador.base.schema.dependency.model;

import com.daldador.base.misc.OToString;

public final class TNodeLinkType {
    private final String name;
    public static final TNodeLinkType TABLE_REF = new TNodeLinkType(xorCharsToString(stringToXorChars("")));
    public static final TNodeLinkType ASSOCIATION = new TNodeLinkType(xorCharsToString(stringToXorChars("")));
    public static final TNodeLinkType SELECTION_NODE = new TNodeLinkType(xorCharsToString(stringToXorChars("")));

    private TNodeLinkType(String name) {
        this.name = name;
    }

    /**
     * Visible within the package only, as the class is final; TNodeLink wraps these in its public
     * isTableRefLink, isAssociationLink and isSelectionLink.
     */
    protected boolean isTableRef() {
        return this == TABLE_REF;
    }

    protected boolean isSelectionNode() {
        return this == SELECTION_NODE;
    }

    protected boolean isAssociation() {
        return this == ASSOCIATION;
    }

    @Override
    public String toString() {
        return new OToString(this).appendItem(this.name).finish();
    }

    // Decodes an obfuscated string constant (first step)
    private static char[] stringToXorChars(String result) {
        char[] chars = result.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ '-');
        }
        return chars;
    }

    // Decodes an obfuscated string constant (second step)
    private static String xorCharsToString(char[] cryptedChars) {
        // Each char is XORed with a key chosen by its index modulo 5, so the key pattern repeats
        // every five chars, and the result is interned.
        for (int index = 0; index < cryptedChars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 25;
                    break;
                case 1:
                    key = 94;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 45;
                    break;
            }
            cryptedChars[index] = (char) (cryptedChars[index] ^ key);
        }
        return new String(cryptedChars).intern();
    }
}
