package com.daldador.adaptation.xpath;

import com.daldador.adaptation.xpath.filters.FilterException;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

/**
 * The Class XPsPathSpec.
 */
public final class XPsPathSpec extends XPsExpressionSpec {

	/**
	 * Instantiates a new XPsPathSpec.
	 * 
	 * @param pathSpec
	 *            the path spec
	 * @param typeName
	 *            the type name
	 * @param predicateOnLabel
	 *            <code>true</code> if you compare label
	 */
	public XPsPathSpec(final Path pathSpec, final SchemaTypeName typeName, final boolean predicateOnLabel) {
		this.path = Path.SELF.add(pathSpec);
		this.typeName = typeName;
		this.predicateOnLabel = predicateOnLabel;
	}

	@Override
	public boolean isTerminal() {
		return true;
	}

	@Override
	public XPxExpression compile(final TNode contextNode) {
		final XPpTableReferenceAccessor accessorIfAny = getAccessorIfAny(contextNode);
		final TNode criterionNode = getCriterionNode(contextNode, accessorIfAny);

		if (criterionNode == null) {
			throw new FilterException(XPsPathSpec.messagePrefixes[0] + toXPathExpression());
		}

		return new NodeValueExpression(this, accessorIfAny, criterionNode);
	}

	/**
	 * Gets the accessor if any.
	 * 
	 * @param contextNode
	 *            the context node
	 * 
	 * @return the accessor if any
	 */
	public XPpTableReferenceAccessor getAccessorIfAny(final TNode contextNode) {
		return XPsHelper.getAccessorIfAny(contextNode, this.path);

	}

	/**
	 * Gets the criterion node.
	 * 
	 * @param contextNode
	 *            the context node
	 * @param accessor
	 *            the accessor
	 * 
	 * @return the criterion node
	 */
	public TNode getCriterionNode(final TNode contextNode, final XPpTableReferenceAccessor accessor) {
		return XPsHelper.getCriterionNode(contextNode, accessor, this.path);
	}

	/**
	 * Checks if is predicate on label.
	 * 
	 * @return the predicate on label
	 */
	public boolean isPredicateOnLabel() {
		return this.predicateOnLabel;
	}

	/**
	 * Gets the schema type name of the terminate path.
	 * 
	 * @return the schema type name
	 */
	public SchemaTypeName getSchemaTypeName() {
		if (this.typeName == null || !XPoAtomic.isSupportedType(this.typeName)) {
			return SchemaTypeName.XS_STRING;
		}

		return this.typeName;
	}

	/**
	 * Gets the path.
	 * 
	 * @return the path
	 */
	public Path getPath() {
		return this.path;
	}

	/**
	 * Copy.
	 * 
	 * @see com.daldador.adaptation.xpath.XPsSpec#copy()
	 */
	@Override
	public XPsSpec copy() {
		final XPsPathSpec pathSpecCopy = new XPsPathSpec(this.path, this.typeName, this.predicateOnLabel);
		return pathSpecCopy;
	}

	/* (non-Javadoc)
	 * 
	 * @see com.daldador.adaptation.xpath.XPsSpec#toXPathExpression() */
	@Override
	public String toXPathExpression() {
		if (isPredicateOnLabel()) {
			return XPsPathSpec.messagePrefixes[1] + this.path.format() + "";
		} 
			return this.path.format();
		
	}

	/**
	 * Prepare chars.
	 * 
	 * @param s
	 *            the s
	 * 
	 * @return the char[]
	 */
	private static char[] prepare(final String s) {
		final char[] c = s.toCharArray();
		if (c.length < 2) {
			c[0] = (char) (c[0] ^ 104);
		}

		return c;
	}

	/**
	 * Decode.
	 * 
	 * @param s
	 *            the s
	 * 
	 * @return the string
	 */
	private static String decode(final char[] s) {
		for (int l = s.length, k = 0; k < l; k++) {
			s[k] = (char) (s[k] ^ switch (k % 5) {
						case 0:
							yield 47;
						case 1:
							yield 117;
						case 2:
							yield 72;
						case 3:
							yield 122;
						default:
							yield 104;
			});
		}

		return new String(s).intern();
	}

	private final SchemaTypeName typeName;

	/** The path to select. */
	private final Path			path;

	/** The predicate on label. */
	private final boolean		predicateOnLabel;

	/** The message prefixes. */
	private static final String[] messagePrefixes = new String[] { XPsPathSpec.decode(XPsPathSpec.prepare("")),
			XPsPathSpec.decode(XPsPathSpec.prepare("")) };
}
