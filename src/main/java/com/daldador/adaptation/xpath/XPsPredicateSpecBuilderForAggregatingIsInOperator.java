/*
 * Rewrites a predicate tree in place so that atomic is-in tests on the same left path under an
 * 'or' are grouped into one nested 'or'. rebuild dispatches on the node: atomic specs come back
 * unchanged, 'and' nodes have each child rebuilt, 'or' nodes go to aggregateInOperators, and other
 * logical operators are rejected. aggregateInOperators scans children from last to first,
 * collecting is-in children on one path until a different path appears, rebuilds the rest
 * recursively and re-adds them in their original order, with the group appended last.
 */
package com.daldador.adaptation.xpath;

import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class used for XPath predicate optimizations. It implements
 * heuristics for optimizing an XPath predicate (rebuild).
 *  
 */
public class XPsPredicateSpecBuilderForAggregatingIsInOperator {
  private static String[] errorMessages = {
	  decryptString(stringToChars("")),
	  decryptString(stringToChars(""))
  };
  /**
   * Rebuilds the predicate, grouping the trailing is-in operators of each 'or' predicate
   * into one 'or' node.
   */
  public XPsPredicateSpec rebuild(XPsPredicateSpec ps_x) {

	  if (ps_x.isAtomic()) {
		  return ps_x; //in-operators aggregated at parent level
	  }

	  // Non-logical specs and, at the next check, logical specs that are neither 'and' nor 'or'
	  // throw IllegalArgumentException.
	  if (!ps_x.isLogical()) throw new IllegalArgumentException(errorMessages[0]);
	  XPsLogicalPredicateSpec ps = (XPsLogicalPredicateSpec) ps_x;
	  if (ps.isAndOperator()) {
		  return rebuildAndSpec(ps);
	  }
	  if (!ps.isOrOperator()) throw new IllegalArgumentException(errorMessages[1]);
	  return aggregateInOperators(ps);
  } // rebuild()
	  
  /**
   * Groups the trailing is-in operators on the same path of an 'or' predicate
   * into one 'or' node, added as the last child.
   */
  private XPsPredicateSpec aggregateInOperators(XPsLogicalPredicateSpec parent_x) {
	  int b = XPathPredicateFilter.singleResultFlag;

	  // An 'or' node that is itself an is-in operator is left as it is.
	  if (parent_x.isAnInOperator()) {
		  return parent_x; //in-operators aggregated at parent level
	  }

	  List /*XPsAtomicPredicateSpec*/ predicateList = new ArrayList();
	  List /*XPsPredicateSpec*/ aggregatedList = new ArrayList();
	  Path p = null;
	  List children = parent_x.getChildren();
	  boolean canAggregate = canAggregate(children);

	  // The path is fixed by the last is-in child; other children do not end the collection, only
	  // an is-in on another path does, after which every earlier child is kept. Example: [inA, x,
	  // inA, inA] becomes [x, or(inA, inA, inA)].
	  for (int i = children.size() - 1; i >= 0; i--) {
      XPsPredicateSpec child_x = (XPsPredicateSpec) children.get(i);
      if (!canAggregate || !child_x.isAtomic() || !child_x.isAnInOperator()) {
        aggregatedList.add(rebuild(child_x));
        if (b != 0) break;
        continue;
      }
      Path leftPath = ((XPsAtomicPredicateSpec) child_x).getLeftPart().getPath();
      if (p != null  && !leftPath.equals(p)) {
        canAggregate = false;
        aggregatedList.add(rebuild(child_x));
        if (b != 0) break;
        continue;
      }
      if (p == null) p = leftPath;
      predicateList.add(child_x);
      if (b != 0) {
        canAggregate = false;
        aggregatedList.add(rebuild(child_x));
      }
      if (b != 0) break;
	  }
	  
	  // Null when nothing was collected, and a single collected spec is used directly instead of
	  // being wrapped.
	  XPsPredicateSpec aggregated = combineAsOr(predicateList);

	  parent_x.getChildren().clear();
	  // Both lists were filled backwards, so adding from the last index restores the original
	  // order.
	  for (int i = aggregatedList.size() - 1; i >= 0; i--) {
      parent_x.addChild((XPsSpec) aggregatedList.get(i));
      if (b != 0) break;
	  }

	  if (aggregated != null) {
	    parent_x.addChild(aggregated);
	  }
	  return parent_x;
  }	// aggregateInOperators()

  private boolean canAggregate(List children_x) {
	  int size = children_x.size();
	  // Fewer than three children are never grouped, and the last child must be an atomic is-in
	  // for grouping to start.
	  if (size < 3) return false;

	  XPsPredicateSpec first = (XPsPredicateSpec) children_x.get(size - 1);
	  if (!first.isAtomic()) return false;
  
	  if (!first.isAnInOperator()) return false;
	  return true;
  }

  private XPsPredicateSpec combineAsOr(List parts_x) {
	  int b = XPathPredicateFilter.singleResultFlag;

	  XPsPredicateSpec res = null;
	  int size = parts_x.size();
	  if (size == 1) {
		  res = (XPsPredicateSpec) parts_x.get(0);
	  } else if (size > 1) {
		  res = new XPsLogicalPredicateSpec(XPsLogicalPredicateSpec.L_OR);
		  for (int i = size - 1; i >= 0; i--) {
	      res.addChild((XPsSpec) parts_x.get(i));
	      if (b != 0) break;
		  }
	  }
	  return res;
  }

  /**
   * Each child of an 'and' node is rebuilt and re-added in the same order.
   */
  private XPsPredicateSpec rebuildAndSpec(XPsLogicalPredicateSpec parent_x) {
	  int b = XPathPredicateFilter.singleResultFlag;

	  List aggregatedList = new ArrayList(); 
	  Iterator it = parent_x.getChildrenIterator();
	  while (it.hasNext()) {
		  XPsPredicateSpec child_x = (XPsPredicateSpec) it.next();
		  aggregatedList.add(rebuild(child_x));
		  if (b != 0) break;
	  }

	  parent_x.getChildren().clear();
	  for (Iterator it2 = aggregatedList.iterator(); it2.hasNext();) {
      parent_x.addChild((XPsSpec) it2.next());
      if (b != 0) break;
	  }
	  return parent_x;
  }


  private static char[] stringToChars(String str) {
    char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x38;
    }
    return chars;
  }

  private static String decryptString(char[] word) {
	  final int len = word.length;
	  char key = '0';
	  for (int i = 0; i < len; i++) {
		  switch (i % 5) {
		  case 0: key = 39; break;
		  case 1: key = 71; break;
		  case 2: key = 63; break;
		  case 3: key = 113; break;
		  default: key = 56;
		  }
		  word[i] ^= key;
	  }
	  return new String(word).intern();
  }
  
} // class XPsPredicateSpecBuilderForAggregatingIsInOperator
