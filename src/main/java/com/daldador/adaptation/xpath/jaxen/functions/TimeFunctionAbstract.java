package com.daldador.adaptation.xpath.jaxen.functions;

import com.daldador.base.schema.definition.XsFormats;
import com.daldador.org.jaxen.FunctionCallException;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base class for implementations of functions working on a time value.
 */
public abstract class TimeFunctionAbstract extends DateTimeFunctionAbstract {

    /**
     * Checks that the given time string can be parsed to a {@link Date}.
     * 
     * @param timeStr the time string to parse, never <i>null</i>.
     * @throws FunctionCallException if the string parsing to date is not possible
     * 
     */
    @Override
    protected final void validateDateTime(final String timeStr) throws FunctionCallException {
        try {
            XsFormats.SINGLETON.parseTime(timeStr);
        } catch (Exception ex) {
            throw new FunctionCallException(ENC[0] + this.getFunctionName() + ENC[1]);
        }
    }

    
    /**
     * {@inheritDoc}
     */
    @Override
    protected Object formatAsInteger(String timeStr)
    {
        Date d = XsFormats.SINGLETON.parseTime(timeStr);
        SimpleDateFormat f = new SimpleDateFormat (this.getFormatPattern());
        return new Integer(f.format(d));        
    }
    
    private static final String[] ENC = {
        // 0
        decodeString(toXorChars("")),
        // 1
        decodeString(toXorChars("")),
    };
    	
    	private static char[] toXorChars(String str) {
            // xor the only char if the string is short
            char[] bytearr = str.toCharArray();
            if (bytearr.length < 2) {
                char ch = bytearr[0];
                ch ^= 89; // 'Y'
                bytearr[0] = ch;
            }
            return bytearr;
    	}
    
        private static String decodeString(char[] bytearr) {
            final int[] nums = { 90, 118, 124, 94, 89} ;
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
