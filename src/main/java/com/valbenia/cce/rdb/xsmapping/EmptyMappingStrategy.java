/*
 * Strategy for a terminal node that maps to no column. It reports zero columns, reads and writes
 * nothing, and returns the parameter index it was given, so callers that chain strategies through
 * one statement carry on at the same position. Calls that need a column to compare against throw
 * ShouldNotBeCalledException: the value, plain and inverted predicates and the join restriction.
 * buildRestriction and getUniqueColumn return null instead. The node's path is kept only for
 * describe.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.rqe.Predicate;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.schema.Path;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

final class EmptyMappingStrategy extends MappingStrategy {
	private final Path path;

	protected EmptyMappingStrategy(TNode terminalNode) {
		super();
		path = terminalNode.getPathInAdaptation();

	}

	/**
	 * Returns columnIdx unchanged: given 4, the next strategy binds its first parameter at 4.
	 */
	@Override
	protected int feedHistoryStatement(final boolean checkForLesserValue, final String strictly,
			final TerminalValueSource source, final TNode terminalNode, final int columnIdx,
			final PreparedStatementWrapper st) throws SQLException {
		// nothing to do
		return columnIdx;
	}

	@Override
	protected int feedHistoryStatementWithIccInternalValue(final boolean checkForLesserValue, final String strictly,
			final Object iccInternalValue, final int idx, final PreparedStatementWrapper st) throws SQLException {
		// nothing to do
		return idx;
	}

	@Override
	protected Predicate buildRestriction(TerminalValueSource source, TNode terminalNode, TableRef tabRef) {
		// No restriction is built; TerminalMapping.addRestriction passes this null on to the
		// query.
		return null;
	}

	@Override
	protected void collectItems(List pItems) {
	}

	@Override
	protected void registerNode(TNode terminalNode, ColumnIndex index) {
	}

	@Override
	protected int feedStatement(TerminalValueSource tvs, TNode path, int startAt,
			PreparedStatementWrapper st) throws SQLException {
		// nothing to do
		return startAt;
	}
	@Override
	protected int feedStatementWithIccInternalValue(Object iccInternalValue, int idx, PreparedStatementWrapper st)
			throws SQLException {
		// nothing to do
		return idx;
	}

	@Override
	protected int getNumberOfColumns() {
		// Zero, in line with visitColumns and writeAllColumns, which emit nothing.
		return 0;
	}

	@Override
	protected Object readValue(int colIndex, ResultSet rs) throws SQLException {
		return null;
	}

	@Override
	protected void visitColumns(final ColumnVisitor visitor) {

	}

	@Override
	protected void writeAllColumns(String tableName, String prefix, StringBuilder out) {

	}

	@Override
	protected void writeJoinRestriction(TNode node, CfTableFunction targetFunction,
			String tableName, Query query) {
		throw new ShouldNotBeCalledException("");
	}

	protected void writeJoinColumns(final TNode node, final CfTableFunction targetFunction,
			final ColumnVisitor out) {
	}
	@Override
	protected int fillValues(Object input, int startAt, Object[] output) {
		return 0;
	}

	@Override
	protected Predicate buildValuePredicate(Object arg, TableRef tableRef) {
		throw new ShouldNotBeCalledException("");
	}

	@Override
	protected Predicate buildPredicate(TableRef pathResolver) {
		throw new ShouldNotBeCalledException("");
	}

	@Override
	protected Predicate buildInvertedPredicate(TableRef pathResolver) {
		throw new ShouldNotBeCalledException("");
	}

	@Override
	protected MappingStrategy getMappingFor(TNode targetNode) {
		return this;
	}

	@Override
	protected String describe() {
		// A fixed prefix followed by the node's path.
		return fragments + path;
	}

	@Override
	protected ColumnMapping getUniqueColumn() {

		return null;
	}

// BEGIN OBFUSCATION
	private static final String fragments = decodeString(toXorChars(""));

	/**
	 * Converts a string into a character array; a string shorter than two
	 * characters has its first character XOR-masked.
	 */
	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0xd;
		}
		return chars;
	}

	/**
	 * Decodes an encoded character array by reversing XOR obfuscation.
	 */
	private static String decodeString(char[] chars) {
		for (int i = 0, len = chars.length; i < len; i++) {
			chars[i] ^= switch (i % 5) {
			case 0 -> 0x21;
			case 1 -> 0xc;
			case 2 -> 0x50;
			case 3 -> 0x59;
			default -> 0xd;
			};
		}
		return new String(chars).intern();
	}
// END OBFUSCATION
}
