/*
 * Snapshot of two times for a slot: when its content was last modified and when its schema last
 * finished compiling. An instance supplies its own schema, while an occurrence uses the schema of
 * its container instance. Both values are captured once at construction and never change. A later
 * snapshot is compared with an earlier one to detect content edits or schema recompilation.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.Schema;

public final class CfSlotTimestamps
{
  /**
   * Millisecond value of the content's last modification time.
   */
  private final long contentTimestamp;
  /**
   * Millisecond value of the schema compiler's last compilation end date.
   */
  private final long schemaTimestamp;
  private static final String[] strings = {decodeString(stringToChars("")), decodeString(stringToChars(""))};
  
  private CfSlotTimestamps(CfContent content, Schema schema)
  {
    this.contentTimestamp = content.getTimeOfLastModificationAsLong();
    this.schemaTimestamp = schema.getSchemaCompiler().getLastCompilationEndDate().getTime();
  }
  
  public CfSlotTimestamps(CfInstance instance)
  {
    this(instance, instance.getSchema());
  }
  
  public CfSlotTimestamps(CfOccurrence occurrence)
  {
    this(occurrence, occurrence.getContainerInstance().getSchema());
  }
  
  /**
   * Tests inequality, not ordering. For example, a previous value of 1000 and a current value of
   * 1500 gives true, and so would a current value of 900. With no previous snapshot (null) there
   * is no baseline, and the result is false.
   */
  public boolean hasBeenModified(CfSlotTimestamps previousTimestamps)
  {
    if (previousTimestamps == null) {
      return false;
    }
    return this.contentTimestamp != previousTimestamps.contentTimestamp;
  }
  
  /**
   * Same rule as hasBeenModified, applied to the schema compilation time: a differing value means
   * true, and null means false.
   */
  public boolean hasSchemaBeenRecompiled(CfSlotTimestamps previousTimestamps)
  {
    if (previousTimestamps == null) {
      return false;
    }
    return this.schemaTimestamp != previousTimestamps.schemaTimestamp;
  }
  
  public String toString()
  {
    return new OToString(this).appendKeyValue(strings[1], this.contentTimestamp).appendKeyValue(strings[0], this.schemaTimestamp).finishWithHashCode();
  }

  private static char[] stringToChars(String realString) {
    char[] charArray = realString.toCharArray();
    if (charArray.length < 2) {
      charArray[0] ^= 108;
    }
    return charArray;
  }
  private static String decodeString(char[] xorCharArray) {
    for (int i = 0; i < xorCharArray.length; i++) {
      switch (i % 5) {
        case 4:
            xorCharArray[i] ^= 108;
            break;
        case 3:
            xorCharArray[i] ^= 119;
            break;
        case 2:
            xorCharArray[i] ^= 41;
            break;
        case 0:
            xorCharArray[i] ^= 88;
            break;
        case 1:
            xorCharArray[i] ^= 65;
            break;
      }
    }
    return (new String(xorCharArray)).intern();
  }
}
