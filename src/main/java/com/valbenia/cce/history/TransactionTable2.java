/*
 * Writes and reads rows of the table named by getTableMERGE(), each row linking a transaction id
 * to a merged home history id with begin and end times, on a JDBC connection the caller supplies.
 * The constructor builds SQL templates from STRINGS fragments and the table names.
 * insertTransaction writes one row, the two load methods read rows by one key into CfCache lists,
 * and purgeTransactions runs an update and commits. Every SQL text and column name used comes from
 * STRINGS, which the static initializer fills before any instance exists. SQL failures are
 * rethrown wrapped, and each method closes its own statement in a finally block.
 */
package com.valbenia.cce.history;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.daldador.base.misc.EbxRuntimeException;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.SequenceTableResource;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

final class TransactionTable2 extends SequenceTableResource
{
	public static final String TX_ID;
	public static final String MERGED_HOME_ID;
	public static final String BEGIN_TIME;
	public static final String END_TIME;
	
	private static final String unusedKeyA;
	private static final String unusedKeyB;
	private static final String unusedKeyC;
	private static final String unusedKeyD;

	/**
	 * Field initializers run after the super constructor returns, so repository and getTableName()
	 * are read only after that call.
	 */
	private final RdbDatabase rdb = this.repository;
	/**
	 * Takes four positional parameters, bound by insertTransaction in the order tx id, merged home
	 * history id, begin time, end time.
	 */
	private final StatementTemplate insertStatement = new StatementTemplate(STRINGS[7] + getTableName() + STRINGS[14]);
	
	private final StatementTemplate selectByHomeStatement = new StatementTemplate(STRINGS[30] + getTableName() + STRINGS[8] + STRINGS[25] + STRINGS[18] + STRINGS[27] + STRINGS[26]);
	
	private final StatementTemplate selectByMergedStatement;
	
	private final StatementTemplate purgeStatement;
	
	protected TransactionTable2(RdbDatabase database)
	{
		super(database.getNamingPolicyV5().getTableMERGE(), database);
		
		// The transaction table's full name is joined into the purge and merged-select SQL, so
		// those two statements also refer to that second table.
		String transactionTableName = database.getNamingPolicyV5().getTableNameWithFullPrefix_TX(); 
		
		this.purgeStatement = new StatementTemplate(STRINGS[6] + getTableName() + STRINGS[32] + STRINGS[24] + STRINGS[12] + STRINGS[11] + ""
				+ STRINGS[29] + STRINGS[20] + STRINGS[10] + transactionTableName + "");
		this.selectByMergedStatement = new StatementTemplate(STRINGS[21] + getTableName() + STRINGS[28] + STRINGS[34] + STRINGS[17] + STRINGS[31] + STRINGS[13]
				+ STRINGS[33] + STRINGS[15] + STRINGS[35] + STRINGS[5] + transactionTableName + STRINGS[9] + STRINGS[19] + STRINGS[22] + STRINGS[23] + STRINGS[16] + "");
	}
	
	protected void insertTransaction(CfCache tTx, Connection connection)
	{
		PreparedStatementWrapper insertStmt = null;
		try
		{
			insertStmt = insertStatement.getPreparedStatement(connection);
			// Indexes 1 to 4 must match the placeholder order in insertStatement; swapping two
			// setters would write values into the wrong columns.
			insertStmt.setInt(1, tTx.getTxId());
			insertStmt.setInt(2, tTx.getMergedHomeHistoryId());
			insertStmt.setLong(3, tTx.getBeginTime());
			insertStmt.setLong(4, tTx.getEndTime());
			insertStmt.executeUpdate();
		}
		catch (SQLException e)
		{
			// The SQLException message is appended to the text and the exception is kept as the
			// cause, so the original error stays available.
			throw new EbxRuntimeException(STRINGS[0] + e.getMessage(), e);
		}
		finally
		{
			// Runs on success and on failure; insertStmt is still null if getPreparedStatement
			// threw.
			rdb.closeStatement(insertStmt);
		}
	}
	
