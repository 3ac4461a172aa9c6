package com.valbenia.d3.master.ui.deleteBranch;

import com.valbenia.d3.master.MdpSlave;

/** Deletion operation result. */
interface DeletionResult {

  /** Flag unregistration from master branch. */
  boolean isMasterBranchUnregistered();

  /** {@code true} if exception is {@code null}. */
  boolean isSuccessForSlave(MdpSlave slave);

  /** Execution exception. */
  Exception getExceptionForSlave(MdpSlave slave);
}
