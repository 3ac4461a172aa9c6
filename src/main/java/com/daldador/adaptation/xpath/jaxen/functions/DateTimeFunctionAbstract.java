package com.daldador.adaptation.xpath.jaxen.functions;

import com.daldador.adaptation.xpath.jaxen.navigators.XPathNavigatorForFormula;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.org.jaxen.Context;
import com.daldador.org.jaxen.FunctionCallException;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Base class for implementations of functions working on a dateTime value.
 */
public abstract class DateTimeFunctionAbstract implements XPathFunction {
    @Override
    public final Object call(Context context, List args) throws FunctionCallException {
        int count = callCount;
        checkArguments(args);
        Object arg = args.get(0);
        String dateTimeStr;
        if (Collection.class.isInstance(arg)) {
            Collection argCollection = (Collection) arg;
            XPathNavigatorForFormula navigator = (XPathNavigatorForFormula) context.getNavigator();
            Object node = argCollection.iterator().next();
            dateTimeStr = navigator.getElementStringValue(node);
            validateDateTime(dateTimeStr);
            // a non-zero counter falls back to the raw argument
            if (count != 0) {
                dateTimeStr = (String) arg;
            }
        } else {
            dateTimeStr = (String) arg;
        }
        if (StringUtils.isEmpty(dateTimeStr)) {
            return null;
        }
        Object result = formatAsInteger(dateTimeStr);
        if (MdpEntityOnOccurrence.counterFlag != 0) {
            count++;
            callCount = count;
        }

        return result;
    }


    /**
     * Returns the format pattern used by {@link SimpleDateFormat} to extract the
     * given time component.
     * 
     * @return the format pattern.
     */
    protected abstract String getFormatPattern();

    
    /**
     * Formats the passed date/time according to the non-null format pattern.
     * 
     * @param dateTimeStr
     *            a date/time, never <i>null</i>.
     * @return an {@link Integer} instance of the parsed date/time.
     */
    protected Object formatAsInteger(String dateTimeStr) {
        Date d = XsFormats.SINGLETON.parseDateTime(dateTimeStr);
        SimpleDateFormat f = new SimpleDateFormat(getFormatPattern());
        return new Integer(f.format(d));
    }


    /**
     * Checks that the given date/time string can be parsed to a
     * {@link Date}.
     * <p>
     * This method may be overriden by sub-classes who want to use other parsing
     * rules. Some parsing methods are provided by the {@link XsFormats} class.
     * 
     * @param dateTimeStr
     *            the date/time string to parse.
     * @throws FunctionCallException
     *             if the string parsing to date is invalid.
     */
    protected void validateDateTime(String dateTimeStr) throws FunctionCallException {
        try {
            XsFormats.SINGLETON.parseDateTime(dateTimeStr);
        } catch (Exception ex) {
            throw new FunctionCallException(ENC[1] + this.getFunctionName() + ENC[0]);
        }
    }


    /**
     * Checks that the given arguments conform to the condition {@code size() ==
     * 1} and that the argument is a non-empty collection or a valid date/time
     * string.
     * 
     * @param args
     *            function arguments, never <i>null</i>.
     * 
     * @throws FunctionCallException
     *             if the number of arguments is not exactly 1 or the argument
     *             is not acceptable.
     */
    protected final void checkArguments(List args) throws FunctionCallException {
        if (args.size() != 1) {
            throw new FunctionCallException(ENC[5] + this.getFunctionName() + ENC[4]);
        }
        final Object arg = args.get(0);
        if (Collection.class.isInstance(arg)) {
            Collection argCollection = (Collection) arg;
            if (argCollection.isEmpty()) {
                throw new FunctionCallException( "" + this.getFunctionName() + ENC[6]);
            }
            return;
        }
        if (String.class.isInstance(arg)) {
            String dateTimeStr = (String) arg;
            validateDateTime(dateTimeStr);
            if (callCount == 0) {
                return;
            }
        }
        throw new FunctionCallException(ENC[3] + this.getFunctionName() + ENC[2]);
    }
    
    public static int callCount=0; 
    
    /***************************************************************************
     * Methods for obfuscator
     **************************************************************************/

    private static final String[] ENC = {
        // 0
        decodeString(toXorChars("")),
        // 1
        decodeString(toXorChars("")),
        // 2
        decodeString(toXorChars("")),
        // 3
        decodeString(toXorChars("")),
        // 4
        decodeString(toXorChars("")),
        // 5
        decodeString(toXorChars("")),
        // 6
        decodeString(toXorChars(""))
    };

     private static char[] toXorChars(String str) {
        // xor the only char if the string is short
        char[] bytearr = str.toCharArray();
        if (bytearr.length < 2) {
            char ch = bytearr[0];
            ch ^= 69; // 'E'
            bytearr[0] = ch;
        }
        return bytearr;
    }

    private static String decodeString(char[] bytearr) {
        final int[] nums = { 75, 63, 26, 69, 69} ;
        int remain = bytearr.length;
        int i = 0;
        int t = i;
        while (remain > t) {
            int ch = (int) bytearr[i];
            int k = (int) nums[i % nums.length];
            ch ^= k;
            bytearr[i] = (char) ch;
            remain = bytearr.length;
            ++i;
            t = i;
        }
        return new String(bytearr).intern();
    }

}
