/*
 * Wraps a location path whose raw text starts with the contextual start code. The constructor
 * stores the path with that code removed. toXPathExpression renders the stored path between a
 * prefix string and a closing brace. The constructor casts the wrapped node to LocationPath, so
 * any other node fails with ClassCastException.
 */
package com.daldador.adaptation.xpath.jaxen.parser;

import com.daldador.org.jaxen.expr.Expr;
import com.daldador.org.jaxen.expr.LocationPath;

/**
 * <p>Implementation for {@link Expr}s that contains a contextual path.</p>
 */
final class ContextualPathExpression extends XPjRightExpression {

    // Start code of a contextual path
    public static final String CONTEXTUAL_PATH_START_CODE = "_";
    /**
     * Computed once at class load by the two helpers below. toXPathExpression writes it in front
     * of every stored path.
     */
    private static final String prefix = decode(prepare(""));
    private final String contextualPath;
    
    
    protected ContextualPathExpression(Expr expression) {
        super(expression);
        String code = CONTEXTUAL_PATH_START_CODE;
        String rawPath = ((LocationPath) this.expression).getRawPath();
        // Drops as many leading characters as the start code has, which is one. A raw path "_foo"
        // is stored as "foo". The first character is removed without comparing it to the code.
        this.contextualPath = rawPath.substring(code.length());
    }
    
    @Override
    public boolean isContextualExpression() {
        return true;
    }
    
    @Override
    public String toXPathExpression() {
        // For a stored path "foo" this returns prefix + "foo" + "}".
        return prefix + contextualPath + "}";
    }
    
    public String getContextualPath() {
        return contextualPath;
    }
    
    private static char[] prepare(String code) {
        char[] chars = code.toCharArray();
        if (chars.length < 2)
            chars[0] = (char) (chars[0] ^ 0x4F);
        return chars;
    }
    
    private static String decode(char[] chars) {
        int mask = 35;
        char[] tmp = chars;
        int n1 = tmp.length;
        // Each char is XORed with a mask picked by its index modulo 5, so the masks repeat every
        // five chars. The array is changed in place and the resulting string is interned.
        for (int i = 0; i < n1; i++) {
            switch (i % 5) {
                case 0:
                    mask = 22;
                    break;
                case 1:
                    mask = 61;
                    break;
                case 2:
                    mask = 31;
                    break;
                case 3:
                    mask = 10;
                    break;
                case 4:
                    mask = 79;
            }
            tmp[i] = (char) (tmp[i] ^ mask);
        }
        String o = new String(tmp);
        return o.intern();
    }
}
