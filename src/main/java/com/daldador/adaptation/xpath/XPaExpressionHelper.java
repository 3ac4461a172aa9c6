/*
 * Builds XPath predicate text from schema nodes and values, and finds foreign-key paths between
 * tables. buildEqualPredicate emits the node's is-null predicate for a null value. Otherwise it
 * joins three parts through format: a left side, which is the node's self path or one the caller
 * gives; the node's equality operator; and the value from getValueString. getValueString leaves
 * numbers bare and quotes every other type through quoteStringValue. getForeignKeyElementPath
 * searches foreign-key links, direct ones first and then nested ones, and throws
 * PathAccessException when no route reaches the table.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;

import java.util.List;

public final class XPaExpressionHelper
{
  /**
   * Two message fragments built once when the class loads. Index 0 replaces each single quote in a
   * value that holds both kinds of quote. Index 1 starts the error thrown when no foreign-key path
   * is found.
   */
  private static final String[] encodedStrings = { decodeToString(decodeToChars("")), decodeToString(decodeToChars("")) };
  
  public static String buildEqualPredicate(TNode node, Object formattedValue)
  {
    try
    {
      // A null value cannot be compared with an equality operator, so an is-null test on the node
      // is returned instead.
      if (formattedValue == null) {
        return XPathPredicateFactory.createIsNull(node).toXPathExpression();
      }
    }
    catch (PathAccessException e)
    {
      throw e;
    }
    return format(selfPathOf(node), XPoAtomic.getEqualOperator(node), getValueString(node, formattedValue));
  }
  
  /**
   * Same as the variant above, except the caller supplies the left side; the node still chooses
   * the operator, formats the value and handles null.
   */
  public static String buildEqualPredicate(TNode node, String leftExpression, Object formattedValue)
  {
    try
    {
      if (formattedValue == null) {
        return XPathPredicateFactory.createIsNull(node).toXPathExpression();
      }
    }
    catch (PathAccessException e)
    {
      throw e;
    }
    return format(leftExpression, XPoAtomic.getEqualOperator(node), getValueString(node, formattedValue));
  }
  
  /**
   * Three shapes. An operator with no right part gives op(left) and ignores rightExpression. An
   * XPath-method operator gives op(left,right). Any other operator is infix, with no spaces added:
   * for an operator whose XPath text is =, left a and right 'x' give a='x'.
   */
  public static String format(String leftExpression, XPoAtomic operator, String rightExpression)
  {
    try
    {
      // This test comes first, so a null rightExpression is accepted for these operators;
      // XPathAtomicPredicate.toXPathExpression passes null when it has no right side.
      if (operator.isNoRightPartOperator()) {
        return operator.toXPath() + '(' + leftExpression + ')';
      }
    }
    catch (PathAccessException e)
    {
      throw e;
    }
    try
    {
      String expression;
      if (operator.isXPathMethod()) {
        expression = operator.toXPath() + '(' + leftExpression + ',' + rightExpression + ')';
      } else {
        expression = leftExpression + operator.toXPath() + rightExpression;
      }
      String result = expression;
      
      return result;
    }
    catch (PathAccessException e)
    {
      throw e;
    }
  }
  
  /**
   * Builds the node's adaptation path starting from Path.SELF and renders it as text.
   */
  private static String selfPathOf(TNode node)
  {
    return Path.SELF.add(node.getPathInAdaptation()).format();
  }
  
  /**
   * Numeric nodes keep their xs-formatted text unquoted so it compares as a number; every other
   * type becomes a quoted string literal.
   */
  public static String getValueString(TNode node, Object value)
  {
    String valueString = node.formatToXsString(value);
    try
    {
      if (node.isNumeric()) {
        return valueString;
      }
    }
    catch (PathAccessException e)
    {
      throw e;
    }
    return quoteStringValue(valueString);
  }
  
  /**
   * Picks the delimiter from the content. Single quotes are used when the value has none;
   * otherwise double quotes, when it has none of those. For example, abc becomes 'abc' and it's
   * becomes "it's". Calling indexOf on a null value throws NullPointerException.
   */
  public static String quoteStringValue(String value)
  {
    boolean controlFlag = XPathPredicateFilter.controlFlag;
    
    StringBuilder result = new StringBuilder();
    try
    {
      if (value.indexOf('\'') == -1)
      {
        result.append('\'');
        result.append(value);
        result.append('\'');
        if (!controlFlag) {
          return result.toString();
        }
      }
      if (value.indexOf('"') == -1)
      {
        result.append('"');
        result.append(value);
        result.append('"');
        if (!controlFlag) {
          return result.toString();
        }
      }
      // Both quote kinds occur: escape every single quote and wrap in single quotes
      String buffer = "";
      for (char c : value.toCharArray())
      {
        if (c == '\'')
        {
          buffer = buffer + encodedStrings[0];
          if (!controlFlag) {
            continue;
          }
        }
        buffer = buffer + c;
        if (controlFlag) {
          break;
        }
      }
      result.append('\'');
      result.append(buffer);
      result.append('\'');
    }
    catch (PathAccessException e)
    {
      throw e;
    }
    return result.toString();
  }
  
  /**
   * A direct link is a node in idElement's table that holds a foreign key to it and whose own
   * table has the schema path referencedTablePath. For such a link the result is that node's path
   * followed by idElement's path. Otherwise the method recurses through each linking node and
   * appends idElement's path to the first route found.
   */
  public static Path getForeignKeyElementPath(TNode idElement, Path referencedTablePath)
  {
    boolean controlFlag = XPathPredicateFilter.controlFlag;
    
    List<TNode> childrenWithForeignKeys = idElement.getTableTNode().getLinks().getAllIntraInstanceTNodesThatHaveAForeignKeyToThisTableNode();
    
    for (TNode element : childrenWithForeignKeys)
    {
      // Table paths are matched by reference identity (==), not by equals.
      if (element.getTableNode().getPathInSchema() == referencedTablePath) {
        return Path.SELF.add(element.getPathInAdaptation()).add(idElement.getPathInAdaptation());
      }
      if (controlFlag) {
        break;
      }
    }
    for (TNode element : childrenWithForeignKeys)
    {
      Path p1 = getForeignKeyElementPath(element, referencedTablePath);
      try
      {
        if (p1 != null) {
          return p1.add(idElement.getPathInAdaptation());
        }
      }
      catch (PathAccessException e)
      {
        throw e;
      }
      if (controlFlag) {
        break;
      }
    }
    // Reached when neither direct nor nested links lead to the table; the message ends with the
    // table path.
    throw new PathAccessException(encodedStrings[1] + referencedTablePath);
  }
  
  private static char[] decodeToChars(String s)
  {
    char[] b = s.toCharArray();
    if (b.length < 2) {
      b[0] ^= 0x37;
    }
    return b;
  }
  
  /**
   * XORs each character in place with a key that repeats every five positions, then interns the
   * result.
   */
  private static String decodeToString(char[] chars)
  {
    char[] b = chars;
    for (int i = 0; b.length > i; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 68; break;
      case 1: 
        key = 6; break;
      case 2: 
        key = 37; break;
      case 3: 
        key = 77; break;
      default: 
        key = 55; break;
      }
      b[i] = ((char)(b[i] ^ key));
    }
    return new String(b).intern();
  }
}
