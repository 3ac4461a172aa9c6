/*
 * Parses one complex type definition element from a schema file into a Type created on the schema.
 * parseDefinition runs the steps in a fixed order: attributes, then type creation, then base-class
 * element parsing plus an optional class specification, then child content. Child elements are
 * dispatched by name through several nested levels. Recognised leaves go to AttributeFlagSetter or
 * AttributeFlagClearer, which work on the same Type and shared context. Unrecognised attributes
 * and elements are reported at INFO or WARNING level and skipped, while DataConversionException
 * propagates to the caller.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.text.Severity;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.DataConversionException;
import com.daldador.org.jdom.Element;
import com.valbenia.i18n.CompilationMessages;

import java.util.List;

final class SchemaTypeParser extends FacetParserContext
{
    /**
     * Set from the class attribute by parseAttributes. When it is non-null, parseElement attaches
     * a JavaBeanSpecification for it to the defined type.
     */
    protected String className;
    private static final String[] encodedStrings = new String[] { decodeString(decodeChars(""))  , 
    		decodeString(decodeChars(""))  , decodeString(decodeChars(""))  , decodeString(decodeChars(""))  , 
    		decodeString(decodeChars(""))  , decodeString(decodeChars(""))  , decodeString(decodeChars(""))  , 
    		decodeString(decodeChars(""))  , decodeString(decodeChars(""))  , decodeString(decodeChars(""))  , 
    		decodeString(decodeChars(""))  , decodeString(decodeChars(""))  , decodeString(decodeChars(""))  , 
    		decodeString(decodeChars("")) };

    protected SchemaTypeParser(SchemaFileLoader symbols)
    {
        super(symbols);
    }

    @Override
    protected void parseElement( Element element )
    {
        // Base parsing runs first. The class specification is added afterwards, and only when a
        // class attribute was seen.
        super.parseElement(element);

        if (this.className == null)
        {
            return;
        }

        // Built from the class name and the compiler's module name.
        JavaBeanSpecification spec =
            new JavaBeanSpecification(this.className, this.getSchemaCompiler2().getModuleName());

        this.definedType.setClassToInstantiateSpec(spec);
    }

    private void parseChildren( Type type, Element node ) throws DataConversionException
    {
        // getChildren returns a raw list, hence the cast. Children are processed in document
        // order.
        for (Element child : (java.util.List<Element>) node.getChildren())
        {
            this.parseChild(type, child);
        }
    }

    private void parseChild( Type type, Element node ) throws DataConversionException
    {
        String elementType = node.getName();

        // Two child names are accepted: one leads to member parsing, the other to list parsing.
        // Any other child produces a warning and is skipped.
        if (elementType.equals(encodedStrings[2]))
        {
            this.parseMemberChildren(type, node);
        }
        else if (elementType.equals(encodedStrings[0]))
        {
            this.parseListChildren(type, node);
        }
        else
        {
            this.addMessage(CompilationMessages.get_Schema_FileLoading_Child_NotInterpreted(
                Severity.WARNING, node, encodedStrings[1],
                elementType));
        }
    }

    private void parseMemberChildren( Type type, Element node ) throws DataConversionException
    {
        for (Element member : (java.util.List<Element>) node.getChildren())
        {
            this.parseMember(type, member);
        }
    }

    private void parseMember( Type type, Element node ) throws DataConversionException
    {
        String elementType = node.getName();

        // Only one member element name is understood, and it is parsed as a container of element
        // children.
        if (elementType.equals(encodedStrings[10]))
        {
            this.parseElementChildren(type, node);
        }
        else
        {
            this.addMessage(CompilationMessages.get_Schema_FileLoading_Child_NotInterpreted(
                Severity.WARNING, node, encodedStrings[11],
                elementType));
        }
    }

    private void parseListChildren( Type type, Element node ) throws DataConversionException
    {
        for (Element child : (java.util.List<Element>) node.getChildren())
        {
            this.parseListChild(type, child);
        }
    }

    private void parseListChild( Type type, Element node ) throws DataConversionException
    {
        String childType = node.getName();

        // List children follow the same pattern as members and end in parseElementChildren.
        if (childType.equals(encodedStrings[12]))
        {
            this.parseElementChildren(type, node);
        }
        else
        {
            this.addMessage(CompilationMessages.get_Schema_FileLoading_Child_NotInterpreted(
                Severity.WARNING, node, encodedStrings[13],
                childType));
        }
    }

    protected void parseDefinition( Element definitionElement, boolean isRegistration )
        throws DataConversionException
    {
        // Attributes must be read before parseElement runs, because parseElement depends on
        // className being set here.
        this.parseAttributes(definitionElement);
        final TypeName typeName = TypeName.forName(this.definitionName);

        // definedType must exist before parseElement, which sets the class specification on it.
        this.definedType = this.getSchema().createComplexType(typeName);

        // For a registration, the type names itself as its own base type.
        if( isRegistration )
        {
           this.definedType.setBaseTypeName( typeName );
        }

        this.parseElement(definitionElement);
        this.parseContent(this.definedType, definitionElement);
    }

    private void parseAttributes( Element typeDefinition ) throws DataConversionException
    {
        // Each attribute is offered first to the base class, and the class attribute is taken
        // here. Anything else is reported at INFO level and ignored.
        for (Attribute attr : (java.util.List<Attribute>) typeDefinition.getAttributes())
        {
            if (this.parseCommonAttribute( attr, typeDefinition ))
            {
                // handled by the base class
            }
            else if (OSD_ATTR_CLASS.isThisAttribute(attr))
            {
                this.className = attr.getValue();
            }
            else
            {
                this.addMessage(CompilationMessages.get_Schema_FileLoading_Attribute_Dropped(
                    Severity.INFO, typeDefinition, attr.getQualifiedName(), attr.getValue()));
            }
        }
    }

    private void parseContentChild( Type type, Element node ) throws DataConversionException
    {
        String childType = node.getName();

        // Four child names are dispatched, to parseNestedElement, parseChildren,
        // parseElementChildren and parseSequence. Any other child is warned about and skipped.
        if (childType.equals(encodedStrings[7]))
        {
            this.parseNestedElement(node);
        }
        else if (childType.equals(encodedStrings[3]))
        {
            this.parseChildren(type, node);
        }
        else if (childType.equals(encodedStrings[5]))
        {
            this.parseElementChildren(type, node);
        }
        else if (childType.equals(encodedStrings[6]))
        {
            this.parseSequence(type, node);
        }
        else
        {
            this.addMessage(CompilationMessages.get_Schema_FileLoading_Child_NotInterpreted(
                Severity.WARNING, node, encodedStrings[4],
                childType));
        }
    }

    protected void parseContent( Type type, Element typeDefinition ) throws DataConversionException
    {
        for (Element xsChild : (java.util.List<Element>) typeDefinition.getChildren())
        {
            this.parseContentChild(type, xsChild);
        }
    }

    private void parseElementChildren( Type type, Element node ) throws DataConversionException
    {
        for (Element element : (java.util.List<Element>) node.getChildren())
        {
            this.parseElementChild(type, element);
        }
    }

    private void parseSequence( Type type, Element e ) throws DataConversionException
    {
        // A new setter is created for each sequence; it shares this parser's context and writes
        // into the same Type.
        AttributeFlagSetter reader = new AttributeFlagSetter(type, this.context);
        reader.parse(e);
    }

    private void parseElementChild( Type type, Element e ) throws DataConversionException
    {
        // Only one element name is accepted here, and it is handed to a new AttributeFlagClearer.
        // Any other element is dropped with a warning.
        if (e.getName().equals(encodedStrings[8]))
        {
            AttributeFlagClearer reader = new AttributeFlagClearer(type, this.context);
            reader.parse(e);
        }
        else
        {
            this.addMessage(CompilationMessages.get_Schema_FileLoading_Element_Dropped(
                Severity.WARNING, e, encodedStrings[9]));
        }
    }
    
     private static char [] decodeChars(String encodedChars) { char[]
     chars = encodedChars.toCharArray(); if (chars.length < 2) { chars[0] ^=
     84; } return chars; }
    
     private static String decodeString(char [] encodedChars) { for (int index
     = 0, length = encodedChars.length; index < length; index++) {
     encodedChars[index] ^= ((index % 5) == 0 ? 57 : ((index % 5) == 1 ? 73 :
     ((index % 5) == 2 ? 18 : ((index % 5) == 3 ? 78 : 84)))); } return new
     String(encodedChars).intern(); }
    
}
