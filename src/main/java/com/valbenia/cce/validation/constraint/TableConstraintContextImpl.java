/*
 * Serves as the context a ConstraintOnTable receives while declaring dependencies: setupTable
 * passes this object to the constraint's setup, then lets clearUnknownDependency set the registry
 * to unknown unless setup made it explicit or locked it. Registration and checks come from the
 * shared base class, and only addDependencyToModify behaves differently.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTable;
import com.valbenia.schema.SchemaNode;

final class TableConstraintContextImpl extends SchemaNodeDependencyContext implements ConstraintContextOnTable {
    private final static String invalidStateMessage = decodeChars(toXorChars(""));

    /**
     * Instantiates a new table constraint context impl.
     *
     * @param registry the registry
     * @param node the node
     * @param compiler the compiler
     */
    protected TableConstraintContextImpl(final AbstractFacetConstraint registry, final TNode node, final SchemaCompiler compiler) {
        super(registry, node, compiler);
    }

    /**
     * Setup table.
     *
     * @param constraint the constraint
     */
    protected void setupTable(final ConstraintOnTable constraint) {
        constraint.setup(this);
        // Must follow setup, because it reads the dependency type the constraint left in the
        // registry.
        clearUnknownDependency();
    }

    @Override
    public void addDependencyToModify(final SchemaNode inScopeNode) {
        // Throws unconditionally, so a table constraint cannot register a modify dependency on a
        // single node and must use the inherited table-level add methods.
        throw new IllegalStateException(invalidStateMessage);
    }

    private static char[] toXorChars(final String str) {
        final char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7a;
        }
        return chars;
    }

    private static String decodeChars(final char[] chars) {
        // Uses the same cyclic XOR as the other context classes' decoders, but with this class's
        // own five keys; the output is interned.
        for (int i = 0, max = chars.length; i < max; i++) {
            int xor;
            switch (i % 5) {
            case 0:
                xor = 0x5d;
                break;
            case 1:
                xor = 0x2c;
                break;
            case 2:
                xor = 0x12;
                break;
            case 3:
                xor = 0x28;
                break;
            default:
                xor = 0x7a;
            }
            chars[i] ^= xor;
        }
        return new String(chars).intern();
    }

}
