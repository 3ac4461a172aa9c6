/*
 * Persists and reads back occurrence rows for one table mapping. Saving writes one primary row per
 * content, then one detail row per terminal value, numbered by its 0-based position; the batch
 * methods only bind rows onto a caller's statement and leave execution to the caller. Every bind
 * starts at parameter 1 with the revision (only in RMX mode), then the primary key, then the index
 * and value. Reading builds a query restricted the same way and collects the first column of every
 * returned row.
 */
package com.valbenia.cce.rm;

import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.ICfContent;
import com.daldador.adaptation.UowPersistenceError;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.icc.ObjectArrays;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.Predicates;
import com.valbenia.cce.rdb.xsmapping.AbstractTableMapping;
import com.valbenia.cce.rdb.xsmapping.TerminalMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps a table of occurrences: one primary row per record and one detail row
 * per terminal value.
 */
final class OccurrenceStatementWriter extends AbstractTableMapping {

    private final StatementTemplate primaryStatement;
    private static final Object[] EMPTY_RESULT = new Object[0];

    protected OccurrenceStatementWriter(final String name,
                                        final TerminalMapping terminalValueNode,
                                        final TechnicalColumnsMapping technicalColumn) {
        super(name, terminalValueNode, technicalColumn);
        // Built once per instance from constant fragments, the table name and the primary key
        // column names, so every primary insert reuses one template.
        this.primaryStatement = new StatementTemplate(STRINGS[4] + tableName + STRINGS[6]
                                                      + TextUtils.joinStrings(primaryKeyColumns.iterator(), "",
                                                                              STRINGS[5], STRINGS[3]));
    }

    protected StatementTemplate getPrimaryResource() {
        return this.primaryStatement;
    }

    protected void saveOccurrence(final CfOccurrence occurrence, final TransactionManager tm)
            throws UowPersistenceError {
        insertPrimaryRow(occurrence, tm);
        // A null result means the content has no terminal values, so only the primary row is
        // written.
        Object[] values = getTerminalValues(occurrence);
        if (values != null) {
            for (int idx = 0; idx < values.length; idx++) {
                insertDetailRow(values[idx], idx, occurrence, tm);
            }
        }
    }

    protected void insertPrimaryRow(final ICfContent content, final TransactionManager tm)
            throws UowPersistenceError {
        PreparedStatementWrapper pst = null;
        try {
            pst = this.primaryStatement.getPreparedStatement(tm.getConnectionForUpdate());
            // Binding starts at parameter 1 and returns the next free index: with RMX on, the
            // revision takes 1 and the key starts at 2; with it off, the key starts at 1.
            int pp = bindRevisionParameter(content, pst, 1);
            this.mapping.feedStatementWithPrimaryKey(content, pp, pst);
            pst.executeUpdate();
        } catch (SQLException e) {
            // The SQL failure is kept as the cause; the message names the content's table.
            throw new UowPersistenceError(STRINGS[2] + content.getTableImpl().toStringId() 
                                                  + "", e);
        } finally {
            // Runs on success and failure alike, so the statement is released even when the update
            // throws.
            tm.closeStatement(pst);
        }
    }

    /**
     * Adds one batch entry per terminal value, with the same binding as a single detail insert.
     */
    protected void addBatchRows(final ICfContent content, final PreparedStatementWrapper pst)
            throws SQLException {
        Object[] values = getTerminalValues(content);
        if (values != null) {
            for (int j = 0; j < values.length; j++) {
                bindDetailRow(values[j], j, content, pst);
                pst.addBatch();
            }
        }
    }

    protected void addRecordKeyBatch(final Object values, final PreparedStatementWrapper pst) throws SQLException {
        // Only the record key is bound, starting at parameter 1, with no revision parameter in
        // front.
        this.mapping.feedStatementWithIccRecordKey(values, 1, pst);
        pst.addBatch();
    }

    private int bindRevisionParameter(final ICfContent content, final PreparedStatementWrapper pst, final int pp)
            throws SQLException {
        int pp_ = pp;
        if (getExternalizationSpec2().isRMX()) {
            // The cast happens only in RMX mode, so RMX content must be a RecordOccurrence.
            final int revision = ((RecordOccurrence) content).getData().getRevisionOrImageId();
            pst.setInt(pp_, revision);
            pp_++;
        }
        return pp_;
    }

    private void insertDetailRow(final Object value,
                                 final int idx,
                                 final ICfContent content,
                                 final TransactionManager tm)
            throws UowPersistenceError {
        PreparedStatementWrapper pst = null;
        try {
            pst = this.pstInsert.getPreparedStatement(tm.getConnectionForUpdate());
            bindDetailRow(value, idx, content, pst);
            pst.executeUpdate();
        } catch (SQLException e) {
            throw new UowPersistenceError(STRINGS[0] + content.getTableImpl().toStringId() 
                                                  + "", e);
        } finally {
            tm.closeStatement(pst);
        }
    }

