/*
 * Base for loading strategies, each a flag character plus a localized label. The static parse and
 * getDefault choose the relational or standard family from the home's relational mode, and each
 * subclass answers the three mode questions for its own constants.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;

abstract class LoadingStrategy {
  
  private final String flag;
  private final UserMessage label;

  protected LoadingStrategy(final char flag, final UserMessage label) {
    this.flag = String.valueOf(flag);
    this.label = label;
  }
  
  public final String format() {
    return this.flag;
  }
  
  /**
   * The family depends on the home, so one flag can resolve to different constants, and relational
   * parsing also accepts the standard FORCED flag.
   */
  public static final LoadingStrategy parse(final String flag, final CfHome home) {
    if (home.isHomeRelationalMode()) {
      return RelationalLoadingStrategy.parse(flag);
    }
    return StandardLoadingStrategy.parse(flag);
  }
  
  public static LoadingStrategy getDefault(final CfHome home) {
    if (home.isHomeRelationalMode()) {
      return RelationalLoadingStrategy.getDefault();
    }
    return StandardLoadingStrategy.getDefault();
  }
  
  public final String getFlag() {
    return this.flag;
  }
  
  public final UserMessage getLabel() {
    return this.label;
  }
  
  public abstract boolean isStrongReferenceMode();
  
  public abstract boolean isPreload();
  
  public abstract boolean isPrevalidate();
  
  @Override
  public String toString() {
    // The label is formatted in the VM's default locale, as in ChildMergePolicy.
    return new OToString(this).appendBasic(this.label.formatMessage(VM.getLocalization().getDefaultLocale())).finish();
  }

  protected static final String FIRST_FLAG = "";
  protected static final String SECOND_FLAG = "";
  protected static final String THIRD_FLAG = "";
}
