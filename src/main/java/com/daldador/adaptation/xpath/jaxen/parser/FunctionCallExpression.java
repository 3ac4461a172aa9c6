/*
 * Rebuilds a function call as XPath text: the function name, then the parameters in parentheses
 * separated by commas. Each parameter is rendered through the wrapper that build picks for it, and
 * the instance reports itself as a conditional expression.
 */
package com.daldador.adaptation.xpath.jaxen.parser;

import com.daldador.org.jaxen.expr.Expr;
import com.daldador.org.jaxen.expr.FunctionCallExpr;

import java.util.Iterator;

/**
 * <p>Implementation for {@link Expr}s that can be considered as conditional.
 * Such expression is the RHS of a boolean expression.</p>
 */
final class FunctionCallExpression extends XPjRightExpression {
    
	protected FunctionCallExpression(Expr expression) {
		super(expression);
	}
	
	@Override
	public boolean isConditionalExpression() {
	    return true;
	}
    
	@Override
	public String toXPathExpression() {
		// The wrapped node must be a FunctionCallExpr, or the cast fails. For f with parameters a
		// and b the text is "f(a,b)". Unlike FormulaExpression, no prefix is written.
		FunctionCallExpr fce = (FunctionCallExpr)expression;
		String expression = fce.getFunctionName() + "(";
        for (Iterator iterator = fce.getParameters().iterator(); iterator.hasNext();) {
            Expr param = (Expr) iterator.next();
            expression += build(param).toXPathExpression();
            if (iterator.hasNext()){
            	expression += ",";
            }
            // With a non-zero mode the loop stops after the first parameter and closes the
            // parenthesis.
            if (XPjRightExpression.mode != 0) {
                return expression + ")";
            }
        }
		return expression + ")";
	}
}
