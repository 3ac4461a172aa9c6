/*
 * Static builders for the text strings used to select waiting process instances by process, by
 * state or by resume id. Each one joins the formatted path of one field, a fixed text piece from
 * messages and the given value.
 */
package com.valbenia.workflow.impl.execution;

final class WaitingProcessPaths
{

    public static final String forProcessInstance(WfiProcessInstance processInstance)
    {
        // The value is the formatted primary key, so a null processInstance throws
        // NullPointerException.
        return WfiPaths._Execution_WaitingProcessInstance._Process
                .format()
                + messages[0] + processInstance.getPrimaryKey().format()
                + "";
    }

    public static final String forState(WfiWaitingProcessInstance.State state)
    {
        // Uses the enum constant's name(), so a null state throws NullPointerException.
        return WfiPaths._Execution_WaitingProcessInstance._State.format() + messages[1]
                + state.name() + "";
    }

    public static final String forResumeId(String resumeId)
    {
        // The resume id is appended as given; a null id is added as the text "null" by Java string
        // concatenation.
        return WfiPaths._Execution_WaitingProcessInstance._ResumeId.format() + messages[2]
                + resumeId + "";
    }

    /**
     * One piece per builder, in the order forProcessInstance, forState, forResumeId.
     */
    private static final String[] messages = {
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")), };

    private static char[] decodeChars(String string)
    {
        char[] chars = string.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 'j';
            return chars;
        }
        return chars;
    }

    private static String decodeString(char[] chars)
    {
        int pathLength = chars.length;
        for (int i = 0; pathLength > i; ++i)
        {
            chars[i] ^= ((i % 5) == 0 ? ':' : (i % 5) == 1 ? '=' : (i % 5) == 2 ? 'R'
                    : (i % 5) == 3 ? 'F' : 'j');
        }
        return new String(chars).intern();
    }

}
