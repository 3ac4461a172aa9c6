/*
 * Static front end for predicate expressions. Validation, primary-key detection and the extraction
 * of atomic paths and values are delegated to XPathJaxenAdapter. parse turns an expression into an
 * XPsPredicateSpec through XPsSpec.deserialize within a spec context.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.xpath.jaxen.parser.XPathJaxenAdapter;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.List;

public final class XPathPredicateParser 
{
	
	public static boolean isPredicateExpressionValid(String expression)
	{
		return XPathJaxenAdapter.isPredicateExpressionValid(expression);
	}
	
	/**
	 * Returns true whenever it returns normally, because the adapter call's outcome is not
	 * inspected; an invalid expression can only be reported as a MalformedXPathPredicateException.
	 */
	public static boolean validatePredicateExpression(String expression)
		throws MalformedXPathPredicateException
	{
		XPathJaxenAdapter.validatePredicateExpression(expression);
		
		return true;
	}
	
    public static boolean isPrimaryKeyExpression(String expression)
    	throws MalformedXPathPredicateException
    {
        return XPathJaxenAdapter.isPrimaryKeyExpression(expression);
    }
    
    public static List getAtomicPaths(String expression)
    	throws MalformedXPathPredicateException
    {
        return XPathJaxenAdapter.getAtomicPaths(expression);
    }
    
    public static List getAtomicValues(String expression)
    	throws MalformedXPathPredicateException
    {
        return XPathJaxenAdapter.getAtomicValues(expression);
    }
    
    
    /**
     * Wraps the schema node in a new XPsSpecContext and delegates to the overload below.
     */
    public static XPsPredicateSpec parse(String expression,TNode pContext)
    	throws MalformedXPathPredicateException
    {
    	return parse(expression, new XPsSpecContext(pContext));
    }
        
   
    /**
     * The cast means a deserialized spec that is not an XPsPredicateSpec raises
     * ClassCastException.
     */
    public static XPsPredicateSpec parse(String expression,XPsSpecContext pContext)
    	throws MalformedXPathPredicateException
    {
    	return (XPsPredicateSpec)XPsSpec.deserialize(expression,pContext);
    }
}
