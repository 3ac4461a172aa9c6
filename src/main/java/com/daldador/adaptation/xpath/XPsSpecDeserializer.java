/*
 * Turns an XML string into a tree of spec objects. deserialize parses the text into a JDOM root
 * element and hands it to parseSpec, which picks a parser by element name. A wrapper element is
 * first reduced to its first child. Conditional expressions, formulas and the two instruction
 * kinds are recognised by their names, and logical operators recurse back into parseSpec for each
 * child. Any other element is read as an atomic predicate. Element names and error messages come
 * from the static decodedStrings table, filled once when the class loads, and malformed input is
 * reported by throwing FilterException.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.xpath.filters.FilterException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.XMLUtils;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.org.jdom.Element;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Holds no instance fields, only static constants, so one instance can serve any number of
 * deserialize calls.
 */
final class XPsSpecDeserializer
{

  public XPsSpecDeserializer()
  {
  }

  /**
   * Parsing and dispatch happen in two steps so that XML syntax errors and structural errors both
   * surface as FilterException.
   */
  public XPsSpec deserialize(String expression)
  {
    Element root = parseXmlRoot(expression);
    return parseSpec(root);
  }

  private XPsSpec parseSpec(Element root)
  {
    String rootName = root.getName();
    // Only the first child of the wrapper is kept, and any further children are ignored; a wrapper
    // with no children makes get(0) throw an index exception instead of a FilterException.
    if (rootName.equals(decodedStrings[28]))
    {
      root = (Element) root.getChildren().get(0);
      rootName = root.getName();
    }
    if (rootName.equals(decodedStrings[27]))
    {
      return parseConditionalExpressionSpec(root);
    }
    if (rootName.equals(decodedStrings[31]))
    {
      return parseFormulaSpec(root);
    }
    // The boolean tells parseInstructionSpec which branch this instruction is: true here for the
    // name at index 30, false below for the name at index 29.
    if (rootName.equals(decodedStrings[30]))
    {
      return parseInstructionSpec(root, true);
    }
    if (rootName.equals(decodedStrings[29]))
    {
      return parseInstructionSpec(root, false);
    }
    // The operator may be named by the attribute held in decodedStrings[26]; when that attribute
    // is absent, the element name itself is tried as the operator token.
    String token = root.getAttributeValue(decodedStrings[26]);
    if (token == null)
    {
      token = rootName;
    }
    XPoLogical logical = XPoLogical.buildFromXMLTokenOrNull(token);

    final XPsSpec result;
    // A null result means the token is not a logical operator, so the element is parsed as an
    // atomic comparison on a path.
    if (logical == null) // si ce n'est pas operateur logique...
    {
      result = parsePredicateSpec(root);
    }
    else
    {
      result = getLogicalPredicateSpecFromXmlElement(root, logical);
    }
    return result;
  }

  private Element parseXmlRoot(String xmlRepresentation) throws FilterException
  {
    Element xmlRoot;
    // getBytes() encodes with the platform default charset, so the parser reads the bytes in that
    // encoding.
    InputStream in = new ByteArrayInputStream(xmlRepresentation.getBytes());
    try
    {
      xmlRoot = XMLUtils.buildDocument(in).getRootElement();
    }
    catch (Exception ex)
    {
      // Every failure, checked or not, becomes a FilterException whose message is a fixed prefix
      // followed by the cause's message; the cause itself is not attached.
      throw new FilterException(decodedStrings[5] + ex.getMessage());
    }
    return xmlRoot;
  }

