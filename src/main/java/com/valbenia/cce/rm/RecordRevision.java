package com.valbenia.cce.rm;

import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfEditionState;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.ContentAccessor;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.UowCfCreateOccurrence;
import com.daldador.adaptation.UowCfDelete;
import com.daldador.adaptation.UowCfUpdate;
import com.daldador.base.misc.SAXSerializer;
import com.daldador.base.misc.UUID;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.daldador.base.validation.VlnValueState;
import com.valbenia.cce.icc.IccRecord;
import com.valbenia.history.repository.HvmHomeSpec;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.UserReference;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Holds the state of one record revision: its revision id, UUID, creation time, last modification
 * time and user, an array of raw column values, and a deleted flag. Three constructors set this
 * state: one reads a database row, with separate branches for RMS and non-RMS tables; one works
 * from a create unit of work; one copies another occurrence. The tx_ methods move the revision to
 * a new id and update its modification info. Deletion only goes one way, and both
 * tx_setRecordAsModified and tx_setRecordAsDeleted throw once the record is deleted. Terminal
 * values that are still UNSET are fetched from the table delegate and cached in the raw value
 * array.
 */
public final class RecordRevision extends IccRecord {

    private final RdbTable table;
    private int revisionId;
    private UUID uuid;

    private final Date timeOfCreation;

    /**
     * -99 is the starting value, and the history branch of the database constructor sets it again.
     */
    private long timeOfLastModification = -99L;
    private UserReference lastUser;

    /**
     * Indexed by each node's getIndexOfStoredTerminalValue. The reference is final, but its slots
     * change through setInternalIccValue and through caching of lazily loaded values.
     */
    private final Object[] rawValues;

    /**
     * No shown method sets this back to false.
     */
    private boolean deleted = false;