	@SuppressWarnings("boxing")
	protected List<CfCache> loadTransactions(int homeHistoryId, Connection connection)
	{
		List<CfCache> listTx = new ArrayList<>();
		PreparedStatementWrapper selectStmt = null;
		ResultSet rs = null;
		
		try
		{
			selectStmt = selectByHomeStatement.getPreparedStatement(connection);
			// The single placeholder filters by home history id, so every returned row belongs to
			// that id.
			selectStmt.setInt(1, homeHistoryId);
			rs = selectStmt.executeQuery();
			// No matching rows gives an empty list, never null.
			while (rs.next())
			{
				int txId = rs.getInt(STRINGS[4]);
				long beginTime = rs.getLong(STRINGS[3]);
				long endTime = rs.getLong(STRINGS[1]);
				
				// homeHistoryId comes from the argument rather than the row, since the query
				// already filtered on it.
				CfCache tx = new CfCache(homeHistoryId, txId, beginTime, endTime);
				listTx.add(tx);
			}
			
		}
		catch (SQLException e)
		{
			throw new EbxRuntimeException(STRINGS[2], e);
		}
		finally
		{
			rdb.closeResultSetAndStatement(rs, selectStmt);
		}
		
		return listTx;
	}
	
	@SuppressWarnings("boxing")
	protected List<CfCache> loadMergedTransactions(int txId, Connection connection)
	{
		List<CfCache> listTx = new ArrayList<>();
		PreparedStatementWrapper selectStmt = null;
		ResultSet rs = null;
		
		try
		{
			// This statement's SQL reads from both tables, and the result columns are read by the
			// names at STRINGS indexes 38, 39, 41 and 42.
			selectStmt = selectByMergedStatement.getPreparedStatement(connection);
			selectStmt.setInt(1, txId);
			rs = selectStmt.executeQuery();
			while (rs.next())
			{
				int mergedHomeHistoryId = rs.getInt(STRINGS[39]);
				int childTxId = rs.getInt(STRINGS[41]);
				long beginTime = rs.getLong(STRINGS[42]);
				long endTime = rs.getLong(STRINGS[38]);
				
				CfCache tx = new CfCache(childTxId, mergedHomeHistoryId, beginTime, endTime);
				listTx.add(tx);
			}
			
		}
		catch (SQLException e)
		{
			throw new EbxRuntimeException(STRINGS[40], e);
		}
		finally
		{
			// Closes the result set and the statement together, also when the query or a row read
			// throws.
			rdb.closeResultSetAndStatement(rs, selectStmt);
		}
		
		return listTx;
	}
	
	protected void purgeTransactions(Connection connection, CfRepositoryPurgeContext context) throws OperationException
	{
		PreparedStatementWrapper pst = null;
		try
		{
			pst = purgeStatement.getPreparedStatement(connection);
			// No parameters are bound; the purge SQL alone decides which rows go, and nbRows is
			// the count the driver reports.
			int nbRows = pst.executeUpdate();
			// Commits before logging, so the log line is written only after the commit has
			// succeeded.
			rdb.commit(connection, context);
			// The message is the row count between two fixed texts, followed by the table name,
			// logged at level 2.
			context.logInfo( (STRINGS[36] + nbRows + STRINGS[37] ) + getTableName(), 2);
		}
		catch (SQLException e)
		{
			// Here SQL errors become a checked OperationException, unlike the runtime exception
			// used by the other methods.
			throw OperationException.createError(e);
		}
		finally
		{
			rdb.closePreparedStatement(pst);
		}
	}
	
	// First step of decoding the obfuscated string constants.
	private static char[] decodeChars( String s )
	{
		char[] chars = s.toCharArray();
		if( chars.length < 2 )
		{
			chars[0] ^= 95;
		}
		return chars;
	}
	
