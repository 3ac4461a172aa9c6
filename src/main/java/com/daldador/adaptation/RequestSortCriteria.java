/*
 * An ordered list of sort criteria, each holding a path, a direction and a flag for sorting on
 * labels. Request validates it through resolveFor against a table root node, which also drops
 * repeated paths. getTNodes and getOrderingSpec turn the criteria into nodes or OrderingSpec
 * objects, one per criterion and in list order. toggleCriterion puts the affected criterion at
 * index 0, and invertCriterion and copy replace criteria with new objects instead of editing them
 * in place.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class RequestSortCriteria
{
  /**
   * Raw list holding only RequestSortCriterion objects, which getCriterion casts. getCriteria
   * exposes the list itself, not a copy.
   */
  private final List criteria = new ArrayList();
  private static String[] strings = {  };

  // XOR-decodes an obfuscated string constant with a five-value key cycle.
  private static String decodeString(char[] chars) { int i = 0; for (chars = chars; i < (chars = chars).length; i++) { int j; switch (i % 5) {
      case 0:
        j = 52; break;
      case 1:
        j = 84; break;
      case 2:
        j = 117; break;
      case 3:
        j = 67; break;
      default:
        j = 9;
      }
      chars[i] = (char)(chars[i] ^ j); }
    return new String(chars).intern();
  }

  private static char[] toXorChars(String xored) { char[] chars = xored.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 0x9);
    }
    return chars; }

  static {
    strings = new String[] { 
      decodeString(toXorChars("")), 
      decodeString(toXorChars("")), 
      decodeString(toXorChars("")), 
      decodeString(toXorChars("")), 
      decodeString(toXorChars("")), 
      decodeString(toXorChars("")), 
      decodeString(toXorChars("")) };
  }

  public RequestSortCriteria()
  {
  }

  protected RequestSortCriteria(List criteria)
  {
    // Copies the list's elements but not the criteria themselves; copy passes in freshly built
    // criteria.
    this.criteria.addAll(criteria);
  }

  public RequestSortCriteria add(Path path) {
    add(path, true);
    return this;
  }

  public RequestSortCriteria add(Path path, boolean ascendant) {
    // The public adds never sort on label; only addFieldToSortOnLabel sets that flag. A repeated
    // path is accepted here and later dropped by resolveFor.
    RequestSortCriterion criterion = 
      new RequestSortCriterion(false, ascendant, path);
    this.criteria.add(criterion);
    return this;
  }

  protected RequestSortCriteria addFieldToSortOnLabel(Path path, boolean ascendant) {
    this.criteria.add(new RequestSortCriterion(true, ascendant, path));
    return this;
  }

  /** Whether a request can be sorted on the node: see the checks of resolveFor. */
  protected boolean isSortable(TNode node) {
    if (node == null || node.isAboveTerminalNode()) {
      return false;
    }
    return !(node.isValueFunction() && node.getOccurrenceRootNode().getTableFunction().isRelationalTable());
  }

  protected OrderingSpec[] getOrderingSpec(Locale locale, TableImpl table) {
    OrderingSpec[] specs = new OrderingSpec[size()];
    for (int i = 0; i < specs.length; i++) {
      // Each spec receives the same locale and table.
      specs[i] = new OrderingSpec(getCriterion(i), locale, table);
    }
    return specs;
  }

  protected TNode[] getTNodes(TNodeRootForOccurrence root)
  {
    int n = size();
    TNode[] tns = new TNode[n];
    for (int i = 0; i < n; i++) {
      Path pElem = getCriterion(i).getPath();
      // Unlike resolveFor, an unresolvable path leaves null in the array instead of throwing,
      // which is how isPrimaryKeySort returns false for it.
      tns[i] = root.getTNode(pElem, 
        true, true);
      if (ValueContextInternal.flowFlag != 0) {
        break;
      }
    }return tns;
  }

  protected RequestSortCriteria resolveFor(TNodeRootForOccurrence root) {
    int flag = ValueContextInternal.flowFlag;
    boolean isRelational = 
      root.getTableFunction()
      .isRelationalTable();
    boolean duplicates = false;
    Set alreadySeen = new HashSet();
    int n = size();
    for (int i = 0; i < n; i++) {
      RequestSortCriterion criterion = 
        getCriterion(i);
      Path pElem = criterion.getPath();
      TNode tn = root.getTNode(pElem, 
        true, true);
      // Each criterion must resolve to a node, must not be above a terminal node, and must not be
      // a value function on a relational table. Any violation throws IllegalArgumentException
      // naming the path or node.
      if (tn == null) {
        throw new IllegalArgumentException(
          strings[2] + 
          pElem.format() + 
          strings[6] + 
          root.toStringId() + 
          strings[3]);
      }

      if (tn.isAboveTerminalNode()) {
        throw new IllegalArgumentException(
          strings[2] + 
          tn.toStringId() + 
          strings[4]);
      }

      if ((isRelational) && 
        (tn.isValueFunction())) {
        throw new IllegalArgumentException(
          strings[2] + 
          tn.toStringId() + 
          strings[5]);
      }

      if (alreadySeen.contains(pElem))
        duplicates = true;
      alreadySeen.add(pElem);
      if (flag != 0) {
        break;
      }
    }
    // When no path repeats, the same object is returned unchanged.
    if (!duplicates) {
      return this;
    }
    alreadySeen.clear();
    RequestSortCriteria result = 
      new RequestSortCriteria();
    // The rebuilt criteria keep the first occurrence of each path. For example, [a asc, b desc, a
    // desc] becomes [a asc, b desc].
    for (int i = 0; i < n; i++) {
      RequestSortCriterion criterion = 
        getCriterion(i);
      Path pElem = criterion.getPath();
      if ((!alreadySeen.contains(pElem)) || (flag != 0))
      {
        alreadySeen.add(pElem);
        result.add(
          pElem, criterion.isAscendant());
      }
      if (flag != 0) {
        break;
      }
    }
    return result;
  }

  public Path getPath(int index) {
    return getCriterion(index).getPath();
  }

  public boolean isAscendant(int index) {
    return getCriterion(index).isAscendant();
  }

  protected RequestSortCriterion getCriterion(int index)
  {
    return 
      (RequestSortCriterion)this.criteria.get(index);
  }

  public int size() {
    return this.criteria.size();
  }

  protected void toggleCriterion(Path path) {
    int index = indexOf(path);
    // With ValueContextInternal.flowFlag zero, an absent path is inserted ascending at index 0 and
    // the method returns. A present path is removed and reinserted at index 0 with the opposite
    // direction, so toggling b in [a asc, b asc] gives [b desc, a asc].
    if (index == -1) {
      insertCriterion(path, true);
      if (ValueContextInternal.flowFlag == 0) {
        return;
      }
    }

    boolean ascendant = !isAscendant(index);
    getCriteria().remove(index);
    insertCriterion(path, ascendant);
  }

  /** Inverts the direction of the criterion at the given index. */
  protected void invertCriterion(int index) {
    RequestSortCriterion criterion = getCriterion(index);
    // The criterion keeps its index, path and label flag; only the direction changes.
    this.criteria.set(index, new RequestSortCriterion(criterion.isSortOnLabel(), !criterion.isAscendant(), criterion.getPath()));
  }

  public void reset() {
    // Clears the list in place, so a Request holding this object sees the change without its
    // changeCount rising.
    this.criteria.clear();
  }

  private void insertCriterion(Path path, boolean ascendant) {
    RequestSortCriterion criterion = 
      new RequestSortCriterion(false, ascendant, path);
    this.criteria.add(0, criterion);
  }

  /**
   * Returns the first index whose path equals the argument under Path.equals, or -1 when there is
   * none.
   */
  protected int indexOf(Path path) {
    List criteria = getCriteria();
    int i = 0;
    for (Iterator iterator = criteria.iterator(); iterator.hasNext(); i++) { RequestSortCriterion criterion = (RequestSortCriterion)iterator.next();
      if (criterion.getPath().equals(path)) {
        return i;
      }
      if (ValueContextInternal.flowFlag != 0) {
        break;
      }
    }

    return -1;
  }

  protected List getCriteria() {
    return this.criteria;
  }

  protected RequestSortCriteria copy() {
    List copiedCriteria = 
      new ArrayList(this.criteria.size());
    for (Iterator iterator = this.criteria.iterator(); iterator.hasNext(); ) { RequestSortCriterion criterion = (RequestSortCriterion)iterator.next();
      // Each criterion is a new object with the same flag, direction and path, so either list can
      // be edited independently. The Path objects themselves are shared.
      copiedCriteria
        .add(new RequestSortCriterion(criterion.isSortOnLabel(), criterion.isAscendant(), criterion.getPath()));
      if (ValueContextInternal.flowFlag != 0) break;
    }
    return new RequestSortCriteria(copiedCriteria);
  }

  public String toString() {
    OToString result = new OToString(this);
    for (Iterator iterator = this.criteria.iterator(); iterator.hasNext(); ) { RequestSortCriterion criterion = (RequestSortCriterion)iterator.next();
      // Each criterion is shown as its formatted path followed by a direction suffix taken from
      // strings.
      result.appendItem(
        criterion.getPath().format() + (
        criterion.isAscendant() ? strings[1] : strings[0]));
      if (ValueContextInternal.flowFlag != 0) break;
    }
    return result.finishWithHashCode();
  }
}
