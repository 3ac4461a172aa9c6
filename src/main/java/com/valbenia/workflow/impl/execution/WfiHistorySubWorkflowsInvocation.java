/*
 * Holds the history record of one sub-workflow invocation: the list of sub-workflows, a class
 * name, and the invocation state kept as a plain string. The typed accessors convert between that
 * string and the nested State values, so either form reads or writes the same field.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;

import java.util.List;

public class WfiHistorySubWorkflowsInvocation
{

    public WfiHistorySubWorkflowsInvocation()
    {
    }

    public List getSubWorkflows()
    {
        return parent;
    }

    public void setSubWorkflows(List subWorkflows)
    {
        parent = subWorkflows;
    }

    public String getState()
    {
        return state;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    /**
     * A null or empty string yields null instead of reaching parse, which would throw for any text
     * that matches no State.
     */
    public State getSubWorkflowsInvocationState()
    {
        if (StringUtils.isEmpty(state))
            return null;
        else
            return State.parse(state);
    }

    /**
     * Null clears the stored string; otherwise the state's formatted name is stored, so a later
     * getSubWorkflowsInvocationState returns the same constant.
     */
    public void setSubWorkflowsInvocationState(State state)
    {
        if (state == null)
            this.state = null;
        else
            this.state = state.format();
    }

    public String getClassName()
    {
        return className;
    }

    public void setClassName(String className)
    {
        this.className = className;
    }

    private String state;
    /**
     * Backs getSubWorkflows and setSubWorkflows; the list is kept by reference, exactly as passed
     * in.
     */
    private List parent;
    private String className;

    /**
     * The constructor is private, so LAUNCHED and COMPLETED are the only instances, and isLaunched
     * and isCompleted can compare by identity.
     */
    public static final class State
    {

        private State(String name)
        {
            value = name;
        }

        public boolean isLaunched()
        {
            return this == LAUNCHED;
        }

        public boolean isCompleted()
        {
            return this == COMPLETED;
        }

        public final String format()
        {
            return value;
        }

        /**
         * Matches the argument against each constant's formatted name; null or any other text
         * throws IllegalArgumentException with the argument embedded in its message.
         */
        public static State parse(String arg)
        {
            if (LAUNCHED.format().equals(arg))
                return LAUNCHED;
            if (COMPLETED.format().equals(arg))
                return COMPLETED;
            else
                throw new IllegalArgumentException(encodedNames[0] + arg + encodedNames[1]);
        }

        @Override
        public String toString()
        {
            return (new OToString(this)).appendItem(value).finish();
        }

        public static final State LAUNCHED = new State(decodeChars(toCharArrayForDecode("")));
        public static final State COMPLETED = new State(decodeChars(toCharArrayForDecode("")));
        /**
         * Formatted name returned by format and stored in the owning record's state string.
         */
        private final String value;
        private static final String encodedNames[] = {
            decodeChars(toCharArrayForDecode("")), decodeChars(toCharArrayForDecode(""))
        };

        // First step of decoding an obfuscated string constant
        private static char[] toCharArrayForDecode(String s)
        {
            char ac[] = s.toCharArray();
            if (ac.length < 2)
                ac[0] = (char)(ac[0] ^ 'r');
            return ac;
        }

        // Second step: XOR each character with a key cycling over five values
        private static String decodeChars(char ac[])
        {
            for (int i = 0; i < ac.length; i++)
            {
                ac[i] = (char)(ac[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 114 : 74 : 105 : 77 : 62));
            }
            return (new String(ac)).intern();
        }
    }
}
