package com.valbenia.service.comparison.merge.decisions;

import com.daldador.base.misc.OrderedMap;
import com.daldador.base.schema.path.XPathPredicate;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * The merge decisions modeled in this class are as follows:
 * <br>
 * - modified occurrences are identified by
 * {@link com.daldador.base.schema.path.XPathPredicate xpath predicates} and mapped
 * to a {@link MergeOccurrence MergeOccurrence}
 * <br>
 * - deleted occurrences are identified by
 * {@link com.daldador.base.schema.path.XPathPredicate xpath predicates} and mapped
 * to a {@link MergeDecisionOnOccurrence MergeDecisionOnOccurrence}
 * <br>
 * - added occurrences are identified by
 * {@link com.daldador.base.schema.path.XPathPredicate xpath predicates} and mapped
 * to a {@link MergeDecisionOnOccurrence MergeDecisionOnOccurrence}
 *
 */
public class MergeTable extends MergeDecision
{
    /** path of the table */
    private final Path path;

    //conflict resolution per predicate
    private final Map deletedOccurrences = new OrderedMap();
    private final Map addedOccurrences = new OrderedMap();
    private final Map modifiedOccurrences = new OrderedMap();

    /**
     * Create a new MergeTable decision.
     *
     * @param path                  the path of the table
     */
    public MergeTable(Path path)
    {
        super();
        this.path = path;
    }

    public Path getPath()
    {
        return path;
    }

    //-------- Collect -----------------------------------------------------

    /**
     * Adds a deleted occurrence to the table.
     *
     * @param occurrence    the {@link MergeDecisionOnOccurrence MergeDecisionOnOccurrence} to add to the occurrences of the table
     */
    public void addDeletedOccurrence(MergeDecisionOnOccurrence occurrence)
    {
        deletedOccurrences.put(occurrence.getPredicate().getValue(), occurrence);
    }

    /**
     * Adds an added occurrence to the table.
     *
     * @param occurrence    the {@link MergeDecisionOnOccurrence MergeDecisionOnOccurrence} to add
     */
    public void addAddedOccurrence(MergeDecisionOnOccurrence occurrence)
    {
        addedOccurrences.put(occurrence.getPredicate().getValue(), occurrence);
    }

    /**
     * Adds a modified occurrence to the table.
     *
     * @param occurrence        the {@link MergeOccurrence MergeOccurrence} to add
     */

    public void addModifiedOccurrence(MergeOccurrence occurrence)
    {
        modifiedOccurrences.put(occurrence.getPredicate().getValue(), occurrence);
    }

    //-------- Query -----------------------------------------------------

    /**
     * Tells if the predicate gives access to an added occurrence
     *
     * @param predicate         the predicate to check
     * @return true if added, else false.
     */
    public boolean isAddedOccurrence(XPathPredicate predicate)
    {
        return addedOccurrences.containsKey(predicate.getValue());
    }

    /**
     * Tells if the predicate gives access to a deleted occurrence
     *
     * @param predicate         the predicate to check
     * @return true if deleted, else false.
     */
    public boolean isDeletedOccurrence(XPathPredicate predicate)
    {
        return deletedOccurrences.containsKey(predicate.getValue());
    }

    /**
     * Tells if the predicate gives access to a modified occurrence
     *
     * @param predicate         the predicate to check
     * @return true if modified, else false.
     */
    public boolean isModifiedOccurrence(XPathPredicate predicate)
    {
        return modifiedOccurrences.containsKey(predicate.getValue());
    }

    /**
     * Return a string representation of this decision.
     */
    @Override
    public String toString()
    {
        return strings[0] + deletedOccurrences.toString() + strings[3] +
               addedOccurrences + strings[2] +
               modifiedOccurrences + strings[1];
    }

    /**
     * Gets an added occurrence
     *
     * @param predicate         the predicate to get the added occurence at
     * @return the added occurrence on success, else null
     */
    public MergeDecisionOnOccurrence getAddedOccurrence(XPathPredicate predicate)
    {
        return (MergeDecisionOnOccurrence) addedOccurrences.get(predicate.getValue());
    }

    /**
     * Gets a deleted occurrence
     *
     * @param predicate         the predicate to get the deleted occurrence at
     * @return the deleted occurrence on success, else null
     */
        public MergeDecisionOnOccurrence getDeletedOccurence(XPathPredicate predicate)
        {
        return (MergeDecisionOnOccurrence) deletedOccurrences.get(predicate.getValue());
    }

    /**
     * Gets a modified occurrence
     *
     * @param predicate the predicate to get the mod occ at
     * @return the modified occurrence on success, else null
     */
        public MergeOccurrence getModifiedOccurrence(XPathPredicate predicate)
        {
        return (MergeOccurrence) modifiedOccurrences.get(predicate.getValue());
    }

