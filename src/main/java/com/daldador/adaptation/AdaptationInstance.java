package com.daldador.adaptation;

import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.base.misc.OToString;
import com.daldador.base.misc.SAXSerializer;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.UUID;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForInstance;
import com.daldador.base.schema.path.PathKeyedMap;
import com.daldador.boot.VM;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;

import java.util.Date;
import java.util.Iterator;

/**
 * The content and management information of a record: its header, values
 * and rights, each kept in its own slot and loaded on demand.
 */
public final  class AdaptationInstance implements RecordManagementInfo, StatefulEvent {


    /** The internal location */
    private final CfInstanceRNode instance;
    private final InstanceContext context;


    /** Set once the record has been modified in memory. */
    private volatile boolean modified = false;

    private final ContentSlot headerSlot;
    private final ContentSlot valuesSlot;
    private final ContentSlot rightsSlot;
    /**
     * Time of last modification, Long.MIN_VALUE until the content has been loaded.
     */
    private long timeOfLastModification = Long.MIN_VALUE;
    /** Marker for a time that has not been loaded yet. */
    protected static final long NO_TIME = Long.MIN_VALUE;


    /** State for cache and transaction management */
    private ChangeState state = ChangeState.COMMITTED;
    /** Header information of the record */
    private final AdaptationHeader metadata;


    // -------------------------------------------------------------------------
    // -- Content of the instance
    // -------------------------------------------------------------------------

    /** Constructor */
    public AdaptationInstance(CfInstanceRNode instance, InstanceContext context) {


        this.headerSlot = new ContentSlot(CfContentType.HEADER);
        this.valuesSlot = new ContentSlot(CfContentType.VALUES);
        this.rightsSlot = new ContentSlot(CfContentType.RIGHTS);
        this.context = context;
        this.instance = instance;
        this.metadata = new AdaptationHeader(this.headerSlot);
    }

    public UUID getUUID() {
        return this.getMetadata().getUuid();
    }

