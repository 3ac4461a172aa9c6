/*
 * Identifies a constraint by the schema node where it is defined plus an optional container
 * object, for use as a map or set key. Nodes are compared with equals, containers by reference,
 * and the hash is computed once at construction. The other queries classify the container as a
 * select function, a generic facet, or an AbstractFacetConstraint whose structural, blocking and
 * table settings are passed through.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.valbenia.cce.association.SncCfSelectFunction;
import com.valbenia.schema.info.SchemaFacet;

public final class ConstraintKey
{

	public static ConstraintKey createKey(TNode nodeWhereDefined, Object containerConstraint)
	{
		return new ConstraintKey(nodeWhereDefined, containerConstraint);
	}

	private ConstraintKey(TNode nodeWhereDefined, Object containerConstraint)
	{
		node = nodeWhereDefined;
		this.containerConstraint = containerConstraint;
		// The node must be non-null because its hash is taken here. Summing both hashes keeps
		// equal keys at equal hashes: equal keys hold the same container object and equal nodes,
		// so both terms match.
		cachedHash = node.hashCode() + ((containerConstraint != null) ? containerConstraint.hashCode() : 0);
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof ConstraintKey))
			return false;
		ConstraintKey otherKey = (ConstraintKey) obj;
		// Containers compare by reference, so two distinct but equal container objects on the same
		// node give different keys.
		return (node.equals(otherKey.node)) && (containerConstraint == otherKey.containerConstraint);
	}

	public int hashCode()
	{
		return cachedHash;
	}

	public TNode getNode()
	{
		return node;
	}

	public String toString()
	{
		return new OToString(this).appendItem(toStringId()).finishWithHashCode();
	}

	public String toStringId()
	{
		// Without a container the id is the prefix plus the node id. With a container it is only
		// the container's class name, so keys on different nodes whose containers share a class
		// give the same id.
		if ((containerConstraint == null))
			return idPrefix + node.toStringId() + "";
		else
			return containerConstraint.getClass().getName();
	}

	public boolean isSelectContainer()
	{
		return (containerConstraint instanceof SncCfSelectFunction);
	}

	public boolean isFacetGenericContainer()
	{
		return (containerConstraint instanceof FacetGeneric);
	}
	
	public boolean isStructuralConstraint() {
		// A container that is not a facet constraint, null included, is reported as not
		// structural; the blocking and table checks below use the same guard.
		if(!(containerConstraint instanceof com.valbenia.cce.validation.constraint.AbstractFacetConstraint)) {
			return false;
		}
		return (((com.valbenia.cce.validation.constraint.AbstractFacetConstraint)containerConstraint).isStructuralConstraintInDatabaseMappedMode());
	}
	
	public boolean isBlockingConstraint() {
		if(!(containerConstraint instanceof com.valbenia.cce.validation.constraint.AbstractFacetConstraint)) {
			return false;
		}
		return (((com.valbenia.cce.validation.constraint.AbstractFacetConstraint)containerConstraint).isBlockingValidationMode());
	}
	
	public boolean isTableConstraint() {
		if(!(containerConstraint instanceof com.valbenia.cce.validation.constraint.AbstractFacetConstraint)) {
			return false;
		}
		// A key counts as a table constraint when its facet constraint names a table to constrain.
		return (((com.valbenia.cce.validation.constraint.AbstractFacetConstraint)containerConstraint).getConstraintOnTable()!=null);
	}

	public Object getContainerConstraint()
	{
		return containerConstraint;
	}

	public SchemaFacet getFacetOrNull() {
		// The container is returned as a SchemaFacet only when it is an AbstractFacetConstraint;
		// otherwise, including when there is no container, the result is null.
		if(containerConstraint instanceof com.valbenia.cce.validation.constraint.AbstractFacetConstraint) {
			return (SchemaFacet) containerConstraint;
		}
		return null;
	}

	private final TNode node;

	private final Object containerConstraint;

	/**
	 * Safe to cache because both fields it is built from are final.
	 */
	private final int cachedHash;

	private final static String idPrefix = ConstraintKey.decode(ConstraintKey.toXorChars(""));

	private static char[] toXorChars(String input)
	{
		char[] chars = input.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (109 ^ chars[0]);
		}
		return chars;
	}

	private static String decode(char[] chars)
	{
		for (int ii = 0, ll = chars.length; ii < ll; ii++) {
			switch (ii % 5) {
				case 0:
					chars[ii] = (char) (chars[ii] ^ 19);
					break;
				case 1:
					chars[ii] = (char) (chars[ii] ^ 32);
					break;
				case 2:
					chars[ii] = (char) (chars[ii] ^ 44);
					break;
				case 3:
					chars[ii] = (char) (chars[ii] ^ 95);
					break;
				default:
					chars[ii] = (char) (chars[ii] ^ 109);
			}
		}
		return new String(chars).intern();
	}
}
