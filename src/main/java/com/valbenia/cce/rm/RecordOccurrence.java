/*
 * Presents one stored record as a CfOccurrence by pairing an RdbTable with the RecordRevision that
 * holds the record's state. The public constructors build that revision from the current row of a
 * JDBC ResultSet, and the protected one wraps a revision that already exists. Edition state, the
 * deleted flag, primary key access and tuple access all go to that one revision object.
 * applyChange writes incoming values into the revision's raw value array. Terminal values are read
 * either through the node's content getter, which may look at a parent, or directly from the
 * revision.
 */
package com.valbenia.cce.rm;

import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.CfEditionState;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.CfnChangeUnit;
import com.daldador.adaptation.OccurrenceCache;
import com.daldador.adaptation.TableImpl;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.valbenia.cce.icc.IccRecord;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.instance.DefinitionMode;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class RecordOccurrence extends CfOccurrence {

    /**
     * Returned by getTableImpl, so the ICC record key is always built against the table this
     * occurrence was created with.
     */
    private final RdbTable table;
    /**
     * One object serves as the primary key revision, the ICC tuple and the holder of raw values,
     * so changes made through applyChange are seen by all of these accessors.
     */
    private final RecordRevision data;
    private static final String unsupportedMessage = decode(toChars(""));

    public RecordOccurrence(ResultSet rowOfRS, RdbTable parentTable)
        throws SQLException {
        // Delegates with row index 0. RecordRevision turns the index into the mapping row position
        // recordCount + rowIndex + 1, so this row is copied as position recordCount + 1.
        this(rowOfRS, parentTable, 0);
    }

    /**
     * Stores the given revision as is, without copying, so the caller and this occurrence share
     * its state.
     */
    protected RecordOccurrence(RecordRevision data, RdbTable parentTable) {
        this.table = parentTable;
        this.data = data;
    }

    public RecordOccurrence(ResultSet resultSet, RdbTable parentTable, int rowIndex)
        throws SQLException {
        this(new RecordRevision(resultSet, parentTable, rowIndex), parentTable);
    }

    @Override
    public final TableImpl getTableImpl() {
        return this.table;
    }

    public RecordRevision getData() {
        return this.data;
    }

    @Override
    public DefinitionMode getDefinitionMode() {
        return DefinitionMode.DEFINE_ROOT;
    }

    @Override
    public CfEditionState getEditionState() {
        return this.data.getEditionState();
    }

    @Override
    protected OccurrenceCache getOccurrenceContext() {
        // Always throws, so no code path on this type can obtain an occurrence cache.
        throw new UnsupportedOperationException(unsupportedMessage);
    }

    @Override
    public TerminalValueSource getPrimaryKeyRevision() {
        return this.data;
    }

    @Override
    public final Object getIccRecordKey() {
        // This occurrence is passed as the key holder, and its primary key values come from the
        // wrapped revision.
        return AdaptationTableBridge.buildIccRecordKeyFromKeyHolder(this, this.getTableImpl());
    }

    @Override
    protected boolean isDeletedIncluded() {
        return false;
    }

    @Override
    public IccRecord getRevisionEntityAsTuple() {
        return this.data;
    }

    @Override
    protected boolean isCompatibleWith(CfOccurrence occurrence) {
        // The cast throws ClassCastException if any other CfOccurrence subclass is passed. For
        // example, times 1000 and 1000 give false, and 1000 and 2000 give true.
        RecordOccurrence compared = (RecordOccurrence) occurrence;
        // true when the last modification times differ
        try {
            boolean returnValue = false;
            if (compared.getTimeOfLastModificationAsLong() != this.getTimeOfLastModificationAsLong()) {
                returnValue = true;
            }
            return returnValue;
        } catch (UnsupportedOperationException e) {
            throw e;
        }
    }

    public boolean isDeleted() {
        return this.data.isDeleted();
    }

    protected CfContent asContent() {
        return this;
    }

    @Override
    public Object[] copyThisContentToRawValuesOfXtbTuple(boolean atLeafLevel, TNodeRoot rootTNode) {
        // ContentAccessor recomputes the values with rootTNode as the data root and this
        // occurrence's own node as the schema root.
        return this.data.copyRawValuesForXtb(atLeafLevel, rootTNode, this.getTNode());
    }

    @Override
    protected void applyChange(CfnChangeUnit change) {
        // The target path of the change is resolved to a schema node first, because the revision
        // stores values by node index.
        TNode path = this.getTNode(change.getTargetPath());
        Object externalValue = change.getSourceValue(true);
        // Only the stored value changes here. The revision id and the last modification info stay
        // as they were.
        this.data.setInternalIccValue(externalValue, path);
    }

    public Object getValueForTerminalNode(boolean updatedValue, TNode nodeDef) {
        // The content getter decides whether the value comes from this record or from its parent.
        return nodeDef.getNodeContentGetter().getFromRecordOrParent(updatedValue, this, nodeDef);
    }

    @Override
    public Object getOwnValueForTerminalNode(boolean updatedValue, TNode nodeDef) {
        return nodeDef.getNodeContentGetter().getFromRecord(updatedValue, this, nodeDef);
    }

    @Override
    public Object getInheritedValueForTerminalNode(boolean updatedValue, TNode nodeDef) {
        return nodeDef.getNodeContentGetter().getParentFromRecord(updatedValue, this, nodeDef);
    }

    public Object getRawValue(boolean updatedValue, TNode nodeDef) {
        // Skips the content getter, so no parent is consulted. If the stored value is UNSET, the
        // revision may still query the database for list values.
        return this.data.getValueForTerminalNode(updatedValue, nodeDef);
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x7f;
        }
        return chars;
    }

    // XOR decoding of the stored strings with a five-value key
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 127;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
