/*
 * Defines typed constants, each pairing a one-character flag with a label, for alignment, text
 * style, table group, link target and vertical alignment, plus plain string constants for DocBook
 * element, attribute and role names. Every label and name is produced at class initialisation
 * through de. The constructors read STRINGS, and static fields initialise in text order, so
 * STRINGS must stay declared before the first constant instance. The static parse methods turn
 * HTML attribute text into one of these constants, and isAuthorizedCSS checks class names against
 * a list that the constructors fill.
 */
package com.valbenia.doc.xdb;

import com.daldador.org.jdom.Namespace;

import java.util.LinkedList;
import java.util.List;

/**
 * A set of constants used by the XDb library
 *
 */
public class XdbConstants
{
    /**
     * Character that identifies the constant within its group; values repeat across groups (for
     * example 'H' marks both STYLE_H and TGROUP_HEAD), so compare flags only between constants of
     * the same group.
     */
    private final char flag;
    /**
     * Text that parseAlignment compares its input against; it is null only through the
     * one-argument constructor.
     */
    private final String label;
    
    /**
     * Texts used by the constructors and the parse methods; filled before any instance is created
     */
    private static final String[] STRINGS = {
        de(""),
        de(""),
        de(""),
        de(""),
        de(""),
        de(""),
        de(""),
        de(""),
        de(""),
        de(""),
        de(""),
        de(""),
        de(""),
        de("")
    };
    
    private static final char LEFT = 'L';
    private static final char RIGHT = 'R';
    private static final char CENTER = 'C';
    
    /**
     * parseAlignment compares lowercased input with these three labels, so only a label with no
     * upper-case letters can ever match.
     */
    public static final XdbConstants ALIGN_LEFT = new XdbConstants(LEFT, de(""));
    public static final XdbConstants ALIGN_RIGHT = new XdbConstants(RIGHT, de(""));
    public static final XdbConstants ALIGN_CENTER = new XdbConstants(CENTER, de(""));
    
    /**
     * Flags for the STYLE_ constants below; ITALIC_FLAG shares 'C' with CENTER, and H shares 'H'
     * with THEAD.
     */
    protected static final char SPAN = 'S';
    protected static final char SUPER = 'Z';
    protected static final char SUB = 'X';
    protected static final char CODE = 'Y';
    protected static final char BOLD_FLAG = 'D';
    protected static final char ITALIC_FLAG = 'C';
    protected static final char H = 'H';
    
    /**
     * Style names kept beside the flags; parseStyle reads the STRINGS table instead of these
     * fields.
     */
    protected static final String BOLD = de("");
    protected static final String STRONG = de("");
    protected static final String EM = de("");
    protected static final String ITALIC = de("");
    
    public static final Namespace XLINK_NAMESPACE = Namespace.getNamespace(de(""), de(""));;

    /**
     * These four style constants take their label as given rather than through de, unlike the
     * others; parseStyle returns them by matching STRINGS entries, never by label.
     */
    public static final XdbConstants STYLE_SPAN = new XdbConstants(SPAN, "");
    public static final XdbConstants STYLE_H = new XdbConstants(H, "");
    public static final XdbConstants STYLE_BOLD = new XdbConstants(BOLD_FLAG, "");
    public static final XdbConstants STYLE_ITALIC = new XdbConstants(ITALIC_FLAG, "");    
    public static final XdbConstants STYLE_SUPER = new XdbConstants(SUPER, de(""));
    public static final XdbConstants STYLE_SUB = new XdbConstants(SUB, de(""));    
    public static final XdbConstants STYLE_CODE = new XdbConstants(CODE, de(""));
    
    /**
     * parseTGroup tests these flags against the second letter of the tag, so 'H' picks thead and
     * 'F' picks tfoot.
     */
    private static final char THEAD = 'H';
    private static final char TBODY = 'B';
    private static final char TFOOT = 'F';
    public static final XdbConstants TGROUP_HEAD = new XdbConstants(THEAD, de(""));
    public static final XdbConstants TGROUP_BODY = new XdbConstants(TBODY, de(""));
    public static final XdbConstants TGROUP_FOOT = new XdbConstants(TFOOT, de(""));
    
    /**
     * parseTarget tests these flags against the last letter of the target; SELF shares 'F' with
     * TFOOT.
     */
    private static final char BLANK = 'K';
    private static final char SELF = 'F';
    public static final XdbConstants TARGET_BLANK = new XdbConstants(BLANK, de(""));
    public static final XdbConstants TARGET_SELF = new XdbConstants(SELF, de(""));
    
