/*
 * Builds XPath predicate filters that select rows of the history transactions table by the
 * dataspace that wrote them. getFilterForMode is the only entry point: it picks a strategy from
 * the history mode. A per-dataspace filter matches the home name, with a timestamp no earlier than
 * that dataspace's creation date. The ancestor strategy recursively adds each parent branch,
 * limited to its time window, and the merged-children strategy adds home-id matches taken from the
 * merged-children cache. The class keeps no state beyond the precomputed paths and a private
 * singleton.
 */
package com.valbenia.history.tableview;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.history.CfCache;
import com.valbenia.cce.history.HistoryTables;
import com.valbenia.history.repository.HvmHistory_1_0;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

final class HistoryFilterFactory {

	/**
	 * Field paths are prefixed with the transactions table path so they can be resolved from the
	 * history schema root node.
	 */
	protected final static Path transactionsPath = HvmHistory_1_0._History_Transactions.getPathInSchema();

	private final static Path timestampPath = HvmHistory_1_0._History_Transactions._Timestamp;
	private final static Path homeNamePath = HvmHistory_1_0._History_Transactions._HomeName;
	private final static Path homeIdPath = HvmHistory_1_0._History_Transactions._HomeId;

	private final static Path timestampInSchemaPath = transactionsPath.add(timestampPath);
	private final static Path homeNameInSchemaPath = transactionsPath.add(homeNamePath);
	private final static Path homeIdInSchemaPath = transactionsPath.add(homeIdPath);

	private static final HistoryFilterFactory instance = new HistoryFilterFactory();

	/**
	 * Modes are tested in this order and the first match wins. Null is returned when no mode
	 * matches, or when ancestors are requested for a dataspace whose getParent is null.
	 */
	protected static XPathPredicateFilter getFilterForMode(AdaptationHome currentDataspace, HvmHistoryMode mode) {
		if (mode.isCurrentDataSpaceOnly()) {
			return instance.getFilterForHome(currentDataspace);
		} else if (mode.isAllDataSpaces()) {
			return instance.getFilterForRepository(currentDataspace.getRepository());
		} else if (mode.isCurrentDataSpaceAndAncestors() && currentDataspace.getParent() != null) {
			return instance.getFilterForAncestors(currentDataspace);
		} else if (mode.isCurrentDataSpaceAndMergedChildren()) {
			return instance.getFilterForMergedChildren(currentDataspace);
		}
		return null;
	}

	private HistoryFilterFactory() {
		// forbidden empty constructor
	}

	/**
	 * ORs the per-home filter of each non-technical dataspace, so homes A and B give or(filter(A),
	 * filter(B)). The result is null when no home is left to filter.
	 */
	private XPathPredicateFilter getFilterForRepository(Repository repo) {
		XPathPredicateFilter result = null;
		for (java.util.Iterator<?> i = ((AdaptationStore) repo).getHomes(true).iterator(); i.hasNext();) {
			final AdaptationHome dataspace = ((com.daldador.adaptation.CfHome) i.next()).getAdaptationHome();
			if (dataspace.isTechnicalBranch()) {
				continue;
			}
			final XPathPredicateFilter subDataspacesFilter = getFilterForHome(dataspace);
			if (result == null) {
				result = subDataspacesFilter;
			} else {
				result = XPathPredicateFactory.createOr(result, subDataspacesFilter);
			}
		}

		return result;
	}

	private XPathPredicateFilter getFilterForHome(AdaptationHome dataspaceCreation) {
		// History schema nodes are resolved again on each call, from the history instance of the
		// dataspace's repository.
		final SchemaNode historyNode = HistoryTables.getHistoryInstance(dataspaceCreation.getRepository()).getSchemaNode();

		final TNode homeNameNode = (TNode) historyNode.getNode(homeNameInSchemaPath);
		final TNode timestampNode = (TNode) historyNode.getNode(timestampInSchemaPath);

		// A row matches when its home name equals this dataspace's key and its timestamp is on or
		// after the creation date, so older rows under the same name are excluded.
		final XPathPredicateFilter equalsName = XPathPredicateFactory.createEqual(homeNameNode, dataspaceCreation.getKey().format());
		final XPathPredicateFilter greaterThan = XPathPredicateFactory.createDateGreaterOrEqual(timestampNode, dataspaceCreation.getCreationDate());

		return XPathPredicateFactory.createAnd(equalsName, greaterThan);
	}

