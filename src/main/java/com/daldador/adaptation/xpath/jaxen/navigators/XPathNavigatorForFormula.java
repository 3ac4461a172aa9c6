/*
 * A Jaxen navigator base for formula expressions over a model made only of elements. Attributes,
 * comments, text, namespaces, processing instructions and documents are reported as absent.
 * Navigation goes through Jaxen's generic axis iterators, which call back into the subclass's
 * element methods, and several axes are refused with UnsupportedAxisException. parseXPath binds a
 * BaseXPath to this navigator with a function context that adds date and time functions to the
 * standard ones. Subclasses supply element access and checkPath.
 */
package com.daldador.adaptation.xpath.jaxen.navigators;

import com.daldador.adaptation.xpath.jaxen.functions.CurrentDate;
import com.daldador.adaptation.xpath.jaxen.functions.CurrentDateTime;
import com.daldador.adaptation.xpath.jaxen.functions.CurrentTime;
import com.daldador.adaptation.xpath.jaxen.functions.DateFunction_DayFromDate;
import com.daldador.adaptation.xpath.jaxen.functions.DateFunction_MonthFromDate;
import com.daldador.adaptation.xpath.jaxen.functions.DateFunction_YearFromDate;
import com.daldador.adaptation.xpath.jaxen.functions.DateTimeFunction_DayFromDateTime;
import com.daldador.adaptation.xpath.jaxen.functions.DateTimeFunction_HoursFromDateTime;
import com.daldador.adaptation.xpath.jaxen.functions.DateTimeFunction_MinutesFromDateTime;
import com.daldador.adaptation.xpath.jaxen.functions.DateTimeFunction_MonthFromDateTime;
import com.daldador.adaptation.xpath.jaxen.functions.DateTimeFunction_SecondsFromDateTime;
import com.daldador.adaptation.xpath.jaxen.functions.DateTimeFunction_YearFromDateTime;
import com.daldador.adaptation.xpath.jaxen.functions.TimeFunction_HoursFromTime;
import com.daldador.adaptation.xpath.jaxen.functions.TimeFunction_MinutesFromTime;
import com.daldador.adaptation.xpath.jaxen.functions.TimeFunction_SecondsFromTime;
import com.daldador.org.jaxen.BaseXPath;
import com.daldador.org.jaxen.DefaultNavigator;
import com.daldador.org.jaxen.FunctionCallException;
import com.daldador.org.jaxen.SimpleFunctionContext;
import com.daldador.org.jaxen.UnsupportedAxisException;
import com.daldador.org.jaxen.XPath;
import com.daldador.org.jaxen.XPathFunctionContext;
import com.daldador.org.jaxen.expr.LocationPath;
import com.daldador.org.jaxen.saxpath.SAXPathException;
import com.daldador.org.jaxen.util.AncestorAxisIterator;
import com.daldador.org.jaxen.util.DescendantAxisIterator;
import com.daldador.org.jaxen.util.FollowingAxisIterator;
import com.daldador.org.jaxen.util.FollowingSiblingAxisIterator;
import com.daldador.org.jaxen.util.PrecedingAxisIterator;
import com.daldador.org.jaxen.util.PrecedingSiblingAxisIterator;
import com.daldador.org.jaxen.util.SelfAxisIterator;

import java.util.Iterator;

