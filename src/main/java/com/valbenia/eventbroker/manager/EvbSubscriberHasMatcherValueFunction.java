package com.valbenia.eventbroker.manager;

import com.daldador.adaptation.Adaptation;
import com.valbenia.eventbroker.registry.EvbRegistry;
import com.valbenia.eventbroker.registry.EvbSubscriberContext;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

/**
 * Value Function indiquant si un subscriber enregistré déclare un matcher.<br>
 * Renvoie false si le subscriber n'est pas présent dans le registre.
 * @see EvbSubscriberContext#hasMatcher()
 */
public final
class EvbSubscriberHasMatcherValueFunction
implements ValueFunction
{
	@Override
	public final
	Object getValue(Adaptation adaptation)
	{
		String id = SubscriberEntity.forAdaptation( adaptation ).getId();
		EvbSubscriberContext subscriber = EvbRegistry.getRegistry().getSubscriberForID( id ); 
		if( subscriber == null ) return Boolean.FALSE;
		return subscriber.hasMatcher();
	}

	@Override
	public final
	void setup(ValueFunctionContext context)
	{
	}
}
