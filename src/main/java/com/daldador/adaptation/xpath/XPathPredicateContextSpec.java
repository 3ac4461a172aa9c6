/*
 * Bundles what is needed to resolve a predicate: the target schema node, its schema context, the
 * XPath expression, the unresolved predicate text and an XSD element name. These are set once in
 * the constructor. The out-of-context flag starts false, and setPredicateOutOfContext is the only
 * way to change it.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNodeContext;

public final class XPathPredicateContextSpec
{
   private final TNode targetNode;
   private final SchemaNodeContext context;
   private final String xpathExpression;
   private String unresolvedPredicate;
   private final String xsdElement;
   private boolean predicateOutOfContext = false;

   public XPathPredicateContextSpec(TNode targetNode,
		   							SchemaNodeContext context,
		   							String xpathExpression,
		   							String unresolvedPredicate,
		   							String xsdElement)
   {
	   this.targetNode = targetNode;
	   this.context = context;
	   this.xpathExpression = xpathExpression;
	   this.unresolvedPredicate = unresolvedPredicate;
	   this.xsdElement = xsdElement;
   }

   public String getUnresolvedPredicate()
   {
      return unresolvedPredicate;
   }

   public SchemaNodeContext getContext()
   {
      return context;
   }

   public TNode getTargetNode()
   {
      return targetNode;
   }
   
   public String getXpathExpression()
   {
   	return this.xpathExpression;
   }
   
    public String getXsdElement()
   {
   	return this.xsdElement;
   }
 
   
   /**
    * One-way switch: nothing in this class resets the flag to false.
    */
   public void setPredicateOutOfContext()
   {
      predicateOutOfContext = true;
   }
   
   public boolean isPredicateOutOfContext()
   {
      return predicateOutOfContext;
   }

}
