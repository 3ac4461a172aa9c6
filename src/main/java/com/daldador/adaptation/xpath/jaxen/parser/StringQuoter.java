/*
 * Copies a string through a small state machine that tracks double-quoted runs and apostrophes. A
 * doubled apostrophe inside a single-quoted run is replaced by appendedText, and everything else
 * is copied. quote starts in the default state and feeds each char to the current state, which
 * appends to the caller's builder and returns the next state. The four states hold no data and
 * live in static fields, so every call shares the same instances while each call owns its own
 * builder.
 */
package com.daldador.adaptation.xpath.jaxen.parser;

/**
 * <p>This class is responsible of the transformation of a string into a quoted string.
 * </p>
 */
final class StringQuoter {
    
    // State definition
    private static final DefaultState defaultState = new DefaultState();
    private static final DoubleQuotedState doubleQuotedState = new DoubleQuotedState();
    private static final ApostropheState apostropheState = new ApostropheState();
    /**
     * Entered when an apostrophe arrives while a single-quoted run is open. The next char decides
     * whether that apostrophe was doubled or closed the run.
     */
    private static final EscapedApostropheState escapedState = new EscapedApostropheState();

    
    /**
     * Trace for a'b''c': a and the first ' are copied and b is copied. The next ' moves to the
     * escaped state, and the following ' appends appendedText and returns to the apostrophe state.
     * Then c is copied, and the last ' is held until the end check, giving a'b + appendedText +
     * c'.
     */
    protected static String quote(String input) {
        char[] charSequence = input.toCharArray();
        int stringLenght = charSequence.length;
        QuoteState state = defaultState;
        StringBuilder quotedString = new StringBuilder();
        for (int i = 0; i < stringLenght; i++) {
            state = state.next(charSequence[i], quotedString);
            // With a non-zero mode the loop stops after the first char, so only that char's output
            // is returned.
            if (XPjRightExpression.mode != 0)
                break;
        }
        // An apostrophe held by ApostropheState is written only once the next char shows it was
        // not doubled. At the end of input there is no next char, so it is written here.
        if (state == escapedState)
            quotedString.append('\'');
        return quotedString.toString();
    }
    
    /**
     * <p>Interface for internal state of the string quoter.</p>
     * <p>This interface is the central part of the classical <QUOTE>state design pattern</QUOTE></p>
     */
    private static abstract class QuoteState {
        
        /**
         * <p>Gets the next state.</p>
         * @param currentChar the current char
         * @param stringBuilder the current string builder
         * @return the next state
         */
        protected abstract QuoteState next(char currentChar, StringBuilder stringBuilder);
        
        protected final boolean isDoubleQuote(char currentChar) {
            return currentChar == '"';
        }

        protected final boolean isSingleQuote(char currentChar) {
            return currentChar == '\'';
        }
    }

    private static final class DefaultState extends QuoteState {
        
        private DefaultState() { }
        
        @Override
        protected QuoteState next(char currentChar, StringBuilder stringBuilder) {
            // Every char is copied, including the quote that changes the state.
            stringBuilder.append(currentChar);
            if (isDoubleQuote(currentChar)) {
                return doubleQuotedState;
            } else if (isSingleQuote(currentChar)) {
                return apostropheState;
            }
            return this;
        }
    }
    
    private static final class DoubleQuotedState extends QuoteState {
        
        private DoubleQuotedState() { }
        
        @Override
        protected QuoteState next(char currentChar, StringBuilder stringBuilder) {
            // Everything up to and including the closing double quote is copied verbatim, and
            // apostrophes inside the run do not change state.
            stringBuilder.append(currentChar);
            if (isDoubleQuote(currentChar)) {
                return defaultState;
            }
            return this;
        }
    }
    
    private static final class ApostropheState extends QuoteState {
        
        private ApostropheState() { }
        
        @Override
        protected QuoteState next(char currentChar, StringBuilder stringBuilder) {
            // The apostrophe is not written yet, because EscapedApostropheState decides what to
            // output from the char that follows.
            if (isSingleQuote(currentChar)) {
                return escapedState;
            }
            stringBuilder.append(currentChar);
            return this;
        }
    }
    
    private static final class EscapedApostropheState extends QuoteState {
        
        /**
         * Computed once when this nested class loads. It is appended once for each doubled
         * apostrophe.
         */
        private static final String appendedText = decodeString(prepareChars(""));
        
        private EscapedApostropheState() { }

        @Override
        protected QuoteState next(char currentChar, StringBuilder stringBuilder) {
            // A second apostrophe means a doubled one, so appendedText replaces the pair and the
            // single-quoted run continues. Any other char means the held apostrophe closed the
            // run, so it is written back before that char.
            if (isSingleQuote(currentChar)) {
                stringBuilder.append(appendedText);
                return apostropheState;
            }
            stringBuilder.append('\'');
            stringBuilder.append(currentChar);
            return defaultState;
        }
        
        private static char[] prepareChars(String chars) {
            char[] cs = chars.toCharArray();
            if (cs.length < 2)
                cs[0] = ((char) (cs[0] ^ 0x3C));
            return cs;
        }
        
        private static String decodeString(char[] array) {
            char[] cs1 = array;
            int n1 = cs1.length;
            for (int i = 0; i < n1; i++) {
                switch (i % 5) {
                    case 0:
                        cs1[i] = ((char) (cs1[i] ^ 0x16));
                        break;
                    case 1:
                        cs1[i] = ((char) (cs1[i] ^ 'k'));
                        break;
                    case 2:
                        cs1[i] = ((char) (cs1[i] ^ 'R'));
                        break;
                    case 3:
                        cs1[i] = ((char) (cs1[i] ^ '2'));
                        break;
                    default:
                        cs1[i] = ((char) (cs1[i] ^ '<'));
                }
            }
            String o = new String(cs1);
            return o.intern();
        }
    }
}
