package com.valbenia.schema;

import com.daldador.adaptation.Adaptation;

/**
 * Defines an expression computing the value of an occurrence.
 * 
 * <p>
 * The implementation of the 
 * {@link com.valbenia.schema.ValueFunction#getValue getValue} method is expected to return an object which is compatible with the schema leaf type
 * this function is implemented onto. 
 * </p>
 * 
 * 
 */
public interface ValueFunction
{
  /**
   * Initializes the {@link com.valbenia.schema.ValueFunction ValueFunction}.
   * 
   * @param context	Represents the context of this function. This context can be used to specify errors.
   * 
   */
  void setup(ValueFunctionContext context);
  
  /**
   * Calculates a node value.
   *
   * @param occurrenceContext	the context of the node value.
   * 
   * @return An object which is compatible with the schema leaf type this function is implemented onto.
   */
  Object getValue(Adaptation occurrenceContext);

}
