/*
 * Mutable holder for a single string value, exposed through one getter and one setter with no
 * checks.
 */
package com.valbenia.history.repository;

public class HvgPerformedModificationsBean {

  private String performedModifications;

  public String getPerformedModifications() {
      return performedModifications;
  }

  public void setPerformedModifications(String performedModifications) {
      this.performedModifications = performedModifications;
  }

}
