/*
 * Supplies the header reference as the string form of the adaptation name. It returns an empty
 * string when the adaptation or its name is null, so the field never receives null.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationName;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

/**
 * Computes the reference of a dataset from its adaptation name.
 */
public final class HeaderSchemaDefinitionReferenceValueFunction implements ValueFunction
{

	@Override
	public Object getValue(Adaptation adaptation)
	{
		if(adaptation == null)
			return "";
		AdaptationName reference = adaptation.getAdaptationName();
		if(reference == null)
			return "";
		return reference.getStringName();
	}

	@Override
	public void setup(ValueFunctionContext context){}
}
