/*
 * Orders homes for listing. The data-spaces branch comes first, then the history branch, then
 * other reserved branches, then the reference branch. All remaining homes are ordered by the text
 * of their formatted keys. A single shared instance is used, and the private constructor prevents
 * any others.
 */
package com.daldador.adaptation;

import com.valbenia.history.repository.HvmHomeSpec;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.HomeSpecs;

import java.util.Comparator;

final class HomeComparator implements Comparator<CfHome>
{
  protected static final HomeComparator INSTANCE = new HomeComparator();
  
  private HomeComparator()
  {
    
  }
  
  /**
   * Identical references compare as 0 before any key is read. Each rule tests home1 before home2.
   * For example, a reserved branch compared with the reference branch returns -1 at the reserved
   * check, before the reference check is reached.
   */
  public int compare(CfHome home1, CfHome home2)
  {
    if (home1 == home2) {
      return 0;
    }
    HomeKey key1 = home1.getKey();
    HomeKey key2 = home2.getKey();
    if (RtaDataSpacesHomeSpec.BRANCH.equals(key1)) {
      return -1;
    }
    if (RtaDataSpacesHomeSpec.BRANCH.equals(key2)) {
      return 1;
    }
    if (HvmHomeSpec.BRANCH.equals(key1)) {
      return -1;
    }
    if (HvmHomeSpec.BRANCH.equals(key2)) {
      return 1;
    }
    boolean reserved1 = HomeSpecs.SINGLETON.isReservedBranch(key1);
    boolean reserved2 = HomeSpecs.SINGLETON.isReservedBranch(key2);
    if ((reserved1) && (!reserved2)) {
      return -1;
    }
    if ((reserved2) && (!reserved1)) {
      return 1;
    }
    BranchKey referenceBranchKey = Repository.REFERENCE;
    if (referenceBranchKey.equals(key1)) {
      return -1;
    }
    if (referenceBranchKey.equals(key2)) {
      return 1;
    }
    // Keys are compared as strings, not as numbers, so a key formatted as "X10" sorts before one
    // formatted as "X2".
    return key1.format().compareTo(key2.format());
  }
}
