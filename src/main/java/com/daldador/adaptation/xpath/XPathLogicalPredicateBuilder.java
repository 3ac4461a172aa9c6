/*
 * Static factories for logical predicates. The binary and unary methods take explicit operands and
 * call the XPpLogicalAND, XPpLogicalOR and XPpLogicalNOT constructors directly.
 * createLogicalPredicate takes an operator and a list and goes through the matching build method
 * instead.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.xpath.filters.FilterException;

import java.util.List;

public final class XPathLogicalPredicateBuilder
{
    public static XPathPredicateFilter createAnd(XPathPredicateFilter left, XPathPredicateFilter right)
            	throws FilterException
    {
        return new XPpLogicalAND(left, right);
    }

    public static XPathPredicateFilter createOr(XPathPredicateFilter left, XPathPredicateFilter right)
    		throws FilterException
    {
        return new XPpLogicalOR(left, right);
    }

    public static XPathPredicateFilter createNot(XPathPredicateFilter right)
    		throws FilterException
    {
        return new XPpLogicalNOT(right);
    }

    /**
     * Chooses the build method by reference comparison of op; a null operator, or any operator
     * other than the three constants, returns null. The catch blocks rethrow the FilterException
     * unchanged, and because this method declares no throws clause, the language requires
     * FilterException to be unchecked.
     */
    public static XPathPredicateFilter createLogicalPredicate(
    									XPoLogical op,
    									List filters)
    {
        if (op == XPoLogical.AND)
            try
            {
                return XPpLogicalAND.build(filters);
            }
            catch(FilterException fe)
            {
                throw fe;
            }

        if (op == XPoLogical.OR)
            try
            {
                return XPpLogicalOR.build(filters);
            }
            catch(FilterException fe)
            {
                throw fe;
            }

        if (op == XPoLogical.NOT)
            try
            {
                return XPpLogicalNOT.build(filters);
            }
            catch(FilterException fe)
            {
                throw fe;
            }

        return null;
    }
}
