/*
 * Gathers the definition of a user task: offer policy, action invocation, bean specification,
 * termination rules, follow-up, threshold and a version number. The constructor writes a
 * completion strategy into the termination object, formatted from
 * UserTask.CompletionStrategy.ALL_WORK_ITEMS_COMPLETED, so a new task has a strategy before any
 * setter runs.
 */
package com.valbenia.workflow.impl.definition;

import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.workflow.UserTask;

public final class WfbUserTask {


  private WfbOfferPolicy offerPolicy;
  private WfbComponentInvocation action;
  private JBSJavaBeanSpec bean;
  /**
   * Created along with the field so that the constructor can write into it; setTermination
   * replaces the whole object and with it that default strategy.
   */
  private WfbUserTaskTermination termination = new WfbUserTaskTermination();
  private WfbFollowUp followUp;
  private WfbThreshold threshold;
  private int version;

  public WfbFollowUp getFollowUp() {
    return followUp;
  }

  public void setFollowUp(WfbFollowUp followUp) {
    this.followUp = followUp;
  }

  public WfbThreshold getThreshold() {
	  return threshold;
  }

  public void setThreshold(WfbThreshold threshold) {
	  this.threshold = threshold;
  }

  public WfbUserTaskTermination getTermination() {
    return termination;
  }

  public void setTermination(WfbUserTaskTermination value) {
    termination = value;
  }

  /**
   * Field initializers run before this body, which is why termination is already non-null when the
   * default strategy is written.
   */
  public WfbUserTask() {
    termination.setCompletionStrategy(UserTask.CompletionStrategy.ALL_WORK_ITEMS_COMPLETED
        .format());
  }

  public WfbOfferPolicy getOfferPolicy() {
    return offerPolicy;
  }

  public void setOfferPolicy(WfbOfferPolicy value) {
    offerPolicy = value;
  }

  public WfbComponentInvocation getAction() {
    return action;
  }

  public void setAction(WfbComponentInvocation value) {
    action = value;
  }

  public JBSJavaBeanSpec getBean() {
    return bean;
  }

  public void setBean(JBSJavaBeanSpec value) {
    bean = value;
  }


  /**
   * @return version
   */
  public int getVersion() {
    return version;
  }


  /**
   * @param version
   *          sets version
   */
  public void setVersion(int version) {
    this.version = version;
  }

}
