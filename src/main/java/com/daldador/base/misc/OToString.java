/*
 * Builds toString text in a chained style. A StringBuilder starts with either a title or the
 * object's short class name, and appendItem and appendKeyValue add values with a separator that is
 * skipped before the first item. finish returns the text; finishWithHashCode instead ends it with
 * the constructor object's hash code in hex. A null Path or StatePath is written as a placeholder
 * from the static decodedStrings table, which is built at class load through toXorChars and
 * decodeString.
 */
package com.daldador.base.misc;

import com.daldador.core.fsm.StatePath;
import com.valbenia.schema.Path;

public class OToString
{

    /**
     * obj must not be null, because getClass() is called on it; it is also kept so that
     * finishWithHashCode can use its hash code.
     */
    public OToString(Object obj)
    {
        first = true;
        object = obj;
        builder = new StringBuilder(JavaClassUtils.getShortName(obj.getClass()));
        appendBasic("");
    }

    /**
     * Here object stays null, so finishWithHashCode falls back to finish.
     */
    public OToString(String title)
    {
        first = true;
        builder = new StringBuilder(title);
        appendBasic("");
    }

    public OToString appendBasic(char c)
    {
        builder.append(String.valueOf(c));
        return this;
    }

    public OToString appendBasic(double d)
    {
        builder.append(String.valueOf(d));
        return this;
    }

    public OToString appendBasic(float f)
    {
        builder.append(String.valueOf(f));
        return this;
    }

    public OToString appendBasic(Path path)
    {
        // A null path is written as the placeholder rather than causing a NullPointerException in
        // format().
        builder.append(path == null ? decodedStrings[2] : path.format());
        return this;
    }

    public OToString appendBasic(StatePath path)
    {
        builder.append(path == null ? decodedStrings[0] : path.getPathString());
        return this;
    }

    public OToString appendBasic(long l)
    {
        builder.append(String.valueOf(l));
        return this;
    }

    public OToString appendBasic(Object obj)
    {
        // StringBuilder.append(Object) writes "null" for a null reference.
        builder.append(obj);
        return this;
    }

    public OToString appendBasic(boolean b)
    {
        builder.append(String.valueOf(b));
        return this;
    }

    /**
     * Each appendItem overload calls appendSeparator first, then turns the value into a String and
     * writes it through appendBasic(Object).
     */
    public OToString appendItem(char c)
    {
        appendSeparator();
        appendBasic(String.valueOf(c));
        return this;
    }

    public OToString appendItem(double d)
    {
        appendSeparator();
        appendBasic(String.valueOf(d));
        return this;
    }

    public OToString appendItem(float f)
    {
        appendSeparator();
        appendBasic(String.valueOf(f));
        return this;
    }

    public OToString appendItem(int i)
    {
        appendSeparator();
        appendBasic(String.valueOf(i));
        return this;
    }

    public OToString appendItem(long l)
    {
        appendSeparator();
        appendBasic(String.valueOf(l));
        return this;
    }

    public OToString appendItem(Object obj)
    {
        appendSeparator();
        appendBasic(obj);
        return this;
    }

    /**
     * The Path and StatePath item overloads keep their typed appendBasic, so a null gets the
     * placeholder instead of "null".
     */
    public OToString appendItem(StatePath path)
    {
        appendSeparator();
        appendBasic(path);
        return this;
    }

    public OToString appendItem(Path path)
    {
        appendSeparator();
        appendBasic(path);
        return this;
    }

    public OToString appendItem(boolean b)
    {
        appendSeparator();
        appendBasic(String.valueOf(b));
        return this;
    }

    /**
     * The primitive key-value overloads convert the value to a String and delegate to the Object
     * version, which writes the separator, the key, a fixed join text and then the value.
     */
    public OToString appendKeyValue(String key, char c)
    {
        return appendKeyValue(key, String.valueOf(c));
    }

    public OToString appendKeyValue(String key, double d)
    {
        return appendKeyValue(key, String.valueOf(d));
    }

    public OToString appendKeyValue(String key, float f)
    {
        return appendKeyValue(key, String.valueOf(f));
    }

    public OToString appendKeyValue(String key, int i)
    {
        return appendKeyValue(key, String.valueOf(i));
    }

    public OToString appendKeyValue(String key, long l)
    {
        return appendKeyValue(key, String.valueOf(l));
    }

    public OToString appendKeyValue(String key, Path path)
    {
        appendSeparator();
        appendBasic(key);
        appendBasic("");
        appendBasic(path);
        return this;
    }

    public OToString appendKeyValue(String key, StatePath path)
    {
        appendSeparator();
        appendBasic(key);
        appendBasic("");
        appendBasic(path);
        return this;
    }

    public OToString appendKeyValue(String key, Object obj)
    {
        appendSeparator();
        appendBasic(key);
        appendBasic("");
        // String.valueOf turns a null value into "null".
        appendBasic(String.valueOf(obj));
        return this;
    }

    public OToString appendKeyValue(String key, boolean b)
    {
        return appendKeyValue(key, String.valueOf(b));
    }

    /**
     * The first call only clears first, so the items A, B, C get a separator before B and C only.
     * Every item-adding method calls this, but appendBasic does not.
     */
    protected void appendSeparator()
    {
        if(first)
        {
            first = false;
            return;
        } else
        {
            appendBasic(decodedStrings[3]);
            return;
        }
    }

    public String finish()
    {
        appendBasic("");
        return builder.toString();
    }

    /**
     * The hash code is written in base 16 after a separator text, for example 255 becomes ff and
     * -255 becomes -ff. This branch does not call finish.
     */
    public String finishWithHashCode()
    {
        if(object == null)
        {
            return finish();
        } else
        {
            appendBasic(decodedStrings[1]);
            appendBasic(Integer.toString(object.hashCode(), 16));
            return builder.toString();
        }
    }

    private static char[] toXorChars(String encoded)
    {
        char chars[] = encoded.toCharArray();
        if(chars.length < 2)
            chars[0] ^= 17;
        return chars;
    }

    private static String decodeString(char chars[])
    {
        for(int j = 0; j < chars.length; j++)
        {
            char key;
            switch(j % 5)
            {
            case 0:
                key = '>';
                break;

            case 1:
                key = '$';
                break;

            case 2:
                key = '\013';
                break;

            case 3:
                key = '\037';
                break;

            default:
                key = '\021';
                break;
            }
            chars[j] = (char)(chars[j] ^ key);
        }

        return (new String(chars)).intern();
    }

    /**
     * first stays true until the first item is added; object is null when the builder was made
     * from a title; builder holds the text so far.
     */
    protected boolean first;
    protected Object object;
    protected StringBuilder builder;
    public static final String BRACKET_OPEN = "";
    public static final String BRACKET_CLOSE = "";
    private static final String decodedStrings[] = {
        decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))
    };

}
