package com.valbenia.schema;

/**
 * The context of an implementation of the value function.
 * In implementation of functions, this interface can be used to declare errors.
 * 
 * 
 */
public interface ValueFunctionContext extends SchemaNodeContext
{
}
