/*
 * Models the decimal simple type, whose values are BigDecimal instances. Ordering and equality use
 * compareTo, so scale is ignored, and null sorts before every value. Values are shown through a
 * French-locale NumberFormat. A static table pairs rounding-mode names with integer codes, and
 * getRoundingMode searches it after upper-casing and trimming the name. The Java class for values
 * is loaded by name on first request and then cached in a static field.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.MessageId;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.schema.SchemaTypeName;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implementation of the xs:decimal type.
 */
public final class TypeBigDecimal extends SimpleType
{

    /** Maximum fraction digits. */
    protected static final int maxFractionDigits = 10;

    /** Maximum total digits. */
    public static final int MaximumTotalDigits=15;

    /**
     * accept
     * @see com.daldador.base.schema.definition.SimpleType#accept(com.daldador.base.schema.definition.SimpleTypeVisitor)
     */
    @Override
    public void accept(SimpleTypeVisitor visitor)
    {
        visitor.visitTypeXsDecimal();
    }

    public SchemaTypeName getXsTypeName()
    {
        return SchemaTypeName.XS_DECIMAL;
    }

    /**
     * BigDecimal values are immutable, so the value itself is returned.
     */
    public Object cloneRecursivelyObject(Object value)
    {
        return value;
    }

    @Override
    public UserMessage getUserLabel()
    {
        return CompilationMessages.get_Types_TypeBigDecimal(Severity.INFO);
    }

    
    /** 
     * 
     * @see com.daldador.base.schema.definition.SimpleType#isValueStrictlyLessThan(java.lang.Object, java.lang.Object)
     */
    @Override
    public boolean isValueStrictlyLessThan(Object value1, Object value2)
    {
        // Nulls sort first. Two nulls are not less than each other, and a null first argument is
        // less than any non-null second one.
        if ((value1 == null) && (value2 == null)) {
            return false;
        }
        else if (value1 == null) {
            return true;
        }
        else if (value2 == null) {
            return false;
        }
        else {
            // BigDecimal.compareTo returns -1, 0 or 1, so -1 means strictly less whatever the
            // scales. For example, 1.50 against 1.6 gives -1 and true, while 2.0 against 2.00
            // gives 0 and false.
            if (((BigDecimal) value1).compareTo((BigDecimal) value2) == -1) {
                return true;
            }
            return false;
        }
    }

    /**
     * Removes spaces in the BigDecimal string value.
     *
     * @param number
     *            the string value to parse.
     *
     * @return the string value with no spaces. For example: '1 234,56' ->
     *         '1234,56'.
     */
    protected String removeSpaces(String number)
    {
        // Keeps each character for which Character.isSpaceChar is false, which also drops Unicode
        // space separators such as the no-break space. A null input throws NullPointerException at
        // toCharArray.
        StringBuffer result = new StringBuffer();
        char[] charArray = number.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            if (!Character.isSpaceChar(charArray[i]))
                result.append(charArray[i]);
        }
        return result.toString();
    }

    @Override
    public OFormat getCoreFormatFromPolicy(FormattingPolicy policy)
    {
        return policy.getBigDecimalFormat();
    }

    @Override
    public String getDisplayString(Object value)
    {
        if (value == null) {
            return "";
        }
        // A new format is built on each call. Its locale makes the decimal separator a comma, so
        // 0.5 shows as "0,5", and at most maxFractionDigits fraction digits are printed.
        NumberFormat format = NumberFormat.getInstance(Locale.FRANCE);
        format.setMaximumFractionDigits(maxFractionDigits);
        return format.format(((BigDecimal) value).doubleValue());
    }

    /** 
     * Returns the rounding mode registered under the given name.
     */
    public static int getRoundingMode(String roundingModeStr)
    {
        // Normalising the name makes the lookup ignore case and surrounding whitespace. A null
        // name throws NullPointerException here.
        roundingModeStr = roundingModeStr.toUpperCase().trim();
        // Linear search in table order. The first entry whose name equals the normalised input
        // wins, and its Integer code is returned as an int.
        for (int n = 0; n < RoundingModesList.size(); n++) {
            if (roundingModeStr.equals(((Object[]) RoundingModesList.get(n))[0]))
                return ((Integer) ((Object[]) RoundingModesList.get(n))[1]).intValue();
        }
        // An unknown name gets no default. It ends in an EbxRuntimeException whose message puts
        // the normalised name between two entries of messages.
        throw new EbxRuntimeException(messages[1] + roundingModeStr + messages[0]);
    }

    @Override
    protected Class getJavaClass()
    {
        // Resolves the class named by the third messages entry only while cachedClass is still
        // null. Later calls return the cached Class.
        return cachedClass == null ? (cachedClass = loadClass(messages[2])) : cachedClass;
    }

    @Override
    public boolean isSimpleType_BigDecimal()
    {
        return true;
    }

    /** 
     * Return true if both values are equal.
     * @param value1 an object which must be a BigDecimal
     * @param value2 an object which must be a BigDecimal
     */
    @Override
    public boolean isValueEqual(Object value1, Object value2)
    {
        // Two nulls count as equal, and a single null never equals a value.
        if ((value1 == null) && (value2 == null)) {
            return true;
        }
        if (value1 == null || value2 == null) {
            return false;
        }
        return ((BigDecimal) value1).compareTo((BigDecimal) value2) == 0;    // For decimal values : 100.0 and 100.00 we want to return true .
    }

    protected MessageId getConversionMessageId()
    {
        return MessageId.forName(UserMessages.get_Type_BigDecimal_Conversion(null).getInternalId());
    }

    /**
     * Supported round modes
     */
    public static List RoundingModesList = new ArrayList();
    static {
        // Each entry is a two-element array, with the name at index 0 that getRoundingMode matches
        // and its Integer code at index 1. Two entries share code 2, so a code does not map back
        // to a single name.
        RoundingModesList
            .add(new Object[]{decode(unmask("")), new Integer(2)});
        RoundingModesList.add(new Object[]{decode(unmask("")), new Integer(1)});
        RoundingModesList.add(new Object[]{decode(unmask("")), new Integer(2)});
        RoundingModesList.add(new Object[]{decode(unmask("")), new Integer(5)});
        RoundingModesList.add(new Object[]{decode(unmask("")), new Integer(6)});
        RoundingModesList
            .add(new Object[]{decode(unmask("")), new Integer(4)});
        RoundingModesList.add(new Object[]{decode(unmask("")), new Integer(7)});
        RoundingModesList.add(new Object[]{decode(unmask("")), new Integer(0)});
    }

    private static String[] messages =
        { decode(unmask("")), decode(unmask("")),
            decode(unmask("")) };

    static Class cachedClass;

    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes a NoClassDefFoundError with the ClassNotFoundException as
            // its cause, so callers have no checked exception to handle.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    private static char[] unmask(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1b;
        }
        return chars;
    }

    /** Decodes an obfuscated string constant. */
    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 25;
                    break;
                case 1:
                    key = 55;
                    break;
                case 2:
                    key = 43;
                    break;
                case 3:
                    key = 112;
                    break;
                default:
                    key = 27;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
