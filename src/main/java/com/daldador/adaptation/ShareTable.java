/*
 * Records a transient event for sharing one table between two home keys. Alongside the source and
 * target it holds the table's path, an integer position and an adaptation reference. dispatch
 * hands the event to handleShareTable, and the handler pulls each value through its getter. All
 * five fields are final and set by package code. The string form shows only the position and the
 * target id, so the source, path and reference never appear in it.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.valbenia.schema.Path;

public final class ShareTable
  implements TransientEvent
{
  private final HomeRecordKey source;
  private final HomeRecordKey target;
  private final int position;
  private final Path path;
  private final AdaptationReference reference;
  private static final String[] encodedStrings = {
    unscrambleString(toScrambledChars("")),
    unscrambleString(toScrambledChars("")) };
  
  /**
   * Arguments are taken in the order source, target, position, path, reference, and the path is
   * stored as the path field. Nothing is checked here, so a null target is accepted but makes
   * toString throw NullPointerException when it calls buildIdString.
   */
  ShareTable(HomeRecordKey source, HomeRecordKey target, int position, Path tablePath, AdaptationReference reference)
  {
    this.source = source;
    this.target = target;
    this.position = position;
    this.path = tablePath;
    this.reference = reference;
  }
  
  public void dispatch(EventHandler visitor)
    throws Exception
  {
    visitor.handleShareTable(this);
  }
  
  public HomeRecordKey getSource()
  {
    return this.source;
  }
  
  public HomeRecordKey getTarget()
  {
    return this.target;
  }
  
  @Override
  public String toString()
  {
    OToString result = new OToString(this);
    // Position is printed before the target, the same order as the encodedStrings indexes 0 and 1.
    result.appendKeyValue(encodedStrings[0], getPosition());
    result.appendKeyValue(encodedStrings[1], this.target.buildIdString());
    return result.finishWithHashCode();
  }
  
  public int getPosition()
  {
    return this.position;
  }
  
  public AdaptationReference getReference()
  {
    return this.reference;
  }
  
  public Path getPath()
  {
    return this.path;
  }
  
  private static char[] toScrambledChars(String s)
  {
    char[] tmp = s.toCharArray();
    if (tmp.length < 2) {
      tmp[0] = ((char)(tmp[0] ^ 0x13));
    }
    return tmp;
  }
  
  // XOR-decodes a scrambled string constant with a five-value rotating key.
  private static String unscrambleString(char[] s)
  {
    for (int i = 0; i < s.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 96;
        break;
      case 1: 
        key = 7;
        break;
      case 2: 
        key = 18;
        break;
      case 3: 
        key = 27;
        break;
      default: 
        key = 19;
      }
      s[i] = ((char)(s[i] ^ key));
    }
    String res = new String(s);
    // Interning lets this decoded constant share one pooled instance with equal strings.
    return res.intern();
  }
}
