/*
 * Holds the decision tree for one modified instance. Its own state sits alongside value decisions
 * keyed by formatted Path and nested MergeTable decisions keyed by the table path's formatted
 * text. changeStateOverridesDescendants and setUserDecisionOverridesDescendants carry decisions
 * downward, recursing into each table. propagateUserDecisionBackward carries the user flag upward,
 * marking this instance user-decided only once every value and table below it is. Adding a value
 * or table under an existing formatted path replaces the earlier entry.
 */
package com.valbenia.service.comparison.merge.decisions;

import com.daldador.adaptation.AdaptationName;
import com.daldador.base.misc.OrderedMap;
import com.valbenia.schema.Path;

import java.util.Iterator;
import java.util.Map;

public class MergeInstance extends MergeDecision {
    private final AdaptationName name;
    private final Map values = new OrderedMap();
    private final Map modifiedTables = new OrderedMap();
    private final static String[] labels={unmaskToString(toMaskedChars("")),unmaskToString(toMaskedChars("")),unmaskToString(toMaskedChars(""))};

    public MergeInstance(AdaptationName record)
    { this.name=record; }

    public AdaptationName getName() {return name;}

    /**
     * Keyed by Path.format(), so valueExists and getValue find the entry only for a path that
     * formats to the same text.
     */
    public void addValue(MergeDecisionOnValue value)
    {
        values.put(value.getPath().format(),value);
    }

    public void addModifiedTable(MergeTable table)
    {
        modifiedTables.put(table.getPath().format(),table);
    }

    public boolean valueExists(Path valuePath)
    {
        return values.containsKey(valuePath.format());
    }

    public MergeTable getModifiedTable(Path tablePath)
    {return (MergeTable) modifiedTables.get(tablePath.format()); }

    public Iterator getModifiedTablesIterator()
    {return modifiedTables.values().iterator();}

    public MergeDecisionOnValue getValue(Path valuePath)
    {return (MergeDecisionOnValue) values.get(valuePath.format());}

    public boolean isTableModified(Path tablePath)
    { return modifiedTables.containsKey(tablePath.format());}

    /**
     * Prints the values map, then the tables map, each between fixed labels.
     */
    public String toString()
    {return labels[1]+values.toString()+labels[0]+modifiedTables+labels[2]; }

    /**
     * Sets this instance's state first, then returns if the user has decided at this level, so a
     * user choice here shields every child from the override. Otherwise each value decision gets
     * the same state, and each table repeats this logic recursively. A null newState becomes
     * UNDECIDED at every level through changeState. When overrideFlag is nonzero, only the first
     * value and the first table are touched.
     */
    public void changeStateOverridesDescendants(MergeDecisionState newState)
    {
        boolean stopAfterFirst  = MergeDecision.overrideFlag!=0;

        changeState(newState);

        if(hasUserDecided())
            return;

        MergeDecision value = null;
        for(Iterator it=values.values().iterator();it.hasNext();)
        {
            value = (MergeDecision) it.next();
            value.changeState(newState);

            if(stopAfterFirst)
                break;
        }

        MergeTable table = null;
        for(Iterator it=modifiedTables.values().iterator();it.hasNext();)
        {
            table = (MergeTable) it.next();
            table.changeStateOverridesDescendants(newState);
            if(stopAfterFirst)
                break;
        }
    }

    /**
     * Returns the internal map itself, so changes made through it alter this instance without
     * going through addValue's keying.
     */
    public Map getValues() {
        return values;
    }

    /**
     * Unlike the state override, this ignores the current flags, so it can both set and clear the
     * user decision for the whole subtree. Each table handles its own children through the same
     * call.
     */
    public void setUserDecisionOverridesDescendants(boolean decided)
    {
        boolean stopAfterFirst = MergeDecision.overrideFlag!=0;
        setUserDecision(decided);

        MergeDecision mdo = null;
        for(Iterator it=values.values().iterator();it.hasNext();)
        {
            mdo = (MergeDecision) it.next();
            mdo.setUserDecision(decided);

            if(stopAfterFirst)
                break;
        }

        MergeTable mt = null;
        for(Iterator it=modifiedTables.values().iterator();it.hasNext();)
        {
            mt = (MergeTable) it.next();
            mt.setUserDecisionOverridesDescendants(decided);
            if(stopAfterFirst)
                break;
        }
    }

    /**
     * Works bottom-up and only ever sets the flag, never clears it, returning at once if this
     * instance is already decided. Tables are asked to propagate first, so their flags are up to
     * date before they are checked. This instance becomes decided only if no value or table stayed
     * undecided. An instance with no values and no tables is marked decided straight away. For
     * example, two decided values plus one table whose children are all decided make that table
     * decided, and then this instance.
     */
    public void propagateUserDecisionBackward()
    {
        boolean stopAfterFirst = MergeDecision.overrideFlag!=0;
        boolean atLeastOneUndecidedDecision = false;

        if(hasUserDecided()) return;
        for(Iterator it=values.values().iterator();it.hasNext();)
        {
            MergeDecision value = (MergeDecision) it.next();
            if(!value.hasUserDecided())
            {
                atLeastOneUndecidedDecision = true;
                if(!stopAfterFirst)
                    break;
            }

            if(stopAfterFirst)
                break;
        }

        // Each table is still visited after an undecided value has been found, so nested tables
        // get their own flags updated.
        for(Iterator it=modifiedTables.values().iterator();it.hasNext();)
        {
            MergeTable mt = (MergeTable) it.next();
            mt.propagateUserDecisionBackward();
            if(!mt.hasUserDecided())
                atLeastOneUndecidedDecision = true;
            if(stopAfterFirst)
                break;
        }

        if(atLeastOneUndecidedDecision)
            return;

        setUserDecision(true);
    }

    private static char[] toMaskedChars(final String pStringItem) {
        char[] stringItem = pStringItem.toCharArray();
        if (stringItem.length < 2)
            stringItem[0] ^= 0xb;
        return stringItem;
    }
    // decodes an XOR-masked string constant
    private static String unmaskToString(final char[] stringItem) {
        int len = stringItem.length;
        char[] stringItemDepacked = stringItem;
        for (int strencryptI = 0; strencryptI < len; strencryptI++) {
            stringItemDepacked[strencryptI] ^= strencryptI % 5 == 0 ? 73 : strencryptI % 5 == 1 ? 58 : strencryptI % 5 == 2 ? 5 : strencryptI % 5 == 3 ? 103 : 11;
        }
        return new String(stringItemDepacked).intern();
    }
}
