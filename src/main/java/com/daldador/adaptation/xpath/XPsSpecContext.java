/*
 * Holds whichever source of schema information a deserialization call has: a map from paths to
 * type names, one explicit type name, or a container node with an optional contextual node. Each
 * constructor fills one source and leaves the others null, and every field is final. A getter for
 * a single source throws EbxRuntimeException when that source was not given.
 * getSchemaTypeName(Path) tries the sources in turn.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

import java.util.Map;

/**
 * Maintains multiple values which may be handy during the deserialization
 * process.
 * 
 */
public final class XPsSpecContext {

    public XPsSpecContext(Map map) {
        // Lookups cast values to SchemaTypeName and use Path keys, so the map must hold entries of
        // that shape.
        values = map;
        schemaTypeName = null;
        containerNode = null;
        contextualNode = null;
    }


    public XPsSpecContext(SchemaTypeName schemaTypeName) {
        values = null;
        this.schemaTypeName = schemaTypeName;
        containerNode = null;
        contextualNode = null;
    }


    public XPsSpecContext(TNode containerNode, TNode contextualNode) {
        values = null;
        schemaTypeName = null;
        // Only this constructor sets a contextual node, so it is the only one that satisfies
        // getContextualNode.
        this.containerNode = containerNode;
        this.contextualNode = contextualNode;
    }


    public XPsSpecContext(TNode containerNode) {
        values = null;
        schemaTypeName = null;
        this.containerNode = containerNode;
        contextualNode = null;
    }


    public static XPsSpecContext getContextForFormulaOrLiteral() {
        // The cast selects the single-node constructor, since a bare null would match the Map,
        // SchemaTypeName and TNode overloads alike. The result has no source, so every getter on
        // it throws.
        return new XPsSpecContext((TNode) null);
    }


    /**
     * Resolves the schema type name in cascade: the explicit type name first,
     * then the container node, then the path map.
     * 
     * @param criterionPath
     */
    public SchemaTypeName getSchemaTypeName(Path criterionPath) {
        if (schemaTypeName != null)
            return schemaTypeName;
    
        if (containerNode != null) {
            return XPsHelper.getSchemaTypeName(criterionPath, containerNode);
        }
        if (values == null)
            throw new EbxRuntimeException(messages[3]);
    
        // A path missing from the map yields null rather than an exception.
        SchemaTypeName result = (SchemaTypeName) values.get(criterionPath);
        return result;
    }


    public SchemaTypeName getSchemaTypeName() {
        // Unlike the overload, this getter consults only the explicit type name.
        if (schemaTypeName == null)
            throw new EbxRuntimeException(messages[1]);
        return schemaTypeName;
    }


    public TNode getContainerNode() {
        if (containerNode == null)
            throw new EbxRuntimeException(messages[0]);
        return containerNode;
    }


    public TNode getContextualNode() {
        if (contextualNode == null)
            throw new EbxRuntimeException(messages[2]);
        return contextualNode;
    }

    private final Map values;

    private final SchemaTypeName schemaTypeName;

    private final TNode containerNode;

    private final TNode contextualNode;

    /**
     * Indexed by the getters: 0 for a missing container node, 1 for the type name, 2 for the
     * contextual node and 3 when no source can resolve a path.
     */
    private static final String[] messages = new String[] { decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")) };

    private static char[] toXorChars(String value) {
        char[] charArray = value.toCharArray();
        if (charArray.length < 2) {
            charArray[0] = (char) (charArray[0] ^ 69);
        }
        return charArray;
    }


    /**
     * Has the same shape as decodeChars in XPsPredicateSpecBuilder, with its own five-value key
     * and the array changed in place.
     */
    private static String decodeChars(char[] cipher) {
        int length = cipher.length;
        for (int i = 0; i < length; i++) {
            int j;
            switch (i % 5) {
                case 0:
                    j = 0x41;
                    break;
                case 1:
                    j = 0x3B;
                    break;
                case 2:
                    j = 0x7A;
                    break;
                case 3:
                    j = 0x3D;
                    break;
                default:
                    j = 0x45;
                    break;
            }
            cipher[i] ^= j;
        }
        return new String(cipher).intern();
    }

}
