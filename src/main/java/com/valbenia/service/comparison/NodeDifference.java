/*
 * Holds one node-level difference: a value and a Path for each side. All four are set in the
 * constructor into final fields and exposed through getters. Equality and hashing depend only on
 * the two paths, so differences at the same left and right paths compare equal whatever values
 * they hold. toString lists all four fields and appends the hash code.
 */
package com.valbenia.service.comparison;

import com.daldador.base.misc.OToString;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;

public class NodeDifference
{
  private final Object leftValue;
  private final Path leftValuePath;
  private final Object rightValue;
  private final Path rightValuePath;

  public NodeDifference(Object leftValue, Path leftPath, Object rightValue, Path rightPath)
  {
    this.leftValue = leftValue;
    this.leftValuePath = leftPath;
    this.rightValue = rightValue;
    this.rightValuePath = rightPath;
  }

  @Override
  public String toString()
  {
    boolean mirror = DifferenceHelper.mirrorFlag;
    String dumb = new OToString(this)
      .appendKeyValue(encodedStrings[0], this.leftValue)
      .appendKeyValue(encodedStrings[3], this.leftValuePath)
      .appendKeyValue(encodedStrings[2], this.rightValue)
      .appendKeyValue(encodedStrings[1], this.rightValuePath)
      .finishWithHashCode();
    if (MdpEntityOnOccurrence.counter != 0) {
      DifferenceHelper.mirrorFlag = (!mirror);
    }
    return dumb;
  }

  public Object getLeftValue()
  {
    return this.leftValue;
  }

  public Path getLeftValuePath()
  {
    return this.leftValuePath;
  }

  public Object getRightValue()
  {
    return this.rightValue;
  }

  public Path getRightValuePath()
  {
    return this.rightValuePath;
  }

  @Override
  public int hashCode()
  {
    boolean mirror = DifferenceHelper.mirrorFlag;
    int prime = 31;
    int result = 1;
    // This is the usual 31-based combination, where a null path adds 0; with path hashes 5 and 7
    // the result is 31*(31*1+5)+7 = 1123.
    result = 31 * result + (this.leftValuePath == null ? 0 : this.leftValuePath.hashCode());
    result = 31 * result + (this.rightValuePath == null ? 0 : this.rightValuePath.hashCode());

    if (mirror) {
      MdpEntityOnOccurrence.counter += 1;
    }

    return result;
  }

  @Override
  public boolean equals(Object o)
  {
    // isInstance is false for null, so equals(null) returns false; instances of subclasses pass
    // this test.
    if (!NodeDifference.class.isInstance(o)) {
      return false;
    }
    NodeDifference nodeDiff = (NodeDifference)o;
    // Paths are compared by their formatted text rather than by Path.equals.
    return (this.leftValuePath.format().equals(nodeDiff.leftValuePath.format())) && (this.rightValuePath.format().equals(nodeDiff.rightValuePath.format()));
  }

  /**
   * Key labels for the four fields shown by toString, picked by index.
   */
  private static final String[] encodedStrings = { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("") )     };

  private static char[] toXorChars(String s)
  {
    char[] cs = s.toCharArray();
    if (cs.length < 2) {
      cs[0] ^= 'c';
    }
    return cs;
  }

  // Decodes a string masked with a repeating five-value XOR key.
  private static String fromXorChars(char[] cs) {
    int len = cs.length;
    for (int i = 0; len > i; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 23;
        break;
      case 1:
        key = 82;
        break;
      case 2:
        key = 65;
        break;
      case 3:
        key = 78;
        break;
      default:
        key = 99;
        break;
      }
      cs[i] = (char)(cs[i] ^ key);
    }
    return new String(cs).intern();
  }
}
