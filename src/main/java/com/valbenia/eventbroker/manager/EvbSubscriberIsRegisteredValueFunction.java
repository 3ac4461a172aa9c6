package com.valbenia.eventbroker.manager;

import com.daldador.adaptation.Adaptation;
import com.valbenia.eventbroker.registry.EvbRegistry;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

/**
 *	Indique si le subscriber est présent dans le registre.
 */
public final
class EvbSubscriberIsRegisteredValueFunction
implements ValueFunction
{

    @Override
    public
    Object getValue(Adaptation adaptation)
    {
        String id = SubscriberEntity.forAdaptation( adaptation ).getId();
        return EvbRegistry.getRegistry().getSubscriberForID( id ) != null ? Boolean.TRUE : Boolean.FALSE;
    }

    @Override
    public
    void setup(ValueFunctionContext context)
    {
    }
}
