/*
 * Wraps a literal operand, which is a string literal, a number or a negated number. It gives the
 * value as plain text and as XPath text, and only string literals are quoted in the XPath form.
 * Double values are formatted in English locale, so the output does not depend on the default
 * locale. Any other node type throws ShouldNotBeCalledException with a message computed at class
 * load.
 */
package com.daldador.adaptation.xpath.jaxen.parser;

import com.daldador.adaptation.xpath.XPaExpressionHelper;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.org.jaxen.expr.Expr;
import com.daldador.org.jaxen.expr.LiteralExpr;
import com.daldador.org.jaxen.expr.NumberExpr;
import com.daldador.org.jaxen.expr.UnaryExpr;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * <p>Implementation for {@link Expr}s that can be considered as literal.
 * Such expression is the RHS of a boolean expression.</p>
 */
final class LiteralExpression extends XPjRightExpression {
    
    
    
    private static final String errorMessage = decode(prepare(""));
    
    protected LiteralExpression(Expr expression) {
        super(expression);
    }
    
    @Override
    public boolean isLiteralExpression() {
        return true;
    }
    
    public boolean isString() {
        return expression instanceof LiteralExpr;
    }
    
    /**
     * Any UnaryExpr counts as a number. This matches getRightExpression, which reads a unary node
     * as minus applied to a NumberExpr.
     */
    public boolean isNumber() {
        try {
            if (expression instanceof NumberExpr) {
                return true;
            }
        } catch (ShouldNotBeCalledException e) {
            throw e;
        }
        return expression instanceof UnaryExpr;
    }
    
    /**
     * A string literal returns its text unquoted, and a NumberExpr returns its formatted value. A
     * UnaryExpr is read as negation, so a unary over 2.5 yields "-2.5". If the unary's operand is
     * not a NumberExpr, the cast throws ClassCastException.
     */
    @Override
    public String getRightExpression() {
        if ((expression instanceof LiteralExpr))
            return ((LiteralExpr) expression).getLiteral();
        if ((expression instanceof NumberExpr))
            return numberToString((NumberExpr) expression);
        if ((expression instanceof UnaryExpr)) {
            String negopn = "-";
            NumberExpr nexpr = (NumberExpr) ((UnaryExpr) expression).getExpr();
            return negopn + numberToString(nexpr);
        }
        throw new ShouldNotBeCalledException(errorMessage);
    }
    
    /**
     * Only string literals pass through quoteStringValue. Numbers come out exactly as
     * getRightExpression gives them, so 3 stays "3".
     */
    @Override
    public String toXPathExpression() {
        try {
            if ((expression instanceof LiteralExpr))
                return XPaExpressionHelper.quoteStringValue(getRightExpression());
        } catch (ShouldNotBeCalledException e) {
            throw e;
        }
        return getRightExpression();
    }
    
    private String numberToString(NumberExpr expr) {
        Number number = expr.getNumber();
        // Double values go through the locale-fixed formatter. Any other Number type falls back to
        // getText on the wrapped node.
        if (number instanceof Double)
            return doubleToString((Double) number);
        return ((NumberExpr) expression).getText();
    }
    
    private String doubleToString(Double d) {
        NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
        // Allows at most 15 fraction digits and no grouping. So 1234567.5 prints as "1234567.5"
        // rather than "1,234,567.5", and 2.0 prints as "2" because no minimum fraction digits are
        // set.
        format.setMaximumFractionDigits(15);
        format.setGroupingUsed(false);
        return format.format(d.doubleValue());
    }
    
    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
            chars[0] = (char) (chars[0] ^ 0x40);
        return chars;
    }
    
    private static String decode(char[] array) {
        int n1 = array.length;
        // Each char is XORed with a key picked by its index modulo 5, in place, and the result is
        // interned.
        for (int i = 0; i < n1; i++) {
            switch (i % 5) {
                case 0:
                    array[i] = (char) (array[i] ^ '8');
                    break;
                case 1:
                    array[i] = (char) (array[i] ^ '%');
                    break;
                case 2:
                    array[i] = (char) (array[i] ^ 0x14);
                    break;
                case 3:
                    array[i] = (char) (array[i] ^ '\n');
                    break;
                case 4:
                    array[i] = (char) (array[i] ^ '@');
            }
        }
        String o = new String(array);
        return o.intern();
    }
}