    private void bindDetailRow(final Object value, final int idx, final ICfContent content, final PreparedStatementWrapper pst)
            throws SQLException {

        // Parameter order must match the insert statement. Example: RMX on and the key binder
        // returns 4, so the revision is 1, the key fills 2–3, the index is 4 and the value starts
        // at 5.
        int pp = bindRevisionParameter(content, pst, 1);
        pp = this.mapping.feedStatementWithPrimaryKey(content, pp, pst);
        pst.setInt(pp, idx);
        pp++;
        feedStatement(value, pp, pst);
    }

    protected Object[] queryOccurrences(final TNode terminalNode,
                                        final RecordRevision refRevision,
                                        final TransactionManager tm,
                                        final RdbDatabase database) {
        // With no projected columns, the shared empty array is returned without touching the
        // database.
        if (getProjectionColumns().size() == 0) {
            return EMPTY_RESULT;
        }
        PreparedStatementWrapper pst = null;
        ResultSet rs = null;
        // The connection state is saved first so the finally block can restore it after this local
        // read.
        TransactionManager.ConnectionState connectionState = tm.getState();
        List res = new ArrayList();
        // A new query per call, so restrictions from earlier calls don't pile up.
        final Query query = buildQuery();
        final TableRef tableRef = query.getOrRegisterTableByName(tableName);
        try {
            if (getExternalizationSpec2().isRMX()) {
                Integer revision = new Integer(refRevision.getRevisionOrImageId());
                // The revision column is matched only in RMX mode, the same condition under which
                // writes bind a revision.
                query.addRestriction(Predicates.eqParameter(tableRef.getColumn(STRINGS[1]), revision));
            }
            addPrimaryKeyRestrictions(refRevision, query);
            pst = query.getStatement(tm.getConnection(),
                                     database.getDatabasePolicy_externalizedMode());
            rs = pst.executeQuery();
            while (rs.next()) {
                // Only column 1 is read. Rows are kept in the order the result set returns them.
                Object readObject = readValue(1, rs);
                res.add(readObject);
            }
        } catch (Exception e) {
            // Checked and unchecked failures alike are rethrown unchecked, so callers get no
            // UowPersistenceError here.
            throw new RuntimeException(e);
        } finally {
            // The connection state is restored before the result set and statement are closed, on
            // both success and failure.
            tm.manageConnectionAfterLocalUse(connectionState);
            database.closeResultSetAndStatement(rs, pst);
        }
        return ObjectArrays.convertListOfIccInternalItems(res);
    }

    /**
     * Same detail loop as saveOccurrence but without the primary row, for callers whose primary
     * row already exists.
     */
    protected void saveDetailRows(final ICfContent recordRef, final TransactionManager tm) throws UowPersistenceError {
        Object[] values = getTerminalValues(recordRef);
        if (values != null) {
            for (int j = 0; j < values.length; j++) {
                insertDetailRow(values[j], j, recordRef, tm);
            }
        }
    }

    /**
     * Indices 0 and 2 hold error-message prefixes, 1 the revision column name, and 3–6 the
     * fragments of the primary statement.
     */
    private static final String[] STRINGS;
    static {
        String[] _s = new String[7];
        _s[0] = decode(prepare(""));
        _s[1] = decode(prepare(""));
        _s[2] = decode(prepare(""));
        _s[3] = decode(prepare(""));
        _s[4] = decode(prepare(""));
        _s[5] = decode(prepare(""));
        _s[6] = decode(prepare(""));
        STRINGS = _s;
    }

    private static char[] prepare(final String str) {
        // A one-character input gets an extra XOR with 0x2b on that character; longer inputs pass
        // through unchanged.
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x2b;
        }
        return chars;
    }

    /** Restores an encoded string constant by XOR with a five-byte key. */
    private static String decode(final char[] chars) {
        for (int j = 0, len = chars.length; j < len; j++) {
            // The key byte depends on the position modulo 5; for example, index 7 gives 7 % 5 = 2,
            // so it is XORed with 0x1f.
            switch (j % 5) {
            case 0:
                chars[j] ^= 0x54;
                break;
            case 1:
                chars[j] ^= 0x04;
                break;
            case 2:
                chars[j] ^= 0x1f;
                break;
            case 3:
                chars[j] ^= 0x67;
                break;
            default:
                chars[j] ^= 0x2b;
            }
        }
        // Interning makes equal constants share one String instance.
        return new String(chars).intern();
    }

}
