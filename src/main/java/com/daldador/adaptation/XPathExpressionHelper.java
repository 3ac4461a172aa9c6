/*
 * Static helpers that split an XPath-style expression into a table path and an optional predicate,
 * then use them against a container. The lookup and request methods reject a null container, a
 * container that is a table occurrence, and a null expression, and then resolve the table from the
 * expression's table part through container.getTable. The lookup returns the first record matching
 * the predicate. createRequestForXPath builds a Request and sets the predicate as its filter only
 * when one is present. buildXPath goes the other way, joining a table path and a predicate as
 * path[predicate].
 */
package com.daldador.adaptation;

import com.daldador.adaptation.xpath.XPaExpressionHelper;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

public final class XPathExpressionHelper
{
  private static final String[] encodedStrings = {
    unscrambleString(toScrambledChars("")),
    unscrambleString(toScrambledChars("")),
    unscrambleString(toScrambledChars("")),
    unscrambleString(toScrambledChars("")),
    unscrambleString(toScrambledChars("")),
    unscrambleString(toScrambledChars("")),
    unscrambleString(toScrambledChars("")),
    unscrambleString(toScrambledChars("")),
    unscrambleString(toScrambledChars("")),
    unscrambleString(toScrambledChars("")) };
  
  /**
   * Defaults: no copy to a working copy with lock, and no cache-on-demand.
   */
  public static Adaptation lookupFirstRecordMatchingXPath(Adaptation container, String xPathExpression)
  {
    return lookupFirstRecordMatchingXPath(false, container, xPathExpression, false);
  }
  
  public static Adaptation lookupFirstRecordMatchingXPath(boolean copyToWorkingCopyAndLock, Adaptation container, String xPathExpression)
  {
    return lookupFirstRecordMatchingXPath(copyToWorkingCopyAndLock, container, xPathExpression, false);
  }
  
  /**
   * The expression is parsed twice, once for the table path and once for the predicate. A
   * malformed expression throws MalformedXPathExpressionException before the table lookup runs.
   */
  public static Adaptation lookupFirstRecordMatchingXPath(boolean copyToWorkingCopyAndLock, Adaptation container, String xPathExpression, boolean cacheOnDemand)
    throws MalformedXPathExpressionException, PathAccessException
  {
    if (container == null) {
      throw new IllegalArgumentException(encodedStrings[0]);
    }
    // Only a container that is not itself a table occurrence is accepted, since the table path is
    // resolved from it.
    if (container.isTableOccurrence()) {
      throw new IllegalArgumentException(encodedStrings[2]);
    }
    if (xPathExpression == null) {
      throw new IllegalArgumentException(encodedStrings[1]);
    }
    AdaptationTable table = container.getTable(getTablePathForXPath(xPathExpression));
    // Unlike createRequestForXPath, a null predicate is passed through unchanged, so its handling
    // is left to lookupFirstRecordMatchingPredicate.
    return table.lookupFirstRecordMatchingPredicate(copyToWorkingCopyAndLock, getPredicateForXPath(xPathExpression), cacheOnDemand);
  }
  
  public static Request createRequestForXPath(Adaptation container, String xPathExpression)
    throws MalformedXPathExpressionException, PathAccessException
  {
    if (container == null) {
      throw new IllegalArgumentException(encodedStrings[9]);
    }
    if (container.isTableOccurrence()) {
      throw new IllegalArgumentException(encodedStrings[7]);
    }
    if (xPathExpression == null) {
      throw new IllegalArgumentException(encodedStrings[8]);
    }
    AdaptationTable fact = container.getTable(getTablePathForXPath(xPathExpression));
    Request result = fact.createRequest();
    String predi = getPredicateForXPath(xPathExpression);
    // An expression without a predicate leaves the request with whatever filter createRequest gave
    // it.
    if (predi != null) {
      result.setXPathFilter(predi);
    }
    return result;
  }
  
  /**
   * Example: if tablePath formats as /root/T and the predicate is ./id=3, the result is
   * /root/T[./id=3]. The predicate is inserted verbatim, with no quoting or checking.
   */
  public static String buildXPath(Path tablePath, String xpathPredicate)
  {
    if (tablePath == null) {
      throw new IllegalArgumentException(encodedStrings[5]);
    }
    if (xpathPredicate == null) {
      throw new IllegalArgumentException(encodedStrings[6]);
    }
    StringBuilder result = new StringBuilder();
    result.append(tablePath.format()).append('[').append(xpathPredicate).append(']');
    return result.toString();
  }
  
  public static Path getTablePathForXPath(String xPathExpression)
    throws MalformedXPathExpressionException
  {
    if (xPathExpression == null) {
      throw new IllegalArgumentException(encodedStrings[4]);
    }
    // Whatever text XPathExpressionUtils extracts is handed to Path.parse as is, so parsing rules
    // for the table part are those of Path.
    String pathStr = XPathExpressionUtils.extractTablePathExpression(xPathExpression);
    return Path.parse(pathStr);
  }
  
  public static String getPredicateForXPath(String xPathExpression)
    throws MalformedXPathExpressionException
  {
    if (xPathExpression == null) {
      throw new IllegalArgumentException(encodedStrings[3]);
    }
    // createRequestForXPath treats a null result from here as having no predicate.
    String predi = XPathExpressionUtils.extractPredicateExpression(xPathExpression);
    return predi;
  }
  
  /**
   * Quoting is delegated entirely to XPaExpressionHelper.quoteStringValue, with no null check made
   * here.
   */
  public static String encodeLiteralStringWithDelimiters(String value)
  {
    return XPaExpressionHelper.quoteStringValue(value);
  }
  
  private static char[] toScrambledChars(String s)
  {
    char[] tmp = s.toCharArray();
    if (tmp.length < 2) {
      tmp[0] = ((char)(tmp[0] ^ 0x33));
    }
    return tmp;
  }
  
  // XOR-decodes a scrambled string constant with a five-value rotating key.
  private static String unscrambleString(char[] s)
  {
    for (int i = 0; i < s.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 72;
        break;
      case 1: 
        key = 16;
        break;
      case 2: 
        key = 118;
        break;
      case 3: 
        key = 104;
        break;
      default: 
        key = 51;
      }
      s[i] = ((char)(s[i] ^ key));
    }
    String res = new String(s);
    // Interned so that each decoded message shares one pooled instance with equal strings.
    return res.intern();
  }
}
