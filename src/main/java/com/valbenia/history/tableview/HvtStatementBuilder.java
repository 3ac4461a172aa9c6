/*
 * Supplies the query behind a history view table. createQueryForTable starts from the history
 * table named by the functional table's historization delegate and inner-joins the transaction,
 * instance, user and home tables. createQuery then limits the rows to the queried dataset and,
 * when the request carries an HvmHistoryMode, to the dataspaces that mode selects. These dataspace
 * filters are OR-combined predicates that pair a home-table column with bounds on the transaction
 * timestamp; the ancestor and merged-child branches are gathered recursively. The helpers look up
 * table references through getOrRegisterTableByName on every call and keep no TableRef fields, and
 * getQueryTable maps a schema node to the query table that holds its column.
 */
package com.valbenia.history.tableview;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfTableFunction;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.adaptation.RequestBridge;
import com.daldador.adaptation.TableImpl;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.history.ActionHistoryTable;
import com.valbenia.cce.history.CfCache;
import com.valbenia.cce.history.HistoryTableSet;
import com.valbenia.cce.history.HistoryTables;
import com.valbenia.cce.history.HomeHistoryTable;
import com.valbenia.cce.history.SessionTable;
import com.valbenia.cce.history.TransactionTable;
import com.valbenia.cce.history.UserTable;
import com.valbenia.cce.rdb.rqe.ColumnRef;
import com.valbenia.cce.rdb.rqe.CompositePredicate;
import com.valbenia.cce.rdb.rqe.Joins;
import com.valbenia.cce.rdb.rqe.Predicate;
import com.valbenia.cce.rdb.rqe.Predicates;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.RdbRequestResult;
import com.valbenia.cce.rm.UnsupportedWriteTable;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;

import java.sql.SQLException;
import java.util.List;

/**
 * The History Table statement builder intercepts a SQL "SELECT" clause on a history view table
 * and transparently inserts necessary "JOINs".
 *
 */
public final class HvtStatementBuilder extends UnsupportedWriteTable {

	// //////////////////////////////////////////////////////////////////////////
	// strings
	
	private static final String[] strings   = {
			/*  0 */ decode(toXorChars("")),
			/*  1 */ decode(toXorChars("")),
			/*  2 */ decode(toXorChars("")),
			/*  3 */ decode(toXorChars("")),
			/*  4 */ decode(toXorChars("")),
			/*  5 */ decode(toXorChars("")),
			/*  6 */ decode(toXorChars("")),
			/*  7 */ decode(toXorChars("")), 
			/*  8 */ decode(toXorChars("")),
			/*  9 */ decode(toXorChars("")),
			/* 10 */ decode(toXorChars("")),
			/* 11 */ decode(toXorChars("")),
			/* 12 */ decode(toXorChars("")),
			/* 13 */ decode(toXorChars("")),
			/* 14 */ decode(toXorChars("")),
			/* 15 */ decode(toXorChars("")),
			/* 16 */ decode(toXorChars("")),
			/* 17 */ decode(toXorChars("")),
			/* 18 */ decode(toXorChars("")), };

	/**
	 * The constructor.
	 */
	protected HvtStatementBuilder(ExternalizedTableDelegate delegate) {
		super(delegate);
	}
	
	/**
	 * Goes from the functional table function through its historization delegate to the database
	 * facade that names the HVM tables. Every table helper calls this again and caches nothing.
	 */
	private HistoryTableSet getHvmFacade() {
		return getFunctionalTableFunction().getDatabaseDelegateForHistorization().getDatabase().getFacadeToHvmTables();
	}

	/**
	 * Adds restrictions to the query builder that the request already holds: first the dataset
	 * match, then the history-mode filter. A request with no mode gets no dataspace restriction at
	 * all.
	 */
	@Override
	protected Query createQuery(RdbRequestResult request) throws SQLException {

		Query query = request.getQueryBuilder();

		// Table instance
		TableRef table_instance = getInstanceTable(query);

		// Restrict to the dataset of the queried table
		TableImpl tableImpl = request.getTableImpl();
		CfInstance instance = tableImpl.getContainer();
		String datasetId = instance.getAdaptationName().getStringName();
		// The dataset name is bound as a parameter against an instance-table column, so history
		// rows that belong to other datasets are dropped.
		query.addRestriction(Predicates.eqParameter(table_instance.getColumn(strings[0]), datasetId));

		// Restrictions for the history mode: filter according to the current dataspace, its ancestors...
		//
		Object additionalProperty = RequestBridge.getAdditionalProperty(request.getRequest());
		// instanceof is false for null, so a request that has no additional property keeps only
		// the dataset restriction.
		if (additionalProperty instanceof HvmHistoryMode) {
			applyHistoryMode((HvmHistoryMode)additionalProperty, query, tableImpl);
		}

		return (query);
	}

