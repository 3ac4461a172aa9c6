/*
 * Wraps the list of WfbStaticSubWorkflowInvocation entries.
 * WfbSubWorkflowsInvocation.getDependencies calls iterator() on this list directly and casts each
 * element, so the list must be non-null and hold only that type.
 */
package com.valbenia.workflow.impl.definition;

import java.util.List;

public class WfbStaticSubWorkflowsInvocation {

  private List /* <WfbStaticSubWorkflowInvocation> */ invocations;

  public List /* <WfbStaticSubWorkflowInvocation> */ getInvocations() {
    return invocations;
  }

  public void setInvocations(List /* <WfbStaticSubWorkflowInvocation> */ value) {
    invocations = value;
  }
}
