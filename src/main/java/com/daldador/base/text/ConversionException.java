/*
 * Unchecked exception for conversion failures, built from a plain message, a message and cause, a
 * message prefixed by a format's log text, or a message paired with a UserMessage that callers can
 * fetch later.
 */
package com.daldador.base.text;

public class ConversionException extends RuntimeException {
    /**
     * Placed between the format's log text and the message by the OFormat constructor; decoded
     * once when the class loads.
     */
    private static final String separator = unscrambleToString(toScrambledChars(""));

    /**
     * Set only by the UserMessage constructor; it stays null for every other constructor.
     */
    private UserMessage conversionMessage;
    

    public ConversionException(String message) {
        super(message);
    }

    public ConversionException(String message, Throwable cause) {
        super(message, cause);
    }

    protected ConversionException(OFormat format, String message) {
        // The message is format.toStringForLog(), then separator, then message; a null format
        // throws NullPointerException while this argument is evaluated.
        super(format.toStringForLog() + separator + message +"");
    }

    protected ConversionException(UserMessage conversionMessage, String message) {
        super(message);
        this.conversionMessage = conversionMessage;
    }

    public UserMessage getConversionMessage() {
        return this.conversionMessage;
    }

    /**
     * Converts the string to chars, flipping a lone character with the key.
     */
    private static char[] toScrambledChars(String chars) {
        char[] ecry= chars.toCharArray();
        // Only strings shorter than two characters are altered, with the key the default branch
        // below uses.
        if(ecry.length<2){
            ecry[0]=(char)((int)ecry[0]^13);
        }
        return ecry;
    }

    /**
     * Decodes the chars with a position-dependent XOR key.
     */
    private static String unscrambleToString(char[] chars) {
        for(int slioi=0,slioj=chars.length;slioj>slioi;slioi++){
            // Key chosen by position modulo five, e.g. position 6 takes the second key; each char
            // is changed in place.
            switch(slioi%5){
                case 0:
                    chars[slioi]=(char)(chars[slioi]^114);
                    break;
                case 1:
                    chars[slioi]=(char)(chars[slioi]^70);
                    break;
                case 2:
                    chars[slioi]=(char)(chars[slioi]^41);
                    break;
                case 3:
                    chars[slioi]=(char)(chars[slioi]^92);
                    break;
                default:
                    chars[slioi]=(char)(chars[slioi]^13);
                    break;
            }
        }
        return new String(chars).intern();
    }
}
