/*
 * Maps a Date to a single formatted attribute and back through one shared SimpleDateFormat. Store
 * formats the date into an attribute, and create reads an attribute and parses it, wrapping a
 * ParseException in a LoadingException. Every string here, the format pattern included, is decoded
 * in the static block before the formatter is built.
 */
package com.daldador.base.persistence;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Mapper_Date
extends AbstractJavaClassMapper {
    private static final String version;
    protected static final DateFormat dateFormat;

    private static final String[] lookupStrings; 

    public Object create(Class javaClass, Object object, PersistenceReader persistenceReader) throws LoadingException {
        String dateString = persistenceReader.getAttributeString(lookupStrings[1]);
        try {
            // DateFormat.parse reads from the start of the string and throws ParseException when
            // no date can be parsed there. A null attribute string throws NullPointerException
            // instead, which this catch does not handle.
            return dateFormat.parse(dateString);
        }
        catch (ParseException exception) {
            throw new LoadingException(exception);
        }
    }

    public String getVersion() {
        // lookupStrings[0] is decoded from the same literal as version, so both give the same
        // string.
        return lookupStrings[0];
    }

    public void load(Object object, PersistenceReader persistenceReader) {
    }

    public void store(Object object, PersistenceWriter persistenceWriter) {
        Date date = (Date) object;
        persistenceWriter.storeAttributeString(lookupStrings[2], dateFormat.format(date));
    }

    static {
        String[] stringArray = new String[3];
        version = xorDecode(toXorChars("T"));
        stringArray[ 0 ] = xorDecode(toXorChars("T"));
        stringArray[ 1 ] = xorDecode(toXorChars("_~"));
        stringArray[ 2 ] = xorDecode(toXorChars("^|Z["));
        lookupStrings = stringArray;
        dateFormat = new SimpleDateFormat(xorDecode(toXorChars("kuz;QM~RF;kl-3yy>QTTT;bol$")));
    }






	

    private static char[] toXorChars(String value) {
        char[] valueChars = value.toCharArray();
        // Single-character literals, such as the version one, get their first character XORed with
        // 0x23 here and then again in xorDecode.
        if (valueChars.length < 2) {
            int n = 0;
            valueChars[n] = (char)(valueChars[n] ^ 0x23);
        }
        return valueChars;
    }

    // Decodes an obfuscated string constant with a repeating five-value XOR key.
    private static String xorDecode(char[] valueChars) {
        char[] outputChars = valueChars;
        int len = outputChars.length;
        for (int i = 0; len > i; ++i) {
            char[] xorChars = outputChars;
            int n = i;
            char c = xorChars[n];
            int n2 = i % 5;
            int xor = 35;
            if (n2 == 0) {
                xor = 54;
            }
            if (i % 5 == 1) {
                xor = 103;
            }
            if (i % 5 == 2) {
                xor = 12;
            }
            if (i % 5 == 3) {
                xor = 104;
            }
            xorChars[n] = (char)(c ^ xor);
        }
        return new String(outputChars).intern();
    }
}
