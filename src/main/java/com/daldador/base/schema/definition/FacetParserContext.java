package com.daldador.base.schema.definition;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.adaptation.IndexSpec;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.scripting.ScriptFunctionGeneric;
import com.daldador.base.schema.view.DefaultTableViewProperties;
import com.daldador.base.schema.view.DefaultViewProperties;
import com.daldador.base.text.UserMessageString;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.Namespace;
import com.valbenia.schema.Path;
import com.valbenia.schema.trigger.AutoIncrement;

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
    // The declared name is kept for the reader. The id is accepted but otherwise ignored.
    if (XSD_ATTR_NAME.isThisAttribute(attribute))
    {
      this.definitionName = attribute.getValue();
      return true;
    }
    if (XSD_ATTR_ID.isThisAttribute(attribute))
    {
      return true;
    }
    // Returning false leaves the attribute to the caller's own handling.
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
    // Only documentation and appinfo children are read; any other child of the annotation is
    // skipped. Several of each are read in document order.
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
        parseBeans(child);
        // Facets are read last, after the beans of this appinfo.
        Element otherFacets = child.getChild(OSD_ELEM_OTHER_FACETS, OSD_NAMESPACE);
        if (otherFacets != null)
        {
          new FacetParser(this).parseFacets(otherFacets);
        }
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
    // When the disable attribute is absent, the type keeps its current replication setting.
    String disable = OSD_ATTR_REPLICATION_DISABLE.getAttributeValue(replication);
    if (disable != null)
    {
      getType().setReplicationDisabled(XsFormats.SINGLETON.parseBoolean(disable));
    }
  }

  /**
   * Reads what appinfo declares on the node as Java beans: a table (the table function, whose
   * properties are the children of osd:table), information, default view, auto-increment, computation
   * rule, UI filters, function, trigger, UI bean and transformer (a bean of its class attribute), inheritance,
   * and the messages of a value that does not convert.
   */
  private void parseBeans(Element appinfo)
  {
    // Several kinds share one setter: table, computation rule and function all set the value
    // function spec, and auto-increment and trigger both set the trigger spec. For those, the last
    // element in document order wins. UI filters are added, so all of them are kept.
    Type type = getType();
    for (Iterator it = appinfo.getChildren().iterator(); it.hasNext();)
    {
      Element child = (Element) it.next();
      String name = child.getName();
      // Children outside the osd namespace are skipped, even when their local name matches.
      if (!OSD_NAMESPACE.equals(child.getNamespace()))
      {
        continue;
      }
      if (OSD_ELEM_TABLE.equals(name))
      {
        JavaBeanSpecification table = newBean(CfTableFunction.class);
        // Gives the index entries of a table a default bean class and a default element, so a
        // declaration can leave them out.
        table.registerDefaultClassForJavaBeanSpecificationProperty(OSD_ELEM_TABLE_INDEX, IndexSpec.class.getName());
        table.registerDefaultElementForJavaBeanSpecificationProperty(OSD_ELEM_TABLE_INDEX, OSD_ELEM_TABLE_INDEX_PATH);
        table.registerDefaultClassForJavaBeanSpecificationProperty(OSD_ELEM_DEFAULTVIEW, DefaultTableViewProperties.class.getName());
        type.setValueFunctionSpec(readBean(table, child));
      }
      else if (OSD_ELEM_INFORMATION.equals(name))
      {
        JavaBeanSpecification information = newBean(SchemaNodeInformationImpl.class);
        information.registerDefaultElementForJavaBeanSpecificationProperty(OSD_ELEM_INFORMATION, OSD_ELEM_INFORMATION);
        type.setInformationSpec(readBean(information, child));
      }
      else if (OSD_ELEM_DEFAULTVIEW.equals(name))
      {
        type.setDefaultViewProperties(readBean(newBean(DefaultViewProperties.class), child));
      }
      else if (OSD_ELEM_AUTOINCR.equals(name))
      {
        type.setTriggerSpec(readBean(newBean(AutoIncrement.class), child));
      }
      else if (OSD_ELEM_COMPUTATION_RULE.equals(name))
      {
        type.setValueFunctionSpec(readBean(newBean(ScriptFunctionGeneric.class), child));
      }
      else if (OSD_ELEM_UI_FILTER.equals(name))
      {
        type.addUIFilterSpec(declaredBean(child));
      }
      else if (OSD_ELEM_FUNCTION.equals(name))
      {
        type.setValueFunctionSpec(declaredBean(child));
      }
      else if (OSD_ELEM_TRIGGER.equals(name))
      {
        type.setTriggerSpec(declaredBean(child));
      }
      else if (OSD_ELEM_UI_BEAN.equals(name))
      {
        type.setUIBeanSpec(declaredBean(child));
      }
      else if (OSD_ELEM_TRANSFORM.equals(name))
      {
        type.setNodeDataTransformerSpec(declaredBean(child));
      }
      else if (OSD_ELEM_INHERITANCE.equals(name))
      {
        type.setInheritanceSpec(parseInheritance(child));
      }
      else if (OSD_ELEM_HISTORY.equals(name) && OSD_ATTR_HISTORY_DISABLE.getAttributeValue(child) != null)
      {
        type.setHistoryDisabled(XsFormats.SINGLETON.parseBoolean(OSD_ATTR_HISTORY_DISABLE.getAttributeValue(child)));
      }
      else if (OSD_ELEM_CONVERSION_ERROR_MESSAGE.equals(name))
      {
        new ConversionMessageReader(getLocale()).readConversionErrorMessages(child, type);
      }
    }
  }

  private JavaBeanSpecification newBean(Class beanClass)
  {
    // The bean is bound to the module of the schema being compiled.
    return new JavaBeanSpecification(beanClass.getName(), getSchemaCompiler2().getModuleName());
  }

  /** A bean of the class that the element's class attribute names, its properties read from the element. */
  private JavaBeanSpecification declaredBean(Element element)
  {
    return new JavaBeanSpecification(element, getSchemaCompiler2().getModuleName(), getSchemaCompiler2());
  }

  private JavaBeanSpecification readBean(JavaBeanSpecification spec, Element element)
  {
    spec.readPropertiesFromXmlElement(element, getSchemaCompiler2());
    return spec;
  }

  /** Reads osd:inheritance: the record and the node that the value of the node is inherited from. */
  private static InheritanceSpec parseInheritance(Element inheritance)
  {
    InheritanceSpec spec = new InheritanceSpec();
    // When a child is repeated, the last one wins. Children with other names are ignored.
    for (Iterator it = inheritance.getChildren().iterator(); it.hasNext();)
    {
      Element child = (Element) it.next();
      if (OSD_ELEM_INHERITANCE_SOURCE_RECORD.equals(child.getName()))
      {
        spec.setSourceRecord(child.getTextTrim());
      }
      else if (OSD_ELEM_INHERITANCE_SOURCE_NODE.equals(child.getName()))
      {
        // The node is parsed as a path from trimmed text, so surrounding whitespace in the file
        // does not matter.
        spec.setSourceNode(Path.parse(child.getTextTrim()));
      }
    }
    return spec;
  }

  private void parseDocumentation(Element documentation)
  {
    Type type = getType();
    for (Iterator it = documentation.getChildren().iterator(); it.hasNext();)
    {
      Element child = (Element) it.next();
      // Children with no namespace are read like osd ones.
      if (!OSD_NAMESPACE.equals(child.getNamespace()) && !Namespace.NO_NAMESPACE.equals(child.getNamespace()))
      {
        continue;
      }
      if (OSD_ELEM_DOCUMENTATION_LABEL.equals(child.getName()))
      {
        // The locale comes from the documentation element, not from the child, so each
        // documentation block gives text for one locale.
        type.label = localized(type.label, parseLocale(documentation), child.getTextNormalize());
      }
      else if (OSD_ELEM_DOCUMENTATION_DESCRIPTION.equals(child.getName()))
      {
        type.description = localized(type.description, parseLocale(documentation), child.getTextNormalize());
      }
    }
    // Plain text with no child elements at all becomes the description. Once any child element is
    // present, even in another namespace, the plain text is not read.
    if (documentation.getChildren().isEmpty() && documentation.getTextNormalize().length() > 0)
    {
      type.description = localized(type.description, parseLocale(documentation), documentation.getTextNormalize());
    }
  }

  private static UserMessageString localized(Object existing, java.util.Locale locale, String text)
  {
    // A value that is not a UserMessageString is replaced. Otherwise the text for this locale is
    // added to, or replaces, the existing entry.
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
