/*
 * Serializes script work through one shared instance. Both methods are synchronized on the
 * instance, and with a private constructor SINGLETON is the only one made here. Each method only
 * delegates to the given ScriptApplier and passes its exceptions on.
 */
package com.valbenia.cce.rdb.ddl.execution;

import com.valbenia.cce.rdb.ddl.DdlScript;

public final class ScriptExecutor {
  private ScriptExecutor() {
  }

  public static final ScriptExecutor SINGLETON = new ScriptExecutor();

  public synchronized void executeScript(DdlScript patch, ScriptApplier scriptApplier) throws Exception {
    scriptApplier.applyScript(patch);
  }

  public synchronized void resumePendingExecutionIfAny(DdlScript patch, ScriptApplier scriptApplier)
      throws Exception {
    // Resuming delegates to revertPatch, not to applyScript.
    scriptApplier.revertPatch(patch);
  }
}
