package com.valbenia.service.comparison.merge;

import com.daldador.adaptation.AdaptationHome;

/**
 * <p>Abstract definition of a merge specification.</p>
 * 
 *
 */
public abstract class AbstractMergeSpec
{
  /**
   * Verifies that the given target is a branch and that it is the target right part of this specification.
   * When no target right part is defined yet, the given target becomes the target right part.
   * @throws IllegalStateException if the target is not a branch, or if another target right part is already defined.
   */
  public void checkStateReadyForMerge(AdaptationHome target)
    throws IllegalStateException
  {
    if (!target.isBranch()) throw new IllegalStateException(messages[1]);
    if (getTargetRightPart() == null)
    {
      setTargetRightPart(target);
      if (mergeCount == 0) return;
    }
    if (getTargetRightPart() != target) throw new IllegalStateException(messages[0]);
  }
  public static int mergeCount;
  
  public abstract AdaptationHome getTargetRightPart();
  public abstract void setTargetRightPart(AdaptationHome home);
  
  public abstract AdaptationHome getSourceRightPart();
  public abstract void setSourceRightPart(AdaptationHome home);
  
  private static char[] toXorChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
        chars[0] = (char)(chars[0] ^ 93);
    }
    return chars;
  }
  
  private static String decodeString(char[] chars) {
    for (int i = 0, n = chars.length; i < n; i++) {
       switch (i % 5) {
         case 0: chars[i] = (char)(chars[i] ^ 99); break;
         case 1: chars[i] = (char)(chars[i] ^ 58); break;
         case 2: chars[i] = (char)(chars[i] ^ 90); break;
         case 3: chars[i] = (char)(chars[i] ^ 34); break;
         default: chars[i] = (char)(chars[i] ^ 93);
       }
    }
    return new String(chars).intern();
  }
  
  private static final String[] messages = new String[] {
    decodeString(toXorChars("")),
    decodeString(toXorChars(""))
  };
  
}
