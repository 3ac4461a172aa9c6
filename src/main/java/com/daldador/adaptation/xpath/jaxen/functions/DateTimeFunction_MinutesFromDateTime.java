package com.daldador.adaptation.xpath.jaxen.functions;

import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

public class DateTimeFunction_MinutesFromDateTime extends DateTimeFunctionAbstract
 {

    public static final String FUNCTION_NAME;

    private final String formatKey = ENC[2];
	

    public String getFunctionName() {
        return ENC[0];
    }
    
    
    /**
     * Returns the unique instance of this function.
     */
    public static final DateTimeFunction_MinutesFromDateTime SINGLETON;
    
     

     /* (non-Javadoc)
      * @see com.daldador.adaptation.xpath.jaxen.functions.DateTimeFunctionAbstract#getFormatPattern()
      */
     @Override
     protected String getFormatPattern() {
         return ENC[1];
     }


     /**
      * Returns the description of a function
      * 
      * @param aLocale
      *            Locale to retreive the description in the right language
      * @return the function's description
      */
     public String getDescription(Locale aLocale)
     {
         return DisplayPolicyFactory.getPolicyForLocale(aLocale)
                 .formatUserMessage(EbxMessages.get_UIPredicateEditor_Function_Helper_MinutesFromDateTime_Description());
     }
     

     /**
      * function's label
      * @param aLocale Locale to retreive the label in the right language
      * @return the function's label
      */
     public String getLabel(Locale aLocale)
     {
         return DisplayPolicyFactory.getPolicyForLocale(aLocale)
                 .formatUserMessage(EbxMessages.get_UIPredicateEditor_Function_Helper_MinutesFromDateTime_Label());
     }
     
    private static char[] toXorChars(String str) {
        // xor the only char if the string is short
        char[] bytearr = str.toCharArray();
        if (bytearr.length < 2) {
            char ch = bytearr[0];
            ch ^= 83; // 'S'
            bytearr[0] = ch;
        }
        return bytearr;
    }

    private static String decodeString(char[] bytearr) {
        final int[] nums = { 79, 119, 76, 9, 83} ;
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

    private static final String[] ENC;

    static {
        String[] strings = new String[3];
        FUNCTION_NAME = decodeString(toXorChars(""));
        strings[0] = decodeString(toXorChars(""));
        strings[1] = decodeString(toXorChars(""));
        strings[2] = decodeString(toXorChars(""));
        ENC = strings;
        SINGLETON = new DateTimeFunction_MinutesFromDateTime();
    }

}
