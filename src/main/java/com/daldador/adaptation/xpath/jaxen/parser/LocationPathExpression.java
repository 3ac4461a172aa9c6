package com.daldador.adaptation.xpath.jaxen.parser;

import com.daldador.org.jaxen.expr.Expr;
import com.daldador.org.jaxen.expr.LocationPath;

/**
 * <p>Implementation for {@link Expr}s that can be transformed into a simple {@link LocationPath}.
 * Such expression is the RHS of a boolean expression.</p>
 */
final class LocationPathExpression extends XPjRightExpression {
	
	protected LocationPathExpression(Expr expression) {
		super(expression);
	}
	
	@Override
	public boolean isBooleanExpression() {
		return true;
	}
	
	@Override
	public String toXPathExpression() {
		return ((LocationPath) this.expression).getRawPath();
	}
}