public abstract class XPathNavigatorForFormula
  extends DefaultNavigator
{
  public static int flowState;
  private static String[] encodedStrings;
  public static int counter;
  
  /**
   * Attributes do not exist in this model, so every attribute accessor returns null and
   * isAttribute returns false.
   */
  public final String getAttributeName(Object attribute)
  {
    return null;
  }
  
  public final String getAttributeNamespaceUri(Object attribute)
  {
    return null;
  }
  
  public final String getAttributeQName(Object attribute)
  {
    return null;
  }
  
  public final String getAttributeStringValue(Object attribute)
  {
    return null;
  }
  
  public final String getCommentStringValue(Object comment)
  {
    return null;
  }
  
  public final String getElementNamespaceUri(Object element)
  {
    // An empty namespace URI makes getElementQName reduce to the plain element name.
    return "";
  }
  
  public final String getElementQName(Object element)
  {
    return getElementNamespaceUri(element) + getElementName(element);
  }
  
  /**
   * Namespaces are absent, so the prefix is empty and the string value is null.
   */
  public final String getNamespacePrefix(Object namespace)
  {
    return "";
  }
  
  public final String getNamespaceStringValue(Object namespace)
  {
    return null;
  }
  
  public final String getTextStringValue(Object text)
  {
    return null;
  }
  
  public final boolean isAttribute(Object obj)
  {
    return false;
  }
  
  public final boolean isComment(Object obj)
  {
    return false;
  }
  
  public final boolean isDocument(Object obj)
  {
    return false;
  }
  
  /**
   * These Jaxen iterators move through the tree by calling this navigator's parent and child
   * methods, so they work once a subclass supplies element navigation.
   */
  public final Iterator getAncestorAxisIterator(Object contextNode)
    throws UnsupportedAxisException
  {
    return new AncestorAxisIterator(contextNode, this);
  }
  
  public final Iterator getFollowingSiblingAxisIterator(Object contextNode)
    throws UnsupportedAxisException
  {
    return new FollowingSiblingAxisIterator(contextNode, this);
  }
  
  public final Iterator getPrecedingSiblingAxisIterator(Object contextNode)
    throws UnsupportedAxisException
  {
    return new PrecedingSiblingAxisIterator(contextNode, this);
  }
  
  public final Iterator getFollowingAxisIterator(Object contextNode)
    throws UnsupportedAxisException
  {
    return new FollowingAxisIterator(contextNode, this);
  }
  
  public final Iterator getPrecedingAxisIterator(Object contextNode)
    throws UnsupportedAxisException
  {
    return new PrecedingAxisIterator(contextNode, this);
  }
  
  /**
   * The message for this exception and the other refused axes is taken from the shared string
   * table by index.
   */
  public final Iterator getAttributeAxisIterator(Object contextNode)
    throws UnsupportedAxisException
  {
    throw new UnsupportedAxisException(encodedStrings[18]);
  }
  
  public final Iterator getNamespaceAxisIterator(Object contextNode)
    throws UnsupportedAxisException
  {
    throw new UnsupportedAxisException(encodedStrings[16]);
  }
  
  /**
   * The self axis needs no navigator callbacks; it just yields the context node.
   */
  public final Iterator getSelfAxisIterator(Object contextNode)
    throws UnsupportedAxisException
  {
    return new SelfAxisIterator(contextNode);
  }
  
  /**
   * Descendant-or-self is refused even though descendant is supported. An abbreviated // step,
   * which XPath expands to descendant-or-self, therefore fails with this navigator.
   */
  public final Iterator getDescendantOrSelfAxisIterator(Object contextNode)
    throws UnsupportedAxisException
  {
    throw new UnsupportedAxisException(encodedStrings[15]);
  }
  
  /**
   * Ancestor-or-self is refused while ancestor is allowed, so expressions must name the ancestor
   * axis explicitly.
   */
  public final Iterator getAncestorOrSelfAxisIterator(Object contextNode)
    throws UnsupportedAxisException
  {
    throw new UnsupportedAxisException(encodedStrings[17]);
  }
  
  public final Iterator getDescendantAxisIterator(Object contextNode)
    throws UnsupportedAxisException
  {
    return new DescendantAxisIterator(contextNode, this);
  }
  
  /**
   * Namespace prefixes never resolve, so any prefixed name test has no URI to match.
   */
  public final String translateNamespacePrefixToUri(String prefix, Object element)
  {
    return null;
  }
  
  public final String getProcessingInstructionTarget(Object pi)
  {
    return null;
  }
  
  public final String getProcessingInstructionData(Object pi)
  {
    return null;
  }
  
  /**
   * Returns the DOM node-type codes, tested in order. Because every test other than isElement is
   * fixed to false here, element nodes give 1 and anything else falls through to 14.
   */
  public final short getNodeType(Object node)
  {
    if (isElement(node)) {
      return 1;
    }
    if (isAttribute(node)) {
      return 2;
    }
    if (isText(node)) {
      return 3;
    }
    if (isComment(node)) {
      return 8;
    }
    if (isDocument(node)) {
      return 9;
    }
    if (isProcessingInstruction(node)) {
      return 7;
    }
    if (isNamespace(node)) {
      return 13;
    }
    return 14;
  }
  
  /**
   * External documents cannot be loaded, so the document() function yields nothing.
   */
  public final Object getDocument(String url)
    throws FunctionCallException
  {
    return null;
  }
  
  /**
   * Lookup by id is not supported and always returns null.
   */
  public final Object getElementById(Object root, String value)
  {
    return null;
  }
  
  public final boolean isNamespace(Object obj)
  {
    return false;
  }
  
  public final boolean isProcessingInstruction(Object obj)
  {
    return false;
  }
  
  public final boolean isText(Object obj)
  {
    return false;
  }
  
  /** Checks a location path of a parsed expression against the node it applies to (see BaseXPath.checkPaths). */
  public abstract void checkPath(Object obj, LocationPath path) throws SAXPathException;

  /**
   * Each call builds a new BaseXPath and a new function context, so compiled expressions share no
   * function registrations.
   */
  public final XPath parseXPath(String xpath)
    throws SAXPathException
  {
    BaseXPath xp = new BaseXPath(xpath, this);
    xp.setFunctionContext(createFunctionContext());
    return xp;
  }
  
  /**
   * Starts from XPathFunctionContext, which already holds the core XPath functions, and adds the
   * date and time functions under no namespace so formulas call them unprefixed. Their names are
   * taken from the shared string table by index.
   */
  private SimpleFunctionContext createFunctionContext()
  {
    SimpleFunctionContext fc = new XPathFunctionContext();
    fc.registerFunction(null, encodedStrings[5], CurrentDateTime.SINGLETON);
    fc.registerFunction(null, encodedStrings[13], CurrentDate.SINGLETON);
    fc.registerFunction(null, encodedStrings[0], CurrentTime.SINGLETON);
    fc.registerFunction(null, encodedStrings[14], DateTimeFunction_YearFromDateTime.SINGLETON);
    fc.registerFunction(null, encodedStrings[1], DateTimeFunction_MonthFromDateTime.SINGLETON);
    fc.registerFunction(null, encodedStrings[10], DateTimeFunction_DayFromDateTime.SINGLETON);
    fc.registerFunction(null, encodedStrings[4], DateTimeFunction_HoursFromDateTime.SINGLETON);
    fc.registerFunction(null, encodedStrings[11], DateTimeFunction_MinutesFromDateTime.SINGLETON);
    fc.registerFunction(null, encodedStrings[6], DateTimeFunction_SecondsFromDateTime.SINGLETON);
    fc.registerFunction(null, encodedStrings[2], DateFunction_YearFromDate.SINGLETON);
    fc.registerFunction(null, encodedStrings[8], DateFunction_MonthFromDate.SINGLETON);
    fc.registerFunction(null, encodedStrings[3], DateFunction_DayFromDate.SINGLETON);
    fc.registerFunction(null, encodedStrings[12], TimeFunction_HoursFromTime.SINGLETON);
    fc.registerFunction(null, encodedStrings[7], TimeFunction_MinutesFromTime.SINGLETON);
    fc.registerFunction(null, encodedStrings[9], TimeFunction_SecondsFromTime.SINGLETON);
    return fc;
  }
  
  // first step of restoring an obfuscated string literal
  private static char[] decodeToChars(String image)
  {
    // Only a one-character image has its single character changed here; longer images pass through
    // unchanged to decodeString.
    char[] result = image.toCharArray();
    if (result.length < 2) {
      result[0] ^= 'f';
    }
    return result;
  }
  
  // second step: XOR with a repeating five-value key
  private static String decodeString(char[] fragment)
  {
    // Each character is XORed with a mask picked by its position modulo five, for example position
    // 7 uses 112 because 7 % 5 is 2. The result is interned, so equal names share one instance.
    int length = fragment.length;
    for (int index = 0; length > index; index++)
    {
      int mask;
      switch (index % 5)
      {
      case 0: 
        mask = 7;
        break;
      case 1: 
        mask = 1;
        break;
      case 2: 
        mask = 112;
        break;
      case 3: 
        mask = 36;
        break;
      default: 
        mask = 102;
      }
      fragment[index] = ((char)(fragment[index] ^ mask));
    }
    return new String(fragment).intern();
  }
  
  static
  {
    // Fills the string table once at class load, before any navigator method can read it.
    // Positions are fixed because the axis exceptions and function registration refer to entries
    // by index.
    encodedStrings = new String[] { decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars("")), decodeString(decodeToChars("")) };
  }
}
