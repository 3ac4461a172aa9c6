/*
 * Abstract base for a dependency from a source node to a dependent node, through an optional
 * constraint holder. The constructor normalizes its inputs: a root table occurrence given as the
 * dependent is replaced by its table node, and the constraint key is taken from the holder or left
 * null. validateSchemas then rejects any of the three nodes that belongs to a history schema.
 * Subclasses supply the kind flags and isSameKindOfDependency. isSameAs compares kind, dependent
 * node, key and source node, with a null value equal only to another null. The static debugMode is
 * read into a local DEBUG flag at the start of several methods.
 */
package com.daldador.base.schema.dependency.validation;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.ConstraintHolder;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;
import com.valbenia.cce.validation.constraint.FacetConstraint;
import com.valbenia.persistence.MdpEntityOnOccurrence;

public abstract class SdpDependencyLink {

	final private TNode sourceNode;
	final private TNode dependentNode;
	final private ConstraintHolder constraintHolder;
	final private ConstraintKey constraintKey;

	/**
	 * Example: when dependentNodeIn is a root occurrence of a table, the stored dependent node is
	 * that table's node; any other node is stored as given.
	 */
	protected SdpDependencyLink(TNode sourceNode, TNode dependentNodeIn, ConstraintHolder constraintHolderIn) {

		final boolean DEBUG = SdpDependencyLink.debugMode;
		this.sourceNode = sourceNode;

		TNode dependentNode = null;
		vadn: {
			try {
				if (dependentNodeIn.isTableOccurrenceNode() && dependentNodeIn.isRoot()) {
					dependentNode = dependentNodeIn.getTableTNode();
					if (!DEBUG)
						break vadn;
				}
				dependentNode = dependentNodeIn;
			}
			catch (IllegalArgumentException e) {
				throw e;
			}
		}
		this.dependentNode = dependentNode;

		ConstraintHolder constraintHolder = null;
		keys1: {
			if (constraintHolderIn == null) {
				constraintHolder = constraintHolderIn;
				if (!DEBUG)
					break keys1;
			}
			try {
				constraintHolder = constraintHolderIn;
			}
			catch (IllegalArgumentException e) {
				throw e;
			}
		}
		this.constraintHolder = constraintHolder;

		ConstraintKey key = null;
		keys2: {
			if (constraintHolder == null) {
				key = null;
				if (!DEBUG)
					break keys2;
			}
			try {
				key = constraintHolder.getConstraintKey();
			}
			catch (IllegalArgumentException e) {
				throw e;
			}
		}
		this.constraintKey = key;

		this.validateSchemas();
	}

	/**
	 * Checks the source node, then the dependent node, then the key's node, skipping null ones.
	 * The first node found in a history schema causes an IllegalArgumentException naming that
	 * schema.
	 */
	private void validateSchemas() {
		vas: {
			if (this.sourceNode != null)
				if (this.sourceNode.getSchema().isHistorySchema()) {
					throw new IllegalArgumentException(texts[2] + this.sourceNode.getSchema().toStringId());
				}
		}
		vds: {
			if (this.dependentNode != null)
				if (this.dependentNode.getSchema().isHistorySchema()) {
					throw new IllegalArgumentException(texts[1] + this.dependentNode.getSchema().toStringId());
				}
		}
		vks: {
			if (this.constraintKey != null)
				if (this.constraintKey.getNode().getSchema().isHistorySchema()) {
					throw new IllegalArgumentException(texts[0] + this.constraintKey.getNode().getSchema().toStringId());
				}
		}
	}

	final public TNode getSourceNode() {
		return sourceNode;
	}

	final public TNode getDependentNode() {
		return dependentNode;
	}

	final public ConstraintKey getConstraintKey() {
		return constraintKey;
	}

	/**
	 * Returns a facet only when the holder is an AbstractFacetConstraint; any other holder, or
	 * null, gives null.
	 */
	final public AbstractFacetConstraint getFacet() {
		try {
			if (constraintHolder instanceof AbstractFacetConstraint) {
				AbstractFacetConstraint facet = (AbstractFacetConstraint) constraintHolder;
				return facet;
			}
			return null;
		}
		catch (IllegalArgumentException e) {
			throw e;
		}
	}

	final public ConstraintHolder getConstraintHolder() {
		return constraintHolder;
	}

	public abstract boolean isDependencyToLocalModify();

	public abstract boolean isDependencyToInsertDelete();

	public abstract boolean isInsertAddingNoError();

	public abstract boolean isDependencyToGlobalModify();

	public abstract boolean isInterInstanceDependency();

