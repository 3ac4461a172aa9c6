package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;

/**
 * Superclass for expression specs that compile to an {@link com.daldador.adaptation.xpath.XPxExpression}.
 * @_hidden
 */
 
public abstract class  XPsExpressionSpec extends XPsSpec
  { 
	/**
	 * @exclude
	 */
	public abstract XPxExpression compile(TNode table);

	
	/** returns true if this expression is a path resolved against a value context */
	public boolean isContextualPath() 
	  { return false; }
	
  }
