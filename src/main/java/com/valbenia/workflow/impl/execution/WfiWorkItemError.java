/*
 * Mutable holder for a work item error, made of a state kept as text and a reason label.
 * setWorkItemState stores the formatted enum, so both state setters fill the same field.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.base.text.bean.Label;

public final class WfiWorkItemError
{
  private String state;
  private Label  reasonLabel;

  public String getState()
  {
    return this.state;
  }

  public void setState(
      final String state)
  {
    this.state = state;
  }

  public void setWorkItemState(
      final WfiWorkItem.State state)
  {
    this.state = state.format();
  }

  public Label getReasonLabel()
  {
    return this.reasonLabel;
  }

  public void setReasonLabel(
      final Label reason)
  {
    this.reasonLabel = reason;
  }
}
