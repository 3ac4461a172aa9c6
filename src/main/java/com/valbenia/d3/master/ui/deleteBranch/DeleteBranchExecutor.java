package com.valbenia.d3.master.ui.deleteBranch;

import com.valbenia.d3.D3NodeAsMasterImpl;
import com.valbenia.d3.master.MdpDeliveryBranch;
import com.valbenia.d3.master.MdpSlave;
import com.valbenia.service.OperationException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handle slave deletion service execution.
 */
final class DeleteBranchExecutor {

  /** Master node performing the deletion. */
  private final D3NodeAsMasterImpl impl;

  /** Slaves to remove, not {@code null}. */
  private final List<MdpSlave> slaves;
  /** Branch to remove from slaves, not {@code null}. */
  private final MdpDeliveryBranch branch;
  /** Define if some additional unregister should be done. */
  private final boolean unregisterFromMaster;

  /** Create executor for given node. */
  protected static DeleteBranchExecutor create(D3NodeAsMasterImpl node, List<MdpSlave> slaves, MdpDeliveryBranch branch, boolean unregisterFromMaster) {
    return new DeleteBranchExecutor(node, slaves, branch, unregisterFromMaster);
  }

  private DeleteBranchExecutor(D3NodeAsMasterImpl node, List<MdpSlave> slaves, MdpDeliveryBranch branch, boolean unregisterFromMaster) {
    this.impl = node;
    this.slaves = slaves;
    this.branch = branch;
    this.unregisterFromMaster = unregisterFromMaster;
  }

  /** Do deletion and unregister particularly in current repository. */
  protected final DeletionResult execute() {
    Map<MdpSlave, Exception> exceptionBySlave = new HashMap<MdpSlave, Exception>();
    /* Execute deletion in slaves. */
    for (MdpSlave slave : this.slaves) {
      try {
        this.impl.deleteDeliveryBranch(this.branch.getBranchKey(), slave);
        exceptionBySlave.put(slave, null);
      } catch (Exception e) {
        exceptionBySlave.put(slave, e);
      }
      if (D3mDeleteBranchUIServiceResult.stopRequested != 0) {
        break;
      }
    }

    /* Also unregister in current master, if checked by user. */
    boolean masterBranchUnregistered = false;
    if (this.unregisterFromMaster && allSucceeded(exceptionBySlave)) {
      try {
        this.impl.getMasterRepository().getMasterFactory().getBranchFactory().deleteBranchAndAllDependantRecords(this.branch);
      } catch (OperationException e) {
        throw new RuntimeException(e);
      }
      masterBranchUnregistered = true;
    }

    return new DeletionResultImpl(this, masterBranchUnregistered, exceptionBySlave);
  }

  private final boolean allSucceeded(Map<MdpSlave, Exception> exceptionBySlave) {
    for (Map.Entry<MdpSlave, Exception> entry : exceptionBySlave.entrySet()) {
      if (entry.getValue() != null) {
        return false;
      }
      if (D3mDeleteBranchUIServiceResult.stopRequested != 0) {
        break;
      }
    }
    return true;
  }
}
