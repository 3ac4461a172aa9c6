package com.valbenia.cce.history;

import com.daldador.adaptation.ICfContent;
import com.daldador.adaptation.UowPersistenceError;
import com.daldador.base.misc.TextUtils;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.xsmapping.AbstractTableMapping;
import com.valbenia.cce.rdb.xsmapping.TerminalMapping;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Table storing the array elements of a content, one row per element.
 */
final class ContentValuesTable extends AbstractTableMapping {

	private final StatementTemplate deleteStatement;

	/**
	 * @param tableName name of the table
	 * @param mapping mapping to XML schema data set
	 * @param database the history mapping
	 */
	protected ContentValuesTable(String tableName, TerminalMapping mapping, HistoryMapping database) {
		super(tableName, mapping, database);
		
		deleteStatement = createDeleteStatement();
	}	

	private StatementTemplate createDeleteStatement() {
		ArrayList cols = new ArrayList(primaryKeyColumns);
		cols.remove(strings[7]);
		return new StatementTemplate(strings[3] + tableName + strings[4] + TextUtils.joinStrings(cols.iterator(), "", strings[6], strings[5]));
	}


	/** 
	 * Store all elements of the value tree.
	 * @param content the active content whose tree is to be converted to a table set
	 * @param ctx the value insertion context
	 * @throws UowPersistenceError if a database error occurs
	 */
	protected void saveValues(int homeId, int txId, String instanceIdKey, ICfContent content,  TransactionManager ctx) throws UowPersistenceError {

		// First, delete any previous table entries of the given content.
		deleteValues(homeId, txId, content, ctx);
		Object[] values = getTerminalValues(content);
		if (values==null) 
			return;

		for (int i=0; i<values.length; ++i) {
			Object value = values[i];
			insertValue(homeId, txId, instanceIdKey, i, value, content, ctx);
		}
	}

	/**
	 * Set the values of a table row in the given prepared statement without execution.
	 * @param st the prepared statement
	 * @param instanceIdKey the ID of the case that is being updated
	 * @param content the active content that provides the array elements
	 * @throws UowPersistenceError 
	 * @throws SQLException 
	 */
	protected void addValueBatch(PreparedStatementWrapper st, int homeId, int txId, String instanceIdKey, ICfContent content) throws UowPersistenceError, SQLException {
		Object[] values = getTerminalValues(content);
		if (values==null) 
			return;

		for (int i=0; i<values.length; ++i) {
			bindValue(st, homeId, txId, instanceIdKey, i, values[i], content);
		}

	}

	private void bindValue(PreparedStatementWrapper st, int homeId, int txId, String instanceIdKey, int arrayIndex, Object value, ICfContent content) throws SQLException {
		st.setInt(1, homeId);
		st.setInt(2, txId);
		st.setString(3, instanceIdKey);
		int count = mapping.feedStatementWithPrimaryKey(content, 4, st);
		st.setInt(count, arrayIndex);
		count++;
		feedStatement(value, count, st);
		st.addBatch();		
	}


	/** Insert one element of the value tree.
	 * @param content the active content whose tree is to be converted to a table set
	 * @param ctx the value insertion context
	 * @throws UowPersistenceError 
	 */
	private void insertValue(int homeId, int txId, String instanceIdKey, int arrayIndex, Object value, ICfContent content, TransactionManager ctx) throws UowPersistenceError {
		PreparedStatementWrapper st = null;
		try {
			st = pstInsert.getPreparedStatement(ctx.getConnectionForUpdate());
			st.setInt(1, homeId);
			st.setInt(2, txId);
			st.setString(3, instanceIdKey);
			int count = mapping.feedStatementWithPrimaryKey(content, 4, st);
			st.setInt(count, arrayIndex);
			count++;
			feedStatement(value, count, st);
			st.executeUpdate();
		} catch (SQLException e) {
			throw new UowPersistenceError(strings[1] + content.toStringId() + strings[2] + "",  e);
		} finally  {
			ctx.closeStatement(st);
		}
	}

	/** Delete all elements of the value tree.
	 * @param content the active content whose tree is to be converted to a table set
	 * @param ctx the value insertion context
	 * @throws UowPersistenceError if a problem occurs
	 */
	protected void deleteValues(int homeId, int txId, ICfContent content, TransactionManager ctx) throws UowPersistenceError {
		PreparedStatementWrapper st = null;
		try {
			st = deleteStatement.getPreparedStatement(ctx.getConnectionForUpdate());
			st.setInt(1, homeId);
			st.setInt(2, txId);
			mapping.feedStatementWithPrimaryKey(content, 3, st);
			st.executeUpdate();
		} catch (SQLException e) {
			throw new UowPersistenceError(strings[0], e);
		} finally  {
			ctx.closeStatement(st);
		}
	}

	// XOR key for decoding the encoded strings; must be initialized before the static block below
	private static final char[] key = {9, 2, 93, 64, 127};

	private static final String[] strings;

	// Encoded strings, decoded at class initialization
	static {
		strings = new String[] {
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")) };
		}

		private static char[] toXorChars(final String s) {
			final char[] chars = s.toCharArray();
			if (chars.length<2)
				chars[0] ^= 127;
			return chars;
		}

		private static String decodeString(final char[] chars) {
			for (int i=0,j=chars.length; i<j; ++i)
				chars[i] ^= key[i%5];
			return new String(chars).intern();
		}
	}