	/** Builds the base query joining the history table with the HVM tables. */
	@Override
	protected Query createQueryForTable(TableImpl tableImpl) {
		
		String tableHistoServiceName = getHistoryTableName();
		Query query = new Query(tableHistoServiceName);
		TableRef tableHisto = query.getOrRegisterTableByName(tableHistoServiceName);
		TableRef tableTx = getTxTable(query);
		TableRef tableInstance = getInstanceTable(query);
		TableRef tableHom = getHomTable(query);
		TableRef tableUser = getUserTable(query);

		// Join the transaction table
		ColumnRef historyTxColumn = tableHisto.getColumn(strings[14]);
		ColumnRef txColumn = tableTx.getColumn(strings[13]);
		Predicate txJoin = Predicates.eq(historyTxColumn, txColumn);
		// Because these are inner joins, a history row is dropped when no transaction, instance,
		// user or home row matches it.
		query.addJoin(Joins.innerJoin(tableTx, txJoin));

		// Join the instance table
		ColumnRef historyInstanceColumn = tableHisto.getColumn(strings[10]);
		ColumnRef instanceColumn = tableInstance.getColumn(strings[12]);
		Predicate instanceJoin = Predicates.eq(historyInstanceColumn, instanceColumn);
		query.addJoin(Joins.innerJoin(tableInstance, instanceJoin));
		
		// Join the user table
		ColumnRef txUserColumn = tableTx.getColumn(strings[8]);
		// The user join and the home join use columns of the transaction table rather than the
		// history table, so both depend on tableTx being joined above.
		ColumnRef userColumn = tableUser.getColumn(strings[11]);
		Predicate userJoin = Predicates.eq(txUserColumn, userColumn);
		query.addJoin(Joins.innerJoin(tableUser, userJoin));
		
		// Join the home table
		ColumnRef txHomeColumn = tableTx.getColumn(strings[7]);
		ColumnRef homeColumn = tableHom.getColumn(strings[9]);
		Predicate homeJoin = Predicates.eq(txHomeColumn, homeColumn);
		query.addJoin(Joins.innerJoin(tableHom, homeJoin));

		return (query);
	}

	/**
	 * Both createQuery and createQueryForTable call this, and both resolve the same instance table
	 * name from the facade.
	 */
	private TableRef getInstanceTable(Query query) {
		HistoryTableSet hvm = getHvmFacade();
		String hvmInstanceTableName = hvm.getTableInstanceName();
		TableRef tableInstance = query.getOrRegisterTableByName(hvmInstanceTableName);
		return tableInstance;
	}

	private String getHistoryTableName() {
		CfTableFunction tableFunction = getFunctionalTableFunction();
		return tableFunction.getDatabaseDelegateForHistorization().getTableName();
	}

	// //////////////////////////////////////////////////////////////////////////
	// Dataspace Management
	// //////////////////////////////////////////////////////////////////////////

	// History mode.
	private void applyHistoryMode(HvmHistoryMode historyMode, Query query, TableImpl tableImpl) {
		// Get the dataspace of the table's dataset.
		CfInstance instance = tableImpl.getContainer();
		// Every mode filter is relative to the dataspace that contains the dataset being queried.
		AdaptationHome adaptHome = instance.getHome();

		// Branch mode.
		if (historyMode.isCurrentDataSpaceOnly()) {
			restrictToCurrentDataSpace(query, adaptHome);
			return;
		}
		if (historyMode.isCurrentDataSpaceAndAncestors()) {
			restrictToAncestors(query, adaptHome);  
			return;
		}
		if (historyMode.isCurrentDataSpaceAndMergedChildren()) {
			restrictToMergedChildren(query, adaptHome);
			return;
		}

		// All dataspaces
		if (historyMode.isAllDataSpaces()) {
			// The four checks above compare by identity with the shared constants. Any other mode,
			// such as one that parse creates for a merged-children identifier that carries a
			// transaction id, falls through to restrictToTxId.
			restrictToAllDataSpaces(query, instance, adaptHome);
			return;
		}

		// Merged children of the mode's transaction.
		restrictToTxId(query, adaptHome, historyMode);
	}

	private void restrictToCurrentDataSpace(Query query, AdaptationHome adaptHome) {
		// Filters on this dataspace's key alone, with no ancestor or child branches.
		Predicate pCurrentDTS = buildHomeRestriction(query, adaptHome);
		query.addRestriction(pCurrentDTS);
	}

