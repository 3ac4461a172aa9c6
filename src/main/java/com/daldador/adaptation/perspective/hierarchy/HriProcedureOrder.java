/*
 * Procedure that rewrites the ordering field of sibling hierarchy nodes so that one node moves,
 * either one place up or down, or to the place just before a given target node. Positions are
 * indexes in the parent's member list plus offset, found by comparing steps. execute runs with all
 * privileges on the ProcedureContext. It writes the new order values through setNodeOrder, into
 * each node's own record or, when the level uses join ordering, into its join record.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Iterator;
import java.util.List;

public final class HriProcedureOrder
  implements Procedure
{
  /**
   * Position of node among the members, counted from offset; it equals offset plus the list size
   * when no member has node's step.
   */
  private final int currentIndex;
  private final int targetIndex;
  private final HriNode node;
  /**
   * Sibling list taken from the parent at construction time.
   */
  private final List members;
  private final Path orderingPath;
  private final boolean isBackward;
  private final boolean joinOrdering;
  /**
   * Value of the first position; it is added to every list index.
   */
  private final int offset;
  private static String[] messageTexts = { xorDecodeString(toXorChars("")), xorDecodeString(toXorChars("")) };

  /**
   * Moves one place: targetIndex is the current position minus or plus one, so isBackward follows
   * the flag. Throws when node has no ordering set, even with join ordering.
   */
  public HriProcedureOrder(HriNode node, boolean isBackward, int offset)
  {
    this.node = node;
    this.members = this.node.getParent().getAllMembers();
    this.offset = offset;
    this.currentIndex = indexOfNode(node);
    this.targetIndex = (isBackward ? this.currentIndex - 1 : this.currentIndex + 1);
    this.isBackward = (this.targetIndex < this.currentIndex);
    HriDimensionLevel level = this.node.getLevel();
    this.joinOrdering = level.isJoinOrderingSet();
    this.orderingPath = level.getOrderingFieldPath();
    if (!node.isOrderingSet())
      throw new IllegalArgumentException(new StringBuffer().append(messageTexts[1]).append(this.orderingPath).append(messageTexts[0]).toString());
  }

  /**
   * The target is the place just before targetNode. Moving backward, that is targetNode's own
   * position; moving forward it is one less, because the node leaves a gap behind. Example: offset
   * 0, members A B C D, moving A before D gives index 3 and target 2. A null targetNode means the
   * end, at index size + offset. Here join ordering alone is enough to pass the check.
   */
  public HriProcedureOrder(HriNode node, HriNode targetNode, int offset)
  {
    this.node = node;
    this.members = this.node.getParent().getAllMembers();
    this.offset = offset;
    this.currentIndex = indexOfNode(node);
    int index = targetNode != null ? indexOfNode(targetNode) : this.members.size() + this.offset;
    this.isBackward = (index < this.currentIndex);
    this.targetIndex = (this.isBackward ? index : index - 1);
    this.joinOrdering = node.getLevel().isJoinOrderingSet();
    this.orderingPath = this.node.getLevel().getOrderingFieldPath();
    if ((!node.isOrderingSet()) && (!this.joinOrdering))
      throw new IllegalArgumentException(new StringBuffer().append(messageTexts[1]).append(this.orderingPath).append(messageTexts[0]).toString());
  }

  public void execute(ProcedureContext pContext)
    throws Exception
  {
    boolean isDebugActive = false;
    if (this.node == null)
      return;
    int l = 0;
    int maxIndex = this.members.size() + this.offset;
    pContext.setAllPrivileges(true);
    // Only real moves enter this block; a target equal to the current position, or one out of
    // range, falls through to the code after it.
    if ((this.targetIndex != this.currentIndex) && (this.targetIndex < maxIndex)) {
      // The node is already first when moving back, or already last when moving forward, so
      // nothing changes.
      if ((this.isBackward) && (this.currentIndex == this.offset)) {
        return;
      }
      if ((!this.isBackward) && (this.currentIndex == maxIndex - 1)) {
        return;
      }
      l = this.offset;
      // Backward trace with offset 0 and members A B C D, moving C to 1: A keeps 0 and is not
      // written, B skips 1 and takes 2, C gets 3 and D gets 4; C is then set to 1, giving A0 C1 B2
      // D4. The values stay unique, though gaps can appear.
      if (this.isBackward) {
        for (int ii = 0; ii < this.members.size(); ii++) {
          HriNode sibling = (HriNode)this.members.get(ii);
          if (l < this.targetIndex) {
            if (l != indexOfNode(sibling) + this.offset)
              setNodeOrder(pContext, l, sibling);
            l++;
            if (!isDebugActive)
              continue;
          }
          if (l == this.targetIndex)
            l++;
          setNodeOrder(pContext, l, sibling);
          l++;
          if (!isDebugActive)
            continue;
          break;
        }
        setNodeOrder(pContext, this.targetIndex, this.node);
        if (!isDebugActive)
          return;
      }
      // Forward trace with offset 0, moving B from 1 to 2: A keeps 0, B is skipped because its
      // value already matches, C takes 1, and D skips target 2 and takes 3; B then gets 2, giving
      // A0 C1 B2 D3.
      for (int ii = 0; ii < this.members.size(); ii++) {
        HriNode sibling = (HriNode)this.members.get(ii);
        int indexOfSibling = indexOfNode(sibling);
        // The moved node does not advance l, so the siblings after it close the gap it leaves.
        if (sibling.isEqualAs(this.node)) {
          if (l == indexOfSibling + this.offset)
            continue;
          setNodeOrder(pContext, l, sibling);
          if (!isDebugActive)
            continue;
        }

        if (l < this.currentIndex) {
          if (l != indexOfSibling + this.offset)
            setNodeOrder(pContext, l, sibling);
          l++;
          if (!isDebugActive)
            continue;
        }
        if (l == this.targetIndex)
          l++;
        setNodeOrder(pContext, l, sibling);
        l++;
        if (!isDebugActive)
          continue;
        break;
      }
      setNodeOrder(pContext, this.targetIndex, this.node);
      return;
    }
    // On the path without a move, a target of 0 writes 0 to the node and stops.
    if (this.targetIndex == 0) {
      setNodeOrder(pContext, this.targetIndex, this.node);
      if (!isDebugActive)
        return;
    }
    // Otherwise, under join ordering, every member is renumbered consecutively from offset in list
    // order.
    if (this.joinOrdering)
      renumberMembers(pContext);
  }

  private void renumberMembers(ProcedureContext pContext) throws Exception {
    boolean isDebugActive = false;
    int l = this.offset;
    Iterator iter = this.members.iterator();
    while (iter.hasNext()) {
      HriNode member = (HriNode)iter.next();
      setNodeOrder(pContext, l, member);
      l++;
      if (!isDebugActive) {
        continue;
      }
    }
  }

  /**
   * Counts from offset up to the first member whose step equals target's; returns offset + size
   * when none matches.
   */
  private int indexOfNode(HriNode target) {
    boolean isDebugActive = false;
    int i = this.offset;
    Iterator iter = this.members.iterator();
    while (iter.hasNext()) {
      HriNode currentMember = (HriNode)iter.next();
      if ((currentMember.getStep().equals(target.getStep()))) {
        break;
      }
      i++;
      if (isDebugActive) {
        break;
      }
    }
    return i;
  }

  /**
   * Under join ordering the value goes into the join record, and a node without one is skipped;
   * otherwise it goes into the node's own occurrence record. In both cases an Integer is written
   * at orderingPath.
   */
  private void setNodeOrder(ProcedureContext pContext, int order, HriNode node) throws OperationException {
    if (this.joinOrdering) {
      Adaptation joinRecord = node.getJoinOccurrence();
      if (joinRecord == null)
        return;
      ValueContextForUpdate joinVC = pContext.getContext(joinRecord.getAdaptationName());
      joinVC.setValue(new Integer(order), this.orderingPath);
      pContext.doModifyContent(joinRecord, joinVC);
    }
    else {
      ValueContextForUpdate vc = pContext.getContext(node.getOccurrence().getAdaptationName());
      vc.setValue(new Integer(order), this.orderingPath);
      pContext.doModifyContent(node.getOccurrence(), vc);
    }
  }

  private static char[] toXorChars(String str) {
    char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 0x71);
    }
    return chars;
  }

  // Decodes the XOR-obfuscated string constants of this class.
  private static String xorDecodeString(char[] chars) {
    // Each character is XORed with one of five keys chosen by its index modulo five, and the
    // result is interned.
    int l = chars.length;
    int i = 0;
    int offsetTable = 5;
    while (i < l) {
      int mod = i % offsetTable;
      int off = mod == 0 ? 75 : mod == 1 ? 91 : mod == 2 ? 123 : mod == 3 ? 39 : 113;
      chars[i] = (char)(chars[i] ^ off);
      i++;
    }
    return new String(chars).intern();
  }
}