    public Date getTimeOfCreation() {
        return getUUID().getDate();
    }


    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.context == null) ? 0 : this.context.hashCode());
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if ( obj instanceof AdaptationInstance) {
            AdaptationInstance contextOther = (AdaptationInstance)obj;
            if (contextOther.context.equals(this.context)) return true;
        }

        return false;
    }



    // -------------------------------------------------------------------------
    // -- Getters/Setters
    // -------------------------------------------------------------------------

    public InstanceContext getContext() {
        return this.context;
    }

    public int getInstanceId() {
        return this.instance.getInstanceId();
    }

    /**
     * Monitor guarding the time of last modification.
     */
    private Object monitor() {
        return this;
    }

    /**
     * True if the record has been marked as modified in memory.
     */
    public boolean isModified() {
        return this.modified;
    }
    /**
     * Marks the record as modified in memory.
     */
    public void markModified() {
        this.modified = true;
    }

    /**
     * Reference of this record.
     */
    public final AdaptationReference getReference() {
        return this.instance.getReference();
    }

    /**
     * Clears the values and rights maps.
     */
    protected final void clearMaps() {
        this.setValuesMap(null);
        this.setRightsMap(null);
    }

    private void resetTimeAndMaps() {
        this.setTimeOfLastModification(-99L);
        this.clearMaps();
    }

    //
    // Copy modification and value inheritance
    //

    protected AdaptationInstance copyWithContext(
        InstanceContext targetContext,
        boolean withoutInheritance,
        UnitOfWork pushUow) {

        // Clones the object
        final AdaptationInstance newData = new AdaptationInstance(this.instance, targetContext);

        // Copy content and manage inheritance
        newData.copyFrom(this, !withoutInheritance, false, pushUow);

        //... return copy
        return newData;
    }

    /**
     * Copies the content from another record.
     */
    protected void copyFrom(
        AdaptationInstance source,
        boolean inherit,  // True if values must be inherited
        boolean copyInternalRepresentationOnly,
        UnitOfWork pushUow) {


        this.slotFor(CfContentType.VALUES).copyFrom(inherit, source.getSlot(CfContentType.VALUES), this);
        this.slotFor(CfContentType.HEADER).copyFrom(inherit, source.getSlot(CfContentType.HEADER), this);
        this.slotFor(CfContentType.RIGHTS).copyFrom(inherit, source.getSlot(CfContentType.RIGHTS), this);

        //
        // Either take over the time and user of the source,
        // or set them from the unit of work.
        //
        if (copyInternalRepresentationOnly) {
            this.setTimeAndUser(source.getTimeOfLastModificationAsLong(), source.getLastUser());
        } else if (pushUow instanceof UowCfUpdate) {
            this.applyUpdate((UowCfUpdate) pushUow);
        } else {
            this.setTimeFromWork(pushUow);
        }

    }

    // -------------------------------------------------------------------------
    // -- Setters/Getters for the maps
    // -------------------------------------------------------------------------

    private final void setValuesMap(PathKeyedMap map) {
        this.setMap(map, CfContentType.VALUES);
    }

    public void resetContent(UnitOfWork uow) {

        final int items = this.defaultMapSize();
        this.setValuesMap(new PathKeyedMap(items));

        // Clear rights
        this.setRightsMap(new PathKeyedMap());

    }

    public final void setRightsMap(PathKeyedMap map) {
        this.setMap(map, CfContentType.RIGHTS);
    }

    private final void setHeaderMap(PathKeyedMap map) {
        this.setMap(map, CfContentType.HEADER);
    }

    /** Using the metadata as source, sets the values of the internal headerMap */
    public void setHeaderFromMetadata(final AdaptationHeader metadata) {
        setHeaderMap(metadata.getPathKeyedMap());
    }

    /** Clear the header */
    public final void clearHeader() {
        setHeaderMap(new PathKeyedMap());
    }

    /**
     * Loads the content of this record through the cache of its instance.
     */
    private void loadContent() throws RuntimeLoadException {

        // Without a values schema there is nothing to load
        TNode fixedRootOrNull = this.getInstance().getTNodeOrNull(CfContentType.VALUES);
        if (fixedRootOrNull == null) {
            this.resetTimeAndMaps();
            return;
        }

        try {
            this.instance.getCache().loadRevisionContent(this);
        } catch (RuntimeLoadException e) {
            this.resetTimeAndMaps();
            throw e;
        } catch(Throwable t) {
            this.resetTimeAndMaps();
            throw new RuntimeLoadException(encodedStrings[4], t);
        }
    }

    public final void ensureContent(CfContentType contentType) throws RuntimeLoadException {
        getSlot(contentType);
    }

    public final Iterator iterateContent(CfContentType contentType){
        final ContentSlot contentSlot =getSlot(contentType);
        return contentSlot.entryIterator();
    }

    public final long getTimeOfLastModificationAsLong() {

        if (this.getTimeOfLastModificationAsRawLong() == Long.MIN_VALUE) {
            try {
                this.loadContent();
            } catch(RuntimeLoadException e) {
                // A failed load leaves the marker time set by resetTimeAndMaps()
                assert this.getTimeOfLastModificationAsRawLong() == -99L : encodedStrings[5];
            }

            return this.getTimeOfLastModificationAsRawLong();
        } else {
            return this.getTimeOfLastModificationAsRawLong();
        }
    }


    // -------------------------------------------------------------------------
    // -- Setters/Getters for the times/metadata
    // -------------------------------------------------------------------------

    public final long getTimeOfLastModificationAsRawLong() {
        synchronized (monitor()) {
            return this.timeOfLastModification;
        }
    }

    public void setTimeAndUser(long time, UserReference user) {

        setTimeOfLastModification(time);

        // Sets the lastUser in order to show the last user within the adaptation
        if (user != null) metadata.setLastUser(user.format());

    }

    protected final void setTimeFromWork(UnitOfWork uow) {

        if (uow.getExecution().keepsSourceTimes() &&
            !(uow instanceof UowCfDelete)) {

            if (VM.dev.isInternalDevelopmentEnvironment()) {
                throw new IllegalArgumentException(encodedStrings[3]);
            }
        }
        this.setTimeAndUser(uow.getTimeToSet(), uow.getSession().getUserReference());
    }

    protected final void applyUpdate(UowCfUpdate uowUpdate) {

        if (uowUpdate.getExecution().keepsSourceTimes()) {

            final ICfContent sourceInput = uowUpdate.getSourceContent();
            boolean inputUserInfoFound = false;

            if (sourceInput instanceof CfContentHolderForUpdate) {
                final Adaptation adaptation = ((CfContentHolderForUpdate) sourceInput).getSourceInMerge();
                if (adaptation != null) {
                    final UserReference userInfoInInput = adaptation.getLastUser();
                    final Date timeInfoInInput = adaptation.getTimeOfLastModification();
                    if (timeInfoInInput != null) {
                        this.setTimeAndUser(timeInfoInInput.getTime(), userInfoInInput);
                        inputUserInfoFound = true;
                    }
                }
            } else if (sourceInput instanceof CfContent) {
                final CfContent cfContentInput = (CfContent)sourceInput;
                final UserReference userInfoInInput = cfContentInput.getLastUser();
                final Date timeInfoInInput = cfContentInput.getTimeOfLastModification();
                if (timeInfoInInput != null) {
                    this.setTimeAndUser(timeInfoInInput.getTime(), userInfoInInput);
                    inputUserInfoFound = true;
                }

            }

            if(inputUserInfoFound) return;
        }

        this.setTimeAndUser(uowUpdate.getTimeToSet(), uowUpdate.getSession().getUserReference());
    }

    public boolean isOccurrence() {
        return false;
    }

    // =========================================================================
    // Public API
    // =========================================================================

    protected Object getValue(boolean direct, TNode rootFixed, CfContentType type) {

        final ContentSlot slot = getSlot(type);

        return slot.getValue(direct,rootFixed);
    }

    protected void setValue(Object v, TNode rootFixed, CfContentType type) {

        final ContentSlot slot = getSlot(type);
        slot.setValue(v,rootFixed);
    }


    private ContentSlot getSlot(CfContentType type) {
        final ContentSlot slot = slotFor(type);
        if (!slot.isLoaded()) {
            this.loadContent();
        }
        return slot;
    }
    private ContentSlot slotFor(CfContentType type) {
        ContentSlot slot;
        switch (type.getFlag()) {
        case 'V':
            slot = this.valuesSlot;
            break;
        case 'H':
            slot = this.headerSlot;
            break;
        case 'R':
            slot = this.rightsSlot;
        break;
        default:
            throw new IllegalArgumentException(encodedStrings[7] + type.getLabel() + encodedStrings[6]);
        }
        return slot;
    }

    public void setMap(PathKeyedMap map, CfContentType type) {

        // Let the tracker record this instance before its map changes
        ContentTracker.recordSnapshot(type, this);
        this.slotFor(type).setMap(map);

    }

    /**
     * Returns the number of entries of the given content.
     */
    public int getCardinalityOfContent(CfContentType contentType) throws RuntimeLoadException {
        final ContentSlot slot = getSlot(contentType);
        return slot.size2();
    }


    // -------------------------------------------------------------------------
    // -- Debug
    // -------------------------------------------------------------------------

    public String toStringId() {
        return getReference().getStringName() + encodedStrings[0]
            + StringUtils.toBase10String(this.getInstanceId(), 3) + ""
            + StringUtils.toBase10String(this.getRevisionOrImageId(), 4) + "";
    }


    protected int defaultMapSize() {
        // Initial capacity of the values map
        return 16;

    }

    /**
     * @return The node of this instance
     */
    public CfInstanceRNode getInstance() {
        return this.instance;
    }

    /** Root schema node of this instance for the given content. */
    public TNodeRootForInstance getSchemaNode(CfContentType contentType) {
        return getInstance().getRequiredTNodeRoot(contentType);
    }

    /**
     * @return The parent reference kept in the header, or null
     */
    public AdaptationReference getReference2() {
        return metadata.getParentReference();
    }

    public void setReference(AdaptationReference ref) {
        metadata.setParentReference(ref);
    }


    /** True if the header holds no parent reference */
    public boolean hasNoReference() {
        return getReference2() == null;
    }

    // -------------------------------------------------------------------------
    // -- Getters/Setters for cache and revision management
    // -------------------------------------------------------------------------

    public final ChangeState getState() {
        return this.state;
    }

    public final void setState(ChangeState newState) {
        this.state = newState;
    }

    /** Cache reactive hook */
    public void dispatch(EventHandler visitor) throws Exception {
        visitor.handleTxRevision_Instance(this);
    }

    /**
     * Gets the revision or image id of the context of this instance.
     */
    public int getRevisionOrImageId() {
        return this.context.getRevisionOrImageId();
    }

    /** The number of the revision of this instance: its revision or image id. */
    public int getRevisionNumber() {
        return this.getRevisionOrImageId();
    }

    /**
     * Gives access to the metadata part of the record.
     *
     * @return The internal metadata
     */
    public AdaptationHeader getMetadata() {
        return this.metadata;
    }

    public void setSchemaName(SchemaName schemaName) {
        if (schemaName == null) return;
        final SchemaBean schemaBean = SchemaBean.createSchemaBean(schemaName);
        metadata.setSchema(schemaBean);
    }

    public void setUUID(final UUID uuid) {
        metadata.setUuid(uuid);
    }

    /**
     * Parses the last user stored in the header.
     */
    public UserReference getLastUser() {
        final String lastUserAsString = metadata.getLastUser();
        return lastUserAsString == null ? null:(UserReference)Profile.parse(lastUserAsString);
    }

    /** Loads the given content of this record as a string through the cache of its instance. */
    public String loadContentString(CfContentType type) throws RuntimeLoadException {

        return this.getInstance().getCache().getInstanceContentAsXml(this, type);
    }

    public void setTimeOfLastModification(long value) {
        synchronized (monitor()) {
            this.timeOfLastModification = value;
        }
    }

    public void writeManagementAttributesForOccurrence(SAXSerializer writer, boolean output3rdPartyNamespace) {
        throw new ShouldNotBeCalledException(null);
    }

    public Object getRawValue(TNode path, CfContentType type) {

        return this.getValue(false, path, type);
    }

    // -------------------------------------------------------------------------
    // -- Debug
    // -------------------------------------------------------------------------

    @Override
    public final String toString() {

        OToString out = new OToString(this);
        out.appendItem(this.toStringId());

        final long time = this.getTimeOfLastModificationAsRawLong();
        if (time == Long.MIN_VALUE) {
            out.appendItem(encodedStrings[2]);
        } else {
            out.appendKeyValue(encodedStrings[1], time);
        }
        return out.finishWithHashCode();
    }

    private static char[] toXorChars(final String encodedMessage) {
        char[] chars = encodedMessage.toCharArray();
        if (chars.length < 2) chars[0] ^= 20;
        return chars;
    }

    private static String decodeXorString(char[] chars) {

        for (int i = 0, len = chars.length; i < len; ++i)
            chars[i] ^= (char) new int[]{54,87,29,77,20}[i%5];
        String result = new String(chars);

        return result.intern();
    }

    private static final String[] encodedStrings = new String[]{
        decodeXorString(toXorChars("")),
        decodeXorString(toXorChars("")),
        decodeXorString(toXorChars("")),
        decodeXorString(toXorChars("")),
        decodeXorString(toXorChars("")),
        decodeXorString(toXorChars("")),
        decodeXorString(toXorChars("")),
        decodeXorString(toXorChars(""))

    };

}
