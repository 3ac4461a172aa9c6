/*
 * Orders AdaptationValuePair objects by value, using the helper's link node to test equality and
 * strict ordering.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.base.schema.definition.TNode;

import java.util.Comparator;

class NodeValueComparator implements Comparator {

  final HrsDimensionLinkByEnumerationHelper helper;

  // CONSTRUCTORS
  NodeValueComparator(HrsDimensionLinkByEnumerationHelper helper) {
    this.helper = helper;
  }

  public int compare(Object o1, Object o2) {
    AdaptationValuePair pair1 = (AdaptationValuePair) o1;
    AdaptationValuePair pair2 = (AdaptationValuePair) o2;
    TNode node = helper.link.getLinkNode();
    // Returning 0 for equal values makes a TreeSet treat pairs from different records as
    // duplicates.
    if (node.isValueEqual(pair1.getValue(), pair2.getValue())) return 0;
    return (node.isValueStrictlyLessThan(pair1.getValue(), pair2.getValue())) ? -1 : 1;
  }
}
