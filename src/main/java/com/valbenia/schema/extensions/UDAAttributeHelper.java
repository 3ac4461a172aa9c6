/*
 * Converts user-defined attributes to and from text of the form name=value. Parsing splits at the
 * first separator and asks UDACatalogDefinition for the type declared for the name under the
 * attribute node. It then parses the value with that type. Formatting looks up the type the same
 * way and writes the value in CSV form for the session's locale.
 */
package com.valbenia.schema.extensions;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.ConversionException;
import com.valbenia.instance.ValueContext;

public class UDAAttributeHelper
{
    /**
     * Only the first occurrence splits the text, so a value may contain this character:
     * "color=a=b" gives name "color" and value "a=b".
     */
    public static final char UDA_SEPARATOR               = '=';
    private static final String[] strings = { xorDecode(toXorCharArray(""))
    									 , xorDecode(toXorCharArray(""))
    									 , xorDecode(toXorCharArray(""))
    									 , xorDecode(toXorCharArray(""))
    									   };
    
    /**
     * Null or blank input yields null, not an error. Trimming applies to both ends only, so spaces
     * around the separator stay in the name and the value.
     */
    public static UDAAttribute parseString(String string, TNode tNode, ValueContext vc)
            throws ConversionException
    {
        if (string == null)
        {
            return null;
        }
        String trimmedString = string.trim();
        if (trimmedString.length() == 0)
        {
            return null;
        }
        int iSepIndex = trimmedString.indexOf(UDA_SEPARATOR);
        // Text without a separator cannot be split and is rejected with a ConversionException that
        // quotes the trimmed text.
        if (iSepIndex == -1)
        {
            throw new ConversionException(strings[3]
                                                       + trimmedString
                                                       + strings[1]);
        }

        String attributeName = trimmedString.substring(0, iSepIndex);
        String attributeValue = trimmedString.substring(iSepIndex + 1);
        UDAAttributeValue aValue = new UDAAttributeValue();
        TypeName tName = UDACatalogDefinition.getTypeName(attributeName, tNode
            .getTNode(UDAAttribute._attribute), vc);
        // A name the catalog does not know is rejected before the value is parsed, because the
        // value's type comes from the name.
        if (tName == null)
            throw new ConversionException(strings[0] + attributeName
                                                       + strings[2]);
        aValue.setValue(tName, XsFormats.SINGLETON.parse(attributeValue, tName));
        UDAAttribute attributeValueHolder = new UDAAttribute();
        attributeValueHolder.setValue(aValue);
        attributeValueHolder.setAttribute(attributeName);
        return attributeValueHolder;
    }

    /**
     * Returns an empty string for a null attribute or a name with no catalog type, so such
     * attributes drop out of the output without an error.
     */
    public static String formatUDA(UDAAttribute attribute, TNode tNode, ValueContext vc, SessionImpl session)
    {
        if (attribute == null)
            return "";
        String name = attribute.getAttributeName();
        TypeName tName = UDACatalogDefinition.getTypeName(name, tNode
            .getTNode(UDAAttribute._attribute), vc);
        if (tName == null)
            return "";
        String vStr =
            attribute.getValue().getFormattedValueForCSV(tName, 
                                                         XsFormats.SINGLETON.getPolicy(), 
                                                         session.getLocale());
        // The literal '=' equals UDA_SEPARATOR, so the output splits back into the same name and
        // value in parseString.
        return name + '=' + vStr;
    }
    private static char[] toXorCharArray(String secret){ char[] chars = secret.toCharArray() ;if(chars.length<2) chars[0] = (char)(chars[0] ^ 24); return chars; }
    private static String xorDecode(char[] chars)
    {
        char[] result = chars;
        int len=chars.length;
        for(int i=0; i<len; i++) 
        {
            result[i]=(char)(result[i] ^ switch(i%5) { 
            case 0 ->	66; 
            case 1 ->	1; 
            case 2 ->	40; 
            case 3 ->	42; 
            default ->	24;
        });
        }
        return new String(result).intern();
    }
    
    
}
