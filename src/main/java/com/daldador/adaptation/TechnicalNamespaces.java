/*
 * Holds string constants for element and attribute names, two XML namespaces and an aspect key.
 * Almost all of them are computed in the static block through toXorChars and decodeString. Three
 * helpers test names against them: isAspectKey compares a name with the formatted aspect key,
 * isAspectPath compares it with ASPECT_KEY_NAME, and isTechnicalName checks for the two names held
 * in encodedStrings. The first two also require the URI of the default namespace. All fields are
 * final and set once, so their values are fixed for the life of the class.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.path.AspectKey;
import com.daldador.org.jdom.Namespace;

public final class TechnicalNamespaces {
    public static final String ASPECT_KEY_NAME;
    public static final String CONTENT_TAG;
    public static final String ATTRIBUTE_ID;
    public static final String OCCURRENCE_TAG;
    protected static final String LINK_TAG;
    protected static final String PATH_ATTRIBUTE;
    protected static final String TABLE_TAG;
    public static final String ENTRY_TAG;
    public static final String KEY_TAG;
    public static final String VERSION_TAG;
    public static final String ID_ATTRIBUTE;
    public static final String GROUP_TAG;
    public static final String LABEL_TAG;
    public static final String NAME_ATTRIBUTE;
    private static final String PRIVATE_TAG;
    public static final String WORKFLOW_TAG;
    public static final String ITEM_TAG;
    public static final String INSTANCE_TAG;
    public static final String ROOT_TAG;
    public static final String VALUE_TAG;
    public static final String DATA_TAG;
    public static final String SCHEMA_TAG;
    public static final String MODE_TAG;
    public static final String TYPE_ATTRIBUTE;
    public static final String HOME_TAG;
    public static final String FIELD_TAG;
    public static final String XPATH_TAG;
    public static final String JOIN_TAG;
    public static final String NODE_TAG;
    public static final String TITLE_TAG;
    public static final String LOCALE_TAG;
    public static final String DIRECTORY_TAG;
    public static final String CONTEXT_TAG;
    public static final String RECORD_TAG;
    public static final String KEY_ATTRIBUTE;
    /**
     * The only constant given here as a literal; every other string is assigned in the static
     * block.
     */
    public static final String EMPTY_STRING = "";
    public static final Namespace DEFAULT_NAMESPACE;
    protected static final Namespace XSI_NAMESPACE;
    public static final AspectKey ASPECT_KEY;

    /**
     * Holds the two names accepted by isTechnicalName, filled in the static block.
     */
    private static final String[] encodedStrings;

    public static boolean isAspectKey(String uri, String name) {
        // equals is called on the namespace URI, so a null uri or name yields false instead of
        // throwing.
        return DEFAULT_NAMESPACE.getURI().equals(uri) && (ASPECT_KEY.format().equals(name));
    }

    public static boolean isAspectPath(String uri, String name) {
        // ASPECT_KEY_NAME is a prefix followed by the formatted aspect key, so this matches a
        // different name than isAspectKey.
        return DEFAULT_NAMESPACE.getURI().equals(uri) && (ASPECT_KEY_NAME.equals(name));
    }

    public static boolean isTechnicalName(String name) {
        // An exact, case-sensitive match against either entry; a null name yields false.
        return encodedStrings[0].equals(name) || encodedStrings[1].equals(name);
    }

    static {
        // A local array, assigned to the final field only after both entries are set.
        String[] names = new String[2];
        // Each final field must be assigned exactly once in this block, or the class would not
        // compile; the assignments run in the order written.
        TITLE_TAG = decodeString(toXorChars(""));
        SCHEMA_TAG = decodeString(toXorChars(""));
        PATH_ATTRIBUTE = decodeString(toXorChars(""));
        LINK_TAG = decodeString(toXorChars(""));
        RECORD_TAG = decodeString(toXorChars(""));
        LABEL_TAG = decodeString(toXorChars(""));
        ATTRIBUTE_ID = decodeString(toXorChars(""));
        ROOT_TAG = decodeString(toXorChars(""));
        OCCURRENCE_TAG = decodeString(toXorChars(""));
        WORKFLOW_TAG = decodeString(toXorChars(""));
        CONTEXT_TAG = decodeString(toXorChars(""));
        ID_ATTRIBUTE = decodeString(toXorChars(""));
        KEY_TAG = decodeString(toXorChars(""));
        NODE_TAG = decodeString(toXorChars(""));
        VERSION_TAG = decodeString(toXorChars(""));
        MODE_TAG = decodeString(toXorChars(""));
        DIRECTORY_TAG = decodeString(toXorChars(""));
        TABLE_TAG = decodeString(toXorChars(""));
        HOME_TAG = decodeString(toXorChars(""));
        CONTENT_TAG = decodeString(toXorChars(""));
        LOCALE_TAG = decodeString(toXorChars(""));
        FIELD_TAG = decodeString(toXorChars(""));
        ENTRY_TAG = decodeString(toXorChars(""));
        VALUE_TAG = decodeString(toXorChars(""));
        INSTANCE_TAG = decodeString(toXorChars(""));
        KEY_ATTRIBUTE = decodeString(toXorChars(""));
        GROUP_TAG = decodeString(toXorChars(""));
        PRIVATE_TAG = decodeString(toXorChars(""));
        JOIN_TAG = decodeString(toXorChars(""));
        XPATH_TAG = decodeString(toXorChars(""));
        NAME_ATTRIBUTE = decodeString(toXorChars(""));
        ITEM_TAG = decodeString(toXorChars(""));
        DATA_TAG = decodeString(toXorChars(""));
        TYPE_ATTRIBUTE = decodeString(toXorChars(""));
        names[0] = decodeString(toXorChars(""));
        names[1] = decodeString(toXorChars(""));
        encodedStrings = names;

        // The XSI namespace is created with both a prefix and a URI.
        XSI_NAMESPACE = Namespace.getNamespace(decodeString(toXorChars("")), decodeString(toXorChars("")));

        // An empty prefix makes this the unprefixed default namespace, whose URI is compared in
        // isAspectKey and isAspectPath.
        DEFAULT_NAMESPACE = Namespace.getNamespace("", decodeString(toXorChars("")));
        // ASPECT_KEY must be set before the next line, because ASPECT_KEY_NAME is built from its
        // formatted form.
        ASPECT_KEY = AspectKey.forName(decodeString(toXorChars("")));
        ASPECT_KEY_NAME = decodeString(toXorChars("")) + ASPECT_KEY.format();
    }

    /** Decodes the obfuscated string constants of this class. */
    private static char[] toXorChars(String str) {
        // When the input has fewer than two characters, the first one is XORed with a fixed mask;
        // otherwise it is returned as its char array.
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0xb;
        }
        return chars;
    }

    private static String decodeString(char[] str) {
        StringBuilder stringBuilder = new StringBuilder();
        char[] str2 = str;
        for (int i = 0, len = str2.length; i < len; i++) {
            char c = str2[i];
            // Each character is XORed with a key chosen by its index modulo 5; for example index 9
            // gives 9 % 5 = 4 and uses the key of case 4.
            int id = i % 5;
            int val;
            switch (id) {
            case 0:
                val = 15;
                break;
            case 1:
                val = 5;
                break;
            case 2:
                val = 67;
                break;
            case 3:
                val = 98;
                break;
            case 4:
                val = 11;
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