    private static final String[] STRINGS = {decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars(""))};

    /**
     * read from database
     *
     * @throws SQLException
     */
    protected RecordRevision(ResultSet resultSet, RdbTable parentTable, int rowIndex)
        throws SQLException {
        super();
        this.table = parentTable;
        ExternalizedTableDelegate tableDelegate = parentTable.getDatabaseDelegate();
        if (tableDelegate.isRMS()) {
            // Tables in the history home, and history view tables, get the current time as their
            // creation date and no last user. Other RMS tables read these from columns.
            if (HvmHomeSpec.INSTANCE
                .equals(parentTable.getContainer().getAdaptationInstance().getAdaptationName())
                || Hvt_Bridge.isTableHistoryView(parentTable.getRootTNode())) {
                this.timeOfCreation = new Date();
                this.setLastModificationInfo(-99L, null);
            } else {
                /*
                 * creation (aka replication) time
                 */
                Date creationTime = resultSet.getTimestamp(STRINGS[7]);
                // A null creation timestamp falls back to the current time, so timeOfCreation is
                // never null in this branch.
                if (creationTime == null) {
                    creationTime = new Date();
                }
                this.timeOfCreation = creationTime;
                /*
                 * lastModified info
                 */
                UserReference lastUser = this.readLastUser(resultSet);
                // Replication tables store the last modification as a timestamp, and a null value
                // becomes 0. Other RMS tables read it as a plain long column.
                if (tableDelegate.isReplicationTable()) {
                    long lastModificationTime = 0;
                    Timestamp timestamo;
                    timestamo = resultSet.getTimestamp(STRINGS[8]);
                    if (timestamo != null) {
                        lastModificationTime = timestamo.getTime();
                    }
                    this.setLastModificationInfo(lastModificationTime, lastUser);
                } else {
                    this.setLastModificationInfo(
                            resultSet.getLong(STRINGS[6]),
                            lastUser);
                }
            }
            /*
             * identifier built from the creation time
             */
            Repository repository = parentTable.getContainer().getHome().getRepository();
            // In RMS tables the UUID is derived from the creation time and the repository id, not
            // read from a column.
            this.uuid =
                    com.daldador.base.misc.UUID.createFrom(this.timeOfCreation,
                            repository.getDeclaration().getRepositoryId());
        } else {
            // Non-RMS tables store the revision id and the UUID string as columns, and the
            // creation time comes from the UUID.
            this.revisionId = resultSet.getInt(STRINGS[10]);
            this.uuid =
                    com.daldador.base.misc.UUID.parseString(resultSet.getString(STRINGS[9]));

            this.timeOfCreation = this.uuid.getDate();

            /*
             * lastModified info
             */
            UserReference lastUser = this.readLastUser(resultSet);
            this.setLastModificationInfo(resultSet.getLong(STRINGS[11]), lastUser);
        }
        // The row position passed to the mapping is recordCount + rowIndex + 1. For example,
        // recordCount 10 and rowIndex 2 give 13.
        this.rawValues = tableDelegate.getMapping()
            .copyFullContentForCurrentRow(tableDelegate.getRecordCount() + rowIndex + 1, resultSet);
    }

    private UserReference readLastUser(ResultSet resultSet) throws SQLException {
        String lastUserName = resultSet.getString(STRINGS[5]);
        // A null user name column gives a null reference, not a UserReference.
        return (lastUserName != null) ? UserReference.forUser(lastUserName) : null;
    }

    protected RecordRevision(int newRevisionId, UowCfCreateOccurrence createOccurrenceUow,
        RdbTable recordTable) throws OperationException {
        this.table = recordTable;
        this.revisionId = newRevisionId;
        this.uuid = createOccurrenceUow.getUuid();
        // The UUID is assigned before this, and timeOfCreation is then taken from the UUID's date.
        // The raw value array starts as a fresh array from the table mapping.
        this.tx_setLastUpdateInfosForCreate(createOccurrenceUow);
        this.timeOfCreation = this.uuid.getDate();
        this.rawValues = recordTable.getDatabaseDelegate().getMapping().createRawValuesArray();
    }

    /**
     * Copies the state of the given occurrence.
     */
    protected RecordRevision(int newRevisionId, boolean isrms, CfOccurrence occurrence,
        RdbTable recordTable, UnitOfWork newRevision) {
        this.table = recordTable;
        this.revisionId = newRevisionId;
        /*
         * creation (aka replication) time
         */
        this.uuid = occurrence.getUUID();
        this.timeOfCreation = occurrence.getTimeOfCreation();
        // For RMS the last update info is copied from the source occurrence. Otherwise it comes
        // from the new unit of work. The same flag is passed as atLeafLevel when copying the raw
        // values.
        if (isrms) {
            this.setLastUpdateInfosFrom(occurrence, newRevision);
        } else {
            this.tx_setLastUpdateInfos(newRevision);
        }

        this.rawValues = occurrence.copyThisContentToRawValuesOfXtbTuple(isrms,
                recordTable.getRootTNode());

    }

    public Object getRawValue(TNode nodeDef, CfContentType contentType) {
        // Always reads the current value, with the flag false, through the same lazy lookup as
        // getValueForTerminalNode.
        return this.getValueForTerminalNode(false, nodeDef);

    }

    protected RdbTable getTable() {
        return this.table;
    }

    protected Object[] copyRawValuesForXtb(boolean atLeafLevel, TNodeRoot dataRoot,
        TNodeRoot schemaRoot) {
        // Recomputes the values from this revision's raw array, mapping from schemaRoot to
        // dataRoot.
        return ContentAccessor
            .computeValues(false, true, schemaRoot, dataRoot, this.rawValues);
    }

    public void tx_setRecordAsModified(int newRevisionId, RdbTable recordTable,
        UowCfUpdate uowModification) throws OperationException {
        // The deleted check comes before any assignment, so a rejected call leaves the revision id
        // and the modification info unchanged.
        if (this.deleted) {
            throw new IllegalStateException(STRINGS[3] + this.toStringId()
                    + STRINGS[4]);
        }
        this.revisionId = newRevisionId;
        this.tx_setLastUpdateInfosForUpdate(uowModification);
    }

    @Override
    protected void setLastModificationInfo(long newTimeOfLastModification, UserReference user) {
        // Both values are stored as given. A null user is allowed, as the history branch of the
        // database constructor shows.
        this.timeOfLastModification = newTimeOfLastModification;
        this.lastUser = user;
    }

    public void writeManagementAttributesForOccurrence(SAXSerializer sax, boolean atLeafLevel) {
        // The attribute value is the edition state, so it is EDITION_DELETE or RELEASE depending
        // on the deleted flag.
        sax.addAttribute(STRINGS[2],
                this.getEditionState().toParsableString());
    }

    public void tx_setRecordAsDeleted(int newRevisionId, UowCfDelete uowDelete)
        throws OperationException {
        // A second delete is rejected in the same way as modifying a deleted record.
        if (this.deleted) {
            throw new IllegalStateException(STRINGS[0] + this.toStringId()
                    + STRINGS[1]);
        }
        this.revisionId = newRevisionId;
        // The time comes from the delete unit of work, and the user comes from its session.
        this.setLastModificationInfo(uowDelete.getTimeToSet(), uowDelete.getSession()
            .getUserReference());
        this.deleted = true;
    }

    public final Object getValueForTerminalNode(boolean atLeafLevel, TNode nodeDef) {
        /* local access */
        Object nodeValue1 = ContentAccessor.getStoredValue(atLeafLevel, nodeDef, this.rawValues);
        // UNSET means the value has not been loaded yet. Any other value, null included, is
        // returned without a database call.
        if (nodeValue1 != VlnValueState.UNSET) {
            return nodeValue1;
        }
        /* going to database */
        Object[] listValues = this.table.getDatabaseDelegate().getAggregatedListValues(nodeDef, this);
        /* caching xs value */
        this.rawValues[nodeDef.getIndexOfStoredTerminalValue()] = listValues;
        // At leaf level the raw list array is returned. Otherwise the node's ICC adapter converts
        // it to the external form, and the cache keeps the raw form.
        if (atLeafLevel) {
            return listValues;
        }
        return nodeDef.getIccAdapter().convertToExternalValue(listValues);
    }

    public final void setInternalIccValue(Object value, TNode nodeDef) {
        // Writes only the raw value array. The revision id and the modification info stay as they
        // were.
        ContentAccessor.setStoredValue(value, nodeDef, this.rawValues);
    }

    public int getCardinalityOfContent(CfContentType pser) throws RuntimeLoadException {
        // The count comes only from the raw value array, through ContentAccessor.
        return ContentAccessor.countStoredValues(this.rawValues);
    }

    public UserReference getLastUser() {
        return this.lastUser;
    }

    public int getRevisionOrImageId() {
        return this.revisionId;
    }

    /**
     * Returns the same field as getTimeOfLastModificationAsRawLong, and may be -99 or 0 depending
     * on how the revision was loaded.
     */
    public long getTimeOfLastModificationAsLong() {
        return this.timeOfLastModification;
    }

    public long getTimeOfLastModificationAsRawLong() {
        return this.timeOfLastModification;
    }

    public UUID getUUID() {
        return this.uuid;
    }

    @Override
    public final void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public Date getTimeOfCreation() {
        return this.timeOfCreation;
    }

    public CfEditionState getEditionState() {
        // Only two states are possible: EDITION_DELETE once deleted, otherwise RELEASE.
        if (this.isDeleted()) {
            return CfEditionState.EDITION_DELETE;
        }
        return CfEditionState.RELEASE;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public boolean isOccurrence() {
        return true;
    }

    public String toStringId() {
        // A fixed prefix followed by the revision id. It is used in the messages of the state
        // errors.
        return STRINGS[12] + this.revisionId;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x30;
        }
        return chars;
    }

    // XOR decoding of the stored strings with a five-value key
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 8;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 22;
                    break;
                default:
                    key = 48;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
