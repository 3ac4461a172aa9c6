/*
 * Defines a closed set of four time states for a workflow step: past, to do, processing and
 * future. Each state pairs a text code, which format returns and parse reads back, with a
 * localized label for display. The text codes and the parse error fragments are built at class
 * load by decodeToString over char arrays from toXoredChars. Because the constructor is private,
 * only the four constants exist, so the is-methods can test identity with == instead of equals.
 */
package com.valbenia.workflow.ui.history;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.WorkflowMessages;

public final class WfhStateTime
{
    /**
     * Two fragments that parse places before and after the rejected input to build its exception
     * message.
     */
    private static final String[] decodedStrings = new String[]{decodeToString(toXoredChars("")), decodeToString(toXoredChars(""))};

    public static final WfhStateTime PAST       = new WfhStateTime(decodeToString(toXoredChars("")), WorkflowMessages.get_Workflow_StateTime_Label_Past());
    public static final WfhStateTime TODO       = new WfhStateTime(decodeToString(toXoredChars("")), WorkflowMessages.get_Workflow_StateTime_Label_Todo());
    public static final WfhStateTime PROCESSING = new WfhStateTime(decodeToString(toXoredChars("")), WorkflowMessages.get_Workflow_StateTime_Label_Processing());
    public static final WfhStateTime FUTURE     = new WfhStateTime(decodeToString(toXoredChars("")), WorkflowMessages.get_Workflow_StateTime_Label_Futur());

    private final String text;
    private final UserMessage label;
    
    /**
     * Private, so the four constants are the only instances and reference comparison is enough to
     * tell them apart.
     */
    private WfhStateTime(String text,UserMessage label)
    {
        this.text = text;
        this.label = label;
    }
    
    public boolean isPast()
    {
        return this == PAST;
    }

    public boolean isPresentState()
    {
        return isTodo() || isProcessing();
    }

    public boolean isTodo()
    {
        return this == TODO;
    }

    public boolean isProcessing()
    {
        return this == PROCESSING;
    }

    public boolean isFuture()
    {
        return this == FUTURE;
    }
    
    public final String format()
    {
        return text;
    }
    
    public static WfhStateTime parse(String s)
    {
        if (TODO.format().equals(s))
        {       
            return TODO;
        }

        if (PAST.format().equals(s))
        {
            return PAST;
        }
        if (FUTURE.format().equals(s))
        {
            return FUTURE;
        }
        if (PROCESSING.format().equals(s))
        {
            return PROCESSING;
        }

        throw new IllegalArgumentException(decodedStrings[0] + s + decodedStrings[1]);
    }

    @Override
    public String toString()
    {
        return new OToString(this).appendItem(text).finish();
    }

    public UserMessage getLabel()
    {
        return label;
    }

    /**
     * Flips the first char with 0x72 only when the array is shorter than two chars. Longer arrays
     * are returned unchanged.
     */
    private static char[] toXoredChars(String s)
    {
        char[] ca;

        ca = s.toCharArray();

        if (ca.length < 2)
        {
            ca[0] ^= 0x72;
        }

        return ca;
    }

    /**
     * Changes the given array in place, then interns the result so equal decoded strings share one
     * instance.
     */
    private static String decodeToString(char[] c)
    {
        for (int i = 0, l = c.length; i < l; i++)
        {
            // Rotating xor key over five positions
            int key;
            // The key cycles with the index. For example, index 7 gives 7 % 5 = 2, so key 46, and
            // index 9 falls to the default, key 114.
            switch (i % 5)
            {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 114;
                    break;
            }
            c[i] = (char)(c[i] ^ key);
        }

        return (new String(c)).intern();
    }
}
