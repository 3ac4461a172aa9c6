/*
 * Two-valued policy held as shared constants, each pairing a one-character flag with a localized
 * label; format and parse convert between a policy and its flag.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreSchemasMessages;

final class ChildMergePolicy {
  
  public static final ChildMergePolicy NONE = new ChildMergePolicy('N', CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_None());
  public static final ChildMergePolicy ENSURE_VALIDATION = new ChildMergePolicy('V', CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_ChildMergePolicy_Value_EnsureValidation());
  
  private final String flag;
  private final UserMessage label;
  
  private ChildMergePolicy(final char flag, final UserMessage label) {
    this.flag = String.valueOf(flag);
    this.label = label;
  }
  
  public String format() {
    return this.flag;
  }
  
  public static ChildMergePolicy parse(final String flag) {
    // Any other flag, including null or unknown text, falls back to NONE: parse("V") gives
    // ENSURE_VALIDATION while parse("X") gives NONE.
    if (ChildMergePolicy.ENSURE_VALIDATION.flag.equals(flag)) {
      return ChildMergePolicy.ENSURE_VALIDATION;
    }
    return ChildMergePolicy.NONE;
  }
  
  public String getFlag() {
    return this.flag;
  }
  
  public UserMessage getLabel() {
    return this.label;
  }
  
  public boolean isEnsureValidation() {
    // Identity comparison works because the constructor is private and only the two constants
    // exist.
    return this == ChildMergePolicy.ENSURE_VALIDATION;
  }

  public boolean isNone() {
    return this == ChildMergePolicy.NONE;
  }

  @Override
  public String toString() {
    // The label is formatted in the VM's default locale, not in any session's locale.
    return new OToString(this).appendBasic(this.label.formatMessage(VM.getLocalization().getDefaultLocale())).finish();
  }
  
}
