/*
 * Maps each of the four supported import modes to its localized UI label, and rejects any other
 * mode with an IllegalArgumentException whose message is decoded once when the class loads.
 */
package com.valbenia.addon.utils;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.service.ImportSpecMode;

/**
 * Utility class to facilitate labeling of import modes
 */
public final class AddonLabelingUtils {

  private static final String errorMessage = xorDecode(toXorChars(""));
  
  /**
   * Private constructor
   */
  private AddonLabelingUtils() {
    // Nothing here
  }  
  
  /**
   * Retrieve the label corresponding to the import mode
   * @param importMode Input import mode
   * @return UserMessage
   */
  public static UserMessage getLabel(ImportSpecMode importMode) {
    // Modes are compared by identity, so each branch matches only its own constant, and a null
    // mode falls through every branch to the exception.
    if (ImportSpecMode.UPDATE_OR_INSERT==importMode) {
      return UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_UpdateOrInsert();
	}
	if (ImportSpecMode.INSERT==importMode) {
	  return UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Insert();
	}
	if (ImportSpecMode.UPDATE==importMode) {
      return UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Update();
	}
	if (ImportSpecMode.REPLACE==importMode) {
      return UiMessages.get_UITableEditor_Action_ServiceOnTable_Import_ImportMode_Replace();
	}
	// Reached for any mode outside the four handled above, so adding a new import mode needs its
	// own branch here or callers get this exception.
	throw new IllegalArgumentException(errorMessage);
  }

  private static char[] toXorChars(final java.lang.String str)
  {
    char[] result = str.toCharArray();
    if (result.length < 2) result[0] ^= 26;
    return result;
  }

  private static java.lang.String xorDecode(final char[] ak)
  {
    final char[] result = ak;
    int k = 0;
    // Each char is XORed in place with one of five keys chosen by its index modulo 5, and the
    // result is interned.
    for (int f = result.length; k<f; k++)
      switch (k % 5)
      {
        case 0: result[k] ^= 51; break;
        case 1: result[k] ^= 119; break;
        case 2: result[k] ^= 105; break;
        case 3: result[k] ^= 18; break;
        default: result[k] ^= 26;
      }
    return (new java.lang.String(result)).intern();
  }
}
