/*
 * Renders a column reference to SQL text, either plain or wrapped in an aggregate function.
 * IDENTITY hands the column to SqlBuilder.renderColumn, while MAX, MIN and COUNT each call
 * IDENTITY and put their own prefix, read once in that subclass's static initializer, in front of
 * the result. ColumnExpression picks one of these four shared instances and calls render from its
 * toSql.
 */
package com.valbenia.cce.rdb.rqe;

abstract class Aggregate
{
    /**
     * Implementations obtain the column's text from the builder, so how a column is named in the
     * SQL is decided by SqlBuilder rather than here.
     */
    protected abstract String render(ColumnRef columnref, SqlBuilder sqlbuilder);

    protected static final Aggregate IDENTITY;
    protected static final Aggregate MAX;
    protected static final Aggregate MIN;
    protected static final Aggregate COUNT;

    static 
    {
        
        // Plain column with no function; the other three build on this one, so changing it changes
        // all four.
        IDENTITY = new Aggregate() {

            @Override
            protected String render(ColumnRef column, SqlBuilder builder)
            {
                return builder.renderColumn(column);
            }

        }
;
        MAX = new Aggregate() {

            @Override
            protected String render(ColumnRef column, SqlBuilder builder)
            {
                // Reusing IDENTITY means MAX renders the column exactly as a plain projection
                // would, with the prefix in front.
                return prefix + IDENTITY.render(column, builder) + "";
            }

            // Held per anonymous subclass and set once when that subclass is initialized, so every
            // MAX rendering uses the same prefix.
            private static final String prefix;

            static 
            {
                prefix = decodeString(decodeChars(""));
            }

            private static char[] decodeChars(String s)
            {
                char chars[] = s.toCharArray();
                if(chars.length < 2)
                    chars[0] ^= 0x49;
                return chars;
            }

            // Decodes an encoded string constant with a repeating XOR key.
            private static String decodeString(char chars[])
            {
                for(int i = 0; i < chars.length; i++)
                {
                    int key;
                    switch(i % 5)
                    {
                    case 0:
                        key = 99;
                        break;
                    case 1:
                        key = 69;
                        break;
                    case 2:
                        key = 29;
                        break;
                    case 3:
                        key = 94;
                        break;
                    default:
                        key = 73;
                        break;
                    }
                    chars[i] = (char)(chars[i] ^ key);
                }
                return (new String(chars)).intern();
            }
        }
;
        MIN = new Aggregate() {

            @Override
            protected String render(ColumnRef column, SqlBuilder builder)
            {
                // Same construction as MAX, with the prefix held by this MIN subclass.
                return prefix + IDENTITY.render(column, builder) + "";
            }

            private static final String prefix;

            static 
            {
                prefix = decodeString(decodeChars(""));
            }

            private static char[] decodeChars(String s)
            {
                char chars[] = s.toCharArray();
                if(chars.length < 2)
                    chars[0] ^= 0x71;
                return chars;
            }

            // Decodes an encoded string constant with a repeating XOR key.
            private static String decodeString(char chars[])
            {
                for(int i = 0; i < chars.length; i++)
                {
                    int key;
                    switch(i % 5)
                    {
                    case 0:
                        key = 79;
                        break;
                    case 1:
                        key = 36;
                        break;
                    case 2:
                        key = 45;
                        break;
                    case 3:
                        key = 87;
                        break;
                    default:
                        key = 113;
                        break;
                    }
                    chars[i] = (char)(chars[i] ^ key);
                }
                return (new String(chars)).intern();
            }
        }
;
        COUNT = new Aggregate() {

            @Override
            protected String render(ColumnRef column, SqlBuilder builder)
            {
                // Same construction as MAX with this subclass's own prefix; a count without any
                // column is built separately by Expressions.count() as a literal.
                return prefix + IDENTITY.render(column, builder) + "";
            }

            private static final String prefix;

            static 
            {
                prefix = decodeString(decodeChars(""));
            }

            private static char[] decodeChars(String s)
            {
                char chars[] = s.toCharArray();
                if(chars.length < 2)
                    chars[0] ^= 0x45;
                return chars;
            }

            // Decodes an encoded string constant with a repeating XOR key.
            private static String decodeString(char chars[])
            {
                for(int i = 0; i < chars.length; i++)
                {
                    int key;
                    switch(i % 5)
                    {
                    case 0:
                        key = 107;
                        break;
                    case 1:
                        key = 122;
                        break;
                    case 2:
                        key = 121;
                        break;
                    case 3:
                        key = 81;
                        break;
                    default:
                        key = 69;
                        break;
                    }
                    chars[i] = (char)(chars[i] ^ key);
                }
                return (new String(chars)).intern();
            }
        }
;
        
    }
}
