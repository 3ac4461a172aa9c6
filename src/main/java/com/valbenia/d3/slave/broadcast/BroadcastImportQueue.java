/*
 * Single shared registry of broadcast contexts keyed by delivery branch; it links an import
 * started by the listener to the acknowledgement handled later. register adds a context and
 * refuses a second one for the same branch. handleAckBroadcastImport sets the context's outcome,
 * runs the trigger's after hook and removes the entry in every case.
 * getBroadcastImportContextForSwitch lets switch handling find the pending context.
 */
package com.valbenia.d3.slave.broadcast;

import com.daldador.boot.VM;
import com.valbenia.d3.slave.D3ReceiveBroadcastSwitchContext;
import com.valbenia.d3.slave.D3ReceiveBroadcastTrigger;
import com.valbenia.instance.BranchKey;

import java.util.HashMap;
import java.util.Map;

public final class BroadcastImportQueue
{
  private static final String[] strings;
  /**
   * At most one context per branch, held from registration until the acknowledgement for that
   * branch is handled.
   */
  private final Map<BranchKey, BroadcastImportContext> contexts = new HashMap<BranchKey, BroadcastImportContext>();
  public static boolean debugFlag;
  private static BroadcastImportQueue instance = new BroadcastImportQueue();

  public static BroadcastImportQueue getInstance()
  {
    return instance;
  }

  protected void register(BranchKey pBranchKey, BroadcastImportContext pContext)
  {
    // A branch with a pending context rejects a new one, so overlapping broadcasts to one branch
    // fail instead of overwriting the pending state.
    if (this.contexts.keySet().contains(pBranchKey)) {
      throw new IllegalStateException(strings[2] + pBranchKey.getName() + strings[0]);
    }
    VM.log.d3Debug(strings[1] + pContext);

    this.contexts.put(pBranchKey, pContext);
  }

  /**
   * Returns null when no broadcast is pending for the branch.
   */
  public D3ReceiveBroadcastSwitchContext getBroadcastImportContextForSwitch(BranchKey pBranchKey)
  {
    return (D3ReceiveBroadcastSwitchContext)this.contexts.get(pBranchKey);
  }

  public synchronized void handleAckBroadcastImport(BranchKey pBranchKey, boolean pSuccess)
  {
    BroadcastImportContext context = this.contexts.get(pBranchKey);
    // An acknowledgement for a branch with no pending context is only logged.
    if (context == null)
    {
      VM.log.d3Debug(strings[5] + pBranchKey.getName() + strings[4]);
      return;
    }

    // The outcome status is set before the after hook runs, so the hook sees success or failure
    // rather than in-progress.
    if (pSuccess)
    {
      VM.log.d3Debug(strings[6] + context);
      context.markSuccess();
    }
    if (!pSuccess || debugFlag)
    {
      VM.log.d3Debug(strings[7] + context);
      context.markFailure();
    }

    // A failing after hook is only logged, and the finally block still removes the context, so the
    // branch can accept its next broadcast.
    try
    {
      D3ReceiveBroadcastTrigger trigger = context.getTrigger();
      if (trigger != null) trigger.handleAfterBroadcast(context); 
    }
    catch (Exception e)
    {
      VM.log.d3Error(strings[3], e);
    }
    finally
    {
      // Removal happens whether or not a trigger exists or the hook succeeded.
      this.contexts.remove(pBranchKey);
    }
  }

  private static String decode(char[] chars)
  {
    int n = chars.length;
    for (int i = 0; n > i; ++i) {
      int key;
      switch (i % 5) {
      case 0:
        key = 72;
        break;
      case 1:
        key = 41;
        break;
      case 2:
        key = 72;
        break;
      case 3:
        key = 76;
        break;
      case 4:
      default:
        key = 116;
      }

      chars[i] = (char)(chars[i] ^ key);
    }

    return new String(chars).intern();
  }

  static
  {
    strings = new String[] { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };
  }
  
  private static char[] toChars(String string)
  {
    char[] chars = string.toCharArray();
    if (chars.length < 2)
    {
      char first = chars[0]; first = (char)(first ^ 0x74); chars[0] = first;
    }
    return chars;
  }
}
