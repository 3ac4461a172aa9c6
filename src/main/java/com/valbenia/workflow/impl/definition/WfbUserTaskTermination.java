/*
 * Holds how a user task ends: a completion strategy string and an int rejection threshold. Neither
 * is validated, and the threshold stays 0 until it is set.
 */
package com.valbenia.workflow.impl.definition;

public final class WfbUserTaskTermination {

  private String completionStrategy;
  private int rejectionThreshold;

  public void setCompletionStrategy(String completionStrategy) {
    this.completionStrategy = completionStrategy;
  }

  public String getCompletionStrategy() {
    return completionStrategy;
  }

  public void setRejectionThreshold(int rejectionThreshold) {
    this.rejectionThreshold = rejectionThreshold;
  }

  public int getRejectionThreshold() {
    return rejectionThreshold;
  }
}
