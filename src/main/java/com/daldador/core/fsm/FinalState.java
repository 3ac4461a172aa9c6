/*
 * Base for states that end the machine: it reports itself final and has no sub-events, no
 * sub-state paths and no pane. ExitState overrides the pane.
 */
package com.daldador.core.fsm;

import com.daldador.core.ui.TaggedPane;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FinalState extends State
{
    public FinalState(StateKey aStateKey)
    {
        super(aStateKey);
    }

    public boolean isFinalState()
    {
        return true;
    }

    public Map gatherAllAssociatedSubEvents(boolean flag)
    {
        // Returns a new empty map on each call, whatever the flag.
        return new HashMap();
    }

    public List getSubStatePathList()
    {
        // Returns null rather than an empty list, so callers must check for null.
        return null;
    }

    public TaggedPane getTaggedPane()
    {
        return null;
    }
}