  private XPsPredicateSpec parsePredicateSpec(Element xmlNode)
  {
    String elementName = xmlNode.getName();
    String type = xmlNode.getAttributeValue(decodedStrings[9]);
    String properties = xmlNode.getAttributeValue(decodedStrings[7]);
    SchemaTypeName schemaType = null;
    Element xpathElement = null;
    Element valueElement = null;
    Element formulaElement = null;
    // recherche des sous-elements
    xpathElement = xmlNode.getChild(decodedStrings[10]);
    valueElement = xmlNode.getChild(decodedStrings[8]);
    formulaElement = xmlNode.getChild(decodedStrings[13]);
    if (xpathElement == null)
    {
      throw new FilterException(decodedStrings[15]);
    }
    Path path = Path.parse(xpathElement.getValue());
    // determination du type de l'element
    if (type == null)
    {
      schemaType = SchemaTypeName.XS_STRING;
    }
    else
    {
      schemaType = XsFormats.SINGLETON.getSchemaTypeName(type);
    }
    // The negation of isCodeOnly is passed both when building the left part and when building a
    // literal right part.
    XPathEnhancedParameters enhancedParameters = new XPathEnhancedParameters(properties);
    XPsPathSpec leftPart = XPsPredicateSpecBuilder.buildLeftPart(
      path, schemaType, !enhancedParameters.isCodeOnly());
    // The check runs before the operator is built, so only an element named exactly like IS_NULL
    // may omit both value and formula; any other operator fails here even if it takes no right
    // part.
    if (!(elementName.equals(XPoAtomic.IS_NULL.xmlToken))
      && valueElement == null
      && formulaElement == null)
    {
      throw new FilterException(decodedStrings[12]);
    }
    XPoAtomic atomic = XPoAtomic.buildFromXMLToken(schemaType, elementName);
    // An operator with no right part gets a null right side, and any value or formula child
    // present is ignored.
    if (atomic.isNoRightPartOperator())
    {
      // si l'operateur n'a pas de partie droite, c'est facile
      return new XPsAtomicPredicateSpec(leftPart, atomic, null);
    }
    // sinon, pour les chaine on regarde si on integre le compatible ascendant
    // contient exactement un seul mot et son respect de la casse (sur les
    // enhancedParameters).
    if (atomic.isString())
    {
      // When the compatibility parameter is present, the string operator is swapped for the
      // variant chosen by the boolean parameter at index 6; the cast relies on every string
      // operator being an XPathStringOperator.
      if (enhancedParameters.isParameterSet(decodedStrings[11]))
      {
        atomic = ((XPathStringOperator) atomic).getBackwardCompatibilityXPoString(
          enhancedParameters.getBooleanParameterValue(decodedStrings[6]));
      }
      // The whole-word rewrite applies only when the operator is STRING_CONTAINS after the step
      // above, and it keeps the case rule: case-sensitive gives STRING_CONTAINS_WHOLE_WORD,
      // otherwise the case-insensitive variant.
      if (enhancedParameters.isParameterSet(decodedStrings[14])
        && atomic == XPoAtomic.STRING_CONTAINS)
      {
        atomic = atomic.isCaseSensitive()
          ? XPoAtomic.STRING_CONTAINS_WHOLE_WORD
          : XPoAtomic.STRING_CONTAINS_WHOLE_WORD_CASE_INSENSITIVE;
      }
    }
    // If both a formula and a value child are present, the formula wins and the value is ignored.
    if (formulaElement != null)
    {
      String value = formulaElement.getValue();
      return XPsPredicateSpecBuilder.buildAtomicPredicateSpecForFormulaRightPart(leftPart, atomic, value);
    }
    else
    {
      // Stays null when there is no value element, a case the earlier check admits only for the
      // IS_NULL element name.
      String literalValue = null;
      if (valueElement != null)
      {
        literalValue = valueElement.getValue();
      }
      return XPsPredicateSpecBuilder.
        buildAtomicPredicateSpecForLiteralRightPart(
          leftPart, atomic, literalValue, !enhancedParameters.isCodeOnly());
    }
  }

  /**
   * Used by parseInstructionSpec to recognise a child that must be parsed as a formula.
   */
  private boolean isConditionElement(Element node)
  {
    return node.getName().equals(decodedStrings[0]);
  }

  /**
   * Used by parseInstructionSpec to recognise a nested conditional expression.
   */
  private boolean isLogicalElement(Element node)
  {
    return node.getName().equals(decodedStrings[16]);
  }

  private XPsFormulaSpec parseFormulaSpec(Element node)
  {
    String formulaValue = node.getValue();
    // getValue gives the text content of the element and its descendants, so an element with no
    // text at all is rejected.
    if (StringUtils.isEmpty(formulaValue))
    {
      throw new FilterException(decodedStrings[17]);
    }
    return new XPsFormulaSpec(formulaValue);
  }

  /**
   * An instruction must wrap exactly one child. That child is either a condition element, parsed
   * as a formula, or a logical element, parsed as a nested conditional expression; any other name
   * ends in FilterException.
   */
  private XPsInstructionSpec parseInstructionSpec(Element node, boolean isIfTrue)
  {
    XPsInstructionSpec instructionSpec =
      XPsConditionalSpecBuilder.buildInstructionSpec(isIfTrue);
    if (node.getChildren().isEmpty())
    {
      throw new FilterException(decodedStrings[3]);
    }
    if (node.getChildren().size() > 1)
    {
      throw new FilterException(decodedStrings[2]);
    }
    Element childNode = (Element) node.getChildren().get(0);
    XPsConditionalSpec child = null;
    if (isConditionElement(childNode))
    {
      child = parseFormulaSpec(childNode);
    }
    if (isLogicalElement(childNode))
    {
      child = parseConditionalExpressionSpec(childNode);
    }
    if (child == null)
    {
      throw new FilterException(decodedStrings[1]);
    }
    instructionSpec.addChild(child);
    return instructionSpec;
  }

