/*
 * Compares two key-ordered result sets in a single pass to collect keys that have no counterpart,
 * and writes key lists back as one batch. selectRows binds the same six key parameters to both
 * prepared templates and then merges the two streams: matching keys advance both sides, a smaller
 * left key is collected, and a smaller right key is logged as an error. synchronize adds one batch
 * entry per given key to a single statement, and selectFirstRows reads up to 100 keys from a query
 * built per call. readRow is the shared mapping from a result row to a RecordKey on every read
 * path.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.daldador.adaptation.RecordKey;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Scans the left table and the right table side by side, comparing their keys,
 * to detect the records of the left table that are missing in the right table.
 */
final class RowSetSynchronizer  extends RdbStatementTemplates {

            protected RowSetSynchronizer(RdbTableSetResource context) {
                super(context);
            }

	/**
	 * The merge gives correct results only if both queries return rows in ascending order by the
	 * same ordering RecordKey.compareTo uses; otherwise keys get collected or logged wrongly.
	 */
	protected List<RecordKey> selectRows(RecordKey key, Connection con) throws SQLException {
		boolean flag = RdbFlags._false;
		// Caps the result at one million keys; when the cap is reached the loop ends even if rows
		// remain, and the caller gets a partial list with no marker.
		int maxRows = 1000 * 1000; // 1M
		List<RecordKey> res = new ArrayList<RecordKey>();

		long t_0 = System.currentTimeMillis();

		// Compare L=left_table, R=right_table
		PreparedStatementWrapper lStatement = null;
		ResultSet lResultSet = null;
		PreparedStatementWrapper rStatement = null;
		ResultSet rResultSet = null;
		try {
			// The left query is opened before the right one; both stay open for the whole merge
			// and are closed in finally whatever happens.
			lStatement = leftStatement.getPreparedStatement(con);
			bindKeyParams(lStatement, key);
			lResultSet = lStatement.executeQuery();

			rStatement = rightStatement.getPreparedStatement(con);
			bindKeyParams(rStatement, key);
			rResultSet = rStatement.executeQuery();

			// A cycle may keep the current row of one side, depending on whether key(L) <, =, or > key(R)
			boolean needNextLeft = true;
			boolean needNextRight = true;
			// rightHasRow keeps the outcome of the last right advance; once it is false and
			// needNextRight is false, the right side is never read again.
			boolean rightHasRow = true;
			// Example with left keys 1, 2, 4 and right keys 2, 3: 1<2 collects 1 and keeps 2; 2=2
			// advances both; 4>3 logs 3 and keeps 4; the right side then ends, so 4 is collected;
			// the left side ends and the result is [1, 4].
			while (res.size() < maxRows) {
				try {
					if (needNextLeft) {

						// The loop exits only here, when a new left row is needed and none remains
						// (with flag false), or at the row cap; leftover right rows are never
						// examined.
						if (!lResultSet.next() && !flag) {
							break; // true normal exit
						}

					}
				} catch (SQLException e) {
					throw e;
				}

				// Safe to read left row even if record has not really been moved to nextL...
				RecordKey leftKey = readRow(lResultSet);

				// Read next right row if primed for it
				if (needNextRight) {
					rightHasRow = rResultSet.next();
				}
				if (!rightHasRow) {
					// Remember that left key is not in this table...
					addRow(leftKey, res);

					// Process next row from left table.
					needNextLeft = true;

					// The right table is exhausted, it is not read any more
					needNextRight = false;
					// When flag is false, each case ends its cycle with continue; otherwise
					// control falls through into the following checks in the same cycle.
					if (!flag) {
						continue;
					}
				}
				RecordKey rightKey = readRow(rResultSet);

				// Lkey == Rkey so not detected in Right (It exists)
				int comp = leftKey.compareTo(rightKey);
				if (comp == 0) {
					needNextRight = true;
					needNextLeft = true;
					if (!flag) {
						continue;
					}
				}
				if (comp < 0) { // Lkey < Rkey so not detected in Right vs Left scan
					addRow(leftKey, res);

					// We need to analyze the next Lkey with this Rkey again
					needNextRight = false;
					needNextLeft = true;
					if (!flag) {
						continue;
					}
				}
				// Lkey > Rkey so not in (Left) first table
				// Advance R until its key reaches the L key or until EOF
				needNextRight = true;
				needNextLeft = false; // Stay on same L record but with the new R record
				// Right keys missing on the left are only logged, never collected, and the same
				// left key is compared again in the next cycle.
				VM.log.persistenceError(TEXTS[4]+rightKey.getLabel());
				if (flag) {
					break;
				}
			}

			long t_1 = System.currentTimeMillis();
			// Logs the number of collected keys and the elapsed milliseconds of both queries plus
			// the merge.
			VM.log.persistenceInfo(TEXTS[1]+res.size()+TEXTS[2]+(t_1 - t_0)+TEXTS[3]);

			return res;
		} finally {
			this.context.closeResultSetAndStatement(lResultSet, lStatement);
			this.context.closeResultSetAndStatement(rResultSet, rStatement);
		}
	}

