package com.valbenia.eventbroker.manager;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTable;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

/**
 *	Contrôle de table signalant par un avertissement chaque subscriber non enregistré.
 */
public final
class EvbUISubscriberConstraint
implements ConstraintOnTable
{

	@Override
	public
	void checkTable(ValueContextForValidationOnTable context)
	{
	    final AdaptationTable table = context.getTable();
	    final RequestResult rqr = table.createRequestResult( null );
	    Adaptation record = null;
	    try
	    {
	    	while( (record = rqr.nextAdaptation() ) != null )
	    		if( ! SubscriberEntity.forAdaptation( record ).isRegistered() )
	    		{
        		    final UserMessage msg = CoreMessages.get_EventBroker_Subscriber_Unregistered();
        		    msg.setSeverity( Severity.WARNING );
        		    context.addMessage( record, msg );
                }
	    }
	    finally
	    {
	        rqr.close();
	    }
	}

	@Override
	public
	void setup(ConstraintContextOnTable context)
	{
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException
	{
		return null;
	}

}
