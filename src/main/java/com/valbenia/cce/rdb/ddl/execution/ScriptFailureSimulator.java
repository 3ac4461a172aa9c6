/*
 * Provides a RuntimeException that injects a failure while DDL statements run, driven by static
 * state shared by all callers. The enable methods switch simulation on and can fix a target patch
 * ID, sequence number and script kind. armFailure picks a random sequence number when none is set,
 * and checkFailure throws once the statement and script match. Disabling clears the flag, target
 * and index, but keeps the script kind.
 */
package com.valbenia.cce.rdb.ddl.execution;

import com.daldador.boot.VM;
import com.valbenia.cce.rdb.ddl.DdlScript;

public final class ScriptFailureSimulator extends RuntimeException {

  private static boolean simulationEnabled = false;
  private static String targetPatchId;
  /**
   * -1 means no target sequence number; armFailure only picks one in this state.
   */
  private static int failureCallIndex = -1;
  private static boolean failOnUpgradeScript = true;
  private static final String[] messages =
      new String[] {
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars(""))
      };

  /**
   * Enable the script failure simulation.
   *
   * @param repositoryPatchId the repository patch ID of the script to fail
   * @param sequenceNum the sequence number of the statement in the script that has to be failed
   * @param failOnUpgradeScript whether the failure is simulated for upgrade scripts rather than
   *     for other scripts
   */
  public static void enableScriptFailureSimulationForUpgradeScript(
      final String repositoryPatchId, final int sequenceNum, final boolean failOnUpgradeScript) {
    simulationEnabled = true;
    targetPatchId = repositoryPatchId;
    failureCallIndex = sequenceNum;
    ScriptFailureSimulator.failOnUpgradeScript = failOnUpgradeScript;
  }

  /** Disable the script failure simulation. */
  public static void disableScriptFailureSimulation() {
    simulationEnabled = false;
    targetPatchId = null;
    failureCallIndex = -1;
  }

  /**
   * Sets only the flag, so after a disable the index is still -1 and armFailure will choose it.
   */
  public static void enableScriptFailureSimulationForMappedTableScript() {
    simulationEnabled = true;
  }

  protected static void armFailure(final int maxScriptFailureCallNumber) {
    if (simulationEnabled && failureCallIndex == -1) {
      // A false draw keeps whatever kind was set before.
      if (VM.randomGenerator.nextBoolean()) {
        failOnUpgradeScript = true;
      }

      // Yields a value from 1 to maxScriptFailureCallNumber, so 0 is never chosen; for 5, the
      // range is 1 to 5.
      failureCallIndex = VM.randomGenerator.nextInt(maxScriptFailureCallNumber) + 1;
    }
  }

  protected static void checkFailure(
      boolean failOnUpgradeScript, DdlStatement statement, DdlScript script) {
    // A script without a repository patch ID matches any target. Otherwise the IDs must be equal,
    // and the sequence number and script kind must match as well.
    if (simulationEnabled
        && (script.getRepositoryPatchId() == null
            || targetPatchId.equals(script.getRepositoryPatchId()))
        && statement.getSequenceNumber() == failureCallIndex
        && failOnUpgradeScript == ScriptFailureSimulator.failOnUpgradeScript) {
      throwSimulatedFailure(failOnUpgradeScript, failureCallIndex);
    }
  }

  private static void throwSimulatedFailure(
      final boolean failOnUpgradeScript, final int scriptInvocationNumber) {
    String upgradeScriptMessage;
    // messages[3] is used only for upgrade-script failures while DdlScriptExecutor.opaqueCounter
    // is 0; every other case uses messages[2].
    if (failOnUpgradeScript) {
      upgradeScriptMessage = messages[3];
      if (DdlScriptExecutor.opaqueCounter != 0)
        upgradeScriptMessage = messages[2];
    } else upgradeScriptMessage = messages[2];
    throw new ScriptFailureSimulator(
        messages[0] + upgradeScriptMessage + messages[1] + scriptInvocationNumber + "");
  }

  private ScriptFailureSimulator(final String message) {
    super(message);
  }

  private static char[] toXorChars(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] = (char) (chars[0] ^ 107);
    return chars;
  }

  /**
   * Same positional XOR as in ScriptExecutionLog, with keys 52, 97, 32, 124, and 107 at remainder
   * 4.
   */
  private static String fromXorChars(char[] chars) {
    for (int i = 0, len = chars.length; i < len; i++) {
      char oldChar = chars[i];
      int keyData = 107;
      switch (i % 5) {
        case 0:
          keyData = 52;
          break;
        case 1:
          keyData = 97;
          break;
        case 2:
          keyData = 32;
          break;
        case 3:
          keyData = 124;
          break;
      }
      char newChar = (char) (oldChar ^ keyData);
      chars[i] = newChar;
    }
    return new String(chars).intern();
  }
}
