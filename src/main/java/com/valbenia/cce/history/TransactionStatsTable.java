/*
 * Records, per transaction, how many creations, updates and deletions were counted, and removes
 * those rows again during purges. Column-name constants and all SQL fragments come from the
 * strings decoded in the static blocks, so class initialization must finish before any statement
 * template is built. saveStats writes one row per call through an upsert template; purgeByRange
 * deletes a transaction range and commits it itself, while purgeByTxs deletes the rows of one TXS
 * entry and leaves the commit to the caller's connection.
 */
package com.valbenia.cce.history;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.daldador.adaptation.OperationCounter;
import com.daldador.base.misc.EbxRuntimeException;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.TableResource;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class manages the TX_STAT table. It stores the number of creations, updates and deletions per transaction.
 */
public final class TransactionStatsTable extends TableResource {
	/**
	 * Copied from the inherited repository field when instance fields are initialized, which
	 * happens after the superclass constructor has run; it is used for committing and for closing
	 * statements.
	 */
	private final RdbDatabase historyUtils = this.repository;
	public static final String NB_DELETES;
	public static final String TXS_ID;
	public static final String TX_ID;
	public static final String NB_CREATES;
	public static final String NB_UPDATES;
	public static final String INSTANCE_ID;

	// XOR key for decoding the encoded strings; must be initialized before the static blocks below
	private static final char[] key = {'J', 'y', 'v', 'p', 'z'};

	static {
		// These assignments call decodeString, which reads key, so key has to be declared above
		// this block to be initialized first.
		NB_DELETES = decodeString(toXorChars(""));
		TXS_ID = decodeString(toXorChars(""));
		TX_ID = decodeString(toXorChars(""));
		NB_CREATES = decodeString(toXorChars(""));
		NB_UPDATES = decodeString(toXorChars(""));
		INSTANCE_ID = decodeString(toXorChars(""));
	}

	/**
	 * These initializers read the static strings array; that works because static initialization
	 * completes before any constructor runs.
	 */
	private final StatementTemplate upsertStatement = new StatementTemplate(strings[14] + getTableName() + strings[3]);
	private final StatementTemplate deleteByTxsStatement = new StatementTemplate(strings[12] + getTableName() + strings[15] + strings[18] + strings[9]);
	/**
	 * Built in the constructor rather than inline because it also needs the TX table name from the
	 * database's naming policy, which only the constructor parameter gives.
	 */
	private final StatementTemplate purgeRangeStatement;

	/**
	 * @param database the database whose naming policy provides the table names
	 */
	protected TransactionStatsTable(RdbDatabase database) {
		super(database.getNamingPolicyV5().getTableTX_STAT(), database);
		purgeRangeStatement = new StatementTemplate(strings[1] + getTableName() + strings[11] + strings[6] + strings[16] + "" + strings[2] + strings[4] + strings[7] + database.getNamingPolicyV5().getTableNameWithFullPrefix_TX() + strings[5] + strings[21] + strings[0] + strings[10] + strings[19] + strings[20] + strings[8] + strings[13] + strings[17] + "");
	}

	/**
	 * Purges the rows in the given transaction range, commits, and logs how many rows were removed.
	 * 
	 * @param c database connection.
	 * @param ctx used to report about the purged entries.
	 */
	protected void purgeByRange(int from, long lastPurgedTXId, long lastTxId, Connection c, CfRepositoryPurgeContext ctx) throws OperationException {
			PreparedStatementWrapper ps = null;
		try {
			ps = purgeRangeStatement.getPreparedStatement(c);
			// Parameter order must match the placeholders of the range template: the int bound
			// first, then the last purged and the last transaction ids.
			ps.setInt(1, from);
			ps.setLong(2, lastPurgedTXId);
			ps.setLong(3, lastTxId);
			int nb = ps.executeUpdate();
			// Commits right after the delete, so the removed rows stay removed even if a later
			// purge step on this connection fails.
			historyUtils.commit(c, ctx);
			ctx.logInfo(strings[25] + nb + strings[24] + getTableName(), 2);
		} catch (SQLException e) {
			throw OperationException.createError(e);
		} finally {
			historyUtils.closePreparedStatement(ps);
		}
	}

	/**
	 * Deletes the rows of the given TXS entry and logs how many rows were removed.
	 * 
	 * @param deletedTXSTable
	 * @param c
	 * @param ctx
	 * @throws OperationException 
	 */
	protected void purgeByTxs(MappedTable deletedTXSTable, Connection c, CfRepositoryPurgeContext ctx) throws OperationException {
		// Only the TXS id of the mapped table is used to select rows to delete.
		int txsId = deletedTXSTable.getTxsId();
		PreparedStatementWrapper ps = null;
		try {
			ps = deleteByTxsStatement.getPreparedStatement(c);
			ps.setInt(1, txsId);
			int nb = ps.executeUpdate();
			// No commit here, unlike purgeByRange; the deletion becomes durable only when the
			// caller commits the connection.
			ctx.logInfo(strings[22] + nb + strings[23] + getTableName(), 2);
		} catch (SQLException e) {
			throw OperationException.createError(e);
		} finally {
			historyUtils.closePreparedStatement(ps);
		}
	}

	protected void saveStats(int sourceId, int txId, int txsId, OperationCounter counter, Connection c) {
		PreparedStatementWrapper ps = null;
		try {
			// Positions 1 to 6 are, in order, source id, transaction id, TXS id, then the add,
			// update and remove counts of the counter.
			ps = upsertStatement.getPreparedStatement(c);
			ps.setInt(1, sourceId);
			ps.setInt(2, txId);
			ps.setInt(3, txsId);
			ps.setInt(4, counter.getAddCount());
			ps.setInt(5, counter.getUpdateCount());
			ps.setInt(6, counter.getRemoveCount());
			ps.executeUpdate();
		} catch (SQLException e) {
			// Wraps the SQL error in an unchecked exception, so callers are not forced to catch
			// it, unlike the purge methods.
			throw new EbxRuntimeException(strings[26] + e.getMessage(), e);
		} finally {
			historyUtils.closeStatement(ps);
		}
	}
	
	/**
	 * Assigned in the static block below.
	 */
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
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")), 
				decodeString(toXorChars("")), 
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
		// A one-character input is XORed with 122 before the key pass; longer inputs pass through
		// unchanged.
		if (chars.length<2)
			chars[0] ^= 122;
		return chars;
	}

    private static String decodeString(final char[] chars) {
		// Each character is XORed with the key entry at its index modulo 5, so index 7 uses
		// key[2]; the array is changed in place.
		for (int i=0,j=chars.length; i<j; ++i)
			chars[i] ^= key[i%5];
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}
}
