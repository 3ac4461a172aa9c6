package com.valbenia.d3.master.ui.deleteBranch;

import com.valbenia.d3.master.MdpSlave;

import java.util.Map;

/** Implicit result implementation. */
class DeletionResultImpl
implements DeletionResult {

  private DeleteBranchExecutor executor;
  final boolean unregisterFromMaster;
  /** Coupled exception for each slave. */
  final Map exceptionBySlave;

  DeletionResultImpl(DeleteBranchExecutor executor, boolean unregisterFromMaster, Map exceptionBySlave) {
    this.executor = executor;
    this.unregisterFromMaster = unregisterFromMaster;
    this.exceptionBySlave = exceptionBySlave;
  }

  /** Flag unregistration from master branch. */
  public boolean isMasterBranchUnregistered() {
    return this.unregisterFromMaster;
  }

  /** {@code true} if exception is {@code null}. */
  public boolean isSuccessForSlave(MdpSlave slave) {
    return this.getExceptionForSlave(slave) == null;
  }

  /** Execution exception. */
  public Exception getExceptionForSlave(MdpSlave slave) {
    return (Exception) this.exceptionBySlave.get(slave);
  }
}
