/*
 * Finds hierarchy members by path or by record, first from the member index and then by
 * positioning the hierarchy when the index has no usable node. Some lookups open nodes and move
 * paged views; getMembersWithState snapshots all member states before such a search and restores
 * them after, and findMemberByPath restores the states along its path when it fails.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;

import java.util.Iterator;
import java.util.List;

/**
 * This class is used to lookup members of a hierarchy, given a value or a path.
 * <br><br>
 * This class is ** NOT PUBLIC **.
 */
final class MemberLookup {

	private final HriHierarchy hierarchy;
	private final HierarchyTreeState context;
	private final MemberIndex memberIndex;

	public MemberLookup(HriHierarchy pHierarchy) {
		this.hierarchy = pHierarchy;
		this.context = hierarchy.getMemberTree();
		this.memberIndex = this.context.getMemberIndex();
	}

	protected HriNode findMember(HriPath path) {
		// A non-obsolete indexed node wins; otherwise the hierarchy is positioned on the path, and
		// only if that fails is an obsolete indexed node returned.
		HriNode node = this.memberIndex.getMember(path, true);
		if (node == null) {
			node = this.hierarchy.positionHierarchyGivenAPath(path);
		}
		if (node == null)
			node = this.memberIndex.getMember(path, false);
		return node;
	}

	protected HriNode findFirstMemberForOccurrence(Adaptation occurrence) {
		List<HriNode> cachedMembers = this.memberIndex.getVisibleMembersFromOccurrence(occurrence);
		// MemberIndex -->
		if (cachedMembers.size() != 0)
			return cachedMembers.get(0);
		// <-- MemberIndex
		List branches = context.computeBranches(occurrence);
		List<HriNode> positionedNodes = this.context.positionNodes(occurrence, branches);
		if (positionedNodes.size() != 0)
			return positionedNodes.get(0);
		return null;
	}

	/**
	 * Without refresh any visible cached member list is returned at once. With refresh the
	 * branches are computed and the cache is still used when it has exactly one member per branch;
	 * for example, two cached members against three branches lead to positioning the nodes again.
	 */
	protected List<HriNode> getMembersForOccurrence(Adaptation occurrence, boolean refresh) {
		List<HriNode> cachedMembers = this.memberIndex.getVisibleMembersFromOccurrence(occurrence);
		// MemberIndex -->
		if (cachedMembers.size() != 0 && refresh == false) {
			return cachedMembers;
		}
		// <-- MemberIndex
		List branches = context.computeBranches(occurrence);
		// MemberIndex -->
		if (cachedMembers.size() != 0) {
			if (branches.size() == cachedMembers.size())
				return cachedMembers;
		}
		// <-- MemberIndex
		List<HriNode> positionedNodes = this.context.positionNodes(occurrence, branches);
		return positionedNodes;
	}

	protected List<HriNode> getMembersWithState(Adaptation occurrence) {
		// The snapshot is taken before the refreshing lookup, which may open nodes and change
		// pages, and is restored right after it.
		this.memberIndex.pushState(this.hierarchy.getMode(), this.hierarchy.getCurrentDimensionReference());
		boolean pushState = true;
		List<HriNode> result = this.getMembersForOccurrence(occurrence, pushState);
		this.memberIndex.pullState();
		return result;
	}

	protected HriNode findMemberByPath(HriPath path) {
		if (path == null)
			return null;
		HriNode previousNode = this.hierarchy.getRootMember();
		HriNode foundNode = null;
		Iterator<HriPath> pathIterator = path.iterator();
		while (pathIterator.hasNext()) {
			HriPath pathElement = pathIterator.next();
			// ROOT elements are skipped because the search already starts at the hierarchy's root
			// member.
			if (pathElement == HriPath.ROOT)
				continue;
			if (previousNode.isOpen() == false)
				previousNode.open();
			// The parent's state is saved before its views are rewound to the first page, so the
			// failure branch below can restore it.
			this.memberIndex.pushState(previousNode);
			HriPagedViewContainer pagedContainer = previousNode.getPagedViewContainer();
			boolean isTwoLevelJoinOrdering = pagedContainer.isMultiLevel();
			HriPagedView view1 = pagedContainer.getTargetPagedView();
			HriPagedView view2 = ((isTwoLevelJoinOrdering) ? (pagedContainer.getNonRecursiveTargetPagedView()) : (null));
			if (view1 != null)
				view1.positionToFirstPage();
			if (view2 != null)
				view2.positionToFirstPage();
			previousNode.getPagedViewContainer().getMembers(); // loads the current page before searching
			// The target view is scanned page by page first, then the second view of a two-level
			// join ordering, and last the index for a non-obsolete node.
			if (view1 != null)
				foundNode = findMemberInPagedView(previousNode, pathElement, view1);
			if (foundNode == null && view2 != null)
				foundNode = findMemberInPagedView(previousNode, pathElement, view2);
			if (foundNode == null) {
				foundNode = this.memberIndex.getMember(pathElement, true);
			}
			if (foundNode == null) {
				// Restores the saved state of the current node and of each ancestor before
				// reporting failure.
				while(previousNode != null) {
					this.memberIndex.pullState(previousNode, this.memberIndex);
					previousNode = previousNode.getParent();
				}
				return null;
			}
			previousNode = foundNode;
		}
		return foundNode;
	}

	private HriNode findMemberInPagedView(HriNode parent, HriPath path, HriPagedView view) {
		// Advances one page at a time until the member is found or no next page remains; the view
		// stays on the page where the search stopped.
		HriNode result = view.getMember(path);
		while(result == null) {
			if (!view.hasNextPage())
				break;
			view.positionToNextPage();
			parent.getPagedViewContainer().getMembers(); // loads the new page before searching
			result = view.getMember(path);
		}
		return result;
	}
}
