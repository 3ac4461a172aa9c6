/*
 * Supplies the replication mode used when a history view table is externalized to the database. It
 * creates the statement-building accessor for the history view, and maps a history table onto the
 * database names of the functional table it tracks. The mapping sets names in a fixed order: first
 * the table name from the functional tsd table, then the auxiliary table name of each aggregated
 * list present on both sides, and only then the columns.
 */
package com.valbenia.history.tableview;

import com.daldador.adaptation.CfTableFunction;
import com.valbenia.cce.rdb.xsdeclaration.ColumnDeclaration;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rm.AbstractTableAccessor;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.RmlReplicationMode;

import java.util.Iterator;

final class HistoryExternalizationSpec extends RmlReplicationMode {

	/**
	 * Copies the input into a char array; the first char is XORed with a fixed key only when the
	 * array has fewer than two chars, and longer inputs pass through unchanged.
	 */
	private static char[] toXorChars(String in) {
		final char[] cs = in.toCharArray();
		if (cs.length < 2) {
			cs[0] = (char) (cs[0] ^ 0x18);
		}
		return cs;
	}

	/**
	 * Works in place on the given array, XORing each char with one of five keys chosen by its
	 * index modulo 5. The result is interned, so equal texts share one String instance.
	 */
	private static String xorDecode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			switch (i % 5) {
			case 0: {
				c = (char) (c ^ 19);
				break;
			}
			case 3: {
				c = (char) (c ^ 92);
				break;
			}
			case 2: {
				c = (char) (c ^ 23);
				break;
			}
			case 1: {
				c = (char) (c ^ 33);
				break;
			}
			default: {
				c = (char) (c ^ 24);
				break;
			}
			}
			chars[i] = c;
		}
		return new String(chars).intern();
	}

	/**
	 * These text constants are produced by xorDecode during class initialization: fourthText in
	 * its own declaration, the other four in the static block below.
	 */
	protected final static String firstText;

	protected final static String secondText;

	protected final static String thirdText;

	protected final static String fourthText = xorDecode(toXorChars(""));

	protected final static String fifthText;

	static {
		secondText = xorDecode(toXorChars(""));
		firstText = xorDecode(toXorChars(""));
		thirdText = xorDecode(toXorChars(""));
		fifthText = xorDecode(toXorChars(""));
	}

	@Override
	protected AbstractTableAccessor createAccessor(ExternalizedTableDelegate delegate) {
		return new HvtStatementBuilder(delegate);
	}

	/** Name the Table from its original Functional table */
	@Override
	public boolean defineSQLMappingForViewOnLegacy(MappedTable historyTable, CfTableFunction historyTableFunciton) {
		// The history table takes the history-view name of the tsd table that backs the functional
		// table function.
		final MappedTable leafTable = Hvt_Bridge.getTsdTableForFunction(historyTableFunciton);
		historyTable.setTableNameInDB(leafTable.getTableNameInDBforHV());

		final Iterator<?> iterator = leafTable.getAggregatedListIterator();
		while (iterator.hasNext()) {
			final ColumnDeclaration fieldLeafList = (ColumnDeclaration) iterator.next();
			// Matches lists by list path. A leaf list with no counterpart in the history table is
			// skipped, so that history list keeps its current auxiliary table name.
			final ColumnDeclaration fieldHistoryList = historyTable.findAggregatedList(true, fieldLeafList.getListPath());
			if (fieldHistoryList != null) {
				fieldHistoryList.getAuxTable().setTableNameInDB(fieldLeafList.getAuxTable().getTableNameInDBforHV());
			}
		}

		// Columns are mapped only after the table and auxiliary names are in place, and the method
		// then returns true.
		mapColumns(false, historyTable, historyTableFunciton);
		return true;
	}
}
