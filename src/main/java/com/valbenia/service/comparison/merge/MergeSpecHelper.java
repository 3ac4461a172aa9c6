package com.valbenia.service.comparison.merge;

import com.daldador.adaptation.AdaptationHome;
import com.valbenia.persistence.MdpEntityOnOccurrence;

/**
 * <p>Helper class to build usual merge process specification.</p>
 * 
 *
 */
public class MergeSpecHelper
{
  /**
   * Create a pre-configured merge specification for branched dataset merge to parent<br>
   * source left part and target left part are the parent of the branch.<br>
   * source right part is the branch being merged.<br>
   * target right part is the parent of the branch's parent.<br>
   * @param branch Branch to be merged to parent
   * @throws IllegalArgumentException if the provided parameter is not a branch
   * @throws IllegalArgumentException if the provided parameter is a branch reference
   */
  public static FourPointsMergeSpec createBranchMergeToParent(AdaptationHome branch)
  {
    if (!branch.isBranch())
    {
      throw new IllegalArgumentException(messages[0]);
    }
    if (branch.isBranchReference())
    {
      throw new IllegalArgumentException(messages[1]);
    }
    FourPointsMergeSpec spec = new FourPointsMergeSpec();
    AdaptationHome dsRef = branch.getParent();
    spec.setSourceLeftPart(dsRef);
    spec.setSourceRightPart(branch);
    spec.setTargetLeftPart(dsRef);
    spec.setTargetRightPart(dsRef.getParent());
    
    if (MdpEntityOnOccurrence.counter != 0)
    {
      AbstractMergeSpec.mergeCount++;
    }
    
    return spec;
  }
  
  /**
   * Create a pre-configured merge specification for branch-to-parent safe merge.<br>
   * source left part and target left part are the parent of the branch.<br>
   * source right part is the branch being merged.<br>
   * target right part is the parent branch.<br>
   * The returned specification is configured using {@link FourPointsMergeSpec#markSafeMerge() markSafeMerge} method.
   * @param branch Branch to be merged to parent
   * @throws IllegalArgumentException if the provided parameter is not a branch
   * @throws IllegalArgumentException if the provided parameter is a branch reference
   */
  public static FourPointsMergeSpec createBranchSafeMergeToParent(AdaptationHome branch)
  {
    if (!branch.isBranch())
    {
      throw new IllegalArgumentException(messages[3]);
    }
    if (branch.isBranchReference())
    {
      throw new IllegalArgumentException(messages[2]);
    }
    FourPointsMergeSpec spec = new FourPointsMergeSpec();
    spec.setSourceLeftPart(branch.getParent());
    spec.setSourceRightPart(branch);
    spec.setTargetLeftPart(branch.getParent());
    spec.setTargetRightPart(branch.getParentBranch());
    spec.markSafeMerge();
    
    if (AbstractMergeSpec.mergeCount != 0)
    {
      MdpEntityOnOccurrence.counter = MdpEntityOnOccurrence.counter + 1;
    }
    
    return spec;
  }
  
  /**
   * Create a pre-configured merge specification for branch-to-temporary-branch safe merge.<br>
   * source left part is the parent of the branch.<br>
   * source right part is the branch being merged.<br>
   * target left part and target right part are the branch to receive the changes.<br>
   * The returned specification is configured using {@link FourPointsMergeSpec#markSafeMerge() markSafeMerge} method.
   * @param branch Branch to be merged to intermediary branch
   * @param tempBranch Branch to receive changes from branch after merge
   * @throws IllegalArgumentException if the first provided parameter is not a branch
   * @throws IllegalArgumentException if the first provided parameter is a branch reference
   */
  public static FourPointsMergeSpec createBranchSafeMergeToTemporaryBranch(AdaptationHome branch, AdaptationHome tempBranch)
  {
    if (!branch.isBranch())
    {
      throw new IllegalArgumentException(messages[5]);
    }
    if (branch.isBranchReference())
    {
      throw new IllegalArgumentException(messages[4]);
    }
    FourPointsMergeSpec spec = new FourPointsMergeSpec();
    spec.setSourceLeftPart(branch.getParent());
    spec.setSourceRightPart(branch);
    spec.setTargetLeftPart(tempBranch);
    spec.setTargetRightPart(tempBranch);
    spec.markSafeMerge();
    return spec;
  }
  
  private static char[] toXorChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
        chars[0] = (char)(chars[0] ^ 86);
    }
    return chars;
  }
  
  private static String decodeString(char[] chars) {
    for (int i = 0, n = chars.length; i < n; i++) {
       switch (i % 5) {
         case 0: chars[i] = (char)(chars[i] ^ 52); break;
         case 1: chars[i] = (char)(chars[i] ^ 51); break;
         case 2: chars[i] = (char)(chars[i] ^ 110); break;
         case 3: chars[i] = (char)(chars[i] ^ 99); break;
         default: chars[i] = (char)(chars[i] ^ 86);
       }
    }
    return new String(chars).intern();
  }
  
  private static final String[] messages = new String[] {
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars(""))
  };
  
  
}
