/*
 * Pairs one terminal schema node with the MappingStrategy that stores it and an aggregated-list
 * declaration, and forwards nearly every operation to that strategy. Calls that need the node pass
 * terminalNode along. Predicate builders first turn the node into a TableRef through the caller's
 * PathResolver. A join across a table reference gathers the target table function and the
 * externalized DB table name from the node before delegating.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.rqe.Predicate;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.cce.rdb.xsdeclaration.ColumnDeclaration;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Represents the SQL mapping of a terminal node.
 */
public final class TerminalMapping {

	private final TNode terminalNode;
	private final MappingStrategy mapping;
	/**
	 * Stored as given by the constructor and exposed only through getTsdAggregatedList.
	 */
	private final ColumnDeclaration tsdAggregatedList;

	protected TerminalMapping(final MappingStrategy pMapping, final TNode pTerminalNode, final ColumnDeclaration aggregatedList) {
		super();
		terminalNode = pTerminalNode;
		mapping = pMapping;
		tsdAggregatedList = aggregatedList;
	}

	public TNode getTerminalNode() {
		return terminalNode;
	}

	protected MappingStrategy getMapping() {
		return mapping;
	}

	protected MappingStrategy findMapping(final TNode node) {
		// The node's own strategy answers for it directly, matched by equals; any other node is
		// looked up inside the strategy, which for EmptyMappingStrategy returns itself.
		if (node.equals(terminalNode)) {
			return mapping;
		}

		return mapping.getMappingFor(node);
	}

	protected int getColumnCount() {
		return mapping.getNumberOfColumns();
	}

	public ColumnDeclaration getTsdAggregatedList() {
		return tsdAggregatedList;
	}

	public void visitColumns(final ColumnVisitor visitor) {
		mapping.visitColumns(visitor);
	}

	protected void register(final ColumnIndex index) {
		mapping.registerNode(terminalNode, index);
	}

	public void writeAllColumns(final String tableName, final String prefix, final StringBuilder out) {
		mapping.writeAllColumns(tableName, prefix, out);
	}

	public void writeJoinAcrossTableRef(final Query query) {
		// The join target is the table node named by this node's table-reference facet; the table
		// name passed on comes from the externalization delegate of this node's own table
		// function, not the target's.
		final SchemaFacetTableRef facetOnTableReference = terminalNode.getFacetOnTableReference();
		final ExternalizedTableDelegate db = terminalNode.getTableFunction().getDatabaseDelegateForExternalization();
		final TNode targetNode = (TNode) facetOnTableReference.getTableNode();
		final CfTableFunction targetFunction = targetNode.getTableFunction();
		mapping.writeJoinRestriction(terminalNode, targetFunction, db.getTableName(), query);
	}

	public ColumnMapping getUniqueColumnOrNull() {
		return mapping.getUniqueColumn();
	}

	protected int feedStatement(final TerminalValueSource source, final int columnIdx,
			final PreparedStatementWrapper st) throws SQLException {
		// Passes the strategy the current parameter index and returns whatever it returns, so
		// several mappings can bind one after another into one statement.
		return mapping.feedStatement(source, terminalNode, columnIdx, st);
	}

	protected void addRestriction(final TerminalValueSource source, final Query query, final TableRef tabRef) {
		// Whatever the strategy builds goes straight to the query, including a null restriction.
		query.addRestriction(mapping.buildRestriction(source, terminalNode, tabRef));
	}

	protected int feedStatementWithIccValue(final Object iccValue, final int columnIdx,
			final PreparedStatementWrapper st) throws SQLException {
		return mapping.feedStatementWithIccInternalValue(iccValue, columnIdx, st);
	}

	public int feedHistoryStatement(final boolean checkForLesserValue, final String strictly,
			final TerminalValueSource source, final int columnIdx, final PreparedStatementWrapper st)
			throws SQLException {
		return mapping.feedHistoryStatement(checkForLesserValue, strictly, source, terminalNode, columnIdx, st);
	}

	protected Object readValue(final int colIndex, final ResultSet rs) throws SQLException {
		return mapping.readValue(colIndex, rs);
	}

	protected Predicate buildValuePredicate(final Object arg, final PathResolver pathResolver) {
		// The node is first resolved to the TableRef the resolver returns for it, and the
		// predicate is built against that reference.
		return mapping.buildValuePredicate(arg, pathResolver.resolveTableRef(terminalNode));
	}

	protected Predicate buildValueInvertedPredicate(final Object arg, final PathResolver pathResolver) {
		return mapping.buildValuePredicate(arg, pathResolver.resolveTableRef(terminalNode));
	}

	protected Predicate buildPredicate(final PathResolver pathResolver) {
		return mapping.buildPredicate(pathResolver.resolveTableRef(terminalNode));
	}

	protected Predicate buildInvertedPredicate(final PathResolver pathResolver) {
		return mapping.buildInvertedPredicate(pathResolver.resolveTableRef(terminalNode));
	}

	@Override
	public String toString() {
		// Identifies the mapping by its node's id and its hash code, not by its strategy.
		return new OToString(this).appendItem(terminalNode.toStringId()).finishWithHashCode();
	}
}