    /**
     * parseVAlignment tests these flags against the first letter of its input; BOTTOM shares 'B'
     * with TBODY.
     */
    private static final char TOP = 'T';
    private static final char MIDDLE = 'M';
    private static final char BOTTOM = 'B';
    public static final XdbConstants VALIGN_TOP = new XdbConstants(TOP, de(""));
    public static final XdbConstants VALIGN_MIDDLE = new XdbConstants(MIDDLE, de(""));
    public static final XdbConstants VALIGN_BOTTOM = new XdbConstants(BOTTOM, de(""));
    
    // Escape sequence: EF BB BF
    public static final String UTF8_BOM = "\uFEFF";
    
    /**
     * DocBook element names; like every de result they are interned, so equal names are the same
     * String object.
     */
    public static final String DOCBOOK_ELT_CHAPTER = de("");
    public static final String DOCBOOK_ELT_SECT1 = de("");
    public static final String DOCBOOK_ELT_SECT2 = de("");
    public static final String DOCBOOK_ELT_SECT3 = de("");
    public static final String DOCBOOK_ELT_SECT4 = de("");
    public static final String DOCBOOK_ELT_SECT5 = de("");
    public static final String DOCBOOK_ELT_SECT = de("");
    public static final String DOCBOOK_ELT_IMAGEDATA = de("");
    public static final String DOCBOOK_ELT_IMAGEOBJECT = de("");
    public static final String DOCBOOK_ELT_INLINE_MEDIAOBJECT = de("");
    public static final String DOCBOOK_ELT_MEDIAOBJECT = de("");
    public static final String DOCBOOK_ELT_TABLE = de("");
    public static final String DOCBOOK_ELT_TGROUP = de("");
    public static final String DOCBOOK_ELT_COLSPEC = de("");
    public static final String DOCBOOK_ELT_TBODY = de("");
    public static final String DOCBOOK_ELT_THEAD = de("");
    public static final String DOCBOOK_ELT_TFOOT = de("");
    public static final String DOCBOOK_ELT_ROW = de("");
    public static final String DOCBOOK_ELT_CELL = de("");
    public static final String DOCBOOK_ELT_ITEMIZEDLIST = de("");
    public static final String DOCBOOK_ELT_ORDEREDLIST = de("");
    public static final String DOCBOOK_ELT_LISTITEM = de("");
    public static final String DOCBOOK_ELT_PARA = de("");
    public static final String DOCBOOK_ELT_SIMPARA = de("");
    public static final String DOCBOOK_ELT_LINK = de("");
    public static final String DOCBOOK_ELT_MESSAGE = de("");
    public static final String DOCBOOK_ELT_PROGRAMLISTING = de("");
    public static final String DOCBOOK_ELT_BLOCKQUOTE = de("");
    public static final String DOCBOOK_ELT_CAUTION = de("");
    public static final String DOCBOOK_ELT_NOTE = de("");
    public static final String DOCBOOK_ELT_ATTENTION= de("");
    public static final String DOCBOOK_ELT_EMPHASIS= de("");
    public static final String DOCBOOK_ELT_SUB= de("");
    public static final String DOCBOOK_ELT_SUP= de("");
    public static final String DOCBOOK_ELT_CODE= de("");
    public static final String DOCBOOK_ELT_TITLE= de("");
    public static final String DOCBOOK_ELT_SUBTITLE = de("");
    public static final String DOCBOOK_ELT_TOC = de("");

    public static final String DOCBOOK_ATT_LANGUAGE = de("");
    public static final String DOCBOOK_ATT_ROLE = de("");
    public static final String DOCBOOK_ATT_SPACING = de("");
    public static final String DOCBOOK_ATT_COLWIDTH = de("");
    public static final String DOCBOOK_ATT_XLINK_HREF = de("");
    public static final String DOCBOOK_ATT_XREFLABEL = de("");
    public static final String DOCBOOK_ATT_COLS = de("");
    public static final String DOCBOOK_ATT_NAMEEND = de("");
    public static final String DOCBOOK_ATT_MOREROWS = de("");
    public static final String DOCBOOK_ATT_VALIGN = de("");
    public static final String DOCBOOK_ATT_ALIGN = de("");
    public static final String DOCBOOK_ATT_WIDTH = de("");
    public static final String DOCBOOK_ATT_DEPTH = de("");
    public static final String DOCBOOK_ATT_FILEREF = de("");
    public static final String DOCBOOK_ATT_ANNOTATIONS = de("");
    public static final String DOCBOOK_ATT_CLASS = de("");
    public static final String DOCBOOK_ATT_BORDER = de("");
    public static final String DOCBOOK_ATT_CELLSPACING = de("");
    public static final String DOCBOOK_ATT_CELLPADDING = de("");
    public static final String DOCBOOK_ATT_XMLID = de("");
    public static final String DOCBOOK_ATT_AUDIENCE = de("");
    public static final String DOCBOOK_ATT_CONDITION = de("");
    
