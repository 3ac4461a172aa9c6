/*
 * Abstract base that binds each entity to an MdpAdapterToOccurrence built from a description node
 * path and exposes it through mdpAdapter, with toString showing the adapter's description. It also
 * declares public static mutable fields shared by every instance; of these, counter is incremented
 * by MdpDeleteRecordsEntityForPredicate.
 */
package com.valbenia.persistence;

import com.daldador.base.misc.OToString;
import com.valbenia.schema.Path;

public abstract class MdpEntityOnOccurrence
{
  public static int _counter;
  public static int _edfInstr;
  public static boolean altPathFlag;
  public static int b;
  public static boolean breakToggle;
  public static int checkCounter;
  public static int controlCounter;
  public static boolean controlFlag;
  public static boolean controlSwitch;
  public static boolean controlToggle;
  public static int count;
  public static int counterFlag;
  public static boolean countingEnabled;
  public static int debugFlag;
  public static int flagCount;
  public static int flowControlCounter;
  public static int flowCounter;
  public static int flowFlag;
  public static boolean flowGuardEnabled;
  public static int flowMode;
  public static int flowState;
  public static boolean flowSwitch;
  public static boolean flowToggle;
  public static int guardCounter;
  public static boolean guardFlag;
  public static int loopBreakCount;
  public static boolean loopFlag;
  public static boolean loopFlagToggle;
  public static int occurrenceCounter;
  public static int sharedCounter;
  public static boolean stateFlag;
  public static boolean testModeFlag;
  public static int toggleCount;
  public static int TAG_NOT_FOUND;
  public static int toggleCounter;
  public static boolean toggleFlag;
  public static boolean toggleLegacyMode;
  public static boolean toggleState;
  public static boolean toggled;
  private final MdpAdapterToOccurrence adapter;
  /**
   * Incremented by the predicate delete procedure when its request returns no record while the
   * stop-after-first flag is set.
   */
  public static int counter;
  
  /**
   * The adapter is fixed at construction and cannot be replaced later, since the field is final.
   */
  public MdpEntityOnOccurrence(Path descriptionNode)
  {
    this.adapter = new MdpAdapterToOccurrence(descriptionNode);
  }
  
  public final MdpAdapterToOccurrence mdpAdapter()
  {
    return this.adapter;
  }
  
  public String toString()
  {
    OToString out = new OToString(this);
    out.appendItem(this.adapter.describe());
    return out.finishWithHashCode();
  }
}
