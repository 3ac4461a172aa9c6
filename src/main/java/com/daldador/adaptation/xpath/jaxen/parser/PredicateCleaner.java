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
    protected void combineOperands(Expr arg0, Expr arg1, boolean and) {
        XPsPredicateSpec arg0Predicate = toPredicateSpec(arg0);
        XPsPredicateSpec arg1Predicate = toPredicateSpec(arg1);
        if (arg0Predicate != null && arg1Predicate != null) {
            if (and) {
                value = XPsPredicateSpecBuilder.buildAND(arg0Predicate, arg1Predicate);
            } else {
                value = XPsPredicateSpecBuilder.buildOR(arg0Predicate, arg1Predicate);
            }
            return;
        }
        // Cut a clause
        if (arg0Predicate == null && arg1Predicate == null) {
            value = null;
        }
        if (arg0Predicate != null) {
            value = arg0Predicate;
        }
        if (arg1Predicate != null) {
            value = arg1Predicate;
        }
    }
    
    private XPsPredicateSpec toPredicateSpec(Expr arg0) {
        try {
            visitExpr(arg0);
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
