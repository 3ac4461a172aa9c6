/*
 * Runs two parameterless update statements on the caller's connection, each with an ON clause
 * assembled from TEXTS pieces and table names. purgeTables runs the statement reported for the
 * secondary table and then the one reported for the group table, so a failure in the first skips
 * the second. Table names are read from the context's root and group tables once per instance, at
 * construction. Each step logs its affected row count through the purge context and closes its
 * statement through the inherited context.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.SQLException;

final class TablePurger extends RdbStatementTemplates {


    protected TablePurger(RdbTableSetResource context) {
        super(context);
    }


    protected void purgeTables(CfRepositoryPurgeContext purgeContext, Connection con) throws OperationException {

        deleteFromPrimary(purgeContext, con);
        deleteFromTertiary(purgeContext, con);

    }

	/**
	 * These initializers depend on the superclass constructor having set context; primaryTable and
	 * secondaryTable both read the root table, so they always hold the same name, and each Ref
	 * field equals its table name in content.
	 */
	private final String primaryTable = context.getRootTable().getTableName();
	private final String primaryTableRef = primaryTable+"";
	private final String secondaryTable = context.getRootTable().getTableName();
	private final String secondaryTableRef = secondaryTable+"";
	private final String tertiaryTable = context.getGroupTable().getTableName();
	private final String tertiaryTableRef = tertiaryTable+"";

	/**
	 * Runs the purge statement whose count is reported for the secondary table.
	 */
	private void deleteFromPrimary(CfRepositoryPurgeContext context, Connection con) throws OperationException {
		// The clause combines valueName, valueNameText and the secondary table reference; no
		// parameters are bound, so the statement must be complete as built.
		String onClause = TEXTS[15]+valueName+TEXTS[11]+valueNameText+TEXTS[9]
							+""+secondaryTableRef+TEXTS[18]
							+TEXTS[8]+valueNameText+TEXTS[17]
							+""+secondaryTableRef+TEXTS[14];

		String sql = TEXTS[16]+secondaryTable+TEXTS[13]
							+onClause+"";

        PreparedStatementWrapper pStatement = null;
        try {
            pStatement = prepareStatement(sql, con);
            int nrows = pStatement.executeUpdate();
            // context here is the purge context parameter, which shadows the inherited field;
            // this.context below is the resource that closes the statement.
            context.logInfo(TEXTS[12]+nrows+TEXTS[10]+secondaryTable, 2);
        } catch (SQLException e) {
            throw OperationException.createError(e);
        } finally {
            this.context.closePreparedStatement(pStatement);
        }
	}

	/**
	 * Runs the purge statement whose count is reported for the tertiary table.
	 */
	private void deleteFromTertiary(CfRepositoryPurgeContext context, Connection con) throws OperationException {

		// Unlike the first step, this clause pairs the root table name with the group table
		// reference.
		String onClause = TEXTS[5]+primaryTable+TEXTS[1]+tertiaryTableRef+TEXTS[0]
			+""+primaryTableRef+TEXTS[6];
		String sql = TEXTS[7]+tertiaryTable+TEXTS[3]+onClause+"";

        PreparedStatementWrapper pStatement = null;
        try {
            pStatement = prepareStatement(sql, con);
            int nrows = pStatement.executeUpdate();
            context.logInfo(TEXTS[4]+nrows+TEXTS[2]+tertiaryTable, 2);
        } catch (SQLException e) {
            throw OperationException.createError(e);
        } finally {
            this.context.closePreparedStatement(pStatement);
        }
	}

	/**
	 * Decoded once at class load by the same unmask and decode pair as TEXTS.
	 */
	private static final String prefixText = decode(unmask(""));

	private static final String middleText = decode(unmask(""));

	private static final String suffixText = decode(unmask(""));

	private static final String[] TEXTS = {
		decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
		decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
		decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
		decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
		decode(unmask("")), decode(unmask("")), decode(unmask(""))
	};

	/**
	 * For arrays shorter than two chars the first char is XORed with 9 before decode.
	 */
	private static char[] unmask(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 9;
		}
		return chars;
	}

	/**
	 * Position modulo 5 selects the XOR value, so index 5 reuses the case-0 value 65; the result
	 * is interned.
	 */
	private static String decode(char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 65;
					break;
				case 1:
					key = 126;
					break;
				case 2:
					key = 44;
					break;
				case 3:
					key = 52;
					break;
				default:
					key = 9;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

}
