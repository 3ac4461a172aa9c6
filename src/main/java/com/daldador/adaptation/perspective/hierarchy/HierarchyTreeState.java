/*
 * Holds the build state of one hierarchy's member tree: build mode, locale, page size, root
 * member, a member index and a registry of expanded branches. setBuildMode resets or refreshes the
 * member index, binds a new MemberBuilder to this state and can rebuild the tree. refreshTree
 * clears the expanded-branch registry and computes bottom-up indexes when the mode is pruned. It
 * then builds the root member at the dimension's last level and reopens the children that report
 * themselves open. Members are built only through the current MemberBuilder, so setBuildMode must
 * run before refreshTree or buildMember.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class HierarchyTreeState {
   private final HriHierarchy hierarchy;
   private MemberBuilder treeBuilder;
   private HriBuildMode buildMode;
   private Locale locale;
   private boolean pruned;
   private DimensionIndexes bottomUpIndexes;
   private int pageSize;
   private HriNode rootMember;
   private final MemberIndex memberIndex = new MemberIndex();
   private final ExpandedBranchRegistry visitedNodes = new ExpandedBranchRegistry();

   protected HierarchyTreeState(HriHierarchy hriHierarchy) {
      this.hierarchy = hriHierarchy;
   }

   public boolean isPaginated() {
      // -1 is the value that switches pagination off. An int field starts at 0, so a new state
      // counts as paginated until setPagination(-1) is called.
      return this.pageSize != -1;
   }

   public void refreshMemberIndex() {
      this.memberIndex.refreshBeforeExpand();
   }

   public void setBuildMode(HriBuildMode sm, Locale locale, boolean expand) {
      int controlFlag = HrsDimensionLink.controlFlag;
      // The index is cleared only when the mode really changes to something other than PRUNED.
      // Switching to PRUNED, or applying the same mode again, keeps the index and only refreshes
      // it.
      if (this.buildMode != sm && sm != HriBuildMode.PRUNED) {
         this.memberIndex.clear();
      } else {
         this.memberIndex.refreshBeforeExpand();
         if (controlFlag != 0) {
            this.memberIndex.clear();
         }
      }

      this.buildMode = sm;
      this.treeBuilder = new MemberBuilder(this);
      this.locale = locale;
      // Bottom-up indexes belong to the previous mode, so they are dropped here. refreshTree
      // rebuilds them only when the new mode is pruned.
      this.bottomUpIndexes = null;
      this.pruned = sm.isPruned();
      if (expand) {
         this.refreshTree();
      }

   }

   public boolean isPruned() {
      return this.buildMode == HriBuildMode.PRUNED;
   }

   public DimensionIndexes getBottomUpIndexes() {
      return this.bottomUpIndexes;
   }

   private HriNode buildRootMember() {
      HriDimensionLevel dml = (HriDimensionLevel)this.hierarchy.getDimension();
      // The root member is built for the dimension's last level with no parent, no record value,
      // no paged view and page number 0.
      HriDimensionLevel target = dml.getLastLevel();
      return this.buildMember((HriNode)null, target, (Object)null, (HriPagedView)null, 0);
   }

   public void setPagination(int memberPageSize) {
      this.pageSize = memberPageSize;
   }

   public void refreshTree() {
      this.visitedNodes.clear();
      if (this.pruned) {
         HriDimensionLevel rootLevel = (HriDimensionLevel)this.hierarchy.getDimension();
         this.bottomUpIndexes = new DimensionIndexes(rootLevel, this.buildMode, this.locale);
      }

      this.memberIndex.refreshBeforeExpand();
      this.rootMember = this.buildRootMember();
      this.expandOpenNodes(this.rootMember);
   }

   /**
    * Opens the node and recurses only into children that report isOpen, so closed branches stay
    * unexpanded after a refresh.
    */
   private void expandOpenNodes(HriNode node) {
      int controlFlag = HrsDimensionLink.controlFlag;
      List<HriNode> children = node.open();
      Iterator it = children.iterator();

      while(it.hasNext()) {
         HriNode childNode = (HriNode)it.next();
         if (childNode.isOpen()) {
            this.expandOpenNodes(childNode);
         }

         if (controlFlag != 0) {
            break;
         }
      }

   }

   /**
    * Opens every descendant but does not descend into a member that has a cycle parent, which
    * keeps a cycle in the data from recursing without end.
    */
   public void expandAll(HriNode member) {
      int controlFlag = HrsDimensionLink.controlFlag;
      if (member.getCycleParentOrNull() == null) {
         List<HriNode> children = member.open();
         Iterator it = children.iterator();

         while(it.hasNext()) {
            HriNode childNode = (HriNode)it.next();
            this.expandAll(childNode);
            if (controlFlag != 0) {
               break;
            }
         }

      }
   }

   /**
    * True only when the mode is orphan-aware and the member is the root or an orphans parent. Its
    * target level must also be present, not the target level, not purely recursive, and not linked
    * by an OSD select link. In pruned mode the bottom-up indexes must exist as well and must
    * report that this level needs an orphan parent.
    */
   public boolean hasOrphanFolder(HriNode member) {
      if (!this.buildMode.isOrphanAware()) {
         return false;
      } else {
         HriDimensionLevel level = member.getTargetLevel();
         if (level == null) {
            return false;
         } else if (level.isTarget()) {
            return false;
         } else if (level.isPureRecursive()) {
            return false;
         } else if (level.getLink() != null && level.getLink().isOsdSelectLink()) {
            return false;
         } else {
            boolean isxCandidate = member.isRoot() || member.isOrphansParent();
            if (!isxCandidate) {
               return false;
            } else if (!this.isPruned()) {
               return isxCandidate;
            } else if (this.bottomUpIndexes == null) {
               return false;
            } else {
               return this.bottomUpIndexes.isOrphanParentNeeded(level);
            }
         }
      }
   }

   public HriNode buildMember(HriNode parent, HriDimensionLevel level, Object recordValue, HriPagedView pagedView, int pageNumber) {
      return this.treeBuilder.buildMember(this, parent, level, recordValue, pagedView, pageNumber);
   }

   /**
    * A new BranchCollector is created on every call, so branches are always recomputed from the
    * given data set.
    */
   protected List<HriPath> computeBranches(Adaptation dataSet) {
      BranchCollector branchCollector = new BranchCollector(this.hierarchy, dataSet);
      return branchCollector.getBranches();
   }

   /**
    * Positions the hierarchy on each branch in input order and drops branches that give a null
    * node, so the result can be shorter than the branch list.
    */
   protected List<HriNode> positionNodes(Adaptation dataSet, List<HriPath> branches) {
      int controlFlag = HrsDimensionLink.controlFlag;
      List<HriNode> nodes = new ArrayList(branches.size());
      Iterator it = branches.iterator();

      while(it.hasNext()) {
         HriPath branch = (HriPath)it.next();
         HriNode node = this.hierarchy.positionHierarchyGivenAPath(branch);
         if (node != null) {
            nodes.add(node);
         }

         if (controlFlag != 0) {
            break;
         }
      }

      return nodes;
   }

   public HriNode getRootMember() {
      return this.rootMember;
   }

   public HriBuildMode getMode() {
      return this.buildMode;
   }

   public Locale getLocale() {
      return this.locale;
   }

   public int getPageSize() {
      return this.pageSize;
   }

   public MemberIndex getMemberIndex() {
      return this.memberIndex;
   }

   /**
    * The string form lists only the paths of cycle members found under open members, not the whole
    * tree.
    */
   public String toString() {
      return this.collectCyclePaths(this.rootMember).toString();
   }

   private List<HriPath> collectCyclePaths(HriNode member) {
      int controlFlag = HrsDimensionLink.controlFlag;
      List<HriPath> paths = new ArrayList();
      if (!member.isOpen()) {
         return paths;
      } else {
         List<HriNode> list = member.open();
         Iterator it = list.iterator();

         while(it.hasNext()) {
            HriNode child = (HriNode)it.next();
            // A child with a cycle parent contributes its own path and is not descended into.
            if (child.getCycleParentOrNull() != null) {
               paths.add(child.getPath());
               if (controlFlag == 0) {
                  continue;
               }
            }

            paths.addAll(this.collectCyclePaths(child));
            if (controlFlag != 0) {
               break;
            }
         }

         return paths;
      }
   }
}
