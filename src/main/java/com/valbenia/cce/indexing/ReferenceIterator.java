package com.valbenia.cce.indexing;

import com.daldador.adaptation.OccurrenceCache;

/***
 * Public interface for iterating over the references stored in a reference index, for one
 * indexed value.
 * 
 */
public interface ReferenceIterator
{
  /**
   * Return the next element in the iteration.
   * @throws java.util.NoSuchElementException if the iteration has no more elements.
   */
  public OccurrenceCache next();
  
  /**
   * Returns true if the iteration has more elements.
   * (In other words, returns true if .next() 
   * will return an element rather than throwing an exception.)
   * 
   * @return true if there are more elements
   */
  public boolean hasNext();
  
  /**
   * Returns a copy of the references, or null if there are none.
   */
  public OccurrenceCache[] copy(BoundedReferenceIndex table);
}
