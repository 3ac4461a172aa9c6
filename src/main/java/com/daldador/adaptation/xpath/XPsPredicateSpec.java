package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNodeContext;

/**
 * Base class of the predicate specifications.
 */
public abstract class XPsPredicateSpec extends XPsSpec {

	/**
	 * Builds a corresponding predicate filter.
	 * 
	 * @param contextNode
	 *            the context node
	 * 
	 * @return the resultant predicate filter
	 */
	public abstract XPathPredicateFilter buildPredicate(TNode contextNode);

	/**
	 * Builds a corresponding contextual predicate filter.
	 * 
	 * @param contextNode
	 *            the context node
	 * @param valueContext
	 *            the value context
	 * 
	 * @return the resultant predicate filter
	 */
	public abstract XPathPredicateFilter buildContextualPredicate(TNode contextNode, final ValueContext valueContext);

	/**
	 * Checks if is an "IN" operator.
	 * 
	 * @return <code>true</code> if is OR operator with equals atomic predicates
	 */
	public abstract boolean isAnInOperator();

	/**
	 * Check at schema compilation.
	 * 
	 * @param occType
	 *            the occ type
	 */
	public abstract void checkAtSchemaCompilation(SchemaNodeContext occType);

}
