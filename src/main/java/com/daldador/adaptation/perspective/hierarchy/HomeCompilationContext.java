package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.xpath.XPsPredicateSpec;
import com.daldador.adaptation.xpath.XPsSpec;
import com.daldador.adaptation.xpath.XPsSpecContext;
import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.org.jdom.Element;
import com.valbenia.schema.Path;
import com.valbenia.ui.UILabelRendererExpression;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRenderers;
import com.valbenia.ui.UILabelRenderersHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Reads and writes the parts of a dimension level expression that are kept in XML elements: the
 * label expressions, the ordering field and the predicate of the level.
 */
final class HomeCompilationContext
{
  private static final String labelElementName = "label";
  private static final String expressionElementName = "expression";
  private static final String orderElementName = "order";
  private static final String predicateElementName = "predicate";

  private HomeCompilationContext()
  {
  }

  /**
   * @return the user-defined label expressions (the default one without <code>xml:lang</code>,
   *         the localized ones with it), or null if the labels are the ones of the schema.
   */
  static Element getLabelRendereXmlElement(UILabelRenderers renderers)
  {
    // Labels from the schema are not written, so reading the level back finds no label element and
    // gives null.
    if (renderers == null || renderers.getDefineType() != UILabelRenderers.USER_DEFINED)
      return null;
    Element labelElement = new Element(labelElementName);
    UILabelRendererExpression defaultExpression = renderers.getDefaultLabelExpression();
    // The default expression is written without xml:lang, which is how getLabelRenderer tells it
    // from the localized ones.
    if (defaultExpression != null)
      labelElement.addContent(new Element(expressionElementName).setText(defaultExpression.getExpression()));
    Iterator locales = renderers.getDefinedLocales();
    while (locales.hasNext()) {
      Locale locale = (Locale)locales.next();
      Element expressionElement = new Element(expressionElementName).setText(renderers.getExpressionForLocale(locale).getExpression());
      LocaleUtils.xsSetXmlLangAttribute(locale, expressionElement);
      labelElement.addContent(expressionElement);
    }
    return labelElement;
  }

  /**
   * @return the label renderers of the table node with the expressions of the level element, or
   *         null if the element defines no label.
   */
  static UILabelRenderers getLabelRenderer(TNode tableNode, Element levelElement, UILabelRendererForHierarchy hierarchyRenderer)
  {
    Element labelElement = levelElement.getChild(labelElementName);
    if (labelElement == null)
      return null;
    // The expressions below are set on the result of copyUILabelRenderers, not on the renderers
    // held for the table node.
    UILabelRenderers renderers = UILabelRenderersHelper.getInstance().getLabelRenderer(tableNode).copyUILabelRenderers();
    renderers.setSpecificLabelRendererForHierarchy(hierarchyRenderer);
    List expressionElements = labelElement.getChildren(expressionElementName);
    for (Iterator iterator = expressionElements.iterator(); iterator.hasNext();) {
      Element expressionElement = (Element)iterator.next();
      Locale locale = LocaleUtils.xsParseLocaleFromElement(expressionElement);
      // An expression element without xml:lang sets the default expression; one with it sets the
      // expression of that locale.
      if (locale == null)
        renderers.setDefaultExpressionString(true, expressionElement.getText());
      else
        renderers.setExpressionStringForLocale(true, expressionElement.getText(), locale);
    }
    return renderers;
  }

  static Element getOrderPathXmlElement(Path orderPath)
  {
    return new Element(orderElementName).setText(orderPath.format());
  }

  /**
   * @return the ordering field path of the level element, or null if it has none.
   */
  static Path createOrderPathFromXmlElement(Element levelElement)
  {
    // The text is trimmed, so an element holding only blanks counts as no ordering field.
    String orderPath = levelElement.getChildTextTrim(orderElementName);
    if (orderPath == null || orderPath.length() == 0)
      return null;
    return Path.parse(orderPath);
  }

  static Element getXPathPredicateXmlElement(XPsPredicateSpec predicateSpec)
  {
    String predicate = XPsSpec.serialize(predicateSpec);
    // A predicate that serializes to null is written as an empty element, which
    // createPredicateSpecFromXmlElement reads back as null.
    return new Element(predicateElementName).setText(predicate == null ? "" : predicate);
  }

  /**
   * @return the predicate of the level element, read in the given context, or null if it has none.
   */
  static XPsPredicateSpec createPredicateSpecFromXmlElement(Element levelElement, XPsSpecContext context)
  {
    // Unlike the order path, this text is not trimmed: only a missing or empty element means no
    // predicate, and blanks go to deserialize.
    String predicate = levelElement.getChildText(predicateElementName);
    if (predicate == null || predicate.length() == 0)
      return null;
    return (XPsPredicateSpec)XPsSpec.deserialize(predicate, context);
  }
}