  private XPsPredicateSpec parseElementPredicateSpec(Element node)
  {
    // The cast fails with ClassCastException if the element parses to a formula, instruction or
    // conditional expression rather than a predicate.
    return (XPsPredicateSpec) parseSpec(node);
  }

  private XPsConditionalExpressionSpec parseConditionalExpressionSpec(Element node)
  {
    XPsConditionalExpressionSpec re =
      XPsConditionalSpecBuilder.buildConditionalExpressionSpec();
    // The children must be exactly three, in order: condition, if-true branch, if-false branch.
    if (node.getChildren().isEmpty() || node.getChildren().size() != 3)
    {
      throw new FilterException(decodedStrings[22]);
    }
    List nodes = node.getChildren();
    Element conditionNode = (Element) nodes.get(0);
    Element ifTrueNode = (Element) nodes.get(1);
    Element ifFalseNode = (Element) nodes.get(2);
    // Besides the branch names, the element's own name is checked, so this method rejects input
    // even when it is reached from parseInstructionSpec.
    if (!(node.getName().equals(decodedStrings[18])
        && ifTrueNode.getName().equals(decodedStrings[20])
      && ifFalseNode.getName().equals(decodedStrings[23])))
    {
      throw new FilterException(decodedStrings[21]);
    }
    // The condition goes through parseSpec, so it may be an atomic or a logical predicate; each
    // branch is parsed with the flag matching its position.
    XPsPredicateSpec predic = parseElementPredicateSpec(conditionNode);
    XPsInstructionSpec ifTrueInstruction = parseInstructionSpec(ifTrueNode, true);
    XPsInstructionSpec ifFalseInstruction = parseInstructionSpec(ifFalseNode, false);
    if (predic == null)
    {
      throw new FilterException(decodedStrings[25]);
    }
    if (ifTrueInstruction == null)
    {
      throw new FilterException(decodedStrings[19]);
    }
    if (ifFalseInstruction == null)
    {
      throw new FilterException(decodedStrings[24]);
    }
    // Clearing first means the result holds exactly these three children, in the order condition,
    // if-true, if-false.
    re.getChildren().clear();
    re.addChild(predic);
    re.addChild(ifTrueInstruction);
    re.addChild(ifFalseInstruction);
    return re;
  }

  /**
   * Builds an AND, OR or negated node and parses every child element through parseSpec. For NOT,
   * the first child decides the shape: a logical child replaces the NOT element, so NOT wrapping
   * AND gives NOTAND over the AND's children, and NOT wrapping any other logical operator gives
   * NOTOR. A non-logical first child gives NOTAND over all of the NOT element's own children. Any
   * type other than NOT and AND becomes L_OR.
   */
  public XPsPredicateSpec getLogicalPredicateSpecFromXmlElement(Element p_xml, XPoLogical p_type)
  {
    XPsPredicateSpec xo = null;
    if (p_type == XPoLogical.NOT)
    {
      // A NOT element with no children makes get(0) throw an index exception.
      Element firstChild = (Element)p_xml.getChildren().get(0);
      p_type = XPoLogical.buildFromXMLTokenOrNull(firstChild.getName());
      // a non-logical child stays below the NOT element itself
      if (p_type != null)
      {
        p_xml = firstChild;
      }
      XPsLogicalPredicateSpec not =
        ((p_type == null) ? new XPsLogicalPredicateSpec(
          XPsLogicalPredicateSpec.NOTAND)
          : ((p_type == XPoLogical.AND) ? new XPsLogicalPredicateSpec(
            XPsLogicalPredicateSpec.NOTAND)
            : new XPsLogicalPredicateSpec(
              XPsLogicalPredicateSpec.NOTOR)));
      xo = not;
    }
    else if (p_type == XPoLogical.AND)
    {
      xo = new XPsLogicalPredicateSpec(XPsLogicalPredicateSpec.L_AND);
    }
    else
    {
      xo = new XPsLogicalPredicateSpec(XPsLogicalPredicateSpec.L_OR);
    }
    List<Element> liste = p_xml.getChildren();
    for (Element currentXml : liste)
    {
      if (currentXml == null)
      {
        throw new FilterException(decodedStrings[4]);
      }
      // The cast requires each child to parse to a predicate; a formula or instruction child
      // throws ClassCastException.
      xo.addChild((XPsPredicateSpec) parseSpec(currentXml));
    }
    return xo;
  }