	private void restrictToAncestors(Query query, AdaptationHome adaptHome) {
		// Ancestors
		CompositePredicate dtsPredicates = Predicates.disjunction();
		// Example: dataspace C was created from B, and B from A. The disjunction keeps A's
		// transactions between A's creation and B's creation, B's transactions between B's
		// creation and C's creation, and C's own transactions from C's creation onward.
		addAncestorRestrictions(query, adaptHome, dtsPredicates);
		// Current dataspace
		Predicate pCurrentDTS = buildHomeRestriction(query, adaptHome);
		dtsPredicates.addRestriction(pCurrentDTS);
		// Any of these dataspaces matches.
		query.addRestriction(dtsPredicates);
	}

	private void restrictToMergedChildren(Query query, AdaptationHome adaptHome) {
		// Merged child dataspaces, recursively.
		CompositePredicate dtsPredicates = Predicates.disjunction();
		// Merged children are looked up by the integer history id of the home, not by its
		// formatted key. The current dataspace is still matched by its key, through
		// buildHomeRestriction.
		int historyHomeId = HistoryTables.getHistoryHomeIdForHome(adaptHome);
		Repository repo = adaptHome.getRepository();
		addMergedHomeRestrictions(query, historyHomeId, dtsPredicates, repo);
		// Current dataspace
		Predicate pCurrentDTS = buildHomeRestriction(query, adaptHome);
		dtsPredicates.addRestriction(pCurrentDTS);
		// Every dataspace
		query.addRestriction(dtsPredicates);
	}

	private void restrictToAllDataSpaces(Query query, CfInstance instance, AdaptationHome adaptHome) {
		Repository repo = adaptHome.getRepository();
		// Collects every dataset that uses the functional schema of this table's instance and adds
		// one home predicate, with its creation-time bound, for each of their dataspaces.
		List<CfInstance> referenceInstances = RepositoryBridge.getAllAdaptationsUsingSchema(repo,
				Hvt_Bridge.getFunctionalSchema(instance.getSchemaLocation()).getSchemaName());
		// When no dataset uses the schema, no dataspace restriction is added, so only the dataset
		// match limits the rows.
		if (referenceInstances.isEmpty())
			return;
		CompositePredicate dtsPredicates = Predicates.disjunction();
		for (CfInstance referenceInstance : referenceInstances) {
			AdaptationHome referenceAdaptHome = referenceInstance.getHome();
			Predicate pField_dataspace = buildHomeRestriction(query, referenceAdaptHome);
			dtsPredicates.addRestriction(pField_dataspace);
		}
		query.addRestriction(dtsPredicates);
	}

