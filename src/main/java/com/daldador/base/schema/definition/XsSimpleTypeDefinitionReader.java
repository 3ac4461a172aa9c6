/*
 * Reads an XML simple-type element into a type definition held by the reader. readDefinition first
 * reports the element's attributes, then creates the definition: unregistered when there is no
 * definition name, otherwise through the type registry. It then reads the annotation and walks the
 * child elements. One child name sets the base type name and reads enumeration facets, another
 * goes to derivation reading, and any other child only raises a warning. Facets are sorted after
 * all children are read, and an UnsupportedTypeException is rethrown wrapped in a
 * LoadingException.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.SchemaCompilationError;
import com.daldador.base.persistence.LoadingException;
import com.daldador.base.text.Severity;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.DataConversionException;
import com.daldador.org.jdom.Element;
import com.valbenia.i18n.CompilationMessages;

import java.util.Iterator;
import java.util.List;

public class XsSimpleTypeDefinitionReader extends AbstractTypeDefinitionReader {

    /**
     * Built once at class load by passing each encoded string through decodeToChars and then
     * decodeToString; readBase and readChild pick entries by index.
     */
    private static String[] messages = new String[]{
            decodeToString(decodeToChars("")), // 0
            decodeToString(decodeToChars("")), // 1
            decodeToString(decodeToChars("")), // 2
            decodeToString(decodeToChars("")), // 3
            decodeToString(decodeToChars(""))}; // 4

    protected XsSimpleTypeDefinitionReader(SchemaFileLoader father) {
        super(father);
    }

    @Override
    protected void readDefinition(Element xsSimpleType, boolean isLimitedTypeReader) throws DataConversionException, LoadingException {
        // attributes
        reportAttributes(xsSimpleType);

        TypeName newType = TypeName.forName(definitionName);
        // a nested (anonymous) type is not registered in the schema: its declaration holds it
        typeDefinition = definitionName == null ? new SimpleTypeDefinition(null) : getTypeRegistry().createSimpleType(newType);

        // annotation
        readAnnotation(xsSimpleType);

        try {
            readChildren(newType, xsSimpleType);
            // facets is still null when no child created any, so sorting is skipped in that case.
            if(typeDefinition.facets!=null) {
                typeDefinition.facets.sortFacets();
            }
        } catch (UnsupportedTypeException e) {
            // Wrapping it means callers only have to handle LoadingException and
            // DataConversionException.
            throw new LoadingException(e);
        }
    }

    private void readBase(TypeName newType, Element xsSimpleType) throws DataConversionException, UnsupportedTypeException {
        String baseVal = XSD_ATTR_BASE.readAttribute(xsSimpleType).getValue();
        // A null, empty or whitespace-only base value stops compilation with a
        // SchemaCompilationError that names the type through toDisplayString.
        if (baseVal == null || baseVal.trim().equals("")) {
            throw new SchemaCompilationError(messages[1]+typeDefinition.toDisplayString()+messages[0]);
        }
        TypeName baseType = TypeName.forName(baseVal);
        typeDefinition.setBaseTypeName(baseType);

        // read facets
        facetReader.parseEnumerationFacets(xsSimpleType);
    }

    private void readChildren(TypeName newType, Element xsSimpleType)
            throws DataConversionException, UnsupportedTypeException {

        List children = xsSimpleType.getChildren();
        Iterator i = children.iterator();
        while (i.hasNext()) {
            Element element = (Element) i.next();
            readChild(newType, element);
            // A nonzero TNode.controlFlag stops the walk after the current child, so the remaining
            // children are neither read nor warned about.
            if (TNode.controlFlag != 0) {
                break;
            }
         }
    }

    private void readChild(TypeName newType, Element elt) throws DataConversionException, UnsupportedTypeException, SchemaCompilationError {
        String s = elt.getName();
        if (s.equals(messages[2])) {
            readBase(newType, elt);
        } else if (s.equals(messages[4])) {
            readDerivation(elt);
        } else {
            addMessage(CompilationMessages.get_Schema_FileLoading_Child_NotInterpreted(Severity.WARNING, elt,
                    messages[3], s));
        }
    }

    private void reportAttributes(Element element) throws DataConversionException {
        // The flag is read once before the loop. When it is nonzero, the first attribute is
        // reported as dropped whatever acceptAttribute says, and the loop stops. Otherwise each
        // rejected attribute yields one INFO message and the loop goes on.
        int controlFlag = TNode.controlFlag;
        List attrs = element.getAttributes();
        Iterator i = attrs.iterator();
        while (i.hasNext()) { // loop on attributes
            Attribute attr = (Attribute) i.next();
            if (!acceptAttribute(attr, element) || controlFlag != 0) {
                addMessage(CompilationMessages.get_Schema_FileLoading_Attribute_Dropped(Severity.INFO,
                        element, attr.getQualifiedName(), attr.getValue()));
                if (controlFlag != 0) {
                    break;
                }
            }
        }
    }

    /**
     * A one-character input has its single char XORed with 83 here, before decodeToString applies
     * its cycling key to every position.
     */
    private static char[] decodeToChars(String encoded) {
        char[] c = encoded.toCharArray();
        if (c.length < 2) {
            c[0] ^= 83;
        }
        return c;
    }

    private static String decodeToString(char[] encodedChars) {
        // XOR each char with a key cycling over five values
        for (int i = 0; i < encodedChars.length; i++) {
            int key;
            // The key depends on the position modulo 5. For example, i=7 gives 7%5=2 and key 112,
            // while i=9 gives 4 and falls to the default key 83.
            switch (i % 5) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 62;
                    break;
                default:
                    key = 83;
                    break;
            }
            encodedChars[i] = (char) (encodedChars[i] ^ key);
        }
        // intern returns the pooled instance, so equal decoded texts share one String object.
        return new String(encodedChars).intern();
    }

}
