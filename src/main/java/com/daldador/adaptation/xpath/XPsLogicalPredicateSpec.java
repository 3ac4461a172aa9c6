package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNodeContext;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The Class XPsLogicalPredicateSpec.
 * 
 *
 */
public final class XPsLogicalPredicateSpec extends XPsPredicateSpec {

	/** The NOT AND operator. */
	public final static XPsLogicalType NOTAND = new XPsLogicalType(XPoLogical.NOT.toXPath() + XPoLogical.AND.toXPath());

	/** The NOT OR operator. */
	public final static XPsLogicalType NOTOR = new XPsLogicalType(XPoLogical.NOT.toXPath() + XPoLogical.OR.toXPath());

	/** The logical AND operator. */
	public final static XPsLogicalType L_AND = new XPsLogicalType(XPoLogical.AND.toXPath());

	/** The logical OR operator. */
	public final static XPsLogicalType L_OR = new XPsLogicalType(XPoLogical.OR.toXPath());

	/**
	 * Instantiates a new XPs logical predicate spec.
	 * 
	 * @param logicalOperator
	 *            the logical operator in the logical predicate
	 */
	public XPsLogicalPredicateSpec(final XPsLogicalType logicalOperator) {
		this.logicalOperator = logicalOperator;
	}

	public XPsLogicalType getType() {
		return this.logicalOperator;
	}

	public void setType(final XPsLogicalType logicalType) {
		this.logicalOperator = logicalType;
	}

	public void setAttributes(final Map attributes) {
		this.attributes = attributes;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.daldador.adaptation.xpath.XPsPredicateSpec#buildPredicate(com.daldador.base.schema.definition.TNode)
	 */
	@Override
	public XPathPredicateFilter buildPredicate(final TNode contextNode) {
		return XPsLogicalPredicateSpecHelper.buildPredicate(this, contextNode, null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.daldador.adaptation.xpath.XPsPredicateSpec#buildContextualPredicate(com.daldador.base.schema.definition.TNode,
	 * com.valbenia.instance.ValueContext)
	 */
	@Override
	public XPathPredicateFilter buildContextualPredicate(final TNode contextNode, final ValueContext valueContext) {
		return XPsLogicalPredicateSpecHelper.buildPredicate(this, contextNode, valueContext);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.daldador.adaptation.xpath.XPsSpec#copy()
	 */
	@Override
	public final XPsSpec copy() {
		final XPsLogicalPredicateSpec logicalPredicateSpecCopy = new XPsLogicalPredicateSpec(	this.logicalOperator);

		for (final XPsPredicateSpec currentPredicate : (List<XPsPredicateSpec>) this.children) {
			logicalPredicateSpecCopy.addChild(currentPredicate.copy());
		}

		logicalPredicateSpecCopy.setAttributes(this.attributes);

		return logicalPredicateSpecCopy;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.daldador.adaptation.xpath.XPsPredicateSpec#checkAtSchemaCompilation(com.valbenia.schema.SchemaNodeContext)
	 */
	@Override
	public void checkAtSchemaCompilation(final SchemaNodeContext occType) {
		XPsPredicateSpec currentSpec;
		for (final Iterator it = getChildrenIterator(); it.hasNext();) {
			currentSpec = (XPsPredicateSpec) it.next();
			currentSpec.checkAtSchemaCompilation(occType);
		}
	}

	/**
	 * Returns the string representation of the given element.
	 * 
	 * @return the used XP representation
	 */
	@Override
	public String toXPathExpression() {
		return XPsLogicalPredicateSpecHelper.toXPathExpression(this);
	}

	/**
	 * Checks if is logical.
	 * 
	 * @return <code>true</code>
	 */
	@Override
	public boolean isLogical() {
		return true;
	}

	/**
	 * Checks if is not operator.
	 * 
	 * @return if the operator is NOT
	 */
	public boolean isNotOperator() {
		return this.logicalOperator.isNotOperator();
	}

	/**
	 * Checks if is AND operator.
	 * 
	 * @return if the operator is AND
	 */
	public boolean isAndOperator() {
		return this.logicalOperator.isAndOperator();
	}

	/**
	 * Checks if is OR operator.
	 * 
	 * @return if the operator is OR
	 */
	public boolean isOrOperator() {
		return this.logicalOperator.isOrOperator();
	}

	/**
	 * Checks if is an "IN" operator.
	 * 
	 * @return <code>true</code> if is OR operator with equals atomic predicates
	 * @see com.daldador.adaptation.xpath.XPsPredicateSpec#isAnInOperator()
	 */
	@Override
	public boolean isAnInOperator() {
		return isAnInOperator(null);
	}

	/**
	 * Checks if is an "IN" operator.
	 * 
	 * @param contextNode
	 *            the context node
	 * 
	 * @return <code>true</code> if is OR operator with equals atomic predicates with the same path<br>
	 *         and if the path is defined by enumeration
	 */
	public boolean isAnInOperator(final TNode contextNode) {
		boolean _isAnnInOperator = true;
		Path _pathOfFirstPredicate = null;

		if (!isOrOperator()) {
			_isAnnInOperator = false;
		} else {
			XPsSpec _currentSpec;
			XPsAtomicPredicateSpec _currentPredicate;
			Path _currentPath;
			for (final Iterator it = getChildrenIterator(); it.hasNext();) {
				_currentSpec = (XPsSpec) it.next();
				if (!(_currentSpec instanceof XPsAtomicPredicateSpec)) {
					_isAnnInOperator = false;
					break;
				}
				_currentPredicate = (XPsAtomicPredicateSpec) _currentSpec;
				if (!_currentPredicate.getOperator().isEqualOperator()) {
					_isAnnInOperator = false;
					break;
				}
				_currentPath = _currentPredicate.getLeftPart().getPath();
				if (_pathOfFirstPredicate == null) {
					_pathOfFirstPredicate = _currentPath;
				} else if (!_currentPath.equals(_pathOfFirstPredicate)) {
					_isAnnInOperator = false;
					break;
				}
			}

			if (contextNode != null && _isAnnInOperator && ((TNode) contextNode.getOccurrenceRootNode().getNode(_pathOfFirstPredicate, true, true)).getFacetEnumeration() == null) {
				_isAnnInOperator = false;
			}
		}
		return _isAnnInOperator;
	}

	/** The logical operator. */
	private XPsLogicalType	logicalOperator;

	/** The attributes of the predicate, kept by its copies. */
	private Map	attributes;
}
