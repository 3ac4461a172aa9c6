package com.daldador.adaptation;

import com.valbenia.schema.ValueFunction;

/**
 * The value function of a table node.
 */
public abstract class CfTableFunction implements ValueFunction
{
}
