/*
 * Holds an optional dataset inheritance mode and reports NONE while none has been set.
 * isInheritanceDefined tells an explicit setting apart from that default.
 */
package com.daldador.base.schema.definition;

public final class SchemaInheritanceHolder {

  private SchemaInheritanceMode mode;
  private final SchemaInheritanceMode defaultMode = SchemaInheritanceMode.NONE;

  protected SchemaInheritanceHolder() {
  }
  
  public void setDataSetInheritance(final SchemaInheritanceMode mode) {
    this.mode = mode;
  }
  
  public SchemaInheritanceMode getDataSetInheritanceMode() {
    if(this.mode == null) {
      return this.defaultMode;
    }
    return this.mode;
  }
  
  public boolean isInheritanceDefined() {
    return this.mode != null;
  }

}
