/*
 * Holds the decisions for one occurrence, identified by an XPathPredicate. The value decisions are
 * split into deleted, added and modified groups, each kept in its own map keyed by the value
 * path's formatted text. The two override methods push a state or a user flag down to the values
 * in all three groups, in the order added, modified, deleted. Unlike MergeInstance, it has no
 * nested tables and no upward propagation of the user flag. Iterators give read access to each
 * group.
 */
package com.valbenia.service.comparison.merge.decisions;

import com.daldador.base.misc.OrderedMap;
import com.daldador.base.schema.path.XPathPredicate;
import com.valbenia.schema.Path;

import java.util.Iterator;
import java.util.Map;

public class MergeOccurrence extends MergeDecision {
    private final XPathPredicate predicate;
    private final Map deletedValues = new OrderedMap();
    private final Map addedValues = new OrderedMap();
    private final Map modifiedValues = new OrderedMap();
    private final static String[] labels={unmaskToString(toMaskedChars("")),unmaskToString(toMaskedChars("")),unmaskToString(toMaskedChars("")),unmaskToString(toMaskedChars(""))};

    public MergeOccurrence(XPathPredicate predicate)
    {
        this.predicate=predicate;
    }

    public XPathPredicate getPredicate() { return predicate;}
    /**
     * Each add method writes only its own map, so one path may appear in more than one group.
     * Re-adding the same path within a group replaces the earlier decision.
     */
    public void addDeletedValue(MergeDecisionOnValue mDec)
    { deletedValues.put(mDec.getPath().format(),mDec); }

    public void addAddedValue(MergeDecisionOnValue mDec)
    { addedValues.put(mDec.getPath().format(), mDec); }

    public void addModifiedValue(MergeDecisionOnValue mDec)
    { modifiedValues.put(mDec.getPath().format(), mDec); }

    /**
     * Each getter reads one group only and returns null when the path was not added to that group.
     */
    public MergeDecisionOnValue getAddedValue(Path valuePath)
    { return (MergeDecisionOnValue)addedValues.get(valuePath.format()); }

    public MergeDecisionOnValue getRemovedValue(Path valuePath)
    { return (MergeDecisionOnValue)deletedValues.get(valuePath.format()); }

    public MergeDecisionOnValue getModifiedValue(Path valuePath)
    { return (MergeDecisionOnValue)modifiedValues.get(valuePath.format()); }

    /**
     * Prints the deleted, added and modified maps in that order, between fixed labels.
     */
    public String toString()
    { return labels[1]+deletedValues.toString()+labels[3]+addedValues+labels[0]+modifiedValues+labels[2]; }

    /**
     * Sets this occurrence's state, then returns without touching children if the user has decided
     * here. Otherwise it gives newState to every value decision in the added, modified and deleted
     * groups. A null newState becomes UNDECIDED in each decision through changeState. When
     * overrideFlag is nonzero, only the first entry of each group is changed, so up to three
     * values in all.
     */
    public void changeStateOverridesDescendants(MergeDecisionState newState)
    {
        boolean stopAfterFirst = MergeDecision.overrideFlag!=0;

        this.changeState(newState);

        if(hasUserDecided())
            return;

        for(Iterator entries=addedValues.values().iterator();entries.hasNext();)
        {
            MergeDecision decision=(MergeDecision)entries.next();
            decision.changeState(newState);
            if(stopAfterFirst)
                break;
        }

        for(Iterator entries=modifiedValues.values().iterator();entries.hasNext();)
        {
            MergeDecision decision=(MergeDecision)entries.next();
            decision.changeState(newState);
            if(stopAfterFirst)
                break;
        }

        for(Iterator entries=deletedValues.values().iterator();entries.hasNext();)
        {
            MergeDecision decision=(MergeDecision)entries.next();
            decision.changeState(newState);
            if(stopAfterFirst)
                break;
        }
    }

    /**
     * Returns only the internal modified-values map itself; added and deleted values are not part
     * of it.
     */
    public Map getValues() {
        return modifiedValues;
    }

    /**
     * Sets or clears the flag on this occurrence and on the values in all three groups, without
     * checking the current flags first. The overrideFlag limit applies here as in
     * changeStateOverridesDescendants.
     */
    public void setUserDecisionOverridesDescendants(boolean userDecision)
    {
        boolean stopAfterFirst = MergeDecision.overrideFlag!=0;
        this.setUserDecision(userDecision);

        for(Iterator entries=addedValues.values().iterator();entries.hasNext();)
        {
            MergeDecision decision=(MergeDecision)entries.next();
            decision.setUserDecision(userDecision);
            if(stopAfterFirst)
                break;
        }

        for(Iterator entries=modifiedValues.values().iterator();entries.hasNext();)
        {
            MergeDecision decision=(MergeDecision)entries.next();
            decision.setUserDecision(userDecision);
            if(stopAfterFirst)
                break;
        }

        for(Iterator entries=deletedValues.values().iterator();entries.hasNext();)
        {
            MergeDecision decision=(MergeDecision)entries.next();
            decision.setUserDecision(userDecision);
            if(stopAfterFirst)
                break;
        }
    }

    /**
     * Each iterator runs over the values view of its group's map, so the iteration order is
     * whatever OrderedMap gives.
     */
    public Iterator getAddedValuesIterator() { return addedValues.values().iterator(); }
    public Iterator getDeletedValuesIterator() { return deletedValues.values().iterator(); }
    public Iterator getModifiedValuesIterator() { return modifiedValues.values().iterator(); }

    private static char[] toMaskedChars(final String pStringItem) {
        char[] stringItem = pStringItem.toCharArray();
        if (stringItem.length < 2)
            stringItem[0] ^= 0x77;
        return stringItem;
    }
    // decodes an XOR-masked string constant
    private static String unmaskToString(final char[] stringItem) {
        int len = stringItem.length;
        char[] stringItemDepacked = stringItem;
        for (int strencryptI = 0; strencryptI < len; strencryptI++) {
            stringItemDepacked[strencryptI] ^= strencryptI % 5 == 0 ? 107 : strencryptI % 5 == 1 ? 57 : strencryptI % 5 == 2 ? 98 : strencryptI % 5 == 3 ? 5 : 119;
        }
        return new String(stringItemDepacked).intern();
    }
}
