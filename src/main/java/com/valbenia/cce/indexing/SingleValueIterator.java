/*
 * Iterator over exactly one reference. hasNext is true until the first next, which returns the
 * held value cast to OccurrenceCache. copy returns a one-element array even after the value has
 * been consumed.
 */
package com.valbenia.cce.indexing;

import com.daldador.adaptation.OccurrenceCache;

import java.util.NoSuchElementException;

final class SingleValueIterator implements ReferenceIterator
{
  protected SingleValueIterator(Object coll)
  {
    this.value = coll;
  }

  public OccurrenceCache next() {
    if (!unconsumed) throw new NoSuchElementException();
    unconsumed = false;
    return (OccurrenceCache)value;
  }

  public boolean hasNext() {
    return unconsumed;
  }

  
  public OccurrenceCache[] copy(BoundedReferenceIndex table)
  {
    // Ignores the table and takes no lock.
    return new OccurrenceCache[]{(OccurrenceCache)value}; 

  }
  
  final private Object value;
  /**
   * Cleared by the first next call; any later next throws.
   */
  boolean unconsumed = true;
}
