/*
 * An ordered group of DocLinkRef entries that share one sub class, tagged with a language.
 * DocLinkClassGenerator fills one group per sub class and reads it back through getEntries, which
 * sorts the list before handing out an iterator.
 */
package com.valbenia.doc.link;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

final class DocLinkRefs
{
  private final List entries = new LinkedList();
  private final String language;
  private String subClass;
  
  public DocLinkRefs(String subClass, String language)
  {
    this.subClass = subClass;
    
    this.language = language;
  }
  
  public String getLanguage() {
    return this.language;
  }
  
  public String getSubClass() {
    return this.subClass;
  }
  
  public void addEntry(DocLinkRef ref)
  {
    this.entries.add(ref);
  }
  
  public boolean isEmpty() {
    return this.entries.isEmpty();
  }
  
  /**
   * contains and remove rely on DocLinkRef.equals, so a different instance with the same path and
   * anchor matches.
   */
  public boolean containsEntry(DocLinkRef ref)
  {
    return this.entries.contains(ref);
  }
  
  /**
   * Sorting happens on every call and reorders the stored list itself, so entries added after an
   * earlier call are put in place the next time getEntries is called.
   */
  public Iterator getEntries() {
    Comparator comparator = new DocLinkRefComparator();
    Collections.sort(this.entries, comparator);
    return this.entries.iterator();
  }
  
  public void removeEntry(DocLinkRef ref) {
    this.entries.remove(ref);
  }
  
  public int getSize() {
    return this.entries.size();
  }
  
  /**
   * Compares the key path#anchor, or the bare path when there is no anchor, so refs order by path
   * first and then by anchor. For example, a/x.html sorts before a/x.html#b.
   */
  class DocLinkRefComparator implements Comparator
  {
    DocLinkRefComparator() {}
    
    public int compare(Object first, Object second) {
      boolean flag = DocLinkClassGenerator.enabledFlag;
      DocLinkRef firstRef = (DocLinkRef)first;
      DocLinkRef secondRef = (DocLinkRef)second;
      
      String firstKey;
      if (firstRef.getAnchorName() != null) {
        firstKey = firstRef.getPathInDoc() + "#" + firstRef.getAnchorName();
        if (flag)
          firstKey = firstRef.getPathInDoc();
      }
      else {
        firstKey = firstRef.getPathInDoc();
      }
      
      String secondKey;
      if (secondRef.getAnchorName() != null) {
        secondKey = secondRef.getPathInDoc() + "#" + secondRef.getAnchorName();
        if (flag)
          secondKey = secondRef.getPathInDoc();
      }
      else {
        secondKey = secondRef.getPathInDoc();
      }
      
      return firstKey.compareTo(secondKey);
    }
  }
}
