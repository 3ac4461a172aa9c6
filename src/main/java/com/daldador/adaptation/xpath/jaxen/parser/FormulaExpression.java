/*
 * Turns a formula operand back into XPath text according to its node type. A location path gives
 * its raw path. A function call is rebuilt from its prefix, name and rendered parameters, and a
 * binary expression from its two rendered sides around the operator. Sub-expressions go through
 * XPjRightExpression.build, so each is rendered by the wrapper that build picks for it. Any other
 * node type throws ShouldNotBeCalledException with a message computed at class load.
 */
package com.daldador.adaptation.xpath.jaxen.parser;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.org.jaxen.expr.BinaryExpr;
import com.daldador.org.jaxen.expr.Expr;
import com.daldador.org.jaxen.expr.FunctionCallExpr;
import com.daldador.org.jaxen.expr.LocationPath;

import java.util.Iterator;

final class FormulaExpression extends XPjRightExpression {
    
    
    /**
     * The message of the exception thrown when the wrapped node is none of the handled types.
     */
    private static final String errorMessage = decode(prepare(""));
    
    protected FormulaExpression(Expr expression) {
        super(expression);
    }
    
    @Override
    public boolean isFormulaExpression() {
        return true;
    }
    
    @Override
    public String toXPathExpression() {
        try {
            if ((expression instanceof LocationPath))
                return ((LocationPath) expression).getRawPath();
        } catch (ShouldNotBeCalledException e) {
            throw e;
        }
        if ((expression instanceof FunctionCallExpr)) {
            FunctionCallExpr fce = (FunctionCallExpr) expression;
            String prefix = fce.getPrefix();
            // This local string shadows the expression field until the end of the branch, so every
            // later use of expression in this branch means the text being built.
            String expression = prefix + (prefix.length() == 0 ? "" : "") + fce.getFunctionName() + "";
            for (Iterator iterator = fce.getParameters().iterator(); iterator.hasNext(); ) {
                Expr param = (Expr) iterator.next();
                // Each parameter is wrapped afresh and rendered recursively, so nested calls or
                // paths in the arguments follow their own wrapper's rules.
                expression += XPjRightExpression.build(param).toXPathExpression();
                if (iterator.hasNext()) {
                    expression += "";
                }
                // With a non-zero mode, only the first parameter is appended before the method
                // returns.
                if (XPjRightExpression.mode != 0)
                    return expression + "";
            }
            return expression + "";
        }
        if ((expression instanceof BinaryExpr)) {
            BinaryExpr bexpr = (BinaryExpr) expression;
            // Both sides are rendered before the operator is read, and the three pieces are joined
            // with single spaces. A left side a, operator "=" and right side b give "a = b".
            final String left = XPjRightExpression.build(bexpr.getLHS()).toXPathExpression();
            final String right = XPjRightExpression.build(bexpr.getRHS()).toXPathExpression();
            final String operator = "" + bexpr.getOperator();
            return "" + left + " " + operator + " " + right + "";
        }
        throw new ShouldNotBeCalledException(errorMessage);
    }
    
    public String toJaxenExpression() {
        // Delegates directly, so both methods return identical text.
        return toXPathExpression();
    }
    
    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
            chars[0] = (char) (chars[0] ^ 0x62);
        return chars;
    }
    
    private static String decode(char[] array) {
        int n1 = array.length;
        char[] cs = array;
        for (int i = 0; i < n1; i++) {
            switch (i % 5) {
                case 0:
                    cs[i] = (char) (cs[i] ^ 0x16);
                    break;
                case 1:
                    cs[i] = (char) (cs[i] ^ 0x7C);
                    break;
                case 2:
                    cs[i] = (char) (cs[i] ^ 0x24);
                    break;
                case 3:
                    cs[i] = (char) (cs[i] ^ 0x7E);
                    break;
                default:
                    cs[i] = (char) (cs[i] ^ 0x62);
                    break;
            }
        }
        String o = new String(cs);
        return o.intern();
    }
}
