/*
 * Walks a data model's element tree depth-first and writes a schema through a SAX-style writer.
 * For each element it makes an open call, visits the children, then makes the matching close call.
 * The element's node category picks the root, complex or simple pair of calls. Its type decides
 * whether a complex element is written as a named declaration or an inline anonymous type, and
 * whether the children are visited at all. complexTypeExploration starts the walk over a type's
 * direct children. An unrecognised category is logged and aborts the walk with an exception, after
 * the writer calls already made for earlier elements.
 */
package com.valbenia.dma.schema;

import com.daldador.boot.VM;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.utils.CategoryTypeDefinition;

import java.util.List;

// SCHEMA EXPLORATION FUNCTIONS
final class SchemaElementAnalyzer {

    //------------------------------------------------------------------------------------------------
    // EXPLORATION METHODS
    //------------------------------------------------------------------------------------------------

    static protected void elementExploration(DmpModel inDataModel, DmpElement inNode, SchemaSaxWriter inWriter) throws Exception { // Recursive function
        // Every element must have a type, because its type drives both the choice of writer calls
        // and the recursion; an element without one stops the walk before anything is written for
        // it.
        final DataModelType type = inNode.getType();
        if (type == null) {
            throw new Exception(strings[2] + inNode.getName() + strings[0]);
        }
        // A named type whose category is the root flag is not treated as named complex, so its
        // children are still explored.
        final boolean isNamedComplexType = type.isNamedType() && !CategoryTypeDefinition.CATEGORY_ROOT.getFlagString().equals(type.getNodeCategory());
        String nodeCategory = inNode.getNodeCategory();

        // The category is parsed again at each test; the branch taken here fixes which open call
        // the writer receives.
        if (CategoryTypeDefinition.parse(nodeCategory).isRootType()) {
            inWriter.openRootNode(inDataModel, inNode);
        } else if (CategoryTypeDefinition.parse(nodeCategory).isComplexType()) {
            if (type.isNamedType()) {
                inWriter.openNamedComplexNodeDeclaration(type, inNode);
            } else {
                inWriter.openAnonymousComplexNode((DmpType) type, inNode);
            }
        } else if (CategoryTypeDefinition.parse(nodeCategory).isSimpleType()) {
            inWriter.openSimpleElement(type, inNode);
        } else {
            VM.log.kernelError(strings[1]);
            throw new Exception(strings[4]);
        }
        // Explore the children of internal types, unless the type is a named complex type
        if (!isNamedComplexType && type.isInternal()) {
            // The cast requires an internal type to be a DmpType. Each child's whole subtree is
            // written between this element's open and close calls, so the output nesting follows
            // the tree.
            for (final DmpElement child : (List<DmpElement>) ((DmpType) type).getChildren()) {
                elementExploration(inDataModel, child, inWriter);
            }
        }
        // The close branch repeats the open branch's category tests, so each open call is paired
        // with its close. For a complex element, though, the named and anonymous choice here uses
        // isNamedComplexType, while the open side used type.isNamedType().
        if (!CategoryTypeDefinition.parse(nodeCategory).isRootType()) {
            if (CategoryTypeDefinition.parse(nodeCategory).isComplexType()) {
                if (isNamedComplexType) {
                    inWriter.closeNamedComplexNodeDeclaration(inNode);
                } else {
                    inWriter.closeAnonymousComplexNode(inNode);
                }
            } else if (CategoryTypeDefinition.parse(nodeCategory).isSimpleType()) {
                inWriter.closeSimpleElement(inNode);
            } else {
                String message = strings[5] + nodeCategory + strings[3];
                VM.log.kernelError(message);
                throw new Exception(message);
            }
        } else {
            inWriter.closeRootNode(inNode);
        }
    }

    /**
     * Just a tool to launch
     * elementExploration() on all
     * children of the complex type.
     */
    static protected void complexTypeExploration(DmpModel inDataModel, DmpType inType, SchemaSaxWriter inWriter) throws Exception {
        // Only the type's children are written; the type itself gets no open or close call here.
        for (final DmpElement element : (List<DmpElement>) inType.getChildren()) {
            elementExploration(inDataModel, element, inWriter);
        }
    }

   /**
    * The messages used by elementExploration are built once, when the class is loaded.
    */
   private static final String[] strings = {
           decodeString(toXorChars("")), 
           decodeString(toXorChars("")), 
           decodeString(toXorChars("")),
           decodeString(toXorChars("")),
           decodeString(toXorChars("")), 
           decodeString(toXorChars("")),
           };

    private static char[] toXorChars(final String str) {
        final char[] chars = str.toCharArray();
        if (chars.length<2) {
          chars[0] ^= 0x16;
        }
        return chars;
    }
    
    /**
     * Each character is XORed with a key chosen by its index modulo 5, so the keys repeat every
     * five characters. The result is interned.
     */
    private static String decodeString(final char[] chars) {
        final int len = chars.length;
        char key;
        for (int i = 0; i < len; i++) {
           switch(i%5) {
            case 0:
              key = 27;
             break;
            case 1:
              key = 86;
             break;
            case 2:
              key = 101;
             break;
            case 3:
              key = 114;
             break;
            default:
              key = 22;
            }
          chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }


    
}
