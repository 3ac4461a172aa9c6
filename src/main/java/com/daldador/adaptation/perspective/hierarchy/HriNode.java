/*
 * Models one node of a hierarchy tree, bound to a dimension level, a parent node and the step that
 * reaches it. Its path is built by walking up the parents, and equality and hashing both go by
 * that path. Which link ties a node to its parent, and which levels it targets, depend on whether
 * the node's level is recursive. A recursive node links through its own level when its parent
 * shares that level, and otherwise through the previous level's link. Children come from a paged
 * view container, which must be built before open, isLeaf or setMemberTerminalStates is used on a
 * non-terminal node.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.TNode;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.schema.Path;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class HriNode implements Serializable, HierarchyNode {
   /**
    * Set by open and collapse. It only records the display state.
    */
   private boolean opened;
   private boolean terminal;
   /**
    * Written by setMemberTerminalStates for recursive levels. It holds whether the node has no
    * further members on its own recursive level.
    */
   private boolean recursiveTerminal;
   /**
    * Position of this member within the page that built it. The start member is built with index
    * 0.
    */
   private final int memberIndex;
   protected final HriDimensionLevel level;
   protected final HriStep step;
   private final HriNode parent;
   private boolean obsolete;
   /**
    * The paged view that produced this node, distinct from the container that pages its own
    * children.
    */
   private final HriPagedView page;
   private HriPagedViewContainer pagedViewContainer;

   protected HriNode(HriDimensionLevel level, HriNode parent, HriStep step, HierarchyTreeState treeState, HriPagedView page, int memberIndex) {
      this.level = level;
      this.step = step;
      this.parent = parent;
      this.obsolete = false;
      this.page = page;
      this.memberIndex = memberIndex;
   }

   public boolean isObsolete() {
      return this.obsolete;
   }

   public void setAsObsolete() {
      this.obsolete = true;
   }

   /**
    * Must run before open, isLeaf, getFirstChildOrNull or containsChild on a non-terminal node,
    * since those dereference the container.
    */
   public void buildPagedViewContainer(HierarchyTreeState treeState) {
      this.pagedViewContainer = new HriPagedViewContainer(this, treeState);
   }

   /**
    * Subclasses may return a parent that closes a cycle. open then returns no children for that
    * node.
    */
   public HriNode getCycleParentOrNull() {
      return null;
   }

   public abstract boolean isOccurrenceNode();

   public abstract boolean isEnumerationNode();

   public abstract boolean isOrphansParent();

   public abstract boolean isRoot();

   /**
    * Only a parent link backed by a join table has a join record. Any other link, or a missing
    * parent, gives null.
    */
   public final Adaptation getJoinOccurrence() {
      HrsDimensionLink parentLink = this.getParentLink();
      if (parentLink == null) {
         return null;
      } else {
         return !parentLink.isJoinTableLink() ? null : ((HrsDimensionLinkByJoinTable)parentLink).getJoinOccurrence(this);
      }
   }

   /**
    * Queries the join table for the record linking this node to its parent, filtered through
    * JoinLinkFilterBuilder. The filter is built as recursive when this node is recursive but sits
    * on a different level from its parent. At most the first row is returned, and the result is
    * closed in the finally block even when reading it fails.
    */
   public Adaptation getFirstJoinRecord() {
      HriNode parent = this.getParent();
      HriDimensionLevel level = this.getLevel();
      HriDimensionLevel parentLevel = parent.getLevel();
      HrsDimensionLink parentLink = this.getParentLink(parent);
      if (parentLink != null && parentLink.isJoinTableLink()) {
         HrsDimensionLinkByJoinTable joinLink = (HrsDimensionLinkByJoinTable)parentLink;
         boolean recursiveJoin = this.isRecursive() && level != parentLevel;
         JoinLinkFilterBuilder filterBuilder = new JoinLinkFilterBuilder(joinLink, parent);
         AdaptationFilter filter = filterBuilder.buildJoinLinkFilter(recursiveJoin, false);
         Request joinRequest = joinLink.getJoinRequest(level.getInstance(), parentLevel);
         joinRequest.setSpecificFilter(filter);
         RequestResult result = joinRequest.execute();
         joinRequest.setFetchSize(1);

         try {
            Adaptation record = result.nextAdaptation();
            return record;
         } finally {
            result.close();
         }
      } else {
         return null;
      }
   }

   /**
    * Returns the nearest ancestor on a different level. For a non-recursive node, or one whose
    * parent is on another level, that is simply the parent. The climb stops at the root or when
    * there are no more ancestors, so the result can be the root or null.
    */
   public HriNode getOtherLevelParent() {
      HriNode parent = this.getParent();
      if (!this.isRecursive()) {
         return parent;
      }
      if (parent.getLevel() != this.getLevel()) {
         return parent;
      }

      // Climb past the ancestors that belong to the same recursive level
      HriNode ancestor = parent.getParent();
      while (ancestor != null && !ancestor.isRoot() && ancestor.getLevel() == this.getLevel()) {
         ancestor = ancestor.getParent();
      }

      return ancestor;
   }

   public void appendLabel(UILabelRendererForHierarchyContext context) {
      this.appendLabel(false, context);
   }

   public abstract void appendLabel(boolean flag, UILabelRendererForHierarchyContext context);

   public abstract String getCSSClasses(UIBuilder builder);

   public abstract Object getFieldValue();

   public abstract Object getIccRecordKey();

   /**
    * Built recursively from the top: a parentless node is HriPath.ROOT, and every other node
    * appends its step to its parent's path. A grandchild of the root is therefore ROOT, then the
    * child's step, then its own step. The cost grows with depth, and hashCode and equality both
    * pay it.
    */
   public final HriPath getPath() {
      HriPath path = this.parent == null ? null : this.parent.getPath();
      if (path == null) {
         path = HriPath.ROOT;
      } else {
         path = new HriPath(path, this.step);
      }

      return path;
   }

   public final HriStep getStep() {
      return this.step;
   }

   /**
    * For a recursive level, the list holds the level itself and then the level two steps back,
    * when that exists. The direct previous level is appended after them only when loopBreakFlag is
    * nonzero. A non-recursive level yields just its previous level, or an empty list when there is
    * none.
    */
   public final List<HriDimensionLevel> getTargetLevels() {
      ArrayList levels = new ArrayList();
      if (this.getLevel().isRecursive()) {
         levels.add(this.getLevel());
         HriDimensionLevel nonRecursiveLevel = this.getLevel().getPreviousLevel().getPreviousLevel();
         if (nonRecursiveLevel != null) {
            levels.add(nonRecursiveLevel);
         }

         if (HrsDimensionLink.loopBreakFlag == 0) {
            return levels;
         }
      }

      HriDimensionLevel previousLevel = this.getLevel().getPreviousLevel();
      if (previousLevel != null) {
         levels.add(previousLevel);
      }

      return levels;
   }

   public final HriDimensionLevel getTargetLevel() {
      // Children of a recursive node come from its own level. Otherwise they come from the
      // previous level.
      return this.level.isRecursive() ? this.level : this.level.getPreviousLevel();
   }

   public final boolean isRecursive() {
      return this.getLevel().isRecursive();
   }

   public final HriDimensionLevel getLevelForTargetLevel(HriDimensionLevel targetLevel) {
      // A recursive node reaches any target other than its own level through the previous level.
      return this.isRecursive() && this.getLevel() != targetLevel ? this.getLevel().getPreviousLevel() : this.getLevel();
   }

   public final HrsDimensionLink getLink() {
      // The link to children on the other level. A recursive level's own link is reserved for
      // getRecursiveLink.
      return this.isRecursive() ? this.getLevel().getPreviousLevel().getLink() : this.getLevel().getLink();
   }

   public final HrsDimensionLink getRecursiveLink() {
      if (!this.isRecursive()) {
         return null;
      } else {
         HrsDimensionLink link = this.getLevel().getLink();
         return link;
      }
   }

   /**
    * A root has no link of its own, so the target level's link is used directly.
    */
   public final HrsDimensionLink getLinkForTargetLevel(HriDimensionLevel targetLevel) {
      if (this.isRoot()) {
         return targetLevel.getLink();
      } else {
         return this.getLevel() == targetLevel ? this.getRecursiveLink() : this.getLink();
      }
   }

   public final HrsDimensionLink getParentLink() {
      HriNode parent = this.getParent();
      return this.getParentLink(parent);
   }

   public final HrsDimensionLink getParentLink(HriNode parent) {
      if (parent == null) {
         return null;
      } else {
         HrsDimensionLink link = null;
         // When the parent sits on the same recursive level, this node hangs from it by the
         // recursive link. Otherwise it hangs from the parent's regular link.
         boolean sameRecursiveLevel = parent.isRecursive() && parent.getLevel() == this.getLevel();
         link = sameRecursiveLevel ? parent.getRecursiveLink() : parent.getLink();
         return link;
      }
   }

   /**
    * Walks up from the given node comparing by path, so a node is never its own ancestor. A node
    * without a parent has no ancestors.
    */
   public final boolean isAncestorOf(HriNode node) {
      if (node.getParent() == null) {
         return false;
      } else if (this.isEqualAs(node.getParent())) {
         return true;
      } else {
         return this.isAncestorOf(node.getParent());
      }
   }

   public final HriDimensionLevel getLevel() {
      return this.level;
   }

   public final HriDimensionLevel getParentLevel() {
      // Goes up one level, skipping an intermediate recursive-terminal level so the parent's real
      // level is returned.
      HriDimensionLevel nextLevel = this.level.getNextLevel();
      if (nextLevel == null) {
         return null;
      } else {
         if (nextLevel.isRecursiveTerminal()) {
            nextLevel = nextLevel.getNextLevel();
         }

         return nextLevel;
      }
   }

   public HriState.MoveState getMoveContext() {
      return HriState.getMoveState(this);
   }

   public final String toString() {
      return this.getPath().toString();
   }

   public final boolean isChildrenMultiOccurrenced() {
      return this.getLevel().getNextLevel() != null && this.getLevel().getNextLevel().isAncestorMultiOccurrenced();
   }

   public final boolean isDefinedBySelector() {
      HriDimensionLevel nextLevel = this.getLevel().getNextLevel();
      return nextLevel != null && nextLevel.getLink() != null && nextLevel.getLink().isOsdSelectLink();
   }

   public final HierarchyNode getParentHierarchyNode() {
      return this.getParent();
   }

   /**
    * An enumeration node is labelled by its link field alone. Otherwise each label expression path
    * for the locale is resolved against the level table's root node. When loopBreakFlag is
    * nonzero, only the first path is kept.
    */
   public final List<TNode> getLabelFieldNodes(Locale locale) {
      boolean breakLoop = HrsDimensionLink.loopBreakFlag != 0;
      ArrayList nodes = new ArrayList();
      if (this.isEnumerationNode()) {
         nodes.add(this.getLevel().getLink().getLinkNode());
         return nodes;
      } else {
         Iterator iterator = this.level.getLabelRenderer().getExpressionPathsOrDefault(locale).iterator();

         while(iterator.hasNext()) {
            Path path = (Path)iterator.next();
            nodes.add((TNode)this.level.getTable().getTableOccurrenceRootNode().getNode(path));
            if (breakLoop) {
               break;
            }
         }

         return nodes;
      }
   }

   /**
    * Scans every previous level for a recursive one. When loopBreakFlag is nonzero, only the
    * immediate previous level is checked.
    */
   public final boolean isOneOfDescendantLevelsRecursive() {
      boolean breakLoop = HrsDimensionLink.loopBreakFlag != 0;

      for(HriDimensionLevel previousLevel = this.getLevel().getPreviousLevel(); previousLevel != null; previousLevel = previousLevel.getPreviousLevel()) {
         if (previousLevel.isRecursive()) {
            return true;
         }

         if (breakLoop) {
            break;
         }
      }

      return false;
   }

   public final boolean isSpecificRenderer() {
      return this.level.getLabelRenderer() != null ? this.level.getLabelRenderer().isSpecificLabelRenderer() : false;
   }

   /**
    * The root has depth 0 and each step down adds 1, so a grandchild of the root has depth 2.
    */
   public final int getDepth() {
      return this.parent == null ? 0 : this.parent.getDepth() + 1;
   }

   public final boolean isTarget() {
      return this.level.isTarget();
   }

   /**
    * A node off the target level never matches. A target node with no specific filter on its level
    * request matches only when no filter is required. Otherwise the filter decides on the node's
    * occurrence.
    */
   public final boolean matchTargetFilter(boolean filterRequired) {
      if (!this.isTarget()) {
         return false;
      } else {
         Request request = this.level.getLevelTableRequest();
         AdaptationFilter filter = request == null ? null : request.getSpecificFilter();
         if (filter == null) {
            return !filterRequired;
         } else {
            return filter.accept(this.getOccurrence());
         }
      }
   }

   public final HriNode getParent() {
      return this.parent;
   }

   /**
    * Opens this node and then, depth first, each child that open returns. Terminal and cycle nodes
    * return no children, which ends the recursion. When loopBreakFlag is nonzero, only the first
    * child is descended into.
    */
   public final void recurseOpen(HriHierarchy hierarchy) {
      boolean breakLoop = HrsDimensionLink.loopBreakFlag != 0;
      List children = this.open();
      Iterator iterator = children.iterator();

      while(iterator.hasNext()) {
         HriNode child = (HriNode)iterator.next();
         child.recurseOpen(hierarchy);
         if (breakLoop) {
            break;
         }
      }

   }

   /**
    * Collapses the children first and this node last. It calls open on each node to obtain its
    * children, which also marks each node opened until its collapse runs.
    */
   public final void recurseCollapse(HriHierarchy hierarchy) {
      boolean breakLoop = HrsDimensionLink.loopBreakFlag != 0;
      List children = this.open();
      Iterator iterator = children.iterator();

      while(iterator.hasNext()) {
         HriNode child = (HriNode)iterator.next();
         child.recurseCollapse(hierarchy);
         if (breakLoop) {
            break;
         }
      }

      this.collapse();
   }

   /**
    * Only a recursive, non-target node that is not an orphans parent gets a level here: the level
    * two steps back.
    */
   public HriDimensionLevel getNonRecursiveTargetLevelIfAny() {
      if (!this.isRecursive()) {
         return null;
      } else if (this.isOrphansParent()) {
         return null;
      } else {
         return this.isTarget() ? null : this.getLevel().getPreviousLevel().getPreviousLevel();
      }
   }

   public int hashCode() {
      return this.getPath().hashCode();
   }

   public HriPagedViewContainer getPagedViewContainer() {
      return this.pagedViewContainer;
   }

   /**
    * An orphans parent whose target level is not a target is never a leaf. Otherwise a terminal
    * node is a leaf, and a non-terminal one defers to its paged view container, which must already
    * be built.
    */
   public boolean isLeaf() {
      if (this.isOrphansParent()) {
         HriDimensionLevel targetLevel = this.getTargetLevel();
         if (targetLevel != null && !targetLevel.isTarget()) {
            return false;
         }
      }

      return this.isTerminal() ? true : this.pagedViewContainer.isLeaf();
   }

   /**
    * On a recursive level the node is first checked for members on its own level, and an orphans
    * parent always counts as having none. If members exist, the node is not terminal. If none
    * exist, the decision moves to the previous level. With no level beyond that the node is
    * terminal, a level without a link keeps it non-terminal, and otherwise isLeaf decides. isLeaf
    * itself reads the terminal flag as it stood before this call.
    */
   public void setMemberTerminalStates() {
      HriDimensionLevel level = this.getLevel();
      HriDimensionLevel previousLevel = level.getPreviousLevel();
      if (level.isRecursive()) {
         boolean leaf = this.isLeaf();
         if (this.isOrphansParent()) {
            leaf = true;
         }

         this.setRecursiveTerminal(leaf);
         if (!leaf) {
            this.setTerminal(false);
            return;
         }

         level = this.getLevel().getPreviousLevel();
         previousLevel = level.getPreviousLevel();
      }

      if (previousLevel == null) {
         this.setTerminal(true);
         return;
      }

      if (level.getLink() == null) {
         this.setTerminal(false);
         return;
      }

      this.setTerminal(this.isLeaf());
   }

   /**
    * Terminal and cycle nodes stay closed and yield an empty list. Otherwise the node is marked
    * open and its container's members are returned, with null turned into an empty list.
    */
   public final List<HriNode> open() {
      if (this.isTerminal()) {
         return new ArrayList();
      } else if (this.getCycleParentOrNull() != null) {
         return new ArrayList();
      } else {
         this.setOpen(true);
         List members = this.pagedViewContainer.getMembers();
         return members == null ? new ArrayList() : members;
      }
   }

   public final void collapse() {
      this.setOpen(false);
   }

   public List<HriNode> getAllMembers() {
      if (this.pagedViewContainer == null) {
         this.open();
      }

      return this.pagedViewContainer.getAllMembers();
   }

   public boolean isTargetLevelTableLarge() {
      HriDimensionLevel targetLevel = this.getTargetLevel();
      if (targetLevel == null) {
         return false;
      } else {
         AdaptationTable table = targetLevel.getTable();
         return table != null && AdaptationTableBridge.isLargeTable(table);
      }
   }

   public final int getMemberIndex() {
      return this.memberIndex;
   }

   /**
    * Tries the target paged view first. When that gives no start member, it falls back to the
    * non-recursive target paged view, and returns null when neither has one.
    */
   public final HriNode getFirstChildOrNull() {
      HriNode child = null;
      HriPagedView pagedView = this.pagedViewContainer.getTargetPagedView();
      if (pagedView != null) {
         child = pagedView.buildStartMember();
      }

      if (child != null) {
         return child;
      } else {
         pagedView = this.pagedViewContainer.getNonRecursiveTargetPagedView();
         if (pagedView != null) {
            child = pagedView.buildStartMember();
         }

         return child;
      }
   }

   public boolean containsChild(HriNode node) {
      return this.getPagedViewContainer().containsChild(node);
   }

   /**
    * Equality by path, so two distinct node objects at the same tree position are equal. This
    * matches hashCode.
    */
   public boolean isEqualAs(HriNode node) {
      if (node == null) {
         return false;
      } else if (node == this) {
         return true;
      } else {
         return this.getPath().equals(node.getPath());
      }
   }

   public HriPagedView getPage() {
      return this.page;
   }

   public void setPagedViewContainer(HriPagedViewContainer pagedViewContainer) {
      this.pagedViewContainer = pagedViewContainer;
   }

   public boolean isOpen() {
      return this.opened;
   }

   public void setOpen(boolean opened) {
      this.opened = opened;
   }

   public boolean isTerminal() {
      return this.terminal;
   }

   public void setTerminal(boolean terminal) {
      this.terminal = terminal;
   }

   public boolean isRecursiveTerminal() {
      return this.recursiveTerminal;
   }

   public void setRecursiveTerminal(boolean recursiveTerminal) {
      this.recursiveTerminal = recursiveTerminal;
   }

   /**
    * An ordering on the level applies everywhere. A join ordering applies only under a real
    * parent, not under the root or an orphans parent, and not on a parentless node.
    */
   public boolean isOrderingSet() {
      if (this.getLevel().isOrderingSet()) {
         return true;
      } else if (!this.getLevel().isJoinOrderingSet()) {
         return false;
      } else {
         HriNode parent = this.getParent();
         if (parent == null) {
            return false;
         } else {
            return !parent.isRoot() && !parent.isOrphansParent();
         }
      }
   }

   public boolean isOrderingActionEnabled(CfContent content, SessionImpl session) {
      return this.getLevel().isOrderingActionEnabled(this, content, session);
   }
}
