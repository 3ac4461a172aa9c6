package com.valbenia.eventbroker.manager;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *	Énumération des statuts affichant les libellés localisés des différentes entrées.
 *	Les valeurs des entrées sont les codes des valeurs de l'énumération java.
 *	@see EvbStatus
 */
public final
class EvbStatusEnumerationConstraint
implements ConstraintEnumeration
{

	@Override
	public final
	List getValues(ValueContext context)
	throws InvalidSchemaException
	{
		final EvbStatus[] statuses = EvbStatus.values();
	
		final List statusCodes = new ArrayList();
		for( int i = 0; i < statuses.length; i++ )
			statusCodes.add( statuses[i].getCode() );

		return statusCodes;
	}

	@Override
	public final
	String displayOccurrence(Object occurrenceValue, ValueContext valueContext, Locale locale)
	throws InvalidSchemaException
	{
		return EvbStatus.forCode( (String)occurrenceValue ).getLabel( locale );
	}

	@Override
	public final
	void checkOccurrence(Object occurrenceValue, ValueContextForValidation valueContext)
	throws InvalidSchemaException
	{
	}
	
	@Override
	public final
	void setup(ConstraintContext context)
	{
	}

	@Override
	public
	String toUserDocumentation( Locale locale, ValueContext context ) throws InvalidSchemaException {
		return null;
	}

}
