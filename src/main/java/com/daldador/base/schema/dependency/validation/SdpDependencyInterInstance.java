/*
 * Abstract base for dependency links that cross instances, identified by a container reference, an
 * optional home key and the dependent node's schema name. These three values join the base fields
 * in isSameAs and in toStringId. The kind flags are fixed here: inter-instance is always true and
 * local modify always false. The class also builds, on first request, the validation item that
 * reports at schema compilation that a container or home cannot be reached, and caches it in
 * validationItem.
 */
package com.daldador.base.schema.dependency.validation;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.schema.definition.ConstraintHolder;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFacet;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationItem;
import com.valbenia.cce.association.SncCfLogicalLinkFunction;
import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.persistence.MdpEntityOnOccurrence;

public abstract class SdpDependencyInterInstance extends SdpDependencyLink {

	final private AdaptationReference container;
	final private HomeKey containerHomeKey;
	final private SchemaName dependentSchema;
	private ValidationItem validationItem;

	/**
	 * Parameters arrive dependent-first and are swapped into the base constructor's source-first
	 * order; the dependent schema name is taken from the node as passed in.
	 */
	protected SdpDependencyInterInstance(TNode dependentNode, TNode sourceNode, AdaptationReference container, HomeKey containerHomeKey, ConstraintHolder constraintHolder) {
		super(sourceNode, dependentNode, constraintHolder);
		this.container = container;
		this.containerHomeKey = containerHomeKey;
		this.dependentSchema = dependentNode.getSchema().getSchemaName();
	}

	/**
	 * A non-null home key marks a container located in another home.
	 */
	public final boolean isInterHomeDependency() {
		return (containerHomeKey != null);
	}

	@Override
	public final boolean isInterInstanceDependency() {
		return true;
	}

	@Override
	public final boolean isDependencyToLocalModify() {
		return false;
	}

	public final AdaptationReference getContainer() {
		return container;
	}

	public final HomeKey getContainerHomeKey() {
		return containerHomeKey;
	}

	/** The path of the table of the container instance on which the dependency stands. */
	public final Path getTablePathInContainer() {
		// A source node outside any table (getTableTNode returns null) yields its own path
		// instead.
		TNode table = getSourceNode().getTableTNode();
		return table == null ? getSourceNode().getPathInAdaptation() : table.getPathInAdaptation();
	}

	public final SchemaName getDependentSchema() {
		return dependentSchema;
	}

	@Override
	public String toStringId() {
		final boolean DEBUG = SdpDependencyLink.debugMode;

		// The identifier is built around the base identifier, with the container name and, when
		// present, the home name inserted between fragments from texts.
		String msg = super.toStringId();
		msg += texts[3] + container.getStringName() + texts[1];
		if (containerHomeKey != null) {
			msg += texts[2] + containerHomeKey.getName() + texts[0];
		}
		msg += super.toStringId();
		if (DEBUG) {
			MdpEntityOnOccurrence.counter++;
		}
		return msg;
	}

	@Override
	public boolean isSameAs(SdpDependencyLink other) {
		if (other == null)
			return false;

		if (! super.isSameAs(other))
			return false;

		// The cast relies on the base isSameAs having already checked isSameKindOfDependency. Home
		// keys match when both are null or when they are equal.
		SdpDependencyInterInstance otherDep = (SdpDependencyInterInstance) other;
		if (! container.equals(otherDep.container))
			return false;

		if (containerHomeKey != null) {
			if (! containerHomeKey.equals(otherDep.containerHomeKey))
				return false;
		}
		else {
			if (otherDep.containerHomeKey != null)
				return false;
		}

		if (! dependentSchema.equals(otherDep.dependentSchema))
			return false;

		return true;
	}

	/**
	 * With a home key, mustGetPermission selects the "home closed" message and otherwise the
	 * "container not in home" message. Without a home key, the "container does not exist" message
	 * is used.
	 */
	private UserMessage buildErrorMessage(final boolean mustGetPermission) {
		if (this.getContainerHomeKey() != null) {
			UserMessage msg;
			if (mustGetPermission) {
				msg = CompilationMessages.get_InterInstanceLink_Schema_ContainerHome_Closed(Severity.ERROR, this.getContainerHomeKey().getName());
			} else {
				msg = CompilationMessages.get_InterInstanceLink_Schema_ContainerInHome_NotExist(Severity.ERROR, this.getContainer().getStringName(), this.getContainerHomeKey().getName());
			}
			return msg;
		} else {
			return CompilationMessages.get_InterInstanceLink_Schema_Container_NotExist(Severity.ERROR, this.getContainer().getStringName());
		}
	}

    public final ValidationItem getValidationItemForSchemaCompilationNotification(boolean mustGetPermission) {

    	// Once an item is cached, later calls return it even if mustGetPermission differs from the
    	// first call.
    	if (this.validationItem != null)
    		return this.validationItem;

		TNode dependentNode = this.getDependentNode();

		ConstraintHolder constraint = this.getConstraintHolder();
		if (constraint instanceof AbstractFacetConstraint) {
			ValidationItem tmp = new ValidationItem(TNodeFacet.on(dependentNode, (AbstractFacetConstraint) constraint), buildErrorMessage(mustGetPermission));
			this.validationItem = tmp;
			return tmp;
		}
		else if (constraint instanceof SncCfLogicalLinkFunction) {
			ValidationItem tmp = new ValidationItem((SncCfLogicalLinkFunction) constraint, buildErrorMessage(mustGetPermission));
			this.validationItem = tmp;
        	return tmp;
		}
		// A holder that is neither a facet constraint nor a logical link function gives null; null
		// is not cached, so the next call tries again.
		return null;
    }

    /**
     * Fragments used by toStringId, filled once by the static initializer.
     */
    private final static String[] texts;

    private static char[] toCharArray(String s) {
        char[] k = s.toCharArray();
        if (k.length < 2) {
            k[0] ^= 0x16;
        }
        return k;
    }

    // Decodes an entry of the obfuscated string table
    private static String decodeText(char[] chars) {

        // Works in place on the given array; the key depends on i % 5, so positions 0, 5 and 10
        // share one key. The result is interned so equal strings share one instance.
        char[] arr = chars;
        for (int i = 0; i < arr.length; i++) {
            char c = arr[i];
            switch (i % 5) {
                case 0:
                    c ^= 0x6c;
                    break;
                case 1:
                    c ^= 0x79;
                    break;
                case 2:
                    c ^= 0x42;
                    break;
                case 3:
                    c ^= 0x17;
                    break;
                default:
                    c ^= 0x16;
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
                decodeText(toCharArray(""))
        };
    }

}