    public static final String DOCBOOK_SEEALSO = de("");
    public static final String DOCBOOK_YOUTUBE = de("");
    public static final String DOCBOOK_RAW_LINK = de("");
    public static final String DOCBOOK_NO_PRINT = de("");
    public static final String DOCBOOK_UNLESS_PDF = de("");
    public static final String DOCBOOK_JAVADOC = de("");
    public static final String DOCBOOK_RELATED = de("");
    
    public static final int DOCBOOK_SIMPLESECT_DEPTH = -1;
    
    public static final String DOCBOOK_ELT_MEDIAOBJ = de("");
    public static final String DOCBOOK_ELT_INLINE_MEDIAOBJ = de("");
    public static final String DOCBOOK_ELT_IMAGEOBJ = de("");
    
    public static final String DOCBOOK_LIST_DL = de("");
    public static final String DOCBOOK_LIST_DT = de("");
    public static final String DOCBOOK_LIST_DD = de("");
    public static final String DOCBOOK_LIST_DH = de("");
    public static final String DOCBOOK_LIST_COMPACT = de("");
    
    public static final String DOCBOOK_ROLE_H1 = de("");
    public static final String DOCBOOK_ROLE_H2 = de("");
    public static final String DOCBOOK_ROLE_H3 = de("");
    public static final String DOCBOOK_ROLE_H4 = de("");
    public static final String DOCBOOK_ROLE_H5 = de("");
    public static final String DOCBOOK_ROLE_ICON = de("");
    public static final String DOCBOOK_ROLE_BUTTON = de("");
    
    public static final String DOCBOOK_RELEASENOTES = de("");
    
    /**
     * Allow-list read by isAuthorizedCSS. Each constructor call replaces it with a fresh two-entry
     * list, so its content comes from the last constant created during class initialisation,
     * VALIGN_BOTTOM, through the two-argument constructor.
     */
    private static List<String> AUTHORIZED_CSS;
    
    public static final String AUTHORIZED_CSS_LIST = de("");
    public static final String CSS_RED = de("");
    public static final String CSS_HIGHLIGHT = de("");
    
    /**
     * Stores the flag and label, then resets AUTHORIZED_CSS to STRINGS[9] followed by STRINGS[8];
     * this only works once STRINGS is already built.
     */
    private XdbConstants(char flag, String label)
    {
        this.flag = flag;
        this.label = label;
        AUTHORIZED_CSS = new LinkedList<String>();
        AUTHORIZED_CSS.add(STRINGS[9]);
        AUTHORIZED_CSS.add(STRINGS[8]);
    }
    
    /**
     * Leaves the label null, so parseAlignment could never match such a constant, and fills the
     * list from STRINGS[13] and STRINGS[12] instead.
     */
    private XdbConstants(char flag)
    {
        this.flag = flag;
        this.label = null;
        AUTHORIZED_CSS = new LinkedList<String>();
        AUTHORIZED_CSS.add(STRINGS[13]);
        AUTHORIZED_CSS.add(STRINGS[12]);
    }
    
    public String label()
    {
        return this.label;
    }
    
    public char getFlag()
    {
        return this.flag;
    }
    
    /**
     * Translates an html style as a property in {@link XdbConstants}
     * 
     * @param style The input style to translate
     * @return the corresponding {@link XdbConstants}
     */
    public static XdbConstants parseStyle(String style)
    {
        // A null style is caught by this first branch before any method is called on it, so null
        // gives STYLE_ITALIC rather than an exception. Comparisons ignore case, and the first
        // matching branch wins.
        if(style == null || style.equalsIgnoreCase(STRINGS[6]) || style.equalsIgnoreCase(STRINGS[3]))
        {
            return STYLE_ITALIC;
        }
        
        if(style.equalsIgnoreCase(STRINGS[1]) || style.equalsIgnoreCase(STRINGS[5]))
        {
            return STYLE_BOLD;
        }
        
        // Any of these three STRINGS entries maps to the heading style.
        if(style.equalsIgnoreCase(STRINGS[4]) || style.equalsIgnoreCase(STRINGS[2]) || style.equalsIgnoreCase(STRINGS[0]))
        {
            return STYLE_H;
        }
        
        // Text that matches none of the seven entries becomes STYLE_SPAN rather than raising an
        // error.
        return STYLE_SPAN;
    }        
    