    /**
     * Column names come from TEXTS[37] to TEXTS[39]; the values go to RecordKey as id, version and
     * flag, and a SQL NULL reads as 0 per getInt.
     */
    private RecordKey readRow(ResultSet rs) throws SQLException {
        int id = rs.getInt(TEXTS[37]);
        int version = rs.getInt(TEXTS[38]);
        int flag = rs.getInt(TEXTS[39]);
        RecordKey rk = new RecordKey(id, version, flag);
        return rk;
    }

    /**
     * Both merge queries receive this same binding, version at positions 1, 2 and 4, ordinal at 3
     * and 5, flags at 6, so their SQL must use six placeholders in that arrangement.
     */
    private void bindKeyParams(PreparedStatementWrapper pStatement, RecordKey key) throws SQLException {
    	final int v = key.getVersion();
    	int ordinal = key.getOrdinal();
    	int flag = key.getFlags();
    	pStatement.setInt(1, v);
    	pStatement.setInt(2, v);
    	pStatement.setInt(3, ordinal);
    	pStatement.setInt(4, v);
    	pStatement.setInt(5, ordinal);
    	pStatement.setInt(6, flag);
    }

    private void addRow(RecordKey key, List<RecordKey> res) {
        VM.log.persistenceDebug(TEXTS[0]+key);

        res.add(key);
    }

    private final String leftTableName = TEXTS[26];
    private final String rightTableName = TEXTS[28];

    /**
     * Field initializers run after the superclass constructor, so the inherited storageName and
     * rowName must already be set by it when these templates are built.
     */
    private final StatementTemplate leftStatement =
    new StatementTemplate(
    		TEXTS[27]
    		+TEXTS[23]+TEXTS[29]+storageName
    		+TEXTS[33]+TEXTS[34]+TEXTS[30]
                              );

    private final StatementTemplate rightStatement =
    new StatementTemplate(
    		TEXTS[35]
    		+TEXTS[36]+TEXTS[25]+rowName
        +TEXTS[32]+TEXTS[24]
        +TEXTS[31]
                              );

