/*
 * Supplies the one shared basic cloud document mode, which drops UNLESS_CLOUD and every advanced
 * audience and turns off both the PDF version and the release note. Unlike the non-cloud basic
 * mode, it keeps IF_CLOUD content and drops UNLESS_CLOUD content. An object is checked against its
 * own audience and then, through getFather, each ancestor's audience up to a depth-1 section. A
 * chapter or index node is checked only against its own audience. The constructor receives a name
 * built at class load by toXorChars followed by decodeString.
 */
package com.valbenia.doc.xdb;

import com.valbenia.doc.structure.DocIndexNode;

public class XdbDocModeSimpleCloud extends XdbDocMode
{
    /**
     * Initialised once when the class loads; every caller of getInstance shares this object.
     */
    private static final XdbDocMode INSTANCE = new XdbDocModeSimpleCloud(decodeString(toXorChars("")));

    public static XdbDocMode getInstance()
    {
        return INSTANCE;
    }

    private XdbDocModeSimpleCloud(String name)
    {
        super(name);
    }

    @Override
    public boolean shouldExcludeObject(final XdbObject object)
    {
        final XdbAudience audience = object.getAudience();

        // Reaching a depth-1 section ends the recursion whatever that section's father is.
        if (object.isSection() && ((XdbSection) object).getDepth()==1) 
        {
            if (audience == XdbAudience.UNLESS_CLOUD) return true;
            if (audience == XdbAudience.ADVANCED) return true;
            if (audience == XdbAudience.ADVANCED_UNLESS_CLOUD) return true;
            if (audience == XdbAudience.ADVANCED_IF_CLOUD) return true;

            else return false; // $DEPTH=1 are always included unless explicitly set to audience=UNLESS_CLOUD/ADVANCED/ADVANCED_UNLESS_CLOUD/ADVANCED_IF_CLOUD
        };

        if (audience == XdbAudience.UNLESS_CLOUD) return true;       
        if (audience == XdbAudience.ADVANCED) return true;
        if (audience == XdbAudience.ADVANCED_UNLESS_CLOUD) return true;
        if (audience == XdbAudience.ADVANCED_IF_CLOUD) return true;

        // The result is inherited down the tree: a figure with no audience, two levels under a
        // subsection marked ADVANCED_IF_CLOUD, is excluded after two recursive calls.
        return shouldExcludeObject(object.getFather());
    };

    @Override
    public boolean shouldIncludeChapter(final XdbChapter chapter)
    {
        final XdbAudience audience = chapter.getAudience();

        // The early return gives the same result for null as falling through, because null matches
        // none of the four constants.
        if (audience == null) return true;

        if (audience == XdbAudience.UNLESS_CLOUD) return false;        
        if (audience == XdbAudience.ADVANCED) return false;
        if (audience == XdbAudience.ADVANCED_UNLESS_CLOUD) return false;
        if (audience == XdbAudience.ADVANCED_IF_CLOUD) return false;

        return true;
    }

    @Override
    public boolean shouldIncludeIndexNode(final DocIndexNode node)
    {
        // Index nodes are filtered with the same four audiences, without looking at any parent.
        final XdbAudience audience = node.getAudience();

        if (audience == XdbAudience.UNLESS_CLOUD) return false;        
        if (audience == XdbAudience.ADVANCED) return false;
        if (audience == XdbAudience.ADVANCED_UNLESS_CLOUD) return false;
        if (audience == XdbAudience.ADVANCED_IF_CLOUD) return false;

        return true;
    }

    @Override
    public boolean shouldIncludePDFVersion()
    {
        return false;
    }

    @Override
    public boolean shouldIncludeReleaseNote()
    {
        return false;
    }

    private static char[] toXorChars(final String encoded) {
        char[] cs = encoded.toCharArray();
        // a single-char string is XORed once more with the key
        final int xorKey = 0x1a;
        if (cs.length < 2) cs[0] = (char) (cs[0] ^ xorKey);
        return cs;
    }

    private static String decodeString(final char[] cs) {
        // The mask repeats with period five: index 6 gives 6 % 5 = 1 and so uses 0x50. Each char
        // is replaced in the passed array before the interned String is made.
        for (int i = 0; i < cs.length; i++) {
            final int mask;
            switch (i % 5) {
                case 0:
                    mask = 0x18;
                    break;
                case 1:
                    mask = 0x50;
                    break;
                case 2:
                    mask = 0x2E;
                    break;
                case 3:
                    mask = 0x07;
                    break;
                default:
                    mask = 0x1A;
                    break;
            }
            // Deobfuscates 1 char
            cs[i] = (char) (cs[i] ^ mask);
        }
        return new String(cs).intern();
    }
}
