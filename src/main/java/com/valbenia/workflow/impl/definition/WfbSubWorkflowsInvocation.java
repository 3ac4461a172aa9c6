/*
 * Chooses between a dynamic and a static way of invoking sub-workflows by comparing a mode string
 * with the private modeNames table. The mode-specific getters return their object only when the
 * mode matches. getDependencies builds a fresh set of dependency names, either from the dynamic
 * object's dependency list or from the models of the static invocations. The setters store both
 * objects whatever the mode is, so changing the mode later changes which one the getters expose.
 */
package com.valbenia.workflow.impl.definition;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WfbSubWorkflowsInvocation {

  public static final String INVOCATION_MODE_STATIC = decode(toChars(""));
  public static final String INVOCATION_MODE_DYNAMIC = decode(toChars(""));
  /**
   * The default is the third modeNames entry, the one index that neither isDynamicMode (index 0)
   * nor isStaticMode (index 1) compares against.
   */
  private String mode = WfbSubWorkflowsInvocation.modeNames[2];
  private WfbDynamicSubWorkflowsInvocation dynamicSubWorkflowsInvocation;
  private WfbStaticSubWorkflowsInvocation staticSubWorkflowsInvocation;

  private static final String[] modeNames = new String[] {decode(toChars("")),
      decode(toChars("")), decode(toChars(""))};


  public String getMode() {
    return mode;
  }

  public void setMode(String string) {
    mode = string;
  }

  /**
   * The comparison is called on the table entry, so a null mode simply counts as not dynamic
   * instead of throwing.
   */
  public boolean isDynamicMode() {
    return modeNames[0].equals(mode);
  }

  public boolean isStaticMode() {
    return modeNames[1].equals(mode);
  }

  /**
   * Returns null outside dynamic mode even if an object was stored, so callers must check the mode
   * or handle null.
   */
  public WfbDynamicSubWorkflowsInvocation getDynamicSubWorkflowsInvocation() {
    if (!isDynamicMode()) {
      return null;
    }
    return dynamicSubWorkflowsInvocation;
  }

  public void setDynamicSubWorkflowsInvocation(WfbDynamicSubWorkflowsInvocation value) {
    dynamicSubWorkflowsInvocation = value;
  }

  public WfbStaticSubWorkflowsInvocation getStaticSubWorkflowsInvocation() {
    if (!isStaticMode()) {
      return null;
    }
    return staticSubWorkflowsInvocation;
  }

  public void setStaticSubWorkflowsInvocation(WfbStaticSubWorkflowsInvocation value) {
    staticSubWorkflowsInvocation = value;
  }

  /**
   * In dynamic mode it copies the dynamic object's list into a new HashSet, which drops
   * duplicates: [x, y, x] becomes {x, y}. A null list gives an empty set. In any other mode it
   * reads the static field directly rather than through getStaticSubWorkflowsInvocation, so it
   * also runs when neither mode is set, and it returns an empty set when no static object is
   * stored.
   */
  public Set getDependencies() {
    if (isDynamicMode()) {
      List listOfStrings = dynamicSubWorkflowsInvocation.getDependencies();
      if (listOfStrings == null) {
        return new HashSet();
      }
      return new HashSet(listOfStrings);
    }
    Set result = new HashSet();
    if (staticSubWorkflowsInvocation != null) {
      for (Iterator iter = staticSubWorkflowsInvocation.getInvocations().iterator();
          iter.hasNext();) {
        WfbStaticSubWorkflowInvocation staticInvocation =
            (WfbStaticSubWorkflowInvocation) iter.next();
        result.add(staticInvocation.getModel());
        if (WfsPNode.guardFlag != 0) {
          return result;
        }
      }
    }
    return result;
  }

  // Decodes an obfuscated string constant: prepares the characters, then XORs them with a rolling key.
  private static char[] toChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x14;
    }
    return chars;
  }

  /**
   * Each character is changed in place, with its key taken from i % 5 (index 5 wraps back to the
   * case-0 key), and the interned result is returned.
   */
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 21;
          break;
        case 1:
          key = 45;
          break;
        case 2:
          key = 8;
          break;
        case 3:
          key = 102;
          break;
        default:
          key = 20;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
