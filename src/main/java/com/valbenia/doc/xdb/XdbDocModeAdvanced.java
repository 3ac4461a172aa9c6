/*
 * Supplies the one shared document mode that drops content whose audience is IF_CLOUD or
 * ADVANCED_IF_CLOUD and keeps everything else, with both the release note and the PDF version
 * turned on. shouldExcludeObject looks at an object's audience and then at its ancestors through
 * getFather, while the chapter and index-node checks look only at the item they are given. The
 * mode name is worked out once, at class load, by running toXorChars and then decodeString before
 * the constructor is called.
 */
package com.valbenia.doc.xdb;

import com.valbenia.doc.structure.DocIndexNode;

public class XdbDocModeAdvanced extends XdbDocMode
{
    /**
     * Built during class initialisation; getInstance returns this object, and the private
     * constructor keeps any other instance from being made.
     */
    private static final XdbDocMode INSTANCE = new XdbDocModeAdvanced(decodeString(toXorChars(
        "")));

    public static XdbDocMode getInstance()
    {
        return INSTANCE;
    }

    private XdbDocModeAdvanced(String name)
    {
        super(name);
    }

    @Override
    public boolean shouldExcludeObject(final XdbObject object)
    {
        final XdbAudience audience = object.getAudience();

        // A depth-1 section stops the upward walk, so nothing above a top-level section is ever
        // looked at.
        if (object.isSection() && ((XdbSection) object).getDepth()==1) 
        {
            if (audience == XdbAudience.IF_CLOUD) return true;
            if (audience == XdbAudience.ADVANCED_IF_CLOUD) return true;

            else return false; // $DEPTH=1 are always included unless explicitly set to audience=IF_CLOUD/ADVANCED_IF_CLOUD
        };

        if (audience == XdbAudience.IF_CLOUD) return true;
        if (audience == XdbAudience.ADVANCED_IF_CLOUD) return true;

        // For any other object, the same two audiences on the object or on any ancestor below the
        // depth-1 section exclude it. For example, a paragraph with no audience inside a
        // subsection marked IF_CLOUD is excluded on the second call.
        return shouldExcludeObject(object.getFather());
    };

    @Override
    public boolean shouldIncludeChapter(final XdbChapter chapter)
    {
        final XdbAudience audience = chapter.getAudience();

        if (audience == XdbAudience.IF_CLOUD) return false;
        if (audience == XdbAudience.ADVANCED_IF_CLOUD) return false;

        return true;
    }

    @Override
    public boolean shouldIncludeIndexNode(final DocIndexNode node)
    {
        final XdbAudience audience = node.getAudience();

        if (audience == XdbAudience.IF_CLOUD) return false;
        if (audience == XdbAudience.ADVANCED_IF_CLOUD) return false;

        return true;
    }

    @Override
    public boolean shouldIncludeReleaseNote()
    {
        return true;
    }

    @Override
    public boolean shouldIncludePDFVersion()
    {
        return true;
    }

    private static char[] toXorChars(final String encoded) {
        char[] cs = encoded.toCharArray();
        // a single-char string is XORed once more with the key
        final int xorKey = 0x68;
        if (cs.length < 2) cs[0] = (char) (cs[0] ^ xorKey);
        return cs;
    }

    private static String decodeString(final char[] cs) {
        // Each char is XORed in place with one of five masks picked by its index mod 5: index 7
        // gives 7 % 5 = 2 and so mask 0x0D.
        for (int i = 0; i < cs.length; i++) {
            final int mask;
            switch (i % 5) {
                case 0:
                    mask = 0x08;
                    break;
                case 1:
                    mask = 0x29;
                    break;
                case 2:
                    mask = 0x0D;
                    break;
                case 3:
                    mask = 0x62;
                    break;
                default:
                    mask = 0x68;
                    break;
            }
            // Deobfuscates 1 char
            cs[i] = (char) (cs[i] ^ mask);
        }
        return new String(cs).intern();
    }
}
