/*
 * Creates hierarchy member nodes, chooses their kind from the value given, and registers each one
 * in the member index. A null value yields an orphans folder under a parent or a placeholder root
 * with no parent; a record yields an occurrence node, a value paired with a record an enumeration
 * value node, and any other value an enumeration node after conversion to its external form.
 * Registration carries open state and paging over from a node already indexed at the same path, so
 * rebuilt trees keep their display.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;

/**
 * Factory object that allows to build members of a hierarchy, connected to occurrences,
 * enumeration values, or dummy folder.
 * <br><br>
 * This class is ** NOT PUBLIC **.
 */
final class MemberBuilder {
	private final MemberIndex memberIndex;
	private final HierarchyTreeState context;

	public MemberBuilder(HierarchyTreeState context) {
		this.context = context;
		this.memberIndex = context.getMemberIndex();
	}

	/**
	 * Returns null for a null value under a parent when the target level is a target, when the
	 * parent has no orphans folder, or when the levels an orphans folder needs are missing. The
	 * context argument goes to occurrence and plain enumeration nodes and to registration, while
	 * the other kinds use the builder's own context.
	 */
	public HriNode buildMember(HierarchyTreeState context, HriNode parentOrNull, HriDimensionLevel targetDimensionLevel, Object value, HriPagedView pagedView, int positionInPagedView) {
		HriNode newNode = null;
		if (value == null) {
			if (parentOrNull != null) {
				if (targetDimensionLevel.isTarget()) {
					return null;
				}
				else {
					if (context.hasOrphanFolder(parentOrNull)) {
						newNode = createOccurrenceNode(targetDimensionLevel, parentOrNull, pagedView, positionInPagedView);
						if (newNode == null) {
							return null;
						}
					}
					else {
						return null;
					}
				}
			}
			else {
				newNode = createPlaceholderNode(targetDimensionLevel); // <--- value is NULL
			}
		}
		else {
			if (value instanceof Adaptation) {
				newNode = new OccurrenceNode((Adaptation) value, targetDimensionLevel, parentOrNull, context, pagedView, positionInPagedView);
				if (targetDimensionLevel.isJoinOrderingSet()) {
					hashCode();
				}
			}
			else {
				if (value instanceof AdaptationValuePair) {
					// Enumeration value from foreign key instances:
					newNode = createEnumerationNode(parentOrNull, targetDimensionLevel, (AdaptationValuePair) value, pagedView, positionInPagedView);
				}
				else {
					// Enumeration value from field values (normal enumeration)
					Object externalValue = targetDimensionLevel.toExternalValue(value);
					newNode = new EnumerationNode(externalValue, targetDimensionLevel, parentOrNull, context, pagedView, positionInPagedView);
				}
			}
		}
		// Every path that reaches this line holds a non-null node; a root is opened right after
		// its terminal states are set.
		registerMember(newNode, context);
		newNode.setMemberTerminalStates();
		if (newNode.isRoot())
			newNode.open();
		return newNode;
	}

	private void registerMember(HriNode node, HierarchyTreeState context) {
		HriPath path = node.getPath();
		// getMemberForState ignores the obsolete flag, so a node left at the same path after
		// refreshBeforeExpand is still found; without one, the node gets a fresh paged view
		// container. The new node then replaces the indexed one at that path.
		HriNode nodeInIndex = this.memberIndex.getMemberForState(path);
		if (nodeInIndex != null) {
			this.setMemberStateFromMemberIndexPrevious(node, nodeInIndex, context);
		}
		else
			node.buildPagedViewContainer(context);
		this.memberIndex.addMember(path, node);
	}

