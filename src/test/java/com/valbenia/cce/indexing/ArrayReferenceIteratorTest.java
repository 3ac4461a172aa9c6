package com.valbenia.cce.indexing;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.daldador.adaptation.OccurrenceCache;
import java.util.NoSuchElementException;
import org.junit.jupiter.api.Test;

/** The free space at the end of an index's reference array ends its iteration. */
class ArrayReferenceIteratorTest
{
  @Test
  void freeSlotsEndTheIteration()
  {
    // An all-null array counts as free space only, so there is nothing to iterate, and next throws
    // NoSuchElementException as Iterator requires.
    ArrayReferenceIterator free = new ArrayReferenceIterator(new OccurrenceCache[4]);
    assertFalse(free.hasNext());
    assertThrows(NoSuchElementException.class, free::next);
    // An empty array iterates nothing either.
    assertFalse(new ArrayReferenceIterator(new OccurrenceCache[0]).hasNext());
  }
}
