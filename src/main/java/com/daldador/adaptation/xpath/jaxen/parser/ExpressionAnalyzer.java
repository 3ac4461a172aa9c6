/*
 * Checks that a parsed expression can serve as the left operand of a comparison. A call whose
 * operator name equals the first label is unwrapped to its first argument and marked as an
 * operator label. The analysis then succeeds only if the resulting operand is a location path, and
 * that path's raw text becomes the left expression. Otherwise the second label is kept as the
 * failure message. All state is fixed in the constructor, so the getters only read it.
 */
package com.daldador.adaptation.xpath.jaxen.parser;

import com.daldador.org.jaxen.expr.Expr;
import com.daldador.org.jaxen.expr.FunctionCallExpr;
import com.daldador.org.jaxen.expr.LocationPath;

/**
 * <p>
 * This class analyze an expression in order to verify :
 * <ul>
 * <li>the left operand of the expression corresponds to an internal syntax extension</li>
 * <li>the internal syntax extension is valid</li>
 * </ul>
 * </p>
 */
final class ExpressionAnalyzer {
    
    private Expr expression;
    private String rawPath;
    private boolean valid;
    private String invalidMessage;
    private boolean osdLabel;
    
    /**
     * Built once at class load. Index 0 is compared with the operator name, and index 1 is the
     * message stored for a non-path operand. Index 2 is returned by getInvalidMessage when no
     * message was stored.
     */
    private static final String[] labels = {
        decodeString(prepareChars("")),
        decodeString(prepareChars("")),
        decodeString(prepareChars(""))};
    
    public ExpressionAnalyzer(Expr expression) {
        if (isOperatorCall(expression)) {
            this.expression = firstParameter((FunctionCallExpr) expression);
            this.osdLabel = true;
            // With a non-zero mode the unwrapping is undone: the original call is kept and
            // osdLabel goes back to false.
            if (XPjRightExpression.mode != 0) {
                this.expression = expression;
                this.osdLabel = false;
            }
        } else {
            this.expression = expression;
            this.osdLabel = false;
        }
        if ((this.expression instanceof LocationPath)) {
            this.rawPath = ((LocationPath) this.expression).getRawPath();
            this.valid = true;
            this.invalidMessage = null;
            // Only with mode zero does a location path leave here as valid. Otherwise it falls
            // through and is reset to invalid just as a non-path operand is.
            if (XPjRightExpression.mode == 0) {
                return;
            }
        }
        this.rawPath = null;
        this.invalidMessage = labels[1];
        this.valid = false;
    }
    
    public boolean isValid() {
        return this.valid;
    }
    
    public String getInvalidMessage() {
        // A successful analysis stores a null message, so a caller who asks anyway gets the third
        // label instead of null.
        if (this.invalidMessage == null) {
            return labels[2];
        }
        return this.invalidMessage;
    }
    
    public String getLeftExpression() {
        return this.rawPath;
    }
    
    public boolean isOsdLabel() {
        return this.osdLabel;
    }
    
    private boolean isOperatorCall(Expr expression) {
        // Both the type check and the name comparison must hold. A node that is not a call never
        // reaches the adapter.
        if (((expression instanceof FunctionCallExpr)) && (XPathJaxenAdapter.getOperatorExpression((FunctionCallExpr) expression).equals(labels[0]))) {
            return true;
        }
        return false;
    }
    
    private Expr firstParameter(FunctionCallExpr fce) {
        // Expects at least one parameter. A call with an empty parameter list makes get(0) throw
        // IndexOutOfBoundsException.
        return (Expr) fce.getParameters().get(0);
    }
    
    private static char[] prepareChars(String chars) {
        char[] cs = chars.toCharArray();
        if (cs.length < 2)
            cs[0] = ((char) (cs[0] ^ 0x1));
        return cs;
    }
    
    private static String decodeString(char[] array) {
        char[] cs1 = array;
        int n1 = cs1.length;
        // Each char is XORed with a key chosen by its index modulo 5, the array is changed in
        // place, and the result is interned.
        for (int i = 0; i < n1; i++) {
            switch (i % 5) {
                case 0:
                    cs1[i] = ((char) (cs1[i] ^ 'z'));
                    break;
                case 1:
                    cs1[i] = ((char) (cs1[i] ^ 'E'));
                    break;
                case 2:
                    cs1[i] = ((char) (cs1[i] ^ 0x6));
                    break;
                case 3:
                    cs1[i] = ((char) (cs1[i] ^ 'o'));
                    break;
                default:
                    cs1[i] = ((char) (cs1[i] ^ 0x1));
            }
        }
        String o = new String(cs1);
        return o.intern();
    }
}
