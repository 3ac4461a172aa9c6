/*
 * Defines a fixed set of four computation component operators, each with an XPath token and an XML
 * token decoded at class load. Decoding uses the same two-step XOR scheme as elsewhere in this
 * package, here with its own keys. buildFromXMLTokenOrNull looks an operator up by XML token
 * through OPERATORS. getLabel returns text from the labels table, and every instance reports
 * itself as logical and not atomic.
 */
package com.daldador.adaptation.xpath;

import java.util.Locale;

public final class XPoComputationComponent extends XPathOperator
{

    public static final XPoComputationComponent FORMULA = new XPoComputationComponent(decodeString(decodeChars("")), decodeString(decodeChars("")));

    public static final XPoComputationComponent IFTRUE = new XPoComputationComponent(decodeString(decodeChars("")), decodeString(decodeChars("")));

    public static final XPoComputationComponent IFFALSE = new XPoComputationComponent(decodeString(decodeChars("")), decodeString(decodeChars("")));

    public static final XPoComputationComponent CONDITION = new XPoComputationComponent(decodeString(decodeChars("")), decodeString(decodeChars("")));

    /**
     * The class is final, so only this class can call this constructor.
     */
    protected XPoComputationComponent(String xpathToken, String xmlToken)
    {
        super(xpathToken, xmlToken);
    }

    /**
     * Declared after the four constants, so static initialization finds them already built; this
     * order is also the lookup order, and the first match wins.
     */
    public static final XPoComputationComponent[] OPERATORS = new XPoComputationComponent[] {
            FORMULA, IFTRUE, IFFALSE, CONDITION };

    @Override
    public boolean isLogical()
    {
        return true;
    }

    @Override
    public boolean isAtomic()
    {
        return false;
    }

    /**
     * Picks the label by equals against each constant: FORMULA takes labels[2], CONDITION
     * labels[1], IFTRUE labels[0] and IFFALSE labels[3]; no match returns null.
     */
    public String getLabel(Locale aLocal)
    {
        if (this.equals(FORMULA))
            return labels[2];

        if (this.equals(CONDITION))
            return labels[1];

        if (this.equals(IFTRUE))
            return labels[0];

        if (this.equals(IFFALSE))
            return labels[3];

        return null;
    }
    /**
     * Linear scan of OPERATORS; a token matching no xmlToken, including null, returns null.
     */
    public static XPoComputationComponent buildFromXMLTokenOrNull(String token)
    {
        for (int i = 0; i < OPERATORS.length; i++)
        {
            XPoComputationComponent econ = OPERATORS[i];
            if (econ.xmlToken.equals(token))
                return econ;
        }
        return null;
    }
    /**
     * For an array shorter than two, element 0 is XORed with 57 before decodeString XORs it again.
     */
    private static final char[] decodeChars(String arg)
    {
        char[] result = arg.toCharArray();
        if (result.length < 2)
            result[0] = (char) (result[0] ^ 57);
        return result;
    }

    /**
     * XORs each character in place with keys cycling by index modulo five, e.g. index 6 gives 6 %
     * 5 = 1 and so key 69, then returns the interned string.
     */
    private static final String decodeString(char[] arg)
    {
        char[] result = arg;
        for (int i = 0, len = arg.length; len > i; i++)
        {
            int coef;
            switch (i % 5)
            {
                case 0:
                    coef = 79;
                    break;
                case 1:
                    coef = 69;
                    break;
                case 2:
                    coef = 95;
                    break;
                case 3:
                    coef = 65;
                    break;
                default:
                    coef = 57;
            }
            result[i] = (char) (result[i] ^ coef);
        }

        return new String(result).intern();
    }

    /**
     * getLabel reads entries by position, so reordering this array changes which label each
     * component shows.
     */
    private static final String[] labels = new String[] {
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars("")),
            decodeString(decodeChars(""))
    };
}
