/*
 * Chooses and builds the paged view that lists a node's children at a given level. Bottom-up
 * indexes are used when present, unless the node is a root in workflow mode, and only if an index
 * holds the link's field; a root with an enumeration-by-value link lists its enumeration values;
 * otherwise the link's request feeds a table view, join-specific when the join table supports
 * two-level ordering.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.HriBuIndex;
import com.daldador.adaptation.Request;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This class is used to compute or retrieve the paged view
 * attached to a hierarchy node.
 * <br><br>
 * This class is ** NOT PUBLIC **.
 */
final class MemberPagedViewFactory {
	private final HriNode node;
	private final HriDimensionLevel level;
	private final boolean isRootNode;
	private final boolean isRecursive;

	public MemberPagedViewFactory(HriNode node, HriDimensionLevel level) {
		this.node = node;
		this.level = level;
		this.isRootNode = this.node.isRoot();
		this.isRecursive = this.level.isRecursive();
	}

	public HriPagedView buildMemberPagedView(HierarchyTreeState context) {
		boolean isWorkflowRoot = (!this.isRootNode) ? (false) : (context.getMode() == HriBuildMode.WORKFLOW);
		HrsDimensionLink link = this.node.getLinkForTargetLevel(this.level);
		Locale locale = context.getLocale();
		DimensionIndexes indexes = context.getBottomUpIndexes();
		boolean isJoinTableTwoLevelOrdering = link.isJoinTableLink() && ((HrsDimensionLinkByJoinTable) link).isJoinOrderable(this.node, this.level);
		if (indexes != null && isWorkflowRoot == false) {
				HriBuIndex index = indexes.getIndex(link.linkNode);
				if (index != null) {
					List<?> values = this.getIndexedValues(index, locale, isJoinTableTwoLevelOrdering);
					HriPagedView pagedViewOfTopLevelOnly = new ListPagedView(values, this.node, this.level, context);
					return pagedViewOfTopLevelOnly;
			}
		}
		// Also reached when indexes exist but none holds the link's field.
		if ((this.isRootNode && link.isEnumerationByValueLink())) {
			List<?> values = link.getEnumerationValues(this.level, locale);
			HriPagedView view = new ListPagedView(values, this.node, this.level, context);
			return view;
		}
		else {
			Request request = link.getRequest(this.node, this.level, locale);
			if(isJoinTableTwoLevelOrdering)
				return new JoinPagedTableView(request, this.node, this.level, context);
			HriPagedView view = new PagedTableView(request, this.node, this.level, context);
			return view;
		}
	}
	private List<?> getIndexedValues(HriBuIndex index, Locale locale, boolean isJoinTableTwoLevelOrdering) {
		List<?> values = null;
		// A non-recursive root lists all sorted source values; every other case looks up the
		// records keyed by this node.
		if (this.isRootNode && this.isRecursive == false) {
			values = index.getSortedSourceValues();
		}
		else {
			Object key = this.node.getIccRecordKey();
			// With a ternary index and a non-null key, the key becomes a pair of the other-level
			// parent's key and this node's key.
			if (index.getTernary() != null) {
				if (key != null) {
					HriNode parentNode = this.node.getOtherLevelParent();
					Object parentKey = parentNode.getIccRecordKey();
					key = new Object[] { parentKey, key };
				}
			}
			values = index.getRecordsForKey(key, isJoinTableTwoLevelOrdering);
			// The values are treated as records here, and the list must allow removal for pruning.
			this.pruneOrphanLeaves(index, (List<Adaptation>) values);
		}
		return values;
	}

	private void pruneOrphanLeaves(HriBuIndex index, List<Adaptation> records) {
		// Pruning applies only to a recursive level under a root node whose own level differs from
		// it, and only when the level's property turns it on.
		if (this.isRecursive == false)
			return;
		if (this.isRootNode == false)
			return;
		if (this.node.getLevel() == this.level)
			return;
		boolean isPruningActivated = HriSpecificProperties.isPruneRecursiveOrphanLeavesActivated(this.level);
		if (isPruningActivated) {
			Iterator<Adaptation> iterator = records.iterator();
			while(iterator.hasNext()) {
				Adaptation record = iterator.next();
				Object key = AdaptationBridge.getIccRecordKey(record);
				// A record is dropped when the index holds no child records for its own key, so
				// records without children are not listed.
				List<Adaptation> children = index.getRecordsForKey(key);
				if (children == null || children.isEmpty()) {
					iterator.remove();
				}
			}
		}
	}
}
