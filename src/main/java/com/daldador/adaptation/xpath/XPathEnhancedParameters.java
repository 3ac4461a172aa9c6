/*
 * Holds the named string parameters of an enhanced string filter in one Properties map. One of
 * four constructors fills the map: the default, a parsed parameter string, a predicate spec, or an
 * atomic predicate. Callers then read it through isParameterSet, getBooleanParameterValue and
 * isCodeOnly, get localized labels through getParameterLabel, and write it back out with
 * getParametersString. Every key and value the instance code uses comes from the strings table,
 * which decodeChars and decodeString build once at class load.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

public final class XPathEnhancedParameters 
{

    /**
     * Public name constant, decoded at class load; the instance methods read their key names from
     * the strings table, not from these constants.
     */
    public static final String WHOLE_WORD_DEPRECATED = decodeString(decodeChars(""));

    public static final String CODE_ONLY = decodeString(decodeChars(""));

    public static final String CASE_SENSITIVE_DEPRECATED = decodeString(decodeChars(""));

    /**
     * Backing map for all accessors; getProperties returns this same object, so changes made
     * through it are seen by isParameterSet, getBooleanParameterValue and getParametersString.
     */
    private Properties parameters;

    /**
     * Starts with a single preset entry taken from the strings table.
     */
    public XPathEnhancedParameters()
    {
        this.parameters = new Properties();
        this.parameters.setProperty(strings[23], strings[24]);
    }
    
    /**
     * A null string and a string with no tokens each give one preset entry; otherwise each outer
     * token is split again, its first sub-token becoming the key and its second the value.
     */
    public XPathEnhancedParameters(String parameterstring)
    {
        this.parameters = new Properties();
        if (parameterstring == null)
        {
            this.parameters.setProperty(strings[26], strings[27]);
            return;
        }

        StringTokenizer st = new StringTokenizer(parameterstring, "");

        if (!st.hasMoreTokens())
        {
            this.parameters.setProperty(strings[25], strings[28]);
            return;
        }

        while (st.hasMoreTokens())
        {           
            // Each token must yield at least two sub-tokens, otherwise nextToken throws
            // NoSuchElementException; a repeated key overwrites the earlier value.
            StringTokenizer tokenParam = new StringTokenizer(st.nextToken(), "");
            String paramCode = tokenParam.nextToken();
            String paramValue = tokenParam.nextToken();
            this.parameters.setProperty(paramCode, paramValue);
        }
    }

    /**
     * Leaves the map empty unless the right part is a literal and the operator is a string
     * operator; otherwise stores three entries, each choosing one of two table values from a
     * boolean.
     */
    public XPathEnhancedParameters(XPsAtomicPredicateSpec apredicate)
    {
        this.parameters = new Properties();
        
        if((apredicate.getRightPart().isLiteral() == false) || (apredicate.getOperator().isString() == false))
        {
            return;
        }
        
        XPsLiteralSpec left = (XPsLiteralSpec)apredicate.getRightPart();

        this.parameters.setProperty(strings[6], (left.isUseLabel() == true) ? strings[8] : strings[12]);
        
        this.parameters.setProperty(strings[4], (apredicate.getOperator().isCaseSensitive() == true) ? strings[7]
                        : strings[10]);

        this.parameters.setProperty(strings[5], apredicate.getOperator().isWholeWord() == true ? strings[9]
                        : strings[11]);
    }

    /**
     * Only an XPpAtomicStringEnhanced fills the map; any other predicate type leaves it empty, so
     * isParameterSet then returns false for every name.
     */
    public XPathEnhancedParameters(XPathAtomicPredicate apredicate)
    {
        this.parameters = new Properties();
        
        if(!(apredicate instanceof XPpAtomicStringEnhanced))
        {
            return;
        }
        
        XPpAtomicStringEnhanced enhancedPredicate = (XPpAtomicStringEnhanced)apredicate;
        this.parameters.setProperty(strings[19],
                        (enhancedPredicate.isCodeOnly() == true) ? strings[18] : strings[21]);

        this.parameters.setProperty(strings[13],
                        (enhancedPredicate.isCaseSensitive() == true) ? strings[17] : strings[20]);

        this.parameters.setProperty(strings[16],
                        (enhancedPredicate.isWholeWord() == true) ? strings[15] : strings[14]);
    }

    /**
     * True for any stored value, whether or not it is one of the boolean table values.
     */
    public boolean isParameterSet(String paramName)
    {
        return (this.parameters.getProperty(paramName) != null);
    }

    /**
     * True only when the stored value equals one specific table string; a missing key gives null,
     * which equals treats as false.
     */
    public boolean getBooleanParameterValue(String paramName)
    {
        String valString = this.parameters.getProperty(paramName);
        return strings[3].equals(valString);
    }

    /**
     * Matches the code against three table entries and formats the matching message through the
     * display policy for the given locale; an unknown code returns null.
     */
    public final String getParameterLabel(String paramCode, Locale alocale)
    {
        if(strings[2].equals(paramCode)) 
        {
            return DisplayPolicyFactory.getPolicyForLocale(alocale).formatUserMessage(
                            EbxMessages.get_Filter_Parameter_CodeOnly());
        }
        
        if(strings[1].equals(paramCode)) 
        {
            return DisplayPolicyFactory.getPolicyForLocale(alocale).formatUserMessage(
                            EbxMessages.get_Filter_Parameter_CaseSensitive());
        }
        
        if(strings[0].equals(paramCode)) 
        {
            return DisplayPolicyFactory.getPolicyForLocale(alocale).formatUserMessage(
                            EbxMessages.get_Filter_Parameter_WholeWord());
        }
        
        return null;
    }

    
    public final boolean isCodeOnly() {
    	return getBooleanParameterValue(strings[22]);
    }
    
    /**
     * Appends every key and value with separators, then cuts the final character; an empty map
     * yields an empty string. Keys come in the Properties hash order, not in insertion order.
     */
    public String getParametersString()
    {
        String result = "";
        Iterator ite = parameters.keySet().iterator();
        while(ite.hasNext()) 
        {
            String paramCode = (String)ite.next();
            String paramValue = this.parameters.getProperty(paramCode);
            
            result = result + paramCode + ""  + paramValue + "";
        }

        if (result.length() != 0)
        {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    public Properties getProperties()
    {
    	return this.parameters;
    }
    
    /**
     * Turns the argument into a char array; for an array shorter than two, element 0 is XORed with
     * 74 here before decodeString XORs it again.
     */
    private static final char[] decodeChars(String arg)
    {
        char[] result = arg.toCharArray();
        if (result.length < 2) result[0] = (char) (result[0] ^ 74);
        return result;
    }

    /**
     * XORs each character in place with a key that cycles through five values by index modulo
     * five, e.g. index 7 gives 7 % 5 = 2 and so key 7, then returns the interned string.
     */
    private static final String decodeString(char[] arg)
    {
        char[] result = arg;

        int len = arg.length;
        for (int i = 0; len > i; i++)
        {
            int code;
            switch (i % 5)
            {
                case 0:
                {
                    code = 33;
                    break;
                }
                case 1:
                {
                    code = 6;
                    break;
                }
                case 2:
                {
                    code = 7;
                    break;
                }
                case 3:
                {
                    code = 3;
                    break;
                }

                default:
                {
                    code = 74;
                }
            }

            result[i] = (char) (result[i] ^ code);
        }
        return (new String(result)).intern();
    }

    /**
     * The indexes used in the methods point into this table, so reordering entries changes which
     * key or value each method reads or writes.
     */
    private static final String[] strings = new String[] {
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
    };

}
