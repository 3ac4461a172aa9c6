/*
 * Iterates an OccurrenceCache array from index 0 and stops at the array's end or at the first null
 * slot. copy returns a trimmed copy of the array, made while holding the given table's read lock.
 */
package com.valbenia.cce.indexing;

import com.daldador.adaptation.OccurrenceCache;

import java.util.NoSuchElementException;

final class ArrayReferenceIterator implements ReferenceIterator
{
  protected ArrayReferenceIterator(OccurrenceCache[] coll)
  {
    this.references = coll;
  }

  public OccurrenceCache next() {
    if (!hasNext()) throw new NoSuchElementException();
    return references[position++];
  }

  /**
   * A null slot marks the end of the used part of the array.
   */
  public boolean hasNext() {
    if (position >= references.length) return false;
    if (null != references[position]) return true;
    return false;
  }
  
  public OccurrenceCache[] copy(BoundedReferenceIndex table)
  {
    table.readLock().lock();
    try
    {
      return ReferenceArrays.trimArray(references);
    }
    finally
    {
      table.readLock().unlock();
    }
  }


  final private OccurrenceCache[] references;
  /**
   * The index of the next reference to return.
   */
  int position;

}
