/*
 * Describes one statically named sub-workflow call: a model string, its documentation and raw
 * input and output mapping lists, all stored by reference through unchecked setters.
 */
package com.valbenia.workflow.impl.definition;

import com.daldador.base.text.bean.LabelDescription;

import java.util.List;

public class WfbStaticSubWorkflowInvocation {

  private String model;
  private LabelDescription documentation;
  /**
   * Raw List with no element type; nothing in this class casts or checks the entries, so producers
   * and consumers must agree on what they hold.
   */
  private List inputMapping;
  private List outputMapping;

  public String getModel() {
    return model;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public List getInputMapping() {
    return inputMapping;
  }

  public void setInputMapping(List value) {
    inputMapping = value;
  }

  public List getOutputMapping() {
    return outputMapping;
  }

  public void setOutputMapping(List value) {
    outputMapping = value;
  }

  public LabelDescription getDocumentation() {
    return documentation;
  }

  public void setDocumentation(LabelDescription documentation) {
    this.documentation = documentation;
  }

}
