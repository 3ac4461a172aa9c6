/*
 * Holds up to two paged views over the children of one hierarchy node: one for the node's target
 * level and, when the node also has a non-recursive target level, a second one for that level. The
 * views are built in the constructor through HriPagedView.buildMemberPagedView, using the shared
 * HierarchyTreeState. That state also reports whether the node has an orphan folder and builds the
 * member for it. Paging, leaf, refresh and membership questions are answered by combining the two
 * views, and member lists end with the orphan parent when one exists.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.AdaptationBridge;

import java.util.ArrayList;
import java.util.List;

public final class HriPagedViewContainer {

  private final HriNode node;
  private final HierarchyTreeState expander;

  private final HriDimensionLevel targetLevel;
  private final HriDimensionLevel nonRecursiveTargetLevel;
  private final boolean singleLevel; // true if there is no target level or no non-recursive target level

  /**
   * Null when the node has no target level. The non-recursive view is null whenever singleLevel is
   * true.
   */
  private HriPagedView targetPagedView;
  private HriPagedView nonRecursiveTargetPagedView;

  private static final String separator;

  static {
    separator = xorDecode(prepareChars(""));
  }

  public HriPagedViewContainer(final HriNode node, final HierarchyTreeState expander) {
    this.node = node;
    this.expander = expander;

    this.targetLevel = node.getTargetLevel();
    this.nonRecursiveTargetLevel = node.getNonRecursiveTargetLevelIfAny();
    this.singleLevel = (this.targetLevel == null) || (this.nonRecursiveTargetLevel == null);

    this.targetPagedView = null;
    this.nonRecursiveTargetPagedView = null;

    // With no target level no view is built, and methods that test targetPagedView for null then
    // report no paged children.
    if (this.targetLevel == null)
      return;

    this.targetPagedView = HriPagedView.buildMemberPagedView(node, this.targetLevel, this.expander);
    // targetLevel is known to be non-null here, so singleLevel can only mean that the
    // non-recursive level is missing.
    if (this.singleLevel)
      return;

    this.nonRecursiveTargetPagedView = HriPagedView.buildMemberPagedView(node, this.nonRecursiveTargetLevel, this.expander);
  }

  /**
   * The target view is asked first. In a multi-level container the non-recursive view is consulted
   * only when the target view needs no refresh.
   */
  public boolean isRefreshNeeded() {
    if (this.targetPagedView == null)
      return false;

    boolean ret = this.targetPagedView.isRefreshNeeded();
    if (ret)
      return ret;
    if (this.singleLevel)
      return ret;

    if (this.nonRecursiveTargetPagedView != null)
      return this.nonRecursiveTargetPagedView.isRefreshNeeded();
    else
      return false;
  }

  public boolean isMultiLevel() {
    return !this.singleLevel;
  }

  public HriPagedView getTargetPagedView() {
    return this.targetPagedView;
  }

  public HriPagedView getNonRecursiveTargetPagedView() {
    return this.nonRecursiveTargetPagedView;
  }

  public void start() {
    if (this.targetPagedView == null)
      return;

    this.targetPagedView.positionToFirstPage();
    if (this.singleLevel)
      return;

    this.nonRecursiveTargetPagedView.positionToFirstPage();
  }

  /**
   * In a multi-level container only the non-recursive view moves. The target view moves only when
   * the container is single-level, and the non-recursive view also moves then if
   * HrsDimensionLink.controlFlag is non-zero. previous and last follow the same pattern.
   */
  public void next() {
    if (this.singleLevel) {
      this.targetPagedView.positionToNextPage();
      if (HrsDimensionLink.controlFlag == 0)
        return;
    }

    this.nonRecursiveTargetPagedView.positionToNextPage();
  }

  public void previous() {
    if (this.singleLevel) {
      this.targetPagedView.positionToPreviousPage();
      if (HrsDimensionLink.controlFlag == 0)
        return;
    }

    this.nonRecursiveTargetPagedView.positionToPreviousPage();
  }

  public void last() {
    if (this.singleLevel) {
      this.targetPagedView.positionToLastPage();
      if (HrsDimensionLink.controlFlag == 0)
        return;
    }

    this.nonRecursiveTargetPagedView.positionToLastPage();
  }

  public void positionPageOnChildNode(final HriNode child) {
    if (child == null)
      return;

    final HriPagedView pagedView = child.getPage();
    if (pagedView == null)
      return;

    // The reference row is chosen in order: the enumeration value, then the join occurrence when
    // the level has join ordering and the join occurrence exists, then the plain occurrence. If
    // none applies it stays null.
    Object refChildRow = null;
    if (child.isEnumerationNode())
      refChildRow = child.getEnumerationValue();
    else if ((child.getLevel().isJoinOrderingSet()) && (child.getJoinOccurrence() != null))
      refChildRow = AdaptationBridge.toCfOccurrence(child.getJoinOccurrence());
    else if (child.getOccurrence() != null)
      refChildRow = AdaptationBridge.toCfOccurrence(child.getOccurrence());

    final HriPagedView targetPagedView = getTargetPagedView();
    final HriPagedView nonRecursiveTargetPagedView = getNonRecursiveTargetPagedView();
    // The views are compared by identity, so only the view that actually holds the child's page is
    // repositioned.
    if (targetPagedView == pagedView)
      targetPagedView.positionPageOnRow(refChildRow);
    if (nonRecursiveTargetPagedView == pagedView)
      nonRecursiveTargetPagedView.positionPageOnRow(refChildRow);
  }

  public List<HriNode> getTargetPagedMembers() {
    final List<HriNode> ret = new ArrayList<>();

    if (this.targetPagedView == null)
      return ret;

    return this.targetPagedView.getPageMembers();
  }

  public List<HriNode> getNonRecursiveTargetPagedMembers() {
    final List<HriNode> ret = new ArrayList<>();

    if (this.nonRecursiveTargetPagedView == null)
      return ret;

    return this.nonRecursiveTargetPagedView.getPageMembers();
  }

  /**
   * Only when the expander reports an orphan folder for this node, a member at the target level is
   * built with null values and the given sequence.
   */
  public HriNode getOrphanParentOrNull(final int sequence) {
    if (!this.expander.hasOrphanFolder(this.node))
      return null;

    return this.expander.buildMember(this.node, this.targetLevel, null, null, sequence);
  }

  /**
   * Gives the current page of each view, with target members before non-recursive ones, followed
   * by the orphan parent if one exists.
   */
  public List<HriNode> getMembers() {
    final List<HriNode> ret = getTargetPagedMembers();
    if (isMultiLevel())
      ret.addAll(getNonRecursiveTargetPagedMembers());

    addOrphanParent(ret);

    return ret;
  }

  public List<HriNode> getAllMembers() {
    if (this.targetPagedView == null)
      return new ArrayList<>();

    // A leaf still returns its orphan parent, although isLeaf is false whenever an orphan folder
    // exists.
    if (isLeaf()) {
      final List<HriNode> ret = new ArrayList<>();
      addOrphanParent(ret);
      return ret;
    }

    // Each view receives the number of members already collected: 0 for the target view, then the
    // list size for the non-recursive view.
    final List<HriNode> ret = this.targetPagedView.getAllMembers(0);
    if (this.nonRecursiveTargetPagedView != null)
      ret.addAll(this.nonRecursiveTargetPagedView.getAllMembers(ret.size()));

    addOrphanParent(ret);
    return ret;
  }

  private void addOrphanParent(final List<HriNode> nodes) {
    if (this.targetLevel == null)
      return;

    // The orphan's sequence is the current list size, so after three members it gets sequence 3
    // and is placed last.
    final HriNode orphan = getOrphanParentOrNull(nodes.size());
    if (orphan != null)
      nodes.add(orphan);
  }

  public HierarchyTreeState getExpander() {
    return this.expander;
  }

  /**
   * The node is a real leaf if it has neither children, nor an orphan folder, nor long query results.
   */
  public boolean isLeaf() {
    if (this.expander.hasOrphanFolder(this.node))
      return false;

    if (this.targetPagedView == null)
      return true;

    // A view whose first fetch is slow is not treated as empty, so the node stays expandable.
    if (this.targetPagedView.isLongTimeForFirstNext())
      return false;

    if (!this.targetPagedView.isEmpty())
      return false;
    // An empty current page with an earlier page still means the level has members.
    if (this.targetPagedView.hasPreviousPage())
      return false;

    if (this.nonRecursiveTargetPagedView == null)
      return true;

    if (this.nonRecursiveTargetPagedView.isLongTimeForFirstNext())
      return false;

    if (!this.nonRecursiveTargetPagedView.isEmpty())
      return false;
    if (this.nonRecursiveTargetPagedView.hasPreviousPage())
      return false;

    return true;
  }

  public boolean isLongTimeForFirstNext() {
    if (this.targetPagedView == null)
      return false;

    if (this.targetPagedView.isLongTimeForFirstNext())
      return true;

    if (this.nonRecursiveTargetPagedView == null)
      return false;

    return this.nonRecursiveTargetPagedView.isLongTimeForFirstNext();
  }

  /**
   * Matches next(): in a multi-level container only the non-recursive view is paged, so only that
   * view's next page counts.
   */
  public boolean hasNextPage() {
    if (this.targetPagedView == null)
      return false;

    if (this.singleLevel)
      return this.targetPagedView.hasNextPage();

    if (this.nonRecursiveTargetPagedView == null)
      return false;

    return this.nonRecursiveTargetPagedView.hasNextPage();
  }

  /**
   * The target view is searched first, and the non-recursive view only when the target view has no
   * match.
   */
  public HriNode getMember(final HriPath memberPath) {
    HriNode ret = null;
    if (this.targetPagedView != null)
      ret = this.targetPagedView.getMember(memberPath);

    if (ret != null)
      return ret;

    if (this.nonRecursiveTargetPagedView != null)
      ret = this.nonRecursiveTargetPagedView.getMember(memberPath);

    return ret;
  }

  /**
   * The child's level is matched by identity against the node's target level and then the
   * non-recursive level. The value looked up is the enumeration value or the occurrence.
   */
  public boolean containsChild(final HriNode node) {
    final Object value = (node.isEnumerationNode()) ? node.getEnumerationValue() : node.getOccurrence();

    final HriDimensionLevel targetLevel = this.node.getTargetLevel();
    if ((this.targetPagedView != null) && (node.getLevel() == targetLevel))
      return this.targetPagedView.containsValue(value);
    if ((this.nonRecursiveTargetPagedView != null) && (node.getLevel() == this.nonRecursiveTargetLevel))
      return this.nonRecursiveTargetPagedView.containsValue(value);

    return false;
  }

  public String toString() {
    String ret = "";

    if (this.targetPagedView != null)
      ret = ret + this.targetPagedView;

    // The non-recursive view is appended after the separator only when it exists, so a
    // single-level container prints just its target view.
    if (this.nonRecursiveTargetPagedView != null)
      ret = ret + HriPagedViewContainer.separator + this.nonRecursiveTargetPagedView;

    return ret;
  }

  private static char[] prepareChars(final String cryptedString) {
    final char[] charr = cryptedString.toCharArray();
    if (charr.length < 2)
      charr[0] ^= '!';
    return charr;
  }

  /**
   * Each char is XORed with a key picked by its index modulo 5, and the resulting string is
   * interned.
   */
  private static String xorDecode(final char[] charr) {
    for (int i = 0; i < charr.length; i++) {
      final int key;
      switch (i % 5) {
        case 0:
          key = 113;
          break;
        case 1:
          key = 66;
          break;
        case 2:
          key = 112;
          break;
        case 3:
          key = 88;
          break;
        default:
          key = 33;
          break;
      }
      charr[i] = (char) (charr[i] ^ key);
    }
    return new String(charr).intern();
  }
}
