/*
 * Computes the candidate values of a hierarchy level for a dimension link. If the link node has no
 * facet enumeration, the values are the link's distinct values. If the enumeration depends on the
 * occurrence context, the helper runs the previous level's request and collects each returned
 * record's enumeration values, sorted and deduplicated through NodeValueComparator. Otherwise the
 * enumeration is evaluated once against the level's instance.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestResultImpl;
import com.daldador.adaptation.ValueContextOnCfContent;
import com.daldador.base.schema.definition.FacetBridge;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;
import com.valbenia.cce.validation.constraint.SchemaFacetUtils;
import com.valbenia.schema.info.SchemaFacetEnumeration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public class HrsDimensionLinkByEnumerationHelper {

  /**
   * NodeValueComparator reads the link node through this field, so both classes compare values
   * with the same node.
   */
  final HrsDimensionLink link;

  public HrsDimensionLinkByEnumerationHelper(HrsDimensionLink link) {
    this.link = link;
  }

  private boolean hasFacetEnumeration() {
    return link.getLinkNode().getFacetEnumeration() != null;
  }

  public List getEnumerationValues(HriDimensionLevel hriLevel, Locale currentLocale) {
    if (!hasFacetEnumeration()) {
      return link.getDistinctValues(hriLevel);
    }
    // The cast requires the link's facet enumeration to be an AbstractFacetConstraint; any other
    // type raises ClassCastException.
    if (((AbstractFacetConstraint) link.getFacetEnumeration())
        .isFacetEnumerationDependentOnOccurrenceContext()) {
      return getContextualValues(hriLevel, currentLocale);
    }
    return getFacetValues(hriLevel);
  }

  private List getFacetValues(HriDimensionLevel hriLvl) {
    ValueContextOnCfContent occurrenceContext =
        new ValueContextOnCfContent(hriLvl.getInstance());
    occurrenceContext.setCurrentNode(link.getLinkNode());
    try {
      // Any exception from evaluating the enumeration is swallowed, and the result becomes a
      // one-element list holding fallbackValue.
      return SchemaFacetUtils.getValues(
          true, link.getFacetEnumeration(), occurrenceContext);
    } catch (Exception ex) {
      List result = new ArrayList();
      result.add(fallbackValue);
      return result;
    }
  }

  private static final String fallbackValue = decodeString(decodeChars(""));

  private List getContextualValues(HriDimensionLevel hriLvl, Locale locale) {
    // Get previous level
    HriDimensionLevel previousLevel = hriLvl.getPreviousLevel();
    // Get request on previous level
    Request request = link.getRequest(previousLevel, locale);
    request.setFetchSize(RequestResultImpl.DEFAULT_FETCH_SIZE);
    // Execute request
    RequestResult adaptations = request.execute();
    // Create result
    List result = new ArrayList();
    // TreeSet.add keeps an existing element, so values the link node judges equal collapse to the
    // first pair added. For example, if records A and B both yield X, only (A, X) is kept.
    TreeSet sortedValues =
        new TreeSet(new NodeValueComparator(this));

    // The node and enumeration come from hriLvl's own link, not from the helper's link. When the
    // enumeration is null, the result is empty.
    TNode linkNode = hriLvl.getLink().getLinkNode();
    SchemaFacetEnumeration facetEnumeration =
        hriLvl.getLink().getFacetEnumeration();
    if (facetEnumeration != null) {
      try {
        // Iterate on resulting adaptations and add all enum values associated
        // to each adaptation record
        Adaptation adaptation;
        while ((adaptation = adaptations.nextAdaptation()) != null) {
          ValueContextOnCfContent occurrenceContext =
              new ValueContextOnCfContent(adaptation);
          occurrenceContext.setCurrentNode(linkNode);
          List values =
              FacetBridge.getValues(
                  facetEnumeration, occurrenceContext);
          if (values != null) {
            Iterator vit = values.iterator();
            while (vit.hasNext()) {
              sortedValues.add(
                  new AdaptationValuePair(adaptation, vit.next()));
            }
          }
        }
      } finally {
        // Closing in finally releases the result even when a facet evaluation throws.
        adaptations.close();
      }
    }
    // Copies the set into a list in comparator order, from smallest to largest value.
    Iterator it = sortedValues.iterator();
    while (it.hasNext()) {
      result.add(it.next());
    }
    return result;
  }

  private static char[] decodeChars(String str) {
    char[] s = str.toCharArray();
    if (s.length < 2) s[0] ^= 125;
    return s;
  }

  private static String decodeString(char[] s) {
    for (int i = 0, len = s.length; i < len; i++)
      s[i] ^=
          (i % 5 == 0
              ? 55
              : (i % 5 == 1 ? 25 : (i % 5 == 2 ? 7 : (i % 5 == 3 ? 78 : 125))));
    return new String(s).intern();
  }
}
