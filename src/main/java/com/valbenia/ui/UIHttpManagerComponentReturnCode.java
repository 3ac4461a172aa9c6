package com.valbenia.ui;

import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;

import java.util.Locale;

/**
 * Return code of a merge manager component.
 */
public final class UIHttpManagerComponentReturnCode {

  /**
   * The value of the return code.
   */
  private final String value;

  private static final String codeTextB = descramble(prepareChars("")); //$NON-NLS-1$

  private static final String codeTextC = descramble(prepareChars("")); //$NON-NLS-1$

  private static final String codeTextD = descramble(prepareChars("")); //$NON-NLS-1$

  private static final String codeTextE = descramble(prepareChars("")); //$NON-NLS-1$

  private static final String[] codeValues =
      new String[]{descramble(prepareChars("")), descramble(prepareChars("")),
          descramble(prepareChars("")), descramble(prepareChars(""))};

  /**
   * Merge done.
   */
  public static final UIHttpManagerComponentReturnCode MERGE_DONE =
      new UIHttpManagerComponentReturnCode(descramble(prepareChars("")));

  /**
   * Merge cancelled.
   */
  public static final UIHttpManagerComponentReturnCode MERGE_CANCEL =
      new UIHttpManagerComponentReturnCode(descramble(prepareChars("")));

  /**
   * Nothing to merge.
   */
  public static final UIHttpManagerComponentReturnCode NOTHING_TO_MERGE =
      new UIHttpManagerComponentReturnCode(descramble(prepareChars("")));

  /**
   * Merge failed.
   */
  public static final UIHttpManagerComponentReturnCode MERGE_ERROR =
      new UIHttpManagerComponentReturnCode(descramble(prepareChars("")));

  /**
   * Constructor of the return code.
   * 
   * @param value
   *          value of the return code.
   */
  protected UIHttpManagerComponentReturnCode(String value) {

    this.value = value;
  }

  /**
   * Returns true if this is the merge done code.
   * 
   * @return true if this is {@link #MERGE_DONE}.
   */
  public boolean isMergeDone() {

    return this == MERGE_DONE;
  }

  /**
   * Returns true if this is the merge cancelled code.
   * 
   * @return true if this is {@link #MERGE_CANCEL}.
   */
  public boolean isMergeCancelled() {

    return this == MERGE_CANCEL;
  }

  /**
   * Returns true if there was nothing to merge.
   * 
   * @return true if this is {@link #NOTHING_TO_MERGE}.
   */
  public boolean hasNothingToMerge() {

    return this == NOTHING_TO_MERGE;
  }

  /**
   * Returns true if the merge finished with error.
   *
   * @return true if this is {@link #MERGE_ERROR}.
   */
  public boolean hasMergeError() {

    return this == MERGE_ERROR;
  }

  /**
   * Format the return code.
   *
   * @return The raw value of the return code.
   */
  public String format() {
    return this.value;
  }

  /**
   * Parse the string as a return code. An unrecognized value gives a new, unknown return code
   * instead of an exception.
   *
   * @param code the string to parse.
   * @return The instance representing the return code.
   */
  public static UIHttpManagerComponentReturnCode parse(String code) {
    if (codeValues[1].equals(code)) {
      return MERGE_DONE;
    } else if (codeValues[3].equals(code)) {
      return MERGE_CANCEL;
    } else if (codeValues[2].equals(code)) {
      return NOTHING_TO_MERGE;
    } else if (codeValues[0].equals(code)) {
      return MERGE_ERROR;
    } else {
      return new UIHttpManagerComponentReturnCode(code);
    }

  }

  /**
   * Return a formatted string as user message. Message is the translation (in the provided locale)
   * of the return code.
   *
   * @param locale the locale used for translation.
   *
   * @return The string representing the return code.
   */
  public String getLabel(Locale locale) {
    DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.getPolicyForLocale(locale);

    if (isMergeDone()) {
      return displayPolicy.formatUserMessage(EbxMessages.get_ManagerComponent_ReturnCode_MergeDONE());
    }
    if (isMergeCancelled()) {
      return displayPolicy
          .formatUserMessage(EbxMessages.get_ManagerComponent_ReturnCode_MergeCANCEL());
    }
    if (hasMergeError()) {
      return displayPolicy
          .formatUserMessage(EbxMessages.get_ManagerComponent_ReturnCode_MergeERROR());
    }
    if (hasNothingToMerge()) {
      return displayPolicy
          .formatUserMessage(EbxMessages.get_ManagerComponent_ReturnCode_NothingToMerge());
    }
    return displayPolicy
        .formatUserMessage(EbxMessages.get_ManagerComponent_ReturnCode_Unknown(format()));
  }

  private static char[] prepareChars(String val) {
    char[] result = val.toCharArray();
    if (result.length < 2) {
      result[0] = (char) (result[0] ^ 0x2a);
    }
    return result;
  }

  // XORs each character with a key cycling over five values
  private static String descramble(char[] val) {
    int len = val.length;
    for (int i = 0; i < len; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 21;
          break;
        case 1:
          key = 52;
          break;
        case 2:
          key = 58;
          break;
        case 3:
          key = 10;
          break;
        default:
          key = 42;
          break;
      }
      val[i] = (char) (val[i] ^ key);
    }

    return new String(val).intern();
  }

}