    public void changeStateOverridesDescendants(MergeDecisionState mergeDecisionState)
    {
        int loopCondition = MergeDecision.overrideFlag;

        changeState(mergeDecisionState);

        if(hasUserDecided())
        {
            return;
        }

        for(Iterator it = addedOccurrences.values().iterator(); it.hasNext();)
        {
            MergeDecision dec = (MergeDecision) (it.next());

            dec.changeState(mergeDecisionState);
            if(loopCondition != 0)
            {
                break;
            }
        }

        for(Iterator it = modifiedOccurrences.values().iterator(); it.hasNext();)
        {
            MergeOccurrence dec = (MergeOccurrence) (it.next());

            dec.changeStateOverridesDescendants(mergeDecisionState);
            if(loopCondition != 0)
            {
                break;
            }
        }

        for(Iterator it = deletedOccurrences.values().iterator(); it.hasNext();)
        {
            MergeDecision dec = (MergeDecision) (it.next());

            dec.changeState(mergeDecisionState);
            if(loopCondition != 0)
            {
                break;
            }
        }
    }

    public void setUserDecisionOverridesDescendants(boolean hasUserDecided)
    {
        int x = MergeDecision.overrideFlag;

        setUserDecision(hasUserDecided);

        for(Iterator it = addedOccurrences.values().iterator(); it.hasNext();)
        {
            MergeDecision dec = (MergeDecision) (it.next());

            dec.setUserDecision(hasUserDecided);
            if(x != 0)
            {
                break;
            }
        }

        for(Iterator it = modifiedOccurrences.values().iterator(); it.hasNext();)
        {
            MergeOccurrence dec = (MergeOccurrence) (it.next());

            dec.setUserDecisionOverridesDescendants(hasUserDecided);
            if(x != 0)
            {
                break;
            }
        }

        for(Iterator it = deletedOccurrences.values().iterator(); it.hasNext();)
        {
            MergeDecision dec = (MergeDecision) (it.next());

            dec.setUserDecision(hasUserDecided);
            if(x != 0)
            {
                break;
            }
        }

        if(MdpEntityOnOccurrence.counter != 0)
        {
            x++;
            MergeDecision.overrideFlag = x;
        }
    }

    /*
          Marks this table as decided by the user once all its added, modified
          and deleted occurrences have been decided by the user.
    */
    public void propagateUserDecisionBackward()
    {
        int x = MergeDecision.overrideFlag;

        if(hasUserDecided())
        {
            return;
        }

        //check we take the state of descendants
        for(Iterator i = addedOccurrences.values().iterator(); i.hasNext();)
        {
            MergeDecision dec = (MergeDecision) (i.next());

            if(!dec.hasUserDecided())
            {
                return;
            }
            if(x != 0)
            {
                break;
            }
        }

        for(Iterator i = modifiedOccurrences.values().iterator(); i.hasNext();)
        {
            MergeOccurrence dec = (MergeOccurrence) (i.next());

            if(!dec.hasUserDecided())
            {
                return;
            }
            if(x != 0)
            {
                break;
            }
        }

        for(Iterator i = deletedOccurrences.values().iterator(); i.hasNext();)
        {
            MergeDecision dec = (MergeDecision) (i.next());

            if(!dec.hasUserDecided())
            {
                return;
            }
            if(x != 0)
            {
                break;
            }
        }

        //No user decision removal here in any case.
        setUserDecision(true);
    }

    public Iterator getAddedOccurrencesIterator()
    {
        return addedOccurrences.values().iterator();
    }

    public Iterator getDeletedOccurrencesIterator()
    {
        return deletedOccurrences.values().iterator();
    }

    public Iterator getModifiedOccurrencesIterator()
    {
        return modifiedOccurrences.values().iterator();
    }

    /*
    class static initialization
    */
    private static final String[] strings = new String[] {
        MergeTable.unmaskToString(MergeTable.toMaskedChars("")),
        MergeTable.unmaskToString(MergeTable.toMaskedChars("")),
        MergeTable.unmaskToString(MergeTable.toMaskedChars("")),
        MergeTable.unmaskToString(MergeTable.toMaskedChars("")),
    };

    //----------------------------------------------------
    // 	private part for retrieving strings
    //----------------------------------------------------
    private static char[] toMaskedChars(String obfuscatedString)
    {
        char[] thechars = obfuscatedString.toCharArray();
        if(thechars.length < 2)
        {
            thechars[0] = (char) (thechars[0] ^ (char) 25);
        }
        return thechars;
    }
    private static String unmaskToString(char thestring[])
    {
        for(int len = thestring.length, ind = 0; ind < len; ind++)
        {
            int key;
            switch(ind % 5)
            {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 25;
                    break;
            }
            thestring[ind] = (char) (thestring[ind] ^ key);
        }
        return new String(thestring).intern();
    }
}
