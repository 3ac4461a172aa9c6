/*
 * Produces result rows by walking a tree of HriNode members depth first instead of querying a
 * database. computeCurrentRow finds the next target node below the root with findNextTarget, keeps
 * its parent chain, and asks MtvHelperForHierarchy for the nodes that make up that row; expandRows
 * then turns those nodes into display strings through rowsForNode and formatValue, checked against
 * the access rule checker. currentNode, currentParents and pathCache persist between calls, so
 * getNextRow acts as a forward-only cursor that returns null once the walk would leave the root's
 * subtree.
 */
package com.daldador.adaptation.perspective.mtv;

import com.daldador.adaptation.AccessRuleChecker;
import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.IllegalContentException;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.ValueContextOnCfContent;
import com.daldador.adaptation.perspective.hierarchy.HriNode;
import com.daldador.adaptation.perspective.hierarchy.HriPath;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.schema.extensions.UDAAttribute;
import com.valbenia.schema.extensions.UDAAttributeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MtvResultByHierarchy
  extends MtvResult
{
  private final HriNode rootNode;
  private final Locale locale;
  private final DisplayPolicyImpl displayPolicy;
  private final Adaptation adaptation;
  private final AccessRuleChecker policy;
  private final SessionImpl session;
  /**
   * Target node of the row last returned; null before the first call, which is how
   * computeCurrentRow knows to start at the root.
   */
  HriNode currentNode;
  /**
   * Parent chain of currentNode, recomputed only when the next target has a different parent from
   * the previous one.
   */
  List currentParents;
  private Iterator rowIterator;
  /**
   * Member lists keyed by node path, so a node's getAllMembers is fetched once while its members
   * are walked; the entry is dropped when its last member is returned as a target.
   */
  protected final Map pathCache = new HashMap();
  private static final String[] strings = { decodeString(encodeString("")), decodeString(encodeString("")), decodeString(encodeString("")), decodeString(encodeString("")), decodeString(encodeString("")) };
  
  public MtvResultByHierarchy(HriNode rootNode, AccessRuleChecker policy, SessionImpl session, Adaptation adaptation)
  {
    this.rootNode = rootNode;
    this.adaptation = adaptation;
    this.policy = policy;
    this.session = session;
    this.displayPolicy = session.getDisplayPolicy();
    this.locale = session.getLocale();
  }
  
  @Override
  public List getNextRow()
  {
    try
    {
      if ((this.rowIterator != null) && (this.rowIterator.hasNext())) {
        return (List)this.rowIterator.next();
      }
    }
    catch (IllegalContentException e)
    {
      throw e;
    }
    // A null row means the traversal has ended, and that null is passed on to the caller.
    List currentRow = computeCurrentRow();
    if (currentRow == null) {
      return null;
    }
    return expandRows(currentRow);
  }
  
  @Override
  public void close() {}
  
  /**
   * Concatenates the cells of the row's nodes; for example, a parent with two label fields
   * followed by a target with one gives a row of three strings.
   */
  private List expandRows(List nodes)
  {
    int flag = MtvResult.controlFlag;
    ArrayList rows = new ArrayList();
    Iterator iterator = nodes.iterator();
    while (iterator.hasNext())
    {
      HriNode node = (HriNode)iterator.next();
      List nodeRows = rowsForNode(node);
      rows.addAll(nodeRows);
      if (flag != 0) {
        break;
      }
    }
    return rows;
  }
  
  private List computeCurrentRow()
  {
    try
    {
      // First call: the root is used itself if it is a target, otherwise its subtree is searched
      // with the root's depth as the lower bound, so the walk never climbs above the root.
      if (this.currentNode == null)
      {
        int rootDepth = this.rootNode.getDepth();
        HriNode firstTarget;
        try
        {
          firstTarget = this.rootNode.isTarget() ? this.rootNode : findNextTarget(this.rootNode, 0, rootDepth);
        }
        catch (IllegalContentException e)
        {
          throw e;
        }
        if (firstTarget == null) {
          return null;
        }
        this.currentNode = firstTarget;
        this.currentParents = MtvHelperForHierarchy.getParents(firstTarget);
        if (MtvResult.controlFlag == 0) {
          return MtvHelperForHierarchy.buidRow(this.currentNode, this.currentParents);
        }
      }
      // When the root itself was the target there are no further targets, so the next call ends
      // the result.
      if (this.currentNode == this.rootNode) {
        return null;
      }
      int depth = this.rootNode.getDepth();
      // The old parent is remembered so that siblings can reuse the parent chain.
      HriNode previousParent = this.currentNode.getParent();
      // Searching from a target node moves on to its next sibling, or climbs when there is none.
      this.currentNode = findNextTarget(this.currentNode, 0, depth);
      if (this.currentNode == null) {
        return null;
      }
      HriNode newParent = this.currentNode.getParent();
      // getParents runs only when the walk has moved under another parent.
      if (previousParent != newParent) {
        this.currentParents = MtvHelperForHierarchy.getParents(this.currentNode);
      }
    }
    catch (IllegalContentException e)
    {
      throw e;
    }
    return MtvHelperForHierarchy.buidRow(this.currentNode, this.currentParents);
  }
  
  private List rowsForNode(HriNode node)
  {
    int flag = MtvResult.controlFlag;
    ArrayList row = new ArrayList();
    // Orphan-parent nodes have no occurrence to read, so they yield one constant string per label
    // field, which keeps the row's cell count equal to the label field count.
    if (node.isOrphansParent())
    {
      Iterator labelIterator = node.getLevel().getLabelFieldNodes(this.locale).iterator();
      while (labelIterator.hasNext())
      {
        row.add(strings[0]);
        labelIterator.next();
        if (flag != 0) {
          break;
        }
      }
      if (flag == 0) {
        return row;
      }
    }
    // Enumeration nodes give a single cell, formed from the enumeration value displayed through
    // the level's link node.
    if (node.isEnumerationNode())
    {
      ValueContextOnCfContent valueContext = new ValueContextOnCfContent(node.getLevel().getInstance());
      row.add(this.displayPolicy.displayOccurrence(node.getLevel().getLink().getLinkNode(), node.getEnumerationValue(), true, valueContext));
      if (flag == 0) {
        return row;
      }
    }
    // Other nodes give one cell per accessible label field, read from the node's occurrence;
    // inaccessible fields are left out of the row rather than replaced.
    Adaptation occurrence = node.getOccurrence();
    Iterator fieldIterator = node.getLevel().getLabelFieldNodes(this.locale).iterator();
    while (fieldIterator.hasNext())
    {
      TNode fieldNode = (TNode)fieldIterator.next();
      try
      {
        if (!isNodeVisible(fieldNode) && flag == 0) {
          continue;
        }
      }
      catch (IllegalContentException e)
      {
        throw e;
      }
      Object value = occurrence.get(fieldNode.getPathInAdaptation());
      row.add(formatValue(value, fieldNode, occurrence));
      if (flag != 0) {
        return row;
      }
    }
    return row;
  }
  
  /**
   * Finds the next target after position memberIndex among node's members. A target node hands
   * over to its parent at its own member index plus one, which is its next sibling. A non-target
   * node looks at the member at memberIndex: it returns that member if it is a target, descends
   * into it otherwise, and climbs to its parent at its next index when the members are exhausted.
   * The search returns null once it would go above minDepth or past a null parent.
   */
  private HriNode findNextTarget(HriNode node, int memberIndex, int minDepth)
  {
    if (node == null) {
      return null;
    }
    // Climbing above the root's depth ends the traversal.
    if (node.getDepth() < minDepth) {
      return null;
    }
    // Example: root R has members A (not a target, with targets T1 and T2) and B (a target). The
    // first search gives T1. From T1 the search steps to A at index 1 and gives T2, dropping A's
    // cache entry. From T2 the search steps to A at index 2, which is empty, so it climbs to R at
    // index 1 and gives B. From B it reaches R at index 2, then R's parent, and returns null.
    HriNode parent = node.getParent();
    int nextIndex = node.getMemberIndex() + 1;
    try
    {
      if (node.isTarget()) {
        return findNextTarget(parent, nextIndex, minDepth);
      }
    }
    catch (IllegalContentException e)
    {
      throw e;
    }
    HriPath path = node.getPath();
    List members = (List)this.pathCache.get(path);
    // The members are fetched once per path and then read from the cache on later visits to the
    // same node.
    if (members == null)
    {
      members = node.getAllMembers();
      this.pathCache.put(path, members);
    }
    int size = members.size();
    if (size == 0) {
      return findNextTarget(parent, nextIndex, minDepth);
    }
    HriNode member = null;
    if (memberIndex < size) {
      member = (HriNode)members.get(memberIndex);
    }
    if (member == null) {
      return findNextTarget(parent, nextIndex, minDepth);
    }
    try
    {
      if (member.isTarget())
      {
        // The last member is being returned, so this path's cached list is not needed again.
        if (memberIndex == size - 1) {
          this.pathCache.remove(path);
        }
        return member;
      }
    }
    catch (IllegalContentException e)
    {
      throw e;
    }
    return findNextTarget(member, 0, minDepth);
  }
  
  /**
   * Returns the display string for one field. A node that fails the access check gives one
   * constant, and a string value that counts as null on a node that distinguishes null from empty
   * gives another. UDA nodes are formatted from the attribute read again from the occurrence; all
   * other nodes use the display policy. Formatting failures become an IllegalContentException
   * naming the occurrence, the node, the value and its path.
   */
  protected final String formatValue(Object value, TNode node, Adaptation occurrence)
  {
    String str;
    try
    {
      try
      {
        if (!isNodeVisible(node)) {
          return strings[1];
        }
      }
      catch (Exception e)
      {
        throw e;
      }
      if ((node.getType().isSimpleType_String()) && (node.considerValueAsNull(value)) && (node.distinguishNullFromEmptyString())) {
        return strings[3];
      }
      try
      {
        if (node.isUDA())
        {
          UDAAttribute udaAttribute = (UDAAttribute)occurrence.get(node.getPathInAdaptation());
          str = UDAAttributeHelper.formatUDA(udaAttribute, node, occurrence.createValueContext(), this.session);
        }
        else
        {
          str = this.displayPolicy.displayOccurrence(node, value, true, occurrence.createValueContext());
        }
      }
      catch (Exception e)
      {
        throw new IllegalContentException(occurrence.toPublicReference(), node, strings[4] + value + strings[2] + node.getPathInAdaptation(), e);
      }
    }
    catch (Throwable t)
    {
      throw t;
    }
    return str;
  }
  
  private boolean isNodeVisible(TNode node)
  {
    try
    {
      // Without a checker, every node counts as visible.
      if (this.policy == null) {
        return true;
      }
      return this.policy.isAccessible(node, this.adaptation);
    }
    catch (IllegalContentException e)
    {
      throw e;
    }
  }
  
  private static char[] encodeString(String value)
  {
    char[] chars = value.toCharArray();
    if (chars.length < 2) {
      chars[0] = ((char)(chars[0] ^ 0x1B));
    }
    return chars;
  }
  
  private static String decodeString(char[] chars)
  {
    int length = chars.length;
    for (int index = 0; length > index; index++)
    {
      int key;
      switch (index % 5)
      {
      default: 
        key = 27;
        break;
      case 0: 
        key = 63;
        break;
      case 1: 
        key = 5;
        break;
      case 2: 
        key = 37;
        break;
      case 3: 
        key = 47;
      }
      chars[index] = ((char)(chars[index] ^ key));
    }
    return new String(chars).intern();
  }
}
