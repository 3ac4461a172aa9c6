/*
 * Builds serializers: instance serializers are restricted to values, rights or header content, and
 * table serializers wrap a table bloc in a RootTNodeSerializer.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.misc.Serializer;

public final class SerializerFactory {

    /**
     * Prefix of the precondition-failure message, computed once at class load.
     */
    private static final String encodedMessage = decodeString(toXorChars(""));

    public static Serializer createInstanceSerializer(AdaptationInstance instance,
            CfContentType cfContentType) {

        // A content type that is none of values, rights or header is refused, with the type
        // appended to the message.
        if (!cfContentType.isValues() && !cfContentType.isRights() && !cfContentType.isHeader())
            throw new PreconditionFailure(encodedMessage + cfContentType);

        return new MinimalContentExporter(instance, cfContentType, null);
    }

    public static Serializer createTableSerializer(TableBloc tableBloc) {
        return new RootTNodeSerializer(tableBloc);
    }

    /** Decodes the obfuscated string constants of this class. */
    private static char[] toXorChars(String str) {
        // When the input has fewer than two characters, the first one is XORed with a fixed mask;
        // otherwise it is returned as its char array.
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x2d;
        }
        return chars;

    }

    private static String decodeString(char[] str) {
        StringBuilder stringBuilder = new StringBuilder();
        char[] str2 = str;
        for (int i = 0, len = str2.length; i < len; i++) {
            char c = str2[i];
            // The key repeats every five characters; for example index 12 gives 12 % 5 = 2 and
            // uses the key of case 2.
            int id = i % 5;
            int val;
            switch (id) {
            case 0:
                val = 13;
                break;
            case 1:
                val = 36;
                break;
            case 2:
                val = 63;
                break;
            case 3:
                val = 77;
                break;
            case 4:
                val = 45;
                break;
            default:
                val = id;
                break;
            }
            stringBuilder.append((char) (c ^ val));
        }
        return stringBuilder.toString().intern();
    }
}
