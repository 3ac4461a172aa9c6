/*
 * Keeps validation items in an insertion-ordered list on top of AbstractValidationResult, whose
 * acceptsItem decides whether an item is kept and whose counters feed the displays. Items come in
 * through addItem and addMessage, or are copied from another result by feedWith, which then merges
 * that result's counters and checks that list size and countAll agree. Removal goes through
 * removeItem, which also calls addItem2 and unlinks any value wrapper from the removed item.
 * Several loops look at only the first item when CompilationContext.stopAtFirstItem is set.
 */
package com.daldador.base.validation;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;

import java.util.ArrayList;
import java.util.List;

public class ValidationResult extends AbstractValidationResult
{
    public ValidationResult()
    {
        // By default the result does not stop at the first item.
        this(false);
    }

    public ValidationResult(boolean stopAtFirstItem)
    {
        super(stopAtFirstItem);
    }

    public ValidationResult (AbstractValidationResult aResult)
    {
        // The stop flag is taken from aResult.isFull().
        this (aResult, aResult.isFull ());
    }

    public ValidationResult (AbstractValidationResult aResult,
        boolean stopAtFirstItem)
    {
        super (aResult, stopAtFirstItem);
    }
    
    /**
     * A List, so it keeps insertion order and also admits the same item twice.
     */
    private final List items2 = new ArrayList();

    // can raise a TooManyMessagesException
    public final void addItem(ValidationItem item)
        throws TooManyMessagesException
    {
        // Items refused by acceptsItem are dropped without notice; acceptsItem may also throw
        // TooManyMessagesException.
        if (acceptsItem (item))
        {
            items2.add (item);
        }
    }

    // can raise a TooManyMessagesException
    public final void addMessage (UserMessage message)
    {
        // Wraps the message in an item with no subject and no constraint.
        final ValidationItem item = new ValidationItem (message);
        addItem (item);
    }

    // RESULTS /////////////////////////////////////////////////////////////////////

    // can raise a TooManyMessagesException
    public final String getDisplayFatalErrorsForLog()
    {
        final boolean stopAtFirst = CompilationContext.stopAtFirstItem;
        final StringBuilder result = new StringBuilder();
        boolean isFirst = true;
        final ValidationItemsIterator iter = getValidationItemsIterator();
        while (iter.hasNext())
        {
            final ValidationItem item = iter.next();
            if (item.isFatal())
            {
                // A separator goes before every fatal item except the first one written.
                if (isFirst == false)
                {
                    result.append (messageTexts[10]);
                }
                result.append (item.toDisplayForLog());
                isFirst = false;
            }
            // With stopAtFirstItem only the first item in the list is examined, fatal or not, so
            // the text is empty when that item is not fatal.
            if (stopAtFirst) break;
        }
        return result.toString();
    }

    public final ValidationItemsIterator getValidationItemsCopyIterator()
    {
        // Iterates over a snapshot, so callers may add or remove items during the walk without
        // disturbing it.
        return new ValidationItemsIterator(new ArrayList(items2));
    }

    @Override
    public final void collectValidationItemsToList(List outlist)
    {
        // Appends the items in order and leaves whatever outlist already holds.
        outlist.addAll (items2);
    }

    public final boolean isEmpty ()
    {
        return items2.isEmpty ();
    }

    public final void removeAllItems()
    {
        // Uses the copy iterator because removeItem changes items2; walking items2 itself would
        // make the ArrayList iterator throw ConcurrentModificationException.
        final ValidationItemsIterator iter = getValidationItemsCopyIterator();
        while (iter.hasNext())
        {
            removeItem(iter.next());
        }
    }

    // UTIL ////////////////////////////////////////////////////////////////////////

    public final String toDisplayForLog (final String prefix)
    {
        // Passes INFO as the level for formatMessages.
        return toDisplayForLog(Severity.INFO, prefix);
    }

