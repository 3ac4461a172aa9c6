package com.valbenia.schema.trigger;

import com.valbenia.schema.SchemaNode;

/**
 * This interface describes a single change, as returned by {@link com.valbenia.schema.trigger.ValueChanges}.
 *
 */
public interface ValueChange
{

  /**
   * Returns the node whose value has been modified.
   *
   * @return the modified node in the schema
   */
  SchemaNode getModifiedNode();



  /**
   * Returns the value of the node before the change has been carried out.
   *
   * @return the value of the node before the change
   */
  Object getValueBefore();



  /**
   * Returns the value of the node after the change has been carried out.
   *
   * @return the value of the node after the change
   */
  Object getValueAfter();
}
