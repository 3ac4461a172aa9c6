package com.daldador.base.schema.definition;

import com.daldador.base.text.UserMessageString;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.Namespace;

import java.util.Iterator;

/**
 * The common part of the readers of a type declaration in a schema file: the name of the
 * declaration, its annotation (labels, description and facets) and its nested elements.
 * The facets are read by a {@link FacetParser} on this context.
 */
abstract class FacetParserContext extends SchemaNodeBase
{
  protected final SchemaFileLoader context;
  protected String definitionName;
  protected Type definedType;

  protected FacetParserContext(SchemaFileLoader loader)
  {
    this.context = loader;
  }

  @Override
  protected Type getType()
  {
    return this.definedType;
  }

  @Override
  protected Schema getSchema()
  {
    return this.context.getSchema();
  }

  /** Reads an attribute that every declaration may carry; returns false for any other. */
  protected boolean parseCommonAttribute(Attribute attribute, Element element)
  {
    if (XSD_ATTR_NAME.isThisAttribute(attribute))
    {
      this.definitionName = attribute.getValue();
      return true;
    }
    if (XSD_ATTR_ID.isThisAttribute(attribute))
    {
      return true;
    }
    return false;
  }

  /** Reads the annotation of the declaration: labels, description and facets. */
  protected void parseElement(Element element)
  {
    readLocale(element);
    Element annotation = element.getChild(XSD_ELEM_ANNOTATION, XSD_NAMESPACE);
    if (annotation == null)
    {
      return;
    }
    for (Iterator it = annotation.getChildren().iterator(); it.hasNext();)
    {
      Element child = (Element) it.next();
      if (XSD_ELEM_DOCUMENTATION.equals(child.getName()))
      {
        parseDocumentation(child);
      }
      else if (XSD_ELEM_APPINFO.equals(child.getName()))
      {
        parseReplication(child.getChild(OSD_ELEM_REPLICATION, OSD_NAMESPACE));
        new FacetParser(this).parseFacets(child);
      }
    }
  }

  /** Reads osd:replication on a node: whether the node is left out of the replicas. */
  private void parseReplication(Element replication)
  {
    if (replication == null)
    {
      return;
    }
    String disable = OSD_ATTR_REPLICATION_DISABLE.getAttributeValue(replication);
    if (disable != null)
    {
      getType().setReplicationDisabled(XsFormats.SINGLETON.parseBoolean(disable));
    }
  }

  private void parseDocumentation(Element documentation)
  {
    Type type = getType();
    for (Iterator it = documentation.getChildren().iterator(); it.hasNext();)
    {
      Element child = (Element) it.next();
      if (!OSD_NAMESPACE.equals(child.getNamespace()) && !Namespace.NO_NAMESPACE.equals(child.getNamespace()))
      {
        continue;
      }
      if (OSD_ELEM_DOCUMENTATION_LABEL.equals(child.getName()))
      {
        type.label = localized(type.label, parseLocale(documentation), child.getTextNormalize());
      }
      else if (OSD_ELEM_DOCUMENTATION_DESCRIPTION.equals(child.getName()))
      {
        type.description = localized(type.description, parseLocale(documentation), child.getTextNormalize());
      }
    }
    if (documentation.getChildren().isEmpty() && documentation.getTextNormalize().length() > 0)
    {
      type.description = localized(type.description, parseLocale(documentation), documentation.getTextNormalize());
    }
  }

  private static UserMessageString localized(Object existing, java.util.Locale locale, String text)
  {
    UserMessageString message = existing instanceof UserMessageString ? (UserMessageString) existing : new UserMessageString();
    message.setString(locale, text);
    return message;
  }

  /** Reads an element declared inside the declaration, as a sub-type of the declared type. */
  protected void parseNestedElement(Element element)
  {
    new AttributeFlagClearer(this.definedType, this.context).parse(element);
  }
}
