/*
 * Defines a closed set of five decision states as constants built through the private constructor,
 * so no other instances exist and states can be compared by identity. APPLY and IGNORE are pending
 * choices, which MergeDecision's no-argument changeState turns into APPLIED and IGNORED. UNDECIDED
 * is the initial state of every decision.
 */
package com.valbenia.service.comparison.merge.decisions;

import com.daldador.base.misc.OToString;

public final class MergeDecisionState {

    private final String name;

    private MergeDecisionState(final String n)
    {
        name=n;
    }

    public String getName() {return name;}

    /**
     * Identity comparison is enough because the constructor is private and only the five constants
     * are ever created. It gives the same answer as equals, which this class does not override.
     */
    public final boolean isSameAs(MergeDecisionState otherState)
    {
        return this==otherState;
    }

    /**
     * Wraps the name through OToString as its single item, unlike getName, which returns the bare
     * name.
     */
    public final String toString()
    {
        return new OToString(this).appendItem(name).finish();
    }
    
    private static char[] toMaskedChars(final String pStringItem) {
        char[] stringItem = pStringItem.toCharArray();
        if (stringItem.length < 2)
            stringItem[0] ^= 0x5d;
        return stringItem;
    }
    // decodes an XOR-masked string constant
    private static String unmaskToString(final char[] stringItem) {
        int len = stringItem.length;
        char[] stringItemDepacked = stringItem;
        for (int strencryptI = 0; strencryptI < len; strencryptI++) {
            stringItemDepacked[strencryptI] ^= strencryptI % 5 == 0 ? 98 : strencryptI % 5 == 1 ? 56 : strencryptI % 5 == 2 ? 51 : strencryptI % 5 == 3 ? 115 : 93;
        }
        return new String(stringItemDepacked).intern();
    }

    /**
     * Initial state of every MergeDecision, and the state changeState(null) falls back to.
     */
    public static final MergeDecisionState UNDECIDED = new MergeDecisionState(unmaskToString(toMaskedChars("")));
    /**
     * Pending states; the no-argument changeState in MergeDecision maps APPLY to APPLIED and
     * IGNORE to IGNORED.
     */
    public static final MergeDecisionState APPLY = new MergeDecisionState(unmaskToString(toMaskedChars("")));
    public static final MergeDecisionState APPLIED = new MergeDecisionState(unmaskToString(toMaskedChars("")));
    public static final MergeDecisionState IGNORE = new MergeDecisionState(unmaskToString(toMaskedChars("")));
    public static final MergeDecisionState IGNORED = new MergeDecisionState(unmaskToString(toMaskedChars("")));
}
