/*
 * Pairs a variable name with a string value.
 */
package com.valbenia.workflow.impl.definition;

import com.daldador.base.misc.OToString;

public final class WfbVariableValue {

  private String name;
  private String value;

  public WfbVariableValue() {

  }


  /**
   * Builds a new instance through the setters. Both fields are Strings, which cannot change, so
   * sharing them leaves the copy independent of this object.
   */
  public WfbVariableValue copyWfbVariableValue() {
    WfbVariableValue v = new WfbVariableValue();
    v.setName(name);
    v.setValue(value);
    return v;
  }

  public WfbVariableValue(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public void setName(String value) {
    name = value;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Passes the variable's own name as the key to appendKeyValue, so the output pairs the name with
   * its value rather than with field labels.
   */
  @Override
  public String toString() {
    return new OToString(this).appendKeyValue(name, value)
        .finish();
  }
}