    /**
     * Writes the given rows in one batch.
     */
	protected void synchronize(List<RecordKey> rows, CfRepositoryPurgeContext context, Connection con) throws SQLException,
			OperationException {
		// The context parameter shadows the inherited field: logging goes to the purge context,
		// while the statement is closed through this.context.
		boolean flag = RdbFlags._false;
		long t_0 = System.currentTimeMillis();

		String sql = TEXTS[50]+storageName
				   +TEXTS[46]+storageNameText
				   +TEXTS[51]+TEXTS[47]
				   +TEXTS[41]+storageNameText
				   +TEXTS[44]+TEXTS[45]
				   +TEXTS[52]+storageNameText
				   +TEXTS[48]+TEXTS[40];

		PreparedStatementWrapper pStatement = null;
		try {
			// One statement is prepared for the whole list, and each key adds a batch entry with
			// version, ordinal and flags as parameters 1 to 3.
			pStatement = prepareStatement(sql, con);
            for (RecordKey rk: rows) {
                pStatement.setInt(1, rk.getVersion());
                pStatement.setInt(2, rk.getOrdinal());
                pStatement.setInt(3, rk.getFlags());
                pStatement.addBatch();
                if (flag) {
                    break;
                }
            }

            // The time is taken and logged before executeBatch, so it covers building the batch
            // but not running it; a batch failure surfaces as SQLException after the log line.
            long t_1 = System.currentTimeMillis();
            context.logInfo(TEXTS[49]+rows.size()+TEXTS[42]+(t_1 - t_0)+TEXTS[43], 2);
            pStatement.executeBatch();
		} finally {
			this.context.closePreparedStatement(pStatement);
		}

	}

    /**
     * Reads at most the first 100 rows.
     */
    protected List<RecordKey> selectFirstRows(Connection con) throws SQLException {
        boolean flag = RdbFlags._false;

        // filter and sql are rebuilt on every call from the inherited rowName, storageName and
        // their Text variants, and a new StatementTemplate is created each time instead of a
        // cached field.
        String filter = TEXTS[9]+rowName
        		+TEXTS[14]+rowNameText+TEXTS[7]+""+storageNameText
        		+TEXTS[17]+TEXTS[21]+rowNameText+TEXTS[15]+""+storageNameText
        		+TEXTS[6]+TEXTS[16]+rowNameText+TEXTS[8]+""+storageNameText
        		+TEXTS[18];
        String sql = TEXTS[5]+storageNameText
        		+TEXTS[11]+TEXTS[19]+storageNameText
        		+TEXTS[22]+TEXTS[13]+storageNameText
        		+TEXTS[10]+TEXTS[20]+storageName
        		+TEXTS[12]+filter+"";

        final StatementTemplate stFirst = new StatementTemplate(sql);

        int n_to_fetch = 100;
        PreparedStatementWrapper pStatement = null;
        ResultSet rs = null;
        try {
        	pStatement = stFirst.getPreparedStatement(con);
        	rs = pStatement.executeQuery();

        	List<RecordKey> res = new ArrayList<RecordKey>();
        	int count = 0;

        	// The limit check runs after next(), so when more than 100 rows exist a 101st row is
        	// fetched but discarded; fewer rows simply yield a shorter list, possibly empty.
        	while(rs.next()) {
        		if (count >= n_to_fetch)
        			break;

        		RecordKey key = readRow(rs);
        		res.add(key);

        		count++;

        		if (flag)
        			break;
        	}

        	return res;
        } finally {
        	context.closeResultSetAndStatement(rs, pStatement);
		}
    }

    /**
     * Built once at class load; the indexes used above select log texts, column names and SQL
     * pieces, so positions must not shift.
     */
    private static final String[] TEXTS = {
            decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")),
            decode(unmask("")),
            decode(unmask("")), decode(unmask("")),
            decode(unmask("")),
            decode(unmask("")),
            decode(unmask("")),
            decode(unmask("")), decode(unmask("")),
            decode(unmask("")),
            decode(unmask("")),
            decode(unmask("")),
            decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask(""))};

    /**
     * Converts the text to chars; arrays shorter than two chars get their first char XORed with
     * 0x4f before decode.
     */
    private static char[] unmask(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4f;
        }
        return chars;
    }

    /**
     * XORs each char with one of five values by position modulo 5 (index 6 uses 61), then interns
     * the result.
     */
    private static String decode(char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 25;
                    break;
                case 1:
                    key = 61;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 79;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

}
