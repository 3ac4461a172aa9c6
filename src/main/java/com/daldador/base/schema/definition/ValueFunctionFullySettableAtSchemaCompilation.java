package com.daldador.base.schema.definition;

/**
 * A value function that is set up during schema compilation, in two steps.
 */
public interface ValueFunctionFullySettableAtSchemaCompilation
{

	public void setup_stepD(ValueFunctionContextImpl valueFunctionContext);

	public void setup_stepE(ValueFunctionContextImpl valueFunctionContext);

}
