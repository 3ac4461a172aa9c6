/*
 * Gathers, for one hierarchy level, the join-table links of that level and of its recursive level,
 * and the positions of their link fields among the join table's primary key fields. The recursive
 * level is the level itself when recursive, otherwise its previous level, and the outer level is
 * derived the same way from the recursive level. The constructor casts both links to join-table
 * links, and hasJoinTableLinkPair checks those conditions without building an instance. Orphan
 * record keys and same-context tests are then answered from the join table and the stored indexes.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.base.schema.definition.TNode;

import java.util.Set;

/**
 * Utility methods for the {@link HrsDimensionLinkByJoinTable} objects and their associated instances.
 */
final class JoinTableLinkContext {

	private final Adaptation adaptation;
	private final AdaptationTable joinTable;
	private final HriDimensionLevel level;
	private final HriDimensionLevel recursiveLevel;
	private final HriDimensionLevel outerLevel;
	private final HrsDimensionLinkByJoinTable link;
	private final HrsDimensionLinkByJoinTable parentLink;
	private final int linkNodeIndex;
	private final int parentLinkNodeIndex;
	private final int targetLinkNodeIndex;
	private final TNode[] primaryKeyNodes;

	protected JoinTableLinkContext(HriDimensionLevel level) {
		this.adaptation = level.getInstance();
		this.level = level;
		// Example: a non-recursive level whose previous level is recursive gets that previous
		// level as both its recursive and its outer level.
		this.recursiveLevel = ((this.level.isRecursive()) ? (this.level) : (this.level.getPreviousLevel()));
		this.outerLevel = ((this.recursiveLevel.isRecursive()) ? (this.recursiveLevel) : (this.recursiveLevel.getPreviousLevel()));
		this.link = (HrsDimensionLinkByJoinTable) this.level.getLink();
		this.parentLink = (HrsDimensionLinkByJoinTable) this.recursiveLevel.getLink();
		this.joinTable = this.link.getJoinTable(this.adaptation);
		TNode myLinkNode = this.link.getLinkNode();
		TNode parentLinkNode = this.parentLink.getLinkNode(); // CAREFUL: RECURSIVE LINK...
		TNode targetLinkNode = this.parentLink.getTargetLinkNode();
		this.primaryKeyNodes = AdaptationTableBridge.getTableFunction(this.joinTable).getPrimaryKeyNodes();
		// Each index is the position of the link field among the primary key fields, compared by
		// identity, or -1 when it is not one of them.
		this.linkNodeIndex = indexOfNode(this.joinTable, myLinkNode, this.primaryKeyNodes);
		this.parentLinkNodeIndex = indexOfNode(this.joinTable, parentLinkNode, this.primaryKeyNodes);
		this.targetLinkNodeIndex = indexOfNode(this.joinTable, targetLinkNode, this.primaryKeyNodes);
	}

	public int getI1() {
		return this.linkNodeIndex;
	}

	public int getI2() {
		return this.parentLinkNodeIndex;
	}
	public int getI3() {
		return this.targetLinkNodeIndex;
	}
	public TNode[] getNodes() {
		return this.primaryKeyNodes;
	}

	public Set<Object> getOrphanIccRecordKeys() {
		TNode parentLinkNode = this.parentLink.getLinkNode(); // CAREFUL: RECURSIVE LINK...
		// Starts from the distinct values of the recursive link's own field; when the recursive
		// level equals the outer level, the distinct values of its target field are added too, so
		// keys from both sides of the recursive join are included.
		Set<Object> iccKeys = AdaptationTableBridge.getTableImpl(this.joinTable).getDistinctValues(parentLinkNode, null);
		if (this.recursiveLevel == this.outerLevel) {
			TNode targetLinkNode = this.parentLink.getTargetLinkNode();
			iccKeys.addAll(AdaptationTableBridge.getTableImpl(this.joinTable).getDistinctValues(targetLinkNode, null));
		}
		return iccKeys;
	}

	protected static boolean hasJoinTableLinkPair(HriDimensionLevel level) {
		if (level == null)
			return false;
		else {
			HriDimensionLevel myLevel = level;
			HriDimensionLevel parentLevel = (myLevel.isRecursive()) ? (myLevel) : (myLevel.getPreviousLevel());
			if (parentLevel == null)
				return false;
			else {
				HriDimensionLevel outerLevel = (parentLevel.isRecursive()) ? (parentLevel) : (parentLevel.getPreviousLevel());
				if (outerLevel == null)
					return false;
				else {
					if (myLevel.getLink() == null || parentLevel.getLink() == null)
						return false;
						else {
							if (!myLevel.getLink().isJoinTableLink() || !parentLevel.getLink().isJoinTableLink())
								return false;
							else {
								HrsDimensionLinkByJoinTable myLink = (HrsDimensionLinkByJoinTable) myLevel.getLink();
								HrsDimensionLinkByJoinTable parentLink = (HrsDimensionLinkByJoinTable) parentLevel.getLink();
								// The pair exists only when the parent link's link node is the
								// very same node object as this level's target link node.
								return (parentLink.getLinkNode() == myLink.getTargetLinkNode()) ? (true) : (false);
							}
						}
				}
			}
		}
	}

	private int indexOfNode(AdaptationTable adaptationTable, TNode node, TNode[] nodes) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] == node)
				return i;
		}
		return -1;
	}

	public boolean isInSameContext(Adaptation adaptation1, Adaptation adaptation2) {
		// Requires the link field to be a primary key field, since an index of -1 makes this array
		// access throw; the two records count as one context only when both reads return the same
		// object.
		Object value1 = AdaptationBridge.getInternalIccValueForNode(this.primaryKeyNodes[this.linkNodeIndex], adaptation1);
		Object value2 = AdaptationBridge.getInternalIccValueForNode(this.primaryKeyNodes[this.linkNodeIndex], adaptation2);
		return (value1 == value2);
	}
}