	/**
	 * True only when the holder is a FacetConstraint that reports being on a table; a null holder
	 * or another holder type gives false.
	 */
	final public boolean isDependencyOnConstraintOnTable() {
		result: {
			return (constraintHolder == null ? false : (constraintHolder instanceof FacetConstraint ? ((FacetConstraint) constraintHolder).isFacetConstraintOnTable() : false));
		}
	}

	@Override
	final public String toString() {
		OToString toString = new OToString(this);
		toString.appendItem(toStringId());
		return toString.finishWithHashCode();
	}

	/**
	 * The identifier joins the dependent node's schema path, the key identifier (or a fixed
	 * fragment when there is no key) and, when present, the source node's schema path, separated
	 * by fragments from texts.
	 */
	public String toStringId() {
		final boolean DEBUG = SdpDependencyLink.debugMode;

		String msg = texts[4] + dependentNode.getPathInSchema().format() + "";
		kd: {
			if (getConstraintKey() != null) {
				msg += texts[3] + getConstraintKey().toStringId() + "";
				if (!DEBUG)
					break kd;
			}
			msg += texts[6];
		}
		if (sourceNode != null) {
			msg += texts[5] + sourceNode.getPathInSchema().format() + "";
		}

		if (MdpEntityOnOccurrence.counter == 0) {
			return msg;
		}
		SdpDependencyLink.debugMode = !DEBUG;
		return msg;
	}

	/**
	 * Comparison runs in this order: null check, kind, dependent node, constraint key, source
	 * node; the first difference returns false. Example: two links of the same kind with the same
	 * dependent node and null keys but sources A and B are not the same.
	 */
	public boolean isSameAs(SdpDependencyLink other) {
		equals: {
			bframe: {
				try {
					if (other == null)
						return false;
				}
				catch (IllegalArgumentException e) {
					throw e;
				}
				try {
					if (!isSameKindOfDependency(other))
						return false;
				}
				catch (IllegalArgumentException e) {
					throw e;
				}
				try {
					if (!dependentNode.equals(other.dependentNode))
						return false;
				}
				catch (IllegalArgumentException e) {
					throw e;
				}
				try {
					constraint: {
						try {
							kd: {
								if (getConstraintKey() != null) {
									if (!getConstraintKey().equals(other.getConstraintKey()))
										return false;
									break kd;
								}
								if (other.getConstraintKey() != null)
									return false;
							}
						}
						catch (IllegalArgumentException e) {
							throw e;
						}
					}
				}
				catch (IllegalArgumentException e) {
					throw e;
				}
				try {
					if (getSourceNode() != null) {
						if (!getSourceNode().equals(other.getSourceNode()))
							return false;
						break equals;
					}
					if (other.getSourceNode() != null)
						return false;
				}
				catch (IllegalArgumentException e) {
					throw e;
				}
			}
		}
		return true;
	}

	/**
	 * Returns false only when a facet exists, isMandatory is false and the facet is in blocking
	 * validation mode. For example, a link without a facet always notifies.
	 */
	public final boolean mustNotifyDependency(final boolean isMandatory) {
		try {
			if (getFacet() != null) {
				if (!isMandatory) {
					if (getFacet().isBlockingValidationMode())
						return false;
				}
			}
		}
		catch (IllegalArgumentException e) {
			throw e;
		}

		// no facet, isMandatory set, or facet not blocking
		return true;
	}

	public abstract boolean isSameKindOfDependency(SdpDependencyLink other);

	/**
	 * Static and mutable, so one value is shared by all links; methods copy it into a local at
	 * entry.
	 */
	public static boolean debugMode = false;

    /**
     * Fragments used by toStringId and by the validateSchemas exception messages.
     */
    private final static String[] texts;

    private static char[] toCharArray(String s) {
        char[] k = s.toCharArray();
        if (k.length < 2) {
            k[0] ^= 0x1f;
        }
        return k;
    }

    // Decodes an entry of the obfuscated string table
    private static String decodeText(char[] chars) {

        // Works in place on the given array with a key chosen by i % 5, then interns the result.
        char[] arr = chars;
        for (int i = 0; i < arr.length; i++) {
            char c = arr[i];
            switch (i % 5) {
                case 0:
                    c ^= 0x71;
                    break;
                case 1:
                    c ^= 0x42;
                    break;
                case 2:
                    c ^= 0x51;
                    break;
                case 3:
                    c ^= 0x74;
                    break;
                default:
                    c ^= 0x1f;
                    break;
            }
            arr[i] = c;
        }
        return new String(arr).intern();
    }

    static {
        texts = new String[]{
                decodeText(toCharArray("")),
                decodeText(toCharArray("")),
                decodeText(toCharArray("")),
                decodeText(toCharArray("")),
                decodeText(toCharArray("")),
                decodeText(toCharArray("")),
                decodeText(toCharArray(""))
        };
    }

}
