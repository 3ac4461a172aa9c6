/*
 * Holds a script task's bean specification and a flag for whether the next step is synchronous,
 * which is false until setNextStepSynchronous changes it.
 */
package com.valbenia.workflow.impl.definition;

import com.valbenia.schema.extensions.JBSJavaBeanSpec;

public final class WfbScriptTask {

  private JBSJavaBeanSpec bean;
  private boolean nextStepSynchronous = false;

  public JBSJavaBeanSpec getBean() {
    return bean;
  }

  public void setBean(JBSJavaBeanSpec value) {
    bean = value;
  }

  public boolean isNextStepSynchronous() {
    return nextStepSynchronous;
  }

  public void setNextStepSynchronous(boolean value) {
    nextStepSynchronous = value;
  }
}
