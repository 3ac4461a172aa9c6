package com.daldador.base.schema.definition;

import com.daldador.adaptation.SchemaCompilationError;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.persistence.LoadingException;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.DataConversionException;
import com.daldador.org.jdom.Element;

import java.util.Iterator;

/**
 * Reads the declaration of an element of a schema file (xs:element) into a type: its name,
 * its type (named or nested), its occurrences, its default value and its annotation; then adds
 * it under the type that holds it, or, for a top-level declaration, to the global elements.
 * The subclasses say whether the declaration is an attribute declaration.
 */
abstract class AttributeDeclarationBase extends FacetParserContext
{
  /**
   * Null for a top-level declaration.
   */
  private final Type parentType;

  protected AttributeDeclarationBase(final Type parentType, final SchemaFileLoader loader)
  {
    super(loader);
    this.parentType = parentType;
  }

  public abstract void setIsAttributeDeclaration(Type type);

  /** Reads a top-level element declaration. */
  public void readElement(final Element element)
  {
    parse(element);
  }

  /** Reads an element declaration, or each declaration of a group (sequence, all, choice). */
  public void parse(final Element element)
  {
    final String name = element.getName();
    // Group elements are flattened recursively, so declarations inside nested groups are added in
    // document order.
    if (XSD_ELEM_SEQUENCE.equals(name) || XSD_ELEM_ALL.equals(name) || XSD_ELEM_CHOICE.equals(name))
    {
      for (Iterator it = element.getChildren().iterator(); it.hasNext();)
      {
        parse((Element) it.next());
      }
      return;
    }
    // Any other child, such as an annotation, is ignored without a message.
    if (!XSD_ELEM_ELEMENT.equals(name) && !XSD_ELEM_ATTRIBUTE.equals(name))
    {
      return;
    }
    // No type means an error was already reported, and the declaration is dropped.
    this.definedType = createDeclaredType(element);
    if (this.definedType == null)
    {
      return;
    }
    // The attributes are read only after the type exists, because occurrences, the default value
    // and the class are set on it.
    for (Iterator it = element.getAttributes().iterator(); it.hasNext();)
    {
      parseDeclarationAttribute((Attribute) it.next(), element);
    }
    // A declaration without a name is reported and is not added anywhere.
    if (this.definitionName == null)
    {
      addAttributeError(element, XSD_ATTR_NAME, false);
      return;
    }
    // The flag and the annotation are set before the type is added under its key.
    setIsAttributeDeclaration(this.definedType);
    parseElement(element);
    final AspectKey key = AspectKey.forName(this.definitionName);
    // A top-level declaration takes its name as element name and joins the global elements. A
    // nested one is keyed by name under its parent type.
    if (this.parentType == null)
    {
      this.definedType.setElementName(key);
      getSchema().addGlobalElementDeclaration(this.definedType);
    }
    else
    {
      this.parentType.addSubType(key, this.definedType);
    }
  }

  /**
   * A named type is a reference; a nested xs:complexType is read as a new complex type, its
   * attributes and elements flagged as such; a nested xs:simpleType is read as a named one is.
   */
  private Type createDeclaredType(final Element element)
  {
    final String typeName = XSD_ATTR_TYPE.getAttributeValue(element);
    // A type attribute wins over any nested definition.
    if (typeName != null)
    {
      return new TypeReference(TypeName.forName(typeName));
    }
    final Element simpleType = element.getChild(XSD_ELEM_SIMPLE_TYPE, XSD_NAMESPACE);
    if (simpleType != null)
    {
      // A fresh reader on the same context reads the nested simple type as if it were named.
      final XsSimpleTypeDefinitionReader reader = new XsSimpleTypeDefinitionReader(this.context);
      try
      {
        reader.readDefinition(simpleType, false);
      }
      catch (DataConversionException | LoadingException e)
      {
        // The checked failures become an unchecked SchemaCompilationError.
        throw new SchemaCompilationError(e);
      }
      return reader.typeDefinition;
    }
    final Element complexType = element.getChild(XSD_ELEM_COMPLEX_TYPE, XSD_NAMESPACE);
    if (complexType == null)
    {
      // With neither a type attribute nor a nested type, the missing type attribute is reported
      // and null is returned.
      addAttributeError(element, XSD_ATTR_TYPE, false);
      return null;
    }
    final ComplexType type = new ComplexType();
    for (Iterator it = complexType.getChildren().iterator(); it.hasNext();)
    {
      final Element child = (Element) it.next();
      // xs:attribute children are read by an AttributeFlagSetter and all others by an
      // AttributeFlagClearer. Both add into the new type.
      final AttributeDeclarationBase reader = XSD_ELEM_ATTRIBUTE.equals(child.getName())
        ? new AttributeFlagSetter(type, this.context) : new AttributeFlagClearer(type, this.context);
      reader.parse(child);
    }
    return type;
  }

  private void parseDeclarationAttribute(final Attribute attribute, final Element element)
  {
    // The type attribute was already handled in createDeclaredType. Attributes that are not
    // recognized are ignored without a message.
    if (parseCommonAttribute(attribute, element) || XSD_ATTR_TYPE.isThisAttribute(attribute))
    {
      return;
    }
    if (XSD_ATTR_MIN_OCCURS.isThisAttribute(attribute))
    {
      // A value that is not a number throws NumberFormatException; no loading message is added.
      this.definedType.setMinOccurs(Integer.parseInt(attribute.getValue()));
    }
    else if (XSD_ATTR_MAX_OCCURS.isThisAttribute(attribute))
    {
      this.definedType.setMaxOccurs(parseMaxOccurs(attribute.getValue()));
    }
    else if (XSD_ATTR_DEFAULT.isThisAttribute(attribute))
    {
      this.definedType.setDefaultValueFromString(attribute.getValue());
    }
    else if (OSD_ATTR_VALUE_ACCESS.isThisAttribute(attribute))
    {
      this.definedType.setValueAccessSpecString(attribute.getValue());
    }
    else if (OSD_ATTR_CLASS.isThisAttribute(attribute))
    {
      // The class is looked up in the module that the schema is compiled for.
      this.definedType.setClassToInstantiateSpec(new JavaBeanSpecification(attribute.getValue(), getSchemaCompiler2().getModuleName()));
    }
  }

  private static int parseMaxOccurs(final String value)
  {
    // "unbounded" gives Integer.MAX_VALUE; "3" gives 3.
    if (XSD_ATTVAL_UNBOUNDED.equals(value))
    {
      return Integer.MAX_VALUE;
    }
    return Integer.parseInt(value);
  }
}
