/*
 * Names a property by its id string and caches the id's hash code at construction, so the id must
 * be non-null.
 */
package com.daldador.base.text;

public abstract class PropertyId {
  protected String id;

  protected int hashcode;

  protected PropertyId(String id) {
    this.id = id;
    this.hashcode = id.hashCode();
  }

  public String getName() {
    return this.id;
  }

  public int hashCode() {
    return this.hashcode;
  }

  public String toString() {
    return getName();
  }
}
