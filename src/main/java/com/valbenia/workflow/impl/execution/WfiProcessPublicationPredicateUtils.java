package com.valbenia.workflow.impl.execution;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.xpath.XPaExpressionHelper;
import com.valbenia.instance.VersionKey;

/**
 * Predicate Utils.
 */
public final class WfiProcessPublicationPredicateUtils
{

  /**
   * For Name.
   * 
   * <p>
   * Creates an xpath clause.
   * 
   * @param name Name.
   * @return XPath Clause.
   */
  public static final String forName(String name)
  {
    return WfiPaths._ProcessPublished._Name.format() + encodedStrings[6]
        + XPaExpressionHelper.quoteStringValue(name) + "";
  }

  /**
   * Get Available ProcessPublished.
   * 
   * <p>
   * Creates an xpath clause.
   * 
   * @return XPath Clause.
   */
  public static final String getAvailableProcessPublished()
  {
    String predicate = WfiPaths._ProcessPublished._State.format() + encodedStrings[5]
        + WfiProcessPublication.State.AVAILABLE.format() + "";
    return predicate;
  }

  /**
   * For Occurrence.
   * 
   * <p>
   * Creates an xpath clause.
   * 
   * @param adaptationName Adaptation name.
   * @param versionKey Version key.
   * @return XPath Clause.
   */
  public static final String forAdaptationAndVersion(AdaptationName adaptationName, VersionKey versionKey)
  {
    String predicate = WfiPaths._ProcessPublished._AdaptationReference.format() + encodedStrings[4]
        + adaptationName.getStringName() + encodedStrings[3] + WfiPaths._ProcessPublished._HomeKey.format()
        + encodedStrings[2] + versionKey.format() + encodedStrings[1];
    return predicate;
  }

  /**
   * Get sub publications.
   * @param parent Parent Publication.
   * @return XPath Clause.
   */
  public static final String getSubPublications(WfiProcessPublication parent)
  {
    String pred = WfiPaths._ProcessPublished._Parent.format() + encodedStrings[0]
        + parent.mdpAdapter().getPrimaryKey().format() + "";
    return pred;
  }

  // ************************************************************************

  private static final String[] encodedStrings =
  {
  decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")) };

  private static char[] toXorChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x1e;
    }
    return chars;
  }

  private static String decodeString(char[] chars)
  {
    for (int i = 0, len = chars.length; i < len; i++)
    {
      chars[i] ^= i % 5 == 0 ? 56 : i % 5 == 1 ? 79 : i % 5 == 2 ? 115 : i % 5 == 3 ? 15 : 30;
    }
    return new String(chars).intern();
  }

}
