/*
 * Converts a hierarchy dimension, a tree of HriDimensionLevel objects, to an XML expression string
 * and back. Writing walks the level tree and emits, for each level, its table path, step
 * reference, label renderer, ordering path and predicate, followed by its checked children under a
 * child-levels element. Reading parses the string and locates the table named by the first level.
 * It then rebuilds the root level with an HriDimensionFactory and walks down the XML one child per
 * level: each level is expanded, siblings whose step does not match are unchecked, and the
 * matching child is recursed into. Failures in parsing, serialization or table lookup surface as
 * HierarchyException.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.xpath.XPathPredicateSerializationSpec;
import com.daldador.adaptation.xpath.XPsPredicateSpec;
import com.daldador.adaptation.xpath.XPsSpecContext;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.XMLUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Severity;
import com.daldador.boot._ProductInfo;
import com.daldador.org.jdom.Document;
import com.daldador.org.jdom.Element;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;
import com.valbenia.ui.UILabelRenderers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;

public final class HriDimensionSerialization
{
  private static final String childLevelsElementName = xorDecodeString(toXorChars(""));
  private static final String tablePathElementName = xorDecodeString(toXorChars(""));
  private static final String dimensionElementName = xorDecodeString(toXorChars(""));
  private static final String levelElementName = xorDecodeString(toXorChars(""));
  private static final String stepElementName = xorDecodeString(toXorChars(""));
  private static final String expressionAttributeName = xorDecodeString(toXorChars(""));
  private static final String emptyValue = "";
  /**
   * Lazily created shared instance returned by getInstance.
   */
  private static HriDimensionSerialization instance;
  /**
   * Message prefixes, indexed by use: 0 for an unknown table, 1 and 2 for serialization failures,
   * 3 for an unmatched step and 4 for a parse failure.
   */
  private static String[] messageTexts = { xorDecodeString(toXorChars("")), xorDecodeString(toXorChars("")), xorDecodeString(toXorChars("")), xorDecodeString(toXorChars("")), xorDecodeString(toXorChars("")) };

  protected HriDimensionSerialization()
  {
  }

  /**
   * Creates the instance on the first call and returns that same object on later calls.
   */
  public static HriDimensionSerialization getInstance()
  {
    if (instance == null)
      instance = new HriDimensionSerialization();
    return instance;
  }

  /**
   * The root element carries an empty expression attribute and wraps the level tree, which
   * buildDimensionLevel later reads back through its first level child.
   */
  public String getDimensionExpression(HriDimensionLevel start)
  {
    Element element = new Element(dimensionElementName);
    element.setAttribute(expressionAttributeName, "");
    element.addContent(getElementFromLevelNode(start));
    return serializeElement(element);
  }

  /**
   * Recursive. A child appears only if its state is checked, so unchecked branches are dropped
   * from the expression entirely. Table path, renderer, ordering and predicate are written only
   * when present. The step and the child-levels container are always written, even if empty.
   */
  public Element getElementFromLevelNode(HriDimensionLevel level)
  {
    boolean isDebugActive = false;
    Element levelElement = new Element(levelElementName);
    if (level.getTablePathInSchema() != null)
      addTextElement(levelElement, tablePathElementName, level.getTablePathInSchema().format());
    addTextElement(levelElement, stepElementName, level.getStepReference());
    Element rendererExpression = HomeCompilationContext.getLabelRendereXmlElement(level.getLabelRenderer());
    if (rendererExpression != null)
      levelElement.addContent(rendererExpression);
    Path orderPath = level.getOrderingFieldPath();
    if (orderPath != null)
      levelElement.addContent(HomeCompilationContext.getOrderPathXmlElement(orderPath));
    XPsPredicateSpec predicateSpec = level.getPredicateSpec();
    if (null != predicateSpec)
      levelElement.addContent(HomeCompilationContext.getXPathPredicateXmlElement(predicateSpec));
    Element childLevelsElements = new Element(childLevelsElementName);
    levelElement.addContent(childLevelsElements);
    Iterator iterator = level.childIterator();
    while (iterator.hasNext()) {
      HriDimensionLevel childLevel = (HriDimensionLevel)iterator.next();
      if ((!childLevel.getState().isChecked()) && (!isDebugActive))
        continue;
      Element childLevelExpression = getElementFromLevelNode(childLevel);
      childLevelsElements.addContent(childLevelExpression);
      if (!isDebugActive)
        continue;
    }
    return levelElement;
  }

  /**
   * Same as getDimensionFromExpression, except that the hidden-access test is skipped for every
   * level; levels are still checked against the session.
   */
  public HriDimensionLevel getDimensionFromExpressionWithoutCheckingPermission(Adaptation dataSet, Session session, String expression)
    throws HierarchyException
  {
    return buildDimensionLevel(dataSet, session, expression, false);
  }

  public HriDimensionLevel getDimensionFromExpression(Adaptation dataSet, Session session, String expression)
    throws HierarchyException
  {
    return buildDimensionLevel(dataSet, session, expression, true);
  }

  /**
   * Reads the first level child of the root, rebuilds the tree, then prunes the levels left
   * unchecked, so the result holds only the path the expression selected.
   */
  private HriDimensionLevel buildDimensionLevel(Adaptation dataSet, Session session, String expression, boolean checkAccessPermission) throws HierarchyException {
    Element element = parseDocument(expression).getRootElement().getChild(levelElementName);
    HriDimensionLevel dimension = getLevelNodeFromExpression(dataSet, session, element, checkAccessPermission);
    dimension.removeUncheckedLevels();
    return dimension;
  }

  /**
   * The tree returned by findDimensionRoot serves only to reach the table node whose occurrence
   * root seeds the factory; the factory then builds a fresh root level, and the expression is
   * applied to that level.
   */
  public HriDimensionLevel getLevelNodeFromExpression(Adaptation dataSet, Session session, Element element, boolean checkAccessPermission) throws HierarchyException {
    LinkTreeNode rootExpansionNode = findDimensionRoot(dataSet, element);
    HriDimensionFactory factory = new HriDimensionFactory(rootExpansionNode.getTableNode().getOccurrenceRootNode(), dataSet);
    HriDimensionLevel rootLevelNode = factory.buildLevelRoot();
    setExpressionToDimensionLevel(rootLevelNode, factory, dataSet, session, element, checkAccessPermission);
    return rootLevelNode;
  }

  /**
   * Resolves the table path text against the data set's schema; an unknown path throws
   * HierarchyException with the first message.
   */
  private LinkTreeNode findDimensionRoot(Adaptation dataSet, Element levelElement)
  {
    String pathExpression = levelElement.getChildText(tablePathElementName);
    TNode tableNode = (TNode)dataSet.getSchemaNode().getNode(Path.parse(pathExpression));
    if (tableNode == null) {
      throw new HierarchyException(messageTexts[0]);
    }
    TNodeRootForOccurrence rootForOccurrence = tableNode.getOccurrenceRootNode();
    return rootForOccurrence.getDimensionNode().buildDimensionTreeRootAndFirstLevel(dataSet);
  }

  /**
   * Applies one level element to levelNode and then descends into it. With a session, a hidden
   * level is rejected when checking is on, and the level is always passed to check. Without a
   * session neither test runs and the display policy stays null.
   */
  public void setExpressionToDimensionLevel(HriDimensionLevel levelNode, HriDimensionFactory factory, Adaptation dataSet, Session session, Element levelElement, boolean checkAccessPermission)
    throws HierarchyException
  {
    boolean isDebugActive = false;
    DisplayPolicyImpl policy = null;
    if (session != null) {
      policy = ((SessionImpl)session).getDisplayPolicy();
      if ((checkAccessPermission) && (levelNode.getAccessPermission(session).isHidden())) {
        throw new HierarchyException(CompilationMessages.get_Hierarchy_Dimension_AccessPermission(Severity.ERROR, levelNode.getLabel(policy)));
      }

      levelNode.check(session);
    }
    TNode schemaNode = (TNode)levelNode.getTableSchemaNode();
    if (null != schemaNode) {
      // The level's current specific renderer is passed in as a fallback, and the level keeps its
      // renderer if nothing comes back.
      UILabelRenderers labelRenderersExpression = HomeCompilationContext.getLabelRenderer(schemaNode, levelElement, levelNode.getLabelRenderer().getSpecificHierarchyLabelRendererOrNull());

      if (null != labelRenderersExpression)
        levelNode.setLabelRenderer(labelRenderersExpression);
      XPsPredicateSpec predicateSpec = HomeCompilationContext.createPredicateSpecFromXmlElement(levelElement, new XPsSpecContext(schemaNode));

      levelNode.setPredicateSpec(predicateSpec);
    }
    // Set on every level, whether or not a table schema node exists.
    Path orderPath = HomeCompilationContext.createOrderPathFromXmlElement(levelElement);
    levelNode.setOrderingFieldPath(orderPath);
    Element childLevelsElement = levelElement.getChild(childLevelsElementName);
    if (childLevelsElement == null)
      return;
    // Descent continues only when there is exactly one child level; with zero or several, the
    // method stops here without expanding this level.
    if (childLevelsElement.getChildren().size() != 1)
      return;
    Element childLevelElement = (Element)childLevelsElement.getChildren().get(0);
    String childStepReference = childLevelElement.getChildText(stepElementName);

    HriDimensionLevel nodeFromExpression = null;
    // The children must be built before they can be matched against the step reference.
    factory.expandLevel(levelNode);
    Iterator iterator = levelNode.childIterator();
    while (iterator.hasNext()) {
      HriDimensionLevel childLevel = (HriDimensionLevel)iterator.next();
      // Every non-matching child is unchecked so that removeUncheckedLevels can prune it later; if
      // several children match, the last one wins.
      if (!childLevel.getStep().match(childStepReference)) {
        childLevel.getState().setChecked(false);
        if (isDebugActive)
          nodeFromExpression = childLevel;
      }
      else {
        nodeFromExpression = childLevel;
      }
      if (!isDebugActive)
        continue;
    }
    // No child matches the stored step, so the expression does not fit the current tree; the step
    // reference is appended to the message.
    if (nodeFromExpression == null) {
      throw new HierarchyException(new StringBuffer().append(messageTexts[3]).append(childStepReference).toString());
    }
    setExpressionToDimensionLevel(nodeFromExpression, factory, dataSet, session, childLevelElement, checkAccessPermission);
  }

  /**
   * Writes into an in-memory buffer and turns the bytes into a String with the platform default
   * charset, the same charset that parseDocument uses when it calls getBytes.
   */
  protected String serializeElement(Element element) throws HierarchyException
  {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    try {
      XMLUtils.output(element, new BufferedOutputStream(stream), true, new XPathPredicateSerializationSpec(_ProductInfo.getGeneratedByLabelAndTime()));
    }
    catch (EbxRuntimeException e)
    {
      throw new HierarchyException(new StringBuffer().append(messageTexts[1]).append(e.getMessage()).toString());
    }
    catch (IOException ioe) {
      throw new HierarchyException(new StringBuffer().append(messageTexts[2]).append(ioe.getMessage()).toString());
    }
    return stream.toString();
  }

  protected Document parseDocument(String expression)
    throws HierarchyException
  {
    ByteArrayInputStream input = new ByteArrayInputStream(expression.getBytes());
    Document document;
    try {
      document = XMLUtils.buildDocument(input);
    }
    catch (Exception ex) {
      // Any failure of the XML parser, whatever its type, becomes a HierarchyException carrying
      // the last message and the cause's text.
      throw new HierarchyException(new StringBuffer().append(messageTexts[4]).append(ex.getMessage()).toString());
    }
    return document;
  }

  /**
   * The child is added even when the text is null, giving an empty element, so readers always find
   * it.
   */
  private void addTextElement(Element element, String childName, String childText)
  {
    Element child = new Element(childName);
    if (childText != null)
      child.setText(childText);
    element.addContent(child);
  }

  private static char[] toXorChars(String str) {
    char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 0x8);
    }
    return chars;
  }

  // Decodes the XOR-obfuscated string constants of this class.
  private static String xorDecodeString(char[] chars) {
    // Each character is XORed with one of five keys chosen by its index modulo five, and the
    // result is interned.
    int l = chars.length;
    int i = 0;
    int offsetTable = 5;
    while (i < l) {
      int mod = i % offsetTable;
      int off = mod == 0 ? 72 : mod == 1 ? 98 : mod == 2 ? 65 : mod == 3 ? 125 : 8;
      chars[i] = (char)(chars[i] ^ off);
      i++;
    }
    return new String(chars).intern();
  }
}
