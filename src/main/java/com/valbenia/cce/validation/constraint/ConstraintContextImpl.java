/*
 * Serves as the context a Constraint receives while declaring its dependencies: setupConstraint
 * passes this object to the constraint's setup, then lets the registry fall back to unknown unless
 * setup made it explicit or locked the context.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;

final class ConstraintContextImpl extends SchemaNodeDependencyContext implements ConstraintContext {
    private final static String invalidStateMessage = decodeChars(toXorChars(""));

    /**
     * Instantiates a new constraint context impl.
     *
     * @param registry the registry
     * @param node the node
     * @param compiler the compiler
     */
    public ConstraintContextImpl(final AbstractFacetConstraint registry, final TNode node, final SchemaCompiler compiler) {
        super(registry, node, compiler);
    }

    @Override
    public final void setDependencyToLocalNode() {
        final SdpDependencyType depType = getRegistry().getDependencyType();
        if (depType.isExplicitDependency()) {
            // An explicit dependency type already recorded in the registry cannot be replaced by
            // LOCAL, so the call is refused.
            throw new IllegalStateException(invalidStateMessage);
        }
        checkDependencyType();
        getRegistry().setDependencyType(SdpDependencyType.LOCAL);
        // Locking makes any later add call fail in validateNode, and makes clearUnknownDependency
        // leave LOCAL in place.
        setLocked(true);

    }

    /**
     * Setup constraint.
     *
     * @param constraint the constraint
     */
    protected void setupConstraint(final Constraint constraint) {
        constraint.setup(this);
        // Runs after setup returns, so the fallback to unknown applies only when setup left the
        // registry neither explicit nor locked.
        clearUnknownDependency();
    }

    private static char[] toXorChars(final String str) {
        final char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4c;
        }
        return chars;
    }

    private static String decodeChars(final char[] chars) {
        // Each char is XORed with a key picked by its index mod 5, so index 7 uses the case-2 key;
        // the result is interned.
        for (int i = 0, max = chars.length; i < max; i++) {
            int xor;
            switch (i % 5) {
            case 0:
                xor = 0x3a;
                break;
            case 1:
                xor = 0x2a;
                break;
            case 2:
                xor = 0x77;
                break;
            case 3:
                xor = 0x5b;
                break;
            default:
                xor = 0x4c;
            }
            chars[i] ^= xor;
        }
        return new String(chars).intern();
    }

}
