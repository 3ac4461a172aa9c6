package com.valbenia.schema.trigger;

import com.valbenia.schema.Path;

import java.util.Iterator;

/**
 * This interface is used to check the changes made to an occurrence.
 */
public interface ValueChanges
{

  /**
   * Returns a <code>ValueChange</code> object which contains information about a modification
   * including the value of a node before and after modification.
   *
   * @param path Path of the modified element.
   *
   * @return ValueChange object relating to the element.
   */
  ValueChange getChange(Path path);



  /**
   * Gets an iterator over the <code>ValueChange</code> objects.
   *
   * @return An iterator over all the value modifications
   */
  Iterator getChangesIterator();



  /**
   * Returns the number of modifications contained in this object.
   *
   * @return the number of modifications
   */
  int getNumberOfChanges();
}