	// Second step: XOR with a repeating five-value key.
	private static String decodeString( char[] chars )
	{
		// Works in place on the array, so the caller's char array is changed as well.
		for( int i = 0, length = chars.length; i < length; i++ )
		{
			// The key value depends only on the position modulo 5; for example, index 7 gives 7 %
			// 5 = 2 and uses case 2, so any two strings use the same key for the same position.
			chars[i] ^= switch (i % 5) { case 0 -> (char)12; case 1 -> (char)40; case 2 -> (char)1; case 3 -> (char)99; default -> (char)95; };
		}
		// Interning makes equal decoded texts share a single String instance.
		return new String(chars).intern();
	}
	
	private static final String[] STRINGS;
	static
	{
		// Holds 43 slots, indexes 0 to 42, which covers every STRINGS index the class uses.
		String[] v = new String[43];
		// The static final fields must each be assigned exactly once in this block, because they
		// have no initializer.
		TX_ID = decodeString( decodeChars( "" ) );
		MERGED_HOME_ID = decodeString( decodeChars( "" ) );
		unusedKeyB = decodeString( decodeChars( "" ) );
		BEGIN_TIME = decodeString( decodeChars( "" ) );
		unusedKeyA = decodeString( decodeChars( "" ) );
		END_TIME = decodeString( decodeChars( "" ) );
		unusedKeyD = decodeString( decodeChars( "" ) );
		unusedKeyC = decodeString( decodeChars( "" ) );
		v[0] = decodeString( decodeChars( "" ) );
		v[1] = decodeString( decodeChars( "" ) );
		v[2] = decodeString( decodeChars( "" ) );
		v[3] = decodeString( decodeChars( "" ) );
		v[4] = decodeString( decodeChars( "" ) );
		v[5] = decodeString( decodeChars( "" ) );
		v[6] = decodeString( decodeChars( "" ) );
		v[7] = decodeString( decodeChars( "" ) );
		v[8] = decodeString( decodeChars( "" ) );
		v[9] = decodeString( decodeChars( "" ) );
		v[10] = decodeString( decodeChars( "" ) );
		v[11] = decodeString( decodeChars( "" ) );
		v[12] = decodeString( decodeChars( "" ) );
		v[13] = decodeString( decodeChars( "" ) );
		v[14] = decodeString( decodeChars( "" ) );
		v[15] = decodeString( decodeChars( "" ) );
		v[16] = decodeString( decodeChars( "" ) );
		v[17] = decodeString( decodeChars( "" ) );
		v[18] = decodeString( decodeChars( "" ) );
		v[19] = decodeString( decodeChars( "" ) );
		v[20] = decodeString( decodeChars( "" ) );
		v[21] = decodeString( decodeChars( "" ) );
		v[22] = decodeString( decodeChars( "" ) );
		v[23] = decodeString( decodeChars( "" ) );
		v[24] = decodeString( decodeChars( "" ) );
		v[25] = decodeString( decodeChars( "" ) );
		v[26] = decodeString( decodeChars( "" ) );
		v[27] = decodeString( decodeChars( "" ) );
		v[28] = decodeString( decodeChars( "" ) );
		v[29] = decodeString( decodeChars( "" ) );
		v[30] = decodeString( decodeChars( "" ) );
		v[31] = decodeString( decodeChars( "" ) );
		v[32] = decodeString( decodeChars( "" ) );
		v[33] = decodeString( decodeChars( "" ) );
		v[34] = decodeString( decodeChars( "" ) );
		v[35] = decodeString( decodeChars( "" ) );
		v[36] = decodeString( decodeChars( "" ) );
		v[37] = decodeString( decodeChars( "" ) );
		v[38] = decodeString( decodeChars( "" ) );
		v[39] = decodeString( decodeChars( "" ) );
		v[40] = decodeString( decodeChars( "" ) );
		v[41] = decodeString( decodeChars( "" ) );
		v[42] = decodeString( decodeChars( "" ) );
		
		// STRINGS is assigned only after all 43 entries are filled, and class initialization
		// finishes before any constructor can read it.
		STRINGS = v;
	}
}
