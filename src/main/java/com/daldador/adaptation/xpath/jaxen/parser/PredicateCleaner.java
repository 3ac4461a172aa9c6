package com.daldador.adaptation.xpath.jaxen.parser;

import com.daldador.adaptation.xpath.XPsPredicateSpec;
import com.daldador.adaptation.xpath.XPsPredicateSpecBuilder;
import com.daldador.adaptation.xpath.XPsSpec;
import com.daldador.adaptation.xpath.XPsSpecContext;
import com.daldador.org.jaxen.expr.Expr;

/**
 * <p>
 * This class is very similar tp the XPsJaxenPredicateBuilder.
 * </p>
 * <p>
 * The difference between the embedded visitor and this one is how
 * invalid predicates are handled. While XPsJaxenPredicateBuilder
 * yields an exception, this class prefers to hide it.
 * </p>
 */
final class PredicateCleaner extends XPsJaxenPredicateBuilder {
    
    public static String clean(Expr expr, XPsSpecContext context) {
        PredicateCleaner cleaner = new PredicateCleaner(context);
        cleaner.visitExpr(expr);
        XPsSpec result = cleaner.getResult();
        if (result == null) {
            return null;
        }
        return result.toXPathExpression();
    }
    
    public PredicateCleaner(XPsSpecContext context) {
        super(context);
    }

    @Override
    protected void combineOperands(Expr leftExpr, Expr rightExpr, boolean and) {
        XPsPredicateSpec leftPredicate = toPredicateSpec(leftExpr);
        XPsPredicateSpec rightPredicate = toPredicateSpec(rightExpr);
        if (leftPredicate != null && rightPredicate != null) {
            if (and) {
                value = XPsPredicateSpecBuilder.buildAND(leftPredicate, rightPredicate);
            } else {
                value = XPsPredicateSpecBuilder.buildOR(leftPredicate, rightPredicate);
            }
            return;
        }
        // Cut a clause
        if (leftPredicate == null && rightPredicate == null) {
            value = null;
        }
        if (leftPredicate != null) {
            value = leftPredicate;
        }
        if (rightPredicate != null) {
            value = rightPredicate;
        }
    }
    
    private XPsPredicateSpec toPredicateSpec(Expr expr) {
        try {
            visitExpr(expr);
        } catch (Exception e) {
            // Unable to transform
            return null;
        }
        try {
            if (! (value instanceof XPsPredicateSpec)) {
                return null;
            }
            return (XPsPredicateSpec) value;
        } catch (Exception xpe) {
            throw xpe;
        }
    }
    

}
