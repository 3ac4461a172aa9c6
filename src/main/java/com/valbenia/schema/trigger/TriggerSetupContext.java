package com.valbenia.schema.trigger;

import com.valbenia.schema.SchemaNodeContext;

/**
 * This object is passed to the <code>setup</code> method of a trigger.
 */
public interface TriggerSetupContext extends SchemaNodeContext
{
    // NOP (See superclass)
}