  public static final String FILTER_TOKEN;
  public static final String VERSION = "";
  public static final String TYPE_TOKEN;
  public static final String VALUE_TOKEN;
  public static final String FORMULA_TOKEN;
  public static final String CONDITION_TOKEN;
  public static final String IFTRUE_TOKEN;
  public static final String IFFALSE_TOKEN;
  private static final String SPARE_TOKEN;
  private static final String RESERVED_TOKEN;
  private static final String UNUSED_TOKEN;
  /**
   * Element names, attribute names and error messages, looked up by fixed index all through the
   * class, so changing the order of entries changes what each lookup reads.
   */
  private static final String[] decodedStrings;

  static
  {
    // Thirty-two slots cover indexes 0 to 31, the highest one read by parseSpec.
    decodedStrings = new String[32];

    IFTRUE_TOKEN = unscrambleString(scrambleChars(""));
    CONDITION_TOKEN = unscrambleString(scrambleChars(""));
    RESERVED_TOKEN = unscrambleString(scrambleChars(""));
    UNUSED_TOKEN = unscrambleString(scrambleChars(""));
    IFFALSE_TOKEN = unscrambleString(scrambleChars(""));
    FORMULA_TOKEN = unscrambleString(scrambleChars(""));
    TYPE_TOKEN = unscrambleString(scrambleChars(""));
    VALUE_TOKEN = unscrambleString(scrambleChars(""));
    FILTER_TOKEN = unscrambleString(scrambleChars(""));
    SPARE_TOKEN = unscrambleString(scrambleChars(""));
    decodedStrings[ 0] = unscrambleString(scrambleChars(""));
    decodedStrings[ 1] = unscrambleString(scrambleChars(""));
    decodedStrings[ 2] = unscrambleString(scrambleChars(""));
    decodedStrings[ 3] = unscrambleString(scrambleChars(""));
    decodedStrings[ 4] = unscrambleString(scrambleChars(""));
    decodedStrings[ 5] = unscrambleString(scrambleChars(""));
    decodedStrings[ 6] = unscrambleString(scrambleChars(""));
    decodedStrings[ 7] = unscrambleString(scrambleChars(""));
    decodedStrings[ 8] = unscrambleString(scrambleChars(""));
    decodedStrings[ 9] = unscrambleString(scrambleChars(""));
    decodedStrings[10] = unscrambleString(scrambleChars(""));
    decodedStrings[11] = unscrambleString(scrambleChars(""));
    decodedStrings[12] = unscrambleString(scrambleChars(""));
    decodedStrings[13] = unscrambleString(scrambleChars(""));
    decodedStrings[14] = unscrambleString(scrambleChars(""));
    decodedStrings[15] = unscrambleString(scrambleChars(""));
    decodedStrings[16] = unscrambleString(scrambleChars(""));
    decodedStrings[17] = unscrambleString(scrambleChars(""));
    decodedStrings[18] = unscrambleString(scrambleChars(""));
    decodedStrings[19] = unscrambleString(scrambleChars(""));
    decodedStrings[20] = unscrambleString(scrambleChars(""));
    decodedStrings[21] = unscrambleString(scrambleChars(""));
    decodedStrings[22] = unscrambleString(scrambleChars(""));
    decodedStrings[23] = unscrambleString(scrambleChars(""));
    decodedStrings[24] = unscrambleString(scrambleChars(""));
    decodedStrings[25] = unscrambleString(scrambleChars(""));
    decodedStrings[26] = unscrambleString(scrambleChars(""));
    decodedStrings[27] = unscrambleString(scrambleChars(""));
    decodedStrings[28] = unscrambleString(scrambleChars(""));
    decodedStrings[29] = unscrambleString(scrambleChars(""));
    decodedStrings[30] = unscrambleString(scrambleChars(""));
    decodedStrings[31] = unscrambleString(scrambleChars(""));
  }

  /**
   * Returns the characters of the given string, the first one masked
   * when the string is shorter than two characters.
   */
  private static char[] scrambleChars(String s)
  {
    char[] a = s.toCharArray();
    if (a.length < 2)
    {
      a[0] ^= 0x61;
    }
    return a;
  }

  /** decode the given String prepared by the scrambleChars method above. */
  private static String unscrambleString(char[] encodedString)
  {
    char[] a = encodedString;
    // The mask repeats every five positions, for example index 7 gives 7 % 5 = 2 and uses 0x27;
    // the array passed in is changed in place.
    for (int i = 0; i < a.length; i++)
    {
      final char mask;
      switch (i % 5)
      {
        case 0:
          mask = 0x50;
          break;
        case 1:
          mask = 0x2F;
          break;
        case 2:
          mask = 0x27;
          break;
        case 3:
          mask = 0x0A;
          break;
        default:
          mask = 0x61;
      }
      a[i] ^= mask;
    }
    // Interning makes equal decoded strings share one instance.
    return new String(a).intern();
  }

}
