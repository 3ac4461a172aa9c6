/*
 * Iterator with no references: hasNext is false, next throws NoSuchElementException, and copy
 * returns null, which the interface uses to mean there are none.
 */
package com.valbenia.cce.indexing;

import com.daldador.adaptation.OccurrenceCache;

import java.util.NoSuchElementException;

final class EmptyReferenceIterator implements ReferenceIterator
{

  public OccurrenceCache next()
  {
    throw new NoSuchElementException();
  }

  public boolean hasNext()
  {
    return false;
  }

  public OccurrenceCache[] copy(BoundedReferenceIndex table)
  {
    return null;
  }

}
