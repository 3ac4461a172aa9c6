/*
 * Runs three parameterized update statements for one repository revision on the caller's
 * connection. purgeRepository reads the revision id from the home key and passes it to
 * deleteEntries, deleteSubRecords and deleteRecords, in that order, logging the start and the
 * total elapsed milliseconds. Each step prepares its own statement, binds the revision as the only
 * parameter, logs the affected row count and closes the statement in finally. The SQL and log
 * texts are assembled from the TEXTS table, which is built once at class load.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.HomeRecordKey;
import com.daldador.boot.VM;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.SQLException;

final class RepositoryPurger extends RdbStatementTemplates {

    protected RepositoryPurger(RdbTableSetResource context) {
       super(context);
    }


   /**
     * Purge the specified repository
     */
	protected void purgeRepository(HomeRecordKey home, Connection con) throws OperationException {

        // If any step throws, the later steps never run and no completion line is logged; commit
        // or rollback is left to whoever owns con, since nothing here commits.
        long t_0 = System.currentTimeMillis();
        int version = home.getRevisionId();
        VM.log.persistenceInfo(TEXTS[21]+version+TEXTS[22]);

        deleteEntries(version, con);
        deleteSubRecords(version, con);
        deleteRecords(version, con);

        long t_1 = System.currentTimeMillis();
        VM.log.persistenceInfo(TEXTS[18]+version+TEXTS[19]+(t_1 - t_0)+TEXTS[20]);
    }

    /**
     * Runs the statement bound to the given version on the key table.
     */
    private void deleteRecords(int version, Connection con) throws OperationException {
    	// The table name comes from the inherited keyName field and the TEXTS pieces supply the
    	// rest, which must contain exactly one placeholder for the version bound below.
    	String str = TEXTS[5]+keyName+TEXTS[2]+TEXTS[0]+TEXTS[3];

        PreparedStatementWrapper pStatement = null;
        try {
            pStatement = prepareStatement(str, con);

            int paramIndex = 0;
            pStatement.setInt(++paramIndex, version);

            // executeUpdate returns the number of affected rows, which is only logged; zero rows
            // is not treated as an error.
            int nrows = pStatement.executeUpdate();
            VM.log.persistenceInfo(TEXTS[1]+nrows+TEXTS[4]+keyName);
        } catch (SQLException e) {
            // SQL failures are wrapped in OperationException so callers see one exception type;
            // the finally block still runs, passing null to closePreparedStatement when
            // preparation itself failed.
            throw OperationException.createError(e);
        } finally {
            context.closePreparedStatement(pStatement);
        }
    }

    /**
     * Runs the statement bound to the given version on the value table.
     */
    private void deleteSubRecords(int version, Connection con) throws OperationException {

        // Same pattern as deleteRecords, but on the inherited valueName table, with one version
        // placeholder.
        String str = TEXTS[6]+valueName+TEXTS[9]+TEXTS[8]+TEXTS[11];

        PreparedStatementWrapper pStatement = null;
        try {
            pStatement = prepareStatement(str, con);

            int paramIndex = 0;
            pStatement.setInt(++paramIndex, version);

            int nrows = pStatement.executeUpdate();
            VM.log.persistenceInfo(TEXTS[10]+nrows+TEXTS[7]+valueName);
        } catch (SQLException e) {
            throw OperationException.createError(e);
        } finally {
            context.closePreparedStatement(pStatement);
        }
    }


    /**
     * Runs the statement bound to the given version on the row table.
     */
    private void deleteEntries(int version, Connection con) throws OperationException {

        // Same pattern again on the inherited rowName table; this step runs first in
        // purgeRepository.
        String str = TEXTS[14]+rowName
        						+TEXTS[13]
        						+TEXTS[16]+TEXTS[15];

        PreparedStatementWrapper pStatement = null;
        try {
            pStatement = prepareStatement(str, con);

            int paramIndex = 0;
            pStatement.setInt(++paramIndex, version);

            int nrows = pStatement.executeUpdate();

            VM.log.persistenceInfo(TEXTS[17]+nrows+TEXTS[12]+rowName);
        } catch (SQLException e) {
            throw OperationException.createError(e);
        } finally {
            context.closePreparedStatement(pStatement);
        }
    }


    /**
     * Built during class initialization in array order, so every index used above must stay
     * aligned with the position of its piece here.
     */
    private static final String[] TEXTS = {decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask(""))};

    /**
     * Converts the text to a char array; for arrays shorter than two chars, the first char is also
     * XORed with 2 before decode runs.
     */
    private static char[] unmask(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 2;
        }
        return chars;
    }

    /**
     * Each char is XORed in place with one of five values chosen by its position modulo 5, so
     * index 7 uses the case-2 value 104; the result is interned so equal texts share one instance.
     */
    private static String decode(char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 18;
                    break;
                case 1:
                    key = 17;
                    break;
                case 2:
                    key = 104;
                    break;
                case 3:
                    key = 49;
                    break;
                default:
                    key = 2;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
