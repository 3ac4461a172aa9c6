package com.daldador.base.misc;

import com.daldador.boot.VM;

/**
 * Utilities to generate, format and parse ids.
 */
public class UidUtils {

    /** Number of characters of a generated id, without dashes. */
    private static final int ID_LENGTH = 16 ;

    private UidUtils(){
        // no instances
    }

    /**
     * Generates a reasonable UUID from the current time in base 36 completed by random base 36 characters.
     * 
     * @return the reasonable generated id
     */
    public static String generateReasonableUuid() {
        String afterTentativeId = Long.toString(System.currentTimeMillis(), 36);

        String finalTentativeId = afterTentativeId + VM.randomGenerator.nextBase36String(ID_LENGTH - afterTentativeId.length());

        finalTentativeId = finalTentativeId.toUpperCase();

        StringBuilder sb = new StringBuilder(20);
        sb.append(finalTentativeId.substring(0,  4));
        sb.append("-");
        sb.append(finalTentativeId.substring(4,  8));
        sb.append("-");
        sb.append(finalTentativeId.substring(8,  12));
        sb.append("-");
        sb.append(finalTentativeId.substring(12,  16));

        return sb.toString();
    }
    
    /**
     * Format integer ID to upper case hexadecimal, left padded with zeros up to the given length.
     * @param value the value
     * @param length the length
     * @return formatted id
     */
    public static String formatIdForInt(final int value, final int length) {
        String str = Integer.toString(value, 16).toUpperCase();
        for (int l = length - str.length(); l > 0; l--) {
            str = '0' + str;
        }
        return str;
    }

    /**
     * Static method to parse a hexadecimal id into an integer.
     * @param id the string containing an id corresponding to the hexadecimal int
     * @return the integer
     * @throws NumberFormatException on parse error
     */
    public static int parseIdToInt(String id) throws NumberFormatException {
        return Integer.parseInt(id, 16);
    }
}