	public void setMemberStateFromMemberIndexPrevious(HriNode current, HriNode previous, HierarchyTreeState context) {
		current.setOpen(previous.isOpen());
		HriPagedViewContainer pagedViewContainerInIndex = previous.getPagedViewContainer();
		boolean isTwoLevelJoinOrdering = pagedViewContainerInIndex.isMultiLevel();
		HriPagedView view1 = pagedViewContainerInIndex.getTargetPagedView();
		HriPagedView view2 = ((isTwoLevelJoinOrdering) ? (pagedViewContainerInIndex.getNonRecursiveTargetPagedView()) : (null));
		// Start rows are read before any rebuild so the page position held before can be restored
		// on the new views.
		Object rowBeforeRenum1 = (view1 == null) ? (null) : (view1.getStartRow());
		Object rowBeforeRenum2 = (view2 == null) ? (null) : (view2.getStartRow());
		// An obsolete previous node or a container that needs refresh leads to a new container;
		// otherwise the current node shares the previous container object. The old container's
		// multi-level flag still decides whether a second view is taken.
		if (previous.isObsolete() || pagedViewContainerInIndex.isRefreshNeeded()) {
			current.buildPagedViewContainer(context);
			pagedViewContainerInIndex = current.getPagedViewContainer();
			view1 = pagedViewContainerInIndex.getTargetPagedView();
			view2 = ((isTwoLevelJoinOrdering) ? (pagedViewContainerInIndex.getNonRecursiveTargetPagedView()) : (null));
		}
		else {
			current.setPagedViewContainer(pagedViewContainerInIndex);
		}
		// Repositioning happens only for a view with more than one page and a remembered row, and
		// puts that row first on its page.
		boolean hasPages1 = view1 != null && (view1.hasPreviousPage() || view1.hasNextPage());
		boolean hasPages2 = view2 != null && (view2.hasPreviousPage() || view2.hasNextPage());
		if (view1 != null && hasPages1 && rowBeforeRenum1 != null)
			view1.positionPageOnRowAtFirstPosition(rowBeforeRenum1);
		if (view2 != null && hasPages2 && rowBeforeRenum2 != null)
			view2.positionPageOnRowAtFirstPosition(rowBeforeRenum2);
	}

	private HriNode createPlaceholderNode(final HriDimensionLevel inputLevel) {
		HriDimensionLevel childLevel = this.createChildLevel(inputLevel);
		HriNode result = new RootHriNode(childLevel, this.context);
		result.setTerminal(false);
		return result;
	}

	private HriNode createOccurrenceNode(HriDimensionLevel inputLevel, HriNode parentOrNull, HriPagedView pagedView, int positionInPagedView) {
		// This method is only for orphans :
		HriNode newNode = null;
		// An orphans folder needs a previous level; a recursive level also needs the level above
		// that, and its folder is built on its previous level rather than on itself.
		if(inputLevel.getPreviousLevel() == null) return null;
		if (inputLevel.isRecursive()) {
			if (inputLevel.getPreviousLevel().getPreviousLevel() == null) {
				return null;
			}
			HriDimensionLevel levelForRecursive = inputLevel.getPreviousLevel();
			OrphansParentNode occurrenceNode = new OrphansParentNode(levelForRecursive, parentOrNull, this.context, pagedView, positionInPagedView);
			newNode = occurrenceNode;
		}
		else {
				OrphansParentNode occurrenceNode = new OrphansParentNode(inputLevel, parentOrNull, this.context, pagedView, positionInPagedView);
				newNode = occurrenceNode;
		}
		return newNode;
	}

	private HriNode createEnumerationNode(HriNode parentOrNull, HriDimensionLevel currentDimensionLevel, AdaptationValuePair pair, HriPagedView pagedView, int positionInPagedView) {
		Adaptation instance = pair.getAdaptation();
		Object value = pair.getValue();
		EnumerationValueNode enumerationValueNode = new EnumerationValueNode(instance, value, currentDimensionLevel, parentOrNull, this.context, pagedView, positionInPagedView);
		return enumerationValueNode;
	}

	private HriDimensionLevel createChildLevel(HriDimensionLevel inputLevel) {
		// The input level's children are cleared before a new child level with the same instance
		// and an empty root node is attached to it.
		inputLevel.clearChildren();
		EmptyRootNode root = new EmptyRootNode();
		HriDimensionLevel childLevel = new HriDimensionLevel(inputLevel, inputLevel.getInstance(), root);
		return childLevel;
	}
}