	private XPathPredicateFilter getFilterForAncestors(AdaptationHome dataspace) {
		XPathPredicateFilter result = getFilterForHome(dataspace);

		final SchemaNode historyNode = HistoryTables.getHistoryInstance(dataspace.getRepository()).getSchemaNode();
		final TNode homeNameNode = (TNode) historyNode.getNode(homeNameInSchemaPath);
		final TNode timestampNode = (TNode) historyNode.getNode(timestampInSchemaPath);

		// Null when the dataspace has no parent branch; the own-home filter is then returned
		// alone.
		final XPathPredicateFilter parentBranchFilter = getFilterForParentBranch(dataspace, homeNameNode, timestampNode);
		if (parentBranchFilter != null) {
			result = XPathPredicateFactory.createOr(result, parentBranchFilter);
		}
		return result;
	}

	private XPathPredicateFilter getFilterForMergedChildren(AdaptationHome dataspace) {
		XPathPredicateFilter result = getFilterForHome(dataspace);

		final Repository repo = dataspace.getRepository();
		final SchemaNode historyNode = HistoryTables.getHistoryInstance(repo).getSchemaNode();
		final TNode homeIdNode = (TNode) historyNode.getNode(homeIdInSchemaPath);

		// Each merged child is ORed in through getFilterForHomeId, which also pulls in the child's
		// own merged children.
		final int selfHomeId = HistoryTables.getHistoryHomeIdForHome(dataspace);
		for (CfCache cache : HistoryTables.getMergedChildrenDataSpacesForHomeId(repo, selfHomeId)) {
			final XPathPredicateFilter filterForDataspace = getFilterForHomeId(cache.getMergedHomeHistoryId(), homeIdNode, repo);
			if (result != null) {
				result = XPathPredicateFactory.createOr(result, filterForDataspace);
			}
		}
		return result;
	}

	/**
	 * Recursion climbs getParentBranch until it returns null. Each level matches rows named after
	 * the parent branch whose timestamps lie between the parent's creation and the child's
	 * creation, both ends inclusive. For example, if B is branched from R and C from B, filtering
	 * for C gives (name B, B created to C created) OR (name R, R created to B created).
	 */
	private XPathPredicateFilter getFilterForParentBranch(AdaptationHome home, TNode homeNameNode, TNode timestampNode) {
		final AdaptationHome parentBranch = home.getParentBranch();
		if (parentBranch == null) {
			return null;
		}

		final XPathAtomicPredicate nameFilter = XPathPredicateFactory.createEqual(homeNameNode, parentBranch.getKey().format());
		final XPathPredicateFilter beforeEnd = XPathPredicateFactory.createDateLessOrEqual(timestampNode, home.getCreationDate());
		final XPathPredicateFilter afterStart = XPathPredicateFactory.createDateGreaterOrEqual(timestampNode, parentBranch.getCreationDate());

		XPathPredicateFilter result = XPathPredicateFactory.createAnd(XPathPredicateFactory.createAnd(nameFilter, beforeEnd), afterStart);

		final XPathPredicateFilter parentFilter = getFilterForParentBranch(parentBranch, homeNameNode, timestampNode);
		if (parentFilter != null) {
			result = XPathPredicateFactory.createOr(result, parentFilter);
		}

		return result;
	}

	private XPathPredicateFilter getFilterForHomeId(int selfHomeId, TNode nodeToCompare, Repository repo) {
		// Exact home-id match, boxed for the predicate factory.
		XPathPredicateFilter result = XPathPredicateFactory.createEqual(nodeToCompare, new Integer(selfHomeId));

		// Depth first: each merged child contributes its own filter, which already includes its
		// own merged children.
		for (CfCache cache : HistoryTables.getMergedChildrenDataSpacesForHomeId(repo, selfHomeId)) {
			final XPathPredicateFilter filterForDataspace = getFilterForHomeId(cache.getMergedHomeHistoryId(), nodeToCompare, repo);
			if (filterForDataspace != null) {
				result = XPathPredicateFactory.createOr(result, filterForDataspace);
			}
		}

		return result;
	}

}
