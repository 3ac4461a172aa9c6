/*
 * Computes a field's value as the last-modification time of the record being evaluated, read
 * directly from the Adaptation, and needs no setup state.
 */
package com.valbenia.workflow.impl.configuration;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

public final class WfcTimeLastModificationValueFunction implements ValueFunction
{

    public Object getValue(Adaptation _adaptation)
    {
        return _adaptation.getTimeOfLastModification();
    }

    public void setup(ValueFunctionContext _context)
    {
        // nothing to do for this implementation
    }

}