	private void restrictToTxId(Query query, AdaptationHome adaptHome, HvmHistoryMode historyMode) {
		// Merged children of the given transaction
		CompositePredicate dtsPredicates = Predicates.disjunction();
		// The disjunction built here holds only the merged children of this transaction. Unlike
		// the other modes, it adds no predicate for the current dataspace.
		int txId = historyMode.getTxId();
		addMergedChildrenRestrictions(query, adaptHome, txId, dtsPredicates);

		query.addRestriction(dtsPredicates);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Data spaces
	// //////////////////////////////////////////////////////////////////////////

	private void addMergedChildrenRestrictions(Query query, AdaptationHome adaptHome, int txId, CompositePredicate dtsPredicates) {
		Repository repo = adaptHome.getRepository();
		// Each merged child adds one conjunction: its home history id, plus transactions stamped
		// at or before the end time of the merge.
		for (CfCache historyHome : HistoryTables.getMergedChildrenDataSpacesForTxId(repo, txId)) {
			int historyHomeId = historyHome.getMergedHomeHistoryId();
			CompositePredicate p2 = Predicates.conjunction();

			// Merged dataspace
			TableRef tableHom = getHomTable(query);
			ColumnRef pathHom = tableHom.getColumn(strings[5]);
			Integer i = Integer.valueOf(historyHomeId);
			Predicate pField_dataspace = Predicates.eqParameter(pathHom, i);
			p2.addRestriction(pField_dataspace);

			// Up to the end of the merge
			TableRef tableTx = getTxTable(query);
			ColumnRef pathTimestamp = tableTx.getColumn(strings[4]);
			Long l = Long.valueOf(historyHome.getEndTime());
			// Example: if a merge ended at time 5000, a child transaction stamped 5000 is kept and
			// one stamped 5001 is excluded.
			Predicate pField_timeStamp = Predicates.ltEqParameter(pathTimestamp, l);
			p2.addRestriction(pField_timeStamp);

			dtsPredicates.addRestriction(p2);
		}
	}

	/**
	 * Builds a conjunction of the formatted dataspace key and a lower bound on the transaction
	 * timestamp. Every mode reuses it to match one dataspace.
	 */
	private Predicate buildHomeRestriction(Query query, AdaptationHome adaptHome) {
		CompositePredicate p = Predicates.conjunction();

		// Dataspace key
		TableRef tableHom = getHomTable(query);
		ColumnRef pathHom = tableHom.getColumn(strings[15]);
		String dtspId = adaptHome.getKey().format();
		Predicate pField_dataspace = Predicates.eqParameter(pathHom, dtspId);
		p.addRestriction(pField_dataspace);

		// Only transactions since the dataspace creation
		TableRef tableTx = getTxTable(query);
		ColumnRef pathTimestamp = tableTx.getColumn(strings[16]);
		Long l = Long.valueOf(adaptHome.getCreationDate().getTime());
		// The bound is inclusive. For a dataspace created at time 1200, a transaction stamped 1200
		// matches and one stamped 1199 does not.
		Predicate pField_timeStamp = Predicates.gtEqParameter(pathTimestamp, l);
		p.addRestriction(pField_timeStamp);

		return p;
	}

	private TableRef getTxTable(Query query) {
		HistoryTableSet hvm = getHvmFacade();
		String hvmTxTableName = hvm.getTableTxName();
		TableRef tableTx = query.getOrRegisterTableByName(hvmTxTableName);
		return tableTx;
	}

	private TableRef getUserTable(Query query) {
		HistoryTableSet hvm = getHvmFacade();
		String hvmUserTableName = hvm.getTableUserName();
		TableRef tableUser = query.getOrRegisterTableByName(hvmUserTableName);
		return tableUser;
	}

	/**
	 * getSessionTable and getActionTable are reached only from getQueryTable. createQueryForTable
	 * joins neither of these tables.
	 */
	private TableRef getSessionTable(Query query) {
		HistoryTableSet hvm = getHvmFacade();
		String hvmSessionTableName = hvm.getTableSessionName();
		TableRef tableSession = query.getOrRegisterTableByName(hvmSessionTableName);
		return tableSession;
	}

	private TableRef getActionTable(Query query) {
		HistoryTableSet hvm = getHvmFacade();
		String hvmActionTableName = hvm.getTableActionName();
		TableRef tableAction = query.getOrRegisterTableByName(hvmActionTableName);
		return tableAction;
	}

	private TableRef getHomTable(Query query) {
		HistoryTableSet hvm = getHvmFacade();
		String hvmHomTableName = hvm.getTableHomName();
		TableRef tableHom = query.getOrRegisterTableByName(hvmHomTableName);
		return tableHom;
	}

	// //////////////////////////////////////////////////////////////////////////
	// Data spaces
	// //////////////////////////////////////////////////////////////////////////

	private void addAncestorRestrictions(Query query, AdaptationHome adaptHome, CompositePredicate dtsPredicates) {
		// The recursion stops at the root dataspace, where getParentBranch returns null.
		AdaptationHome parentBranch = adaptHome.getParentBranch();
		if (parentBranch != null) {
			CompositePredicate pearTree = Predicates.conjunction();

			// Restrict to the parent dataspace.
			TableRef tableHom = getHomTable(query);
			ColumnRef homeKeyColumn = tableHom.getColumn(strings[18]);
			String dataSpaceId_parent = parentBranch.getKey().format();
			Predicate pField_dataSpace = Predicates.eqParameter(homeKeyColumn, dataSpaceId_parent);
			pearTree.addRestriction(pField_dataSpace);

			// Time stamp must lie between the parent's creation and the current dataspace's creation.
			TableRef tableTx = getTxTable(query);
			ColumnRef txTimestampColumn = tableTx.getColumn(strings[17]);
			Long timestamp_current_dataspace = Long.valueOf(adaptHome.getCreationDate().getTime());
			// Both bounds are inclusive and apply to the same timestamp column, so a transaction
			// stamped exactly at the child's creation matches both the parent's conjunction and
			// the child's own home restriction.
			Predicate pField_timestamp = Predicates.ltEqParameter(txTimestampColumn, timestamp_current_dataspace);
			pearTree.addRestriction(pField_timestamp);
			Long timestamp_parent_dataspace = Long.valueOf(parentBranch.getCreationDate().getTime());
			Predicate pField_timestamp_debug = Predicates.gtEqParameter(txTimestampColumn, timestamp_parent_dataspace);
			pearTree.addRestriction(pField_timestamp_debug);
			dtsPredicates.addRestriction(pearTree);
			// Recursing with the parent as the new current dataspace adds each grandparent's
			// window to the same disjunction.
			addAncestorRestrictions(query, parentBranch, dtsPredicates);
		}
	}

	private void addMergedHomeRestrictions(Query query, int historyHomeId, CompositePredicate dtsPredicates, Repository repo) {
		// Walks depth-first through the merged children. For example, if home 10 has merged child
		// 11, and 11 has merged child 12, the disjunction gets one predicate matching 11 and
		// another matching 12. These predicates have no timestamp bound.
		for (CfCache historyHome : HistoryTables.getMergedChildrenDataSpacesForHomeId(repo, historyHomeId)) {
			CompositePredicate p2 = Predicates.disjunction();
			int historyHomeChildId = historyHome.getMergedHomeHistoryId();

			// Merged child dataspace
			TableRef tableHom = getHomTable(query);
			ColumnRef pathHom = tableHom.getColumn(strings[6]);
			Integer i = Integer.valueOf(historyHomeChildId);
			Predicate pField_dataspace = Predicates.eqParameter(pathHom, i);
			p2.addRestriction(pField_dataspace);
			// Each child's single-element disjunction is added to the shared dtsPredicates before
			// the recursion into its own children.
			dtsPredicates.addRestriction(p2);

			// Dataspaces merged into this child
			addMergedHomeRestrictions(query, historyHomeChildId, dtsPredicates, repo);
		}
	}
	
	private CfTableFunction getFunctionalTableFunction() {
		// Resolves the functional table function from the root node of this table definition
		// through Hvt_Bridge.
		TNode tableRootNode = getTableDefinition().getSchemaSynchronizer().getTableRootNode();
		return Hvt_Bridge.getFunctionalTableFunction(tableRootNode);
	}

	@Override
	protected String getTableName2() {
		// Performs the same lookup as getHistoryTableName.
		CfTableFunction tableFunction = getFunctionalTableFunction();
		return tableFunction.getDatabaseDelegateForHistorization().getTableName();
	}

	/**
	 * Returns the table of the query that holds the column of the given node.
	 */
	public TableRef getQueryTable(TNode node, Query query) {
		Path nodePath = node.getPathInAdaptation();
		// Only nodes under this prefix path are checked against the HVM table columns. Any other
		// node resolves to the history table.
		if (nodePath.startsWith(Path.parse(strings[2]))) {
			String fieldName = nodePath.getLastStep().format();
			// The checks run in a fixed order, so a field name that is a column of more than one
			// HVM table resolves to the first table that matches.
			if (TransactionTable.hasColumn(fieldName)) {
				return getTxTable(query);
			}
			if (fieldName.equals(strings[1]) || HomeHistoryTable.hasColumn(fieldName)) {
				return getHomTable(query);
			}
			if (fieldName.equals(strings[3]) || UserTable.hasColumn(fieldName)) {
				return getUserTable(query);
			}
			if (ActionHistoryTable.hasColumn(fieldName)) {
				return getActionTable(query);
			}
			if (SessionTable.hasColumn(fieldName)) {
				return getSessionTable(query);
			}
		}
		// This fallback is the same table that createQueryForTable uses as the root of the query.
		return query.getOrRegisterTableByName(getHistoryTableName());
	}

	// ////////////////////////////////////////////////////////////////////////////
	// Encoded string constants
	// ////////////////////////////////////////////////////////////////////////////

	private static char[] toXorChars(String s) {
		// Returns a new char array that decode then changes in place.
		char[] c = s.toCharArray();
		if (c.length < 2) c[0] ^= 0x75;
		return c;
	}

	// Decodes an encoded string constant.
	private static String decode(char[] c) {
		// Each character is XORed with the key of its index modulo 5, and the sequence of five
		// keys repeats along the string.
		for (int i = 0, len = c.length; i < len; i++) {
			switch (i % 5) {
			case 0:
				c[i] = (char) (c[i] ^ 5);
				break;
			case 1:
				c[i] = (char) (c[i] ^ 33);
				break;
			case 2:
				c[i] = (char) (c[i] ^ 95);
				break;
			case 3:
				c[i] = (char) (c[i] ^ 10);
				break;
			default:
				c[i] = (char) (c[i] ^ 117);
			}
		}
		// Interning makes equal results share one instance.
		return new String(c).intern();
	}

}