    /**
     * Translates an html alignment as a property in {@link XdbConstants}
     * 
     * @param alignement the input alignment to translate
     * @return the corresponding {@link XdbConstants}
     * @throws XdbException Raised if the parsed token is not a legal alignement
     */
    public static XdbConstants parseAlignment(String alignement) throws XdbException
    {
        // Lowercases the input and compares it with each label in turn, centre first; a null input
        // throws NullPointerException from toLowerCase before any comparison.
        if(alignement.toLowerCase().equals(ALIGN_CENTER.label()))
        {
            return ALIGN_CENTER;
        }
        if(alignement.toLowerCase().equals(ALIGN_RIGHT.label()))
        {
            return ALIGN_RIGHT;
        }
        if(alignement.toLowerCase().equals(ALIGN_LEFT.label()))
        {
            return ALIGN_LEFT;
        }
        // No label matched, so the call fails with the STRINGS[10] message instead of falling back
        // to a default.
        throw new XdbException(STRINGS[10]);
    }
    
    
    /**
     * Translates an html link target as a property in {@link XdbConstants}
     * 
     * @param target The input target to translate
     * @return the corresponding {@link XdbConstants}
     */
    public static XdbConstants parseTarget(String target) throws XdbException
    {
        // Only the last character decides, after upper-casing. For example, "_self" ends in 'F'
        // and gives TARGET_SELF, "_blank" ends in 'K' and gives TARGET_BLANK, and "parent" ends in
        // 'T' and throws. An empty target makes charAt(-1) throw StringIndexOutOfBoundsException.
        switch(target.toUpperCase().charAt(target.length()-1))
        {
            case SELF: return TARGET_SELF;
            case BLANK: return TARGET_BLANK;
            default: throw new XdbException(STRINGS[7]);
        }
    }
    
    /**
     * Translates an html table tag as a property in {@link XdbConstants}
     * 
     * @param tGroup The input tag to translate
     * @return the corresponding {@link XdbConstants}
     */
    public static XdbConstants parseTGroup(String tGroup)
    {
        // Reads the upper-cased second character: "thead" has 'H' and gives TGROUP_HEAD, while
        // "tfoot" has 'F' and gives TGROUP_FOOT. Input shorter than two characters throws
        // StringIndexOutOfBoundsException.
        if(tGroup.toUpperCase().charAt(1) == THEAD)
        {
            return TGROUP_HEAD;
        }
        if(tGroup.toUpperCase().charAt(1) == TFOOT)
        {
            return TGROUP_FOOT;
        }
        
        // Every other tag, "tbody" included, falls back to the body group without an error, unlike
        // the alignment, target and valign parsers.
        return TGROUP_BODY;
    }
    
    /**
     * Translates an html vAlignment as a property in {@link XdbConstants}
     * 
     * @param vAlignment The input vAlignment to translate
     * @return the corresponding {@link XdbConstants}
     */
    public static XdbConstants parseVAlignment(String vAlignment) throws XdbException
    {
        // Only the first letter counts, so "top", "Middle" and "b" all match, and "baseline" also
        // starts with 'B' and gives VALIGN_BOTTOM.
        switch(vAlignment.toUpperCase().charAt(0))
        {
            case TOP: return VALIGN_TOP;
            case MIDDLE: return VALIGN_MIDDLE;
            case BOTTOM: return VALIGN_BOTTOM;
            // Any other first letter raises XdbException with the STRINGS[11] message.
            default: throw new XdbException(STRINGS[11]);
        }
    }
    
    
    /**
     * 
     * @param cssClass to Check
     * @return true if a given css class is authorized
     */
    public static boolean isAuthorizedCSS(String cssClass)
    {
        // Exact, case-sensitive lookup in the list that the constructors last filled.
        return AUTHORIZED_CSS.contains(cssClass);
    }
    
    /**
     * prepareChars copies the text into a char array, then decrypt rewrites that array in place
     * and returns it as an interned String.
     */
    private static String de(String s)
    {
        return decrypt(prepareChars(s));        
    }
    
    
    private static char[] prepareChars(String s)
    {
        char[] chars = s.toCharArray();
        // Only a one-character text gets this extra XOR of its first char. It is applied before
        // decrypt XORs that same char again with its case-0 mask.
        if ( chars.length < 2 )
        {
            chars[0] = (char)(chars[0] ^ 0x55);
        }
        return chars;
    }
    
    
    private static String decrypt(char[] chars)
    {
        // Each char is XORed with one of five masks chosen by its position modulo 5. Positions 0
        // and 5 therefore share a mask, and position 7 uses the case-2 mask; running the same pass
        // twice restores the input.
        for ( int i = 0, e = chars.length; i < e; ++i )
        {
            int mask = 0;
            switch ( i % 5 )
            {
                case 0:
                {
                    mask = 0x19;
                    break;
                }
                case 1:
                {
                    mask = 0x3f;
                    break;
                }
                case 2:
                {
                    mask = 0x45;
                    break;
                }
                case 3:
                {
                    mask = 0x06;
                    break;
                }
                default:
                {
                    mask = 0x55;
                    break;
                }
            }
            chars[ i ] = (char)(chars[ i ] ^ mask);
        }
        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }
}
