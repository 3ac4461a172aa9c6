/*
 * Defines two association modes, by foreign key (table-ref inverse) and by link table, as private
 * singletons that each pair an interned name with a localized label. Callers get them through the
 * getters or by parsing a name, and test a mode by identity. The private constructor means no
 * other instance can be built outside this class.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

public final class AssociationMode
{
    public final static String TOKEN_TABLEREF_INVERSE = AssociationMode.decode(AssociationMode.toXorChars(""));
    public final static String TOKEN_LINK_TABLE = AssociationMode.decode(AssociationMode.toXorChars(""));

    private final static String[] messages = new String[] {
        AssociationMode.decode(AssociationMode.toXorChars("")),
        AssociationMode.decode(AssociationMode.toXorChars("")),
    };

    /**
     * The table-ref inverse name must match exactly, but the link-table name is compared ignoring
     * case, and any other input fails. For example, parse(null) matches neither test and throws
     * IllegalArgumentException, whose message puts the text null between the two fragments.
     */
    public static AssociationMode parse(String aString)
    {
        if (tableRefInverseMode.getName().equals(aString)) {
            return tableRefInverseMode;
        }
        if (linkTableMode.getName().equalsIgnoreCase(aString)) {
            return linkTableMode;
        }
        throw new IllegalArgumentException(messages[0] + aString + messages[1]);
    }

    /**
     * Static fields initialize in textual order, so these two come after the tokens and messages;
     * parse only reads them at call time, once initialization is complete.
     */
    private final static AssociationMode tableRefInverseMode =
        new AssociationMode(AssociationMode.decode(AssociationMode.toXorChars("")), UserMessages.get_OsdAssociation_ByForeignKey_Label());

    private final static AssociationMode linkTableMode =
        new AssociationMode(AssociationMode.decode(AssociationMode.toXorChars("")), UserMessages.get_OsdAssociation_ByLinkTable_Label());

    public static AssociationMode getTableRefInverse()
    {
        return tableRefInverseMode;
    }

    public static AssociationMode getLinkTable()
    {
        return linkTableMode;
    }

    private AssociationMode(String aName, UserMessage aLabel)
    {
        name = aName;
        label = aLabel;
    }

    public boolean isTableRefInverse()
    {
        // Identity comparison holds because only the two static fields are ever constructed.
        return this == tableRefInverseMode;
    }

    public boolean isLinkTable()
    {
        return this == linkTableMode;
    }

    public String getName()
    {
        return name;
    }

    public UserMessage getLabel()
    {
        return label;
    }

    public String toString()
    {
        return new OToString(this).appendBasic(getName()).finish();
    }

    private static char[] toXorChars(String input)
    {
        char[] chars = input.toCharArray();
        if (chars.length < 2) 
        {
            chars[0]=(char)(26^chars[0]);
        }
        return chars;
    }
    
    /**
     * Each character is XORed in place with one of five keys chosen by its position modulo 5, and
     * the result is interned so equal names share one String instance.
     */
    private static String decode(char[] chars) 
    {
        for(int ii=0,ll=chars.length;ii<ll;ii++)
        {
            switch(ii%5)
            {
                case 0:chars[ii]=(char)(chars[ii]^68);break;
                case 1:chars[ii]=(char)(chars[ii]^62);break;
                case 2:chars[ii]=(char)(chars[ii]^62);break;
                case 3:chars[ii]=(char)(chars[ii]^99);break;
                default:chars[ii]=(char)(chars[ii]^26);
            }
        }
        return new String(chars).intern();
    }
    private final String name;
    private final UserMessage label;
}
