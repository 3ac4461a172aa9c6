/*
 * Abstract base for how one terminal schema node is stored in SQL columns. Implementations bind
 * values into prepared and history statements, read values back from result sets, build predicates
 * and restrictions, list and join their columns, and register their node in a ColumnIndex.
 * TerminalMapping holds one strategy per node and forwards its calls here, passing the node where
 * a method needs it. The feed methods take a starting parameter index and return an index for the
 * caller to carry on with.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.validation.VlnValueState;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.rqe.Predicate;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

abstract class MappingStrategy {

	protected MappingStrategy() {
		super();
	}

	protected abstract int getNumberOfColumns();

	protected abstract void collectItems(final List pItems);

	protected abstract void visitColumns(ColumnVisitor visitor);

	protected abstract int fillValues(Object input, int startAt, Object[] sqlArgs);

	protected abstract void registerNode(TNode node, ColumnIndex visitor);

	protected abstract void writeAllColumns(String tableName, String prefix, StringBuilder out);

	protected abstract void writeJoinRestriction(TNode node, CfTableFunction targetFunction, String tableName,
			Query query);

	protected abstract ColumnMapping getUniqueColumn();

	/**
	 * Returns the strategy for a node reached through this one; EmptyMappingStrategy answers with
	 * itself.
	 */
	protected abstract MappingStrategy getMappingFor(final TNode targetNode);

	protected abstract int feedStatement(TerminalValueSource tvs, TNode path, int startAt,
			PreparedStatementWrapper st) throws SQLException;

	/**
	 * Treats the INHERIT, NULL and UNSET markers, compared by reference, as SQL null; any other
	 * value, null included, is returned as is.
	 */
	final protected static Object nullIfUnset(final Object value) {
		return VlnValueState.INHERIT == value ||
				VlnValueState.NULL == value||
				VlnValueState.UNSET == value ? null : value;
	}

	protected abstract Predicate buildRestriction(TerminalValueSource source, TNode terminalNode, TableRef tabRef);

	protected abstract int feedStatementWithIccInternalValue(Object iccInternalValue, int idx,
			PreparedStatementWrapper st) throws SQLException;

	protected abstract int feedHistoryStatement(final boolean checkForLesserValue, final String strictly,
			final TerminalValueSource source, final TNode terminalNode, final int columnIdx,
			final PreparedStatementWrapper st) throws SQLException;

	protected abstract int feedHistoryStatementWithIccInternalValue(final boolean checkForLesserValue,
			final String strictly, final Object iccInternalValue, final int idx, final PreparedStatementWrapper st)
			throws SQLException;

	protected abstract Object readValue(final int colIndex, final ResultSet rs) throws SQLException;

	protected abstract Predicate buildValuePredicate(final Object arg, TableRef tableRef);

	protected abstract Predicate buildPredicate(TableRef pathResolver);

	protected abstract Predicate buildInvertedPredicate(TableRef pathResolver);

	@Override
	public final String toString() {
		// Final, so every strategy prints in the same form: describe supplies the body and the
		// hash code is appended.
		return new OToString(this)
				.appendItem(describe())
				.finishWithHashCode();
	}

	protected abstract String describe();
}
