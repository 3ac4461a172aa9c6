/*
 * Collects the outcome of comparing instances into five maps, all keyed by the instance name's
 * string form. Two maps hold deleted and added instances; the other three hold per-instance
 * changes to content, access rights and header. Callers fill the maps through the add methods,
 * test membership with the is methods and fetch one entry or all entries through the getters.
 * getModifiedInstanceForContentType picks one of the three modified maps from a content-type flag.
 * Adding a second entry with the same name string replaces the earlier one in that map. The
 * forced-mode flag is only stored here, for callers to read.
 */
package com.valbenia.service.comparison.merge.decisions;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.CfContentType;
import com.daldador.base.misc.OrderedMap;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.List;
import java.util.Map;

public final class MergeDecisions {
    protected boolean forcedMode;
    private final Map deletedInstances = new OrderedMap();
    private final Map addedInstances = new OrderedMap();
    private final Map modifiedInstances = new OrderedMap();
    private final Map modifiedAccessRights = new OrderedMap();
    private final Map modifiedHeader = new OrderedMap();

    /**
     * Each add method keys by getName().getStringName(), so the decision and its name must be
     * non-null. An instance may be recorded in several maps at once, for example both modified
     * content and modified header.
     */
    public void addDeletedInstance(MergeDecisionOnInstance mDec)
    {deletedInstances.put(mDec.getName().getStringName(),mDec);}

    public void addAddedInstance(MergeDecisionOnInstance mDec)
    { addedInstances.put(mDec.getName().getStringName(),mDec); }

    public void addModifiedInstance(MergeInstance mInst)
    { modifiedInstances.put(mInst.getName().getStringName(),mInst); }

    public void addModifiedAccessRights(MergeInstance mInst)
    { modifiedAccessRights.put(mInst.getName().getStringName(),mInst); }

    public void addModifiedHeader(MergeInstance mInst)
    { modifiedHeader.put(mInst.getName().getStringName(),mInst); }

    /**
     * Lookups convert the AdaptationName the same way the add methods do, so two distinct name
     * objects with equal string forms find the same entry.
     */
    public boolean isInstanceRemoved(AdaptationName record)
    {return deletedInstances.containsKey(record.getStringName());}

    public boolean isInstanceAdded(AdaptationName record)
    { return addedInstances.containsKey(record.getStringName()); }

    public boolean isInstanceModified(AdaptationName record)
    { return modifiedInstances.containsKey(record.getStringName()); }

    public boolean isAccessRightsModified(AdaptationName record)
    { return modifiedAccessRights.containsKey(record.getStringName()); }

    public boolean isHeaderModified(AdaptationName record)
    { return modifiedHeader.containsKey(record.getStringName()); }

    /**
     * The cast to List depends on what OrderedMap.values returns. The same applies to every list
     * getter below.
     */
    public List getModifiedInstances() { return (List) modifiedInstances.values(); }

    /**
     * Returns null when no modified-content entry was added under this name.
     */
    public MergeInstance getModifiedInstances(AdaptationName record)
    { return (MergeInstance) modifiedInstances.get(record.getStringName()); }

    public List getModifiedHeader() { return (List) modifiedHeader.values(); }

    public MergeInstance getModifiedHeader(AdaptationName record)
    { return (MergeInstance)modifiedHeader.get(record.getStringName()); }

    public List getModifiedAccessRights() { return (List) modifiedAccessRights.values(); }

    public MergeInstance getModifiedAccessRights(AdaptationName record)
    { return (MergeInstance)modifiedAccessRights.get(record.getStringName()); }

    /**
     * Dispatches on the content type's flag: 'V' reads the modified content map, 'H' the header
     * map and 'R' the access-rights map, and each returns null when the record has no entry there.
     * For example, an instance added through addModifiedHeader is returned for an 'H' type but
     * gives null for 'V' unless it was also added there. Any other flag throws
     * UnsupportedOperationException, with the type's label placed between two fixed texts; the
     * catch block rethrows it unchanged.
     */
    public MergeInstance getModifiedInstanceForContentType(AdaptationName record,CfContentType type)
    {
        try {
            switch(type.getFlag())
            {
                case 'V':{return getModifiedInstances(record);}
                case 'H':{return getModifiedHeader(record);}
                case 'R':{return getModifiedAccessRights(record);}
                default:{throw new UnsupportedOperationException(labels[0]+type.getLabel()+labels[1]);}
            }
        } catch (UnsupportedOperationException iae) { throw iae; }
    }

    public List getAddedInstances() {
        return (List)addedInstances.values();
    }

    /**
     * Returns null when the name was never added as an added instance; getDeletedInstance behaves
     * the same for deletions.
     */
    public MergeDecisionOnInstance getAddedInstance(AdaptationName record)
    {
        return (MergeDecisionOnInstance)addedInstances.get(record.getStringName());
    }

    public List getDeletedInstances() {
        return (List)deletedInstances.values();
    }

    public MergeDecisionOnInstance getDeletedInstance(AdaptationName record)
    {
        return (MergeDecisionOnInstance)deletedInstances.get(record.getStringName());
    }

    /**
     * Concatenates the string forms of the five maps between fixed label texts, in the order
     * deleted, added, modified content, access rights, header.
     */
    public String toString()
    {
        boolean stopAfterFirst = MergeDecision.overrideFlag!=0;
        String result = labels[3]+deletedInstances.toString()+labels[7]+addedInstances.toString()+labels[6]+modifiedInstances.toString()+labels[2]+modifiedAccessRights.toString()+labels[4]+modifiedHeader.toString()+labels[5];
        if(stopAfterFirst)
            MdpEntityOnOccurrence.counter++;
        return result;
    }

    public boolean isForcedMode() {
        return forcedMode;
    }

    /**
     * Only stored here; this class never reads it.
     */
    public void setForcedMode(boolean forcedMode) {
        this.forcedMode = forcedMode;
    }

    private static char[] toMaskedChars(final String pStringItem) {
        char[] stringItem = pStringItem.toCharArray();
        if (stringItem.length < 2)
            stringItem[0] ^= 0x78;
        return stringItem;
    }
    // decodes an XOR-masked string constant
    private static String unmaskToString(final char[] stringItem) {
        int len = stringItem.length;
        char[] stringItemDepacked = stringItem;
        for (int strencryptI = 0; strencryptI < len; strencryptI++) {
            stringItemDepacked[strencryptI] ^= strencryptI % 5 == 0 ? 87 : strencryptI % 5 == 1 ? 45 : strencryptI % 5 == 2 ? 70 : strencryptI % 5 == 3 ? 30 : 120;
        }
        return new String(stringItemDepacked).intern();
    }
    private static final String[] labels = { unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")), unmaskToString(toMaskedChars("")) };
}
