/*
 * Declares a process variable by name and default value string, with two independent flags that
 * mark it as an input parameter, an output parameter or both. The two-argument constructor sets
 * only the name and the default value, so both flags stay false, as they do with the no-argument
 * constructor.
 */
package com.valbenia.workflow.impl.definition;

public final class WfbVariableDeclarationForProcess {

  private String name;
  private String defaultValue;
  private boolean inputParameter;
  private boolean outputParameter;

  public WfbVariableDeclarationForProcess() {
  }

  public WfbVariableDeclarationForProcess(String name, String defaultValue) {
    this.name = name;
    this.defaultValue = defaultValue;
  }

  public String getName() {
    return name;
  }

  public void setName(String value) {
    name = value;
  }

  public String getDefaultValue() {
    return defaultValue;
  }

  public void setDefaultValue(String value) {
    defaultValue = value;
  }

  public boolean isInputParameter() {
    return inputParameter;
  }

  public void setInputParameter(boolean value) {
    inputParameter = value;
  }


  public boolean isOutputParameter() {
    return outputParameter;
  }

  public void setOutputParameter(boolean value) {
    outputParameter = value;
  }
}
