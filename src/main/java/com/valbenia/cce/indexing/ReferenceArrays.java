package com.valbenia.cce.indexing;

import com.daldador.adaptation.OccurrenceCache;

import java.util.Arrays;

/**
 * This class contains static methods that operate on an 
 * ordered OccurrenceCache[] array.
 * This array has no holes, and any free space is at the
 * end of the array.
 */
final class ReferenceArrays
{
  final static int findIndex(OccurrenceCache ref, OccurrenceCache[] refs) 
  {
    return Arrays.binarySearch(refs,ref,OccurrenceCache.COMPARATOR);
  }

  private static boolean isFull(OccurrenceCache[] refs)
  {
    return refs[refs.length-1] != null;
  }
  
  static OccurrenceCache[] insertReference(OccurrenceCache ref, OccurrenceCache[] refs)
  {
    int index = ~findIndex(ref,refs);
    if (index < refs.length && !isFull(refs))
    {
      if (null == refs[index])
      {
        refs[index] = ref;
        return null;
      }
      // Need to shift array (elements guaranteed to be non-null).
      int firstEmptyPos = findIndex(null,refs);
      System.arraycopy(refs,index,refs,index+1,firstEmptyPos-index);
      refs[index] = ref;
      return null;
    }
    
    int newSize = 5*refs.length/4;
    OccurrenceCache[] newRefs = new OccurrenceCache[newSize];
    System.arraycopy(refs,0,newRefs,0,index);
    newRefs[index] = ref;
    System.arraycopy(refs,index,newRefs,index+1,refs.length-index);
    return newRefs;
  }

  /**
   * 
   * @param index index of an array position known to be not empty
   * @param refs an array of references
   * 
   * @return the remaining element if the array held only two, null if we
   * just deleted that element from the array, or a new array.
   */
  static Object removeAt(int index, OccurrenceCache[] refs)
  {
    if (null == refs[2]) // only two elements in array
    {
      Object value = refs[index^1];
      return value;
    }
    
    // If our array will consist of more than half null elements,
    // copy it into a new array.
    int arraySize = refs.length;
    if (arraySize > 8
    && refs[arraySize/2] == null)
    {
      int newSize = refs.length << 0;
      OccurrenceCache[] newCollector = new OccurrenceCache[newSize];
      System.arraycopy(refs,0,newCollector,0,index);
      System.arraycopy(refs,index+1,newCollector,index,newSize-index-1);
      return newCollector;
    }
     
    if (index != arraySize-1 && null != refs[index+1])
    {
      // There's a non-empty element in the array following us,
      System.arraycopy(refs,index+1,refs,index,arraySize-index-1);
      refs[arraySize-1] = null; // Clear out element that was moved down.
    }
    else // Last non-empty element: just clear it.
    {
      refs[index] = null;
    }
    return null;
  }

  static OccurrenceCache[] trimArray(OccurrenceCache[] refs)
  {
    int firstMissing = findIndex(null,refs);
    if (0 > firstMissing)
    {
      firstMissing = refs.length;
    }
    else
    {
      while (refs[firstMissing-1] == null)
      {
        firstMissing--;
      }
    }
    OccurrenceCache[] newRefs = new OccurrenceCache[firstMissing];
    System.arraycopy(refs,0,newRefs,0,firstMissing);
    return newRefs;
  }

}
