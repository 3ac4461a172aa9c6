/*
 * Holds the state shared by every merge decision. That state is a MergeDecisionState, which starts
 * at UNDECIDED, and a flag telling whether the user has decided. Subclasses attach the item being
 * decided, such as an instance name, a predicate or a path. The containers MergeInstance and
 * MergeOccurrence push state and user flags down to their children through changeState and
 * setUserDecision. The static overrideFlag is read by those containers and by MergeDecisions.
 */
package com.valbenia.service.comparison.merge.decisions;

public abstract class MergeDecision {

    private boolean userDecided = false;
    private MergeDecisionState state = MergeDecisionState.UNDECIDED;

    /**
     * Sets the state directly, and a null argument resets it to UNDECIDED. This keeps state
     * non-null, which the no-argument changeState and toString both dereference.
     */
    public void changeState(MergeDecisionState newState)
    {
        if(newState==null)
        {
            state = MergeDecisionState.UNDECIDED;
        }
        else
            state=newState;
    }

    /**
     * Turns a pending decision into its completed form: APPLY becomes APPLIED and IGNORE becomes
     * IGNORED. Any other state, including UNDECIDED or one already completed, is left as it is, so
     * a second call changes nothing.
     */
    public void changeState()
    {
        if(state.equals(MergeDecisionState.APPLY))
            state=MergeDecisionState.APPLIED;
        else if(state.equals(MergeDecisionState.IGNORE))
            state=MergeDecisionState.IGNORED;
        else
            return;
    }

    public MergeDecisionState getState() { return state; }

    public String toString()
    {
        return prefix+state.getName()+"";
    }

    public void setUserDecision(boolean decided)
    {
        this.userDecided=decided;
    }

    public boolean hasUserDecided() { return this.userDecided; }

    /**
     * Any nonzero value makes the child loops in MergeInstance and MergeOccurrence stop after
     * their first entry.
     */
    public static int overrideFlag;


    private static char[] toMaskedChars(final String pStringItem) {
        char[] stringItem = pStringItem.toCharArray();
        if (stringItem.length < 2)
            stringItem[0] ^= 1;
        return stringItem;
    }
    // decodes an XOR-masked string constant
    private static String unmaskToString(final char[] stringItem) {
        int len = stringItem.length;
        char[] stringItemDepacked = stringItem;
        for (int strencryptI = 0; strencryptI < len; strencryptI++) {
            stringItemDepacked[strencryptI] ^= strencryptI % 5 == 0 ? 71 : strencryptI % 5 == 1 ? 106 : strencryptI % 5 == 2 ? 81 : strencryptI % 5 == 3 ? 14 : 1;
        }
        return new String(stringItemDepacked).intern();
    }
    private static final String prefix = unmaskToString(toMaskedChars(""));
}
