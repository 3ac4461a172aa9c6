/*
 * Builds XPath expressions that select history records matching given occurrences, and classifies
 * history field paths by their first step. For each occurrence, one predicate per key field is
 * joined with one fixed separator, and the occurrence groups are joined with another. The table
 * part of the expression comes from the first occurrence only.
 */
package com.valbenia.history.tableview;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.xpath.XPaExpressionHelper;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathUtils;
import com.valbenia.schema.Path;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * <p>Helpers for history table views: XPath predicates on occurrences
 * and checks on history field paths.</p>
 *
 *
 */
public final class HvtUtils
{

  /**
   * Wraps the single occurrence in a list so both overloads share the same building code.
   */
  public static String buildXPathPredicateForHistory(CfOccurrence occurrence)
  {
    List occurrences = new ArrayList();
    occurrences.add(occurrence);
    return buildXPathPredicateForHistory(occurrences);
  }

  /**
   * Only the first occurrence's container table is used, so every occurrence is expected to belong
   * to that table. For an empty list, the table expression stays null and the predicate stays
   * empty.
   */
  public static String buildXPathPredicateForHistory(List occurrences)
  {
    int controlFlag = Hvt_Bridge.controlFlag;
    String containerTableXPathExpression = null;
    StringBuilder tableXPathPredicate = new StringBuilder();
    for (Iterator it = occurrences.iterator(); it.hasNext();)
    {
      CfOccurrence occurrence = (CfOccurrence)it.next();

      if(containerTableXPathExpression == null)
      {
        containerTableXPathExpression = 
          occurrence.getContainerTable().getTablePath().format();
      }

      appendOccurrencePredicate(occurrence, tableXPathPredicate);

      // The separator goes only between occurrences; three occurrences give p1, separator, p2,
      // separator, p3, with nothing after the last.
      if(it.hasNext())
      {
        tableXPathPredicate.append(decodedStrings[1]);
      }
      if (controlFlag != 0)
      {
        break;
      }
    }
    return XPathExpressionUtils.buildXPathExpression(
            containerTableXPathExpression,
            tableXPathPredicate.toString());
  }

  /**
   * Key field paths come from the keys of the occurrence's own XPath expression, but each value is
   * read again from the occurrence by path, so the typed value reaches buildEqualPredicate. A null
   * key value gets an is-null predicate instead of an equality.
   */
  private static void appendOccurrencePredicate(
          CfOccurrence occurrence,
          StringBuilder tableXPathPredicate)
  {
    int controlFlag = Hvt_Bridge.controlFlag;
    int valueIndex = 0;
    Map pkFieldNames = 
      XPathUtils.extractExpressionKeyValues(occurrence.toXPathExpressionAsString());
    for (Iterator it = pkFieldNames.entrySet().iterator(); it.hasNext();)
    {
      Map.Entry pathValueEntry = (Map.Entry)it.next();
      Path fieldPath = Path.parse((String)pathValueEntry.getKey());
      Object value = occurrence.get(fieldPath);

      // The separator is written before every key field after the first, so two keys give k1,
      // separator, k2.
      if(valueIndex > 0)
      {
        tableXPathPredicate.append(decodedStrings[0]);
      }

      String predicate = null;
      if(value == null)
      {
        predicate = XPathPredicateFactory.createIsNull(occurrence.getTNode(fieldPath)).toXPathExpression();

        if (controlFlag != 0)
        {
          predicate = XPaExpressionHelper
          .buildEqualPredicate(
                  occurrence.getTNode(fieldPath),
                  Path.SELF
                  .add(fieldPath)
                  .format(),
                  value);
        }
      }
      else
      {
        predicate =  XPaExpressionHelper
        .buildEqualPredicate(
                occurrence.getTNode(fieldPath),
                Path.SELF
                .add(fieldPath)
                .format(),
                value);

      }

      tableXPathPredicate.append(predicate);
      valueIndex++;
      if (controlFlag != 0)
      {
        break;
      }
    }
  }

  /**
   * True only when the first step of the path is the technical-fields step; isFieldOperation
   * applies the same test to the operation-fields step.
   */
  public static boolean isTechnicalField(Path page)
  {
    if(page.getFirstStep().equals(HvtSchemaConstants.TECHNICAL_FIELDS_STEP))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public static boolean isFieldOperation(Path page)
  {
    if(page.getFirstStep().equals(HvtSchemaConstants.OPERATION_FIELDS_STEP))
    {
      return true;
    }
    else
    {
      return false;
    }
  }  

  private static char[] scrambleChars(String value)
  {
    char[] chars = value.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 'M');
    }
    return chars;
  }  

  // Decodes an entry of the obfuscated string table
  private static String unscrambleToString(char[] chars)
  {
    int charCount = chars.length;
    for (int i = 0; charCount > i; i++)
    {
      chars[i] = ((char)(chars[i] ^ K1[(i % K1.length)]));
    }
    return new String(chars).intern();
  } 

  private static final int[] K1 = { 91, 121, 97, 117, 77 };

  /**
   * Computed once at class load; entry 0 separates key fields within one occurrence and entry 1
   * separates occurrences.
   */
  private static final String[] decodedStrings = { unscrambleToString(scrambleChars("")), 
    unscrambleToString(scrambleChars("")) };  
}