    public final String toDisplayForLog (Severity level,
        final String commentPrefix)
    {
        final StringBuilder result = new StringBuilder ();
        // The header is chosen by the most severe kind present. Error or worse shows error,
        // warning and info counts, warnings alone show warning and info counts, infos alone show
        // the info count, and an empty result gets a fixed text with no message list.
        if (hasItemsOfSeverityOrMore(Severity.ERROR))
        {
            result.append (commentPrefix);
            result.append (messageTexts[7]);
            result.append (countErrors ());
            result.append (messageTexts[0]);
            result.append (countWarnings ());
            result.append (messageTexts[2]);
            result.append (countInfos ());
            result.append (messageTexts[5]);
            // Unlike the warning and info branches, no line separator is appended before the
            // message list here.
            formatMessages(level, result);
        }

        else if (hasWarnings())
        {
            result.append (commentPrefix);
            result.append (messageTexts[1]);
            result.append (countWarnings ());
            result.append (messageTexts[6]);
            result.append (countInfos ());
            result.append (messageTexts[4]);
            result.append (TextUtils.LINE_SEPARATOR);
            formatMessages(level, result);
        }
        else if (hasInfos())
        {
            result.append (commentPrefix);
            result.append (messageTexts[9]);
            result.append (countInfos ());
            result.append (messageTexts[3]);
            result.append (TextUtils.LINE_SEPARATOR);
            formatMessages(level, result);
        }
        else
        {
            result.append (commentPrefix);
            result.append (messageTexts[8]);
        }
        return result.toString ();
    }

    public final void feedWith (AbstractValidationResult result)
    {
        feedWith(result, null);
    }

    /* Ne pas confondre avec le merge. Il s'agit d'un remplissage */
    public final void feedWith (AbstractValidationResult result,
        AdaptationHome home)
    {
        // Fills this result from another one instead of merging two of them.
        final boolean stopAtFirst = CompilationContext.stopAtFirstItem;
        final ValidationItemsIterator iter = result
            .getValidationItemsIterator();
        while (iter.hasNext())
        {
            ValidationItem item = iter.next();
            ValidationItem newItem = item;
            // Items are copied through copyToHome when a home is given or stopAtFirstItem is set,
            // and that copy throws UnsupportedOperationException for value-related items;
            // otherwise the same instances are shared.
            if (home != null || stopAtFirst)
            {
                newItem = item.copyToHome (home);
            }
            items2.add (newItem);
            // With stopAtFirstItem at most one item is taken over.
            if (stopAtFirst) break;
        }
        // reproduire, par double comptage.
        mergeFrom (result);
        // After the counters are merged, the list size must equal countAll, or an AssertionError
        // is thrown.
        if (items2.size () != countAll ())
        {
            throw new AssertionError (messageTexts[11]);
        }
    }

    public final void removeItem (ValidationItem item)
    {
        // addItem2 is called even when the item was not in the list.
        items2.remove(item);
        addItem2(item);
        if (item.getValidationNode() != null)
        {
            // Clears the wrapper's back-link so it no longer points at the removed item.
            item.getValidationNode().setValidationItem ((ValidationItem)null);
        }
    }

    public final void removeItemsWithSeverity( Severity severity)
        {
        final boolean stopAtFirst = CompilationContext.stopAtFirstItem;
        final ValidationItemsIterator iter = getValidationItemsCopyIterator();
        while (iter.hasNext())
        {
        	ValidationItem item = iter.next();
            // Severities are compared by reference here, not with equals as isOfSeverity does;
            // items without a message have a null severity and match a null argument.
            if (item.getSeverity() == severity)
            {
                removeItem(item);
            }
            // With stopAtFirstItem only the first item is checked.
            if (stopAtFirst) break;
        }
        }
    
    public final void resetResult()
    {
        // The list is cleared first, then reset clears the superclass state.
        items2.clear();
        reset();
    }

    private static char[] toScrambledChars(String str) {
        final char[] arr = str.toCharArray();
        if (arr.length < 2)
            arr[0] ^= 3;
        return arr;
    }

    private static String unscramble(char arr[]) {
        for (int i = 0, len = arr.length; i < len; i++)
            arr[i] ^= ((i % 5) == 0) ? 115 : ((i % 5) == 1) ? 104
                : ((i % 5) == 2) ? 2 : ((i % 5) == 3) ? 19 : 3;
        return new String(arr).intern();
    }

    private static final String reservedText;

    private static final String[] messageTexts = new String[12];

    static
    {
        reservedText = unscramble (toScrambledChars (""));
        messageTexts[0] = unscramble (toScrambledChars (""));
        messageTexts[1] = unscramble (toScrambledChars (""));
        messageTexts[2] = unscramble (toScrambledChars (""));
        messageTexts[3] = unscramble (toScrambledChars (""));
        messageTexts[4] = unscramble (toScrambledChars (""));
        messageTexts[5] = unscramble (toScrambledChars (""));
        messageTexts[6] = unscramble (toScrambledChars (""));
        messageTexts[7] = unscramble (toScrambledChars (""));
        messageTexts[8] = unscramble (toScrambledChars (""));
        messageTexts[9] = unscramble (toScrambledChars (""));
        messageTexts[10] = unscramble (toScrambledChars (""));
        messageTexts[11] = unscramble (toScrambledChars (""));
    }
}
