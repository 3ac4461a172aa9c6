/*
 * Relational-mode loading strategies: NONE, which is the default, and VALIDATE. Neither uses
 * strong references, and VALIDATE alone preloads and prevalidates. parse also maps the standard
 * FORCED flag to NONE, so a flag stored for a standard home still resolves in relational mode,
 * while any other flag raises IllegalArgumentException.
 */
package com.daldador.adaptation;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreSchemasMessages;

import java.util.ArrayList;
import java.util.List;

final class RelationalLoadingStrategy extends LoadingStrategy {

  public static final LoadingStrategy NONE = new RelationalLoadingStrategy("".charAt(0), CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Value_RelationalNone());
  public static final LoadingStrategy VALIDATE = new RelationalLoadingStrategy("".charAt(0), CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Value_RelationalValidate());
  /**
   * Filled by the static block below with the flags of NONE and then VALIDATE.
   */
  protected static final List flags;
  
  static {
    flags = new ArrayList(3);
    // Static initializers run in textual order, so NONE and VALIDATE already exist when their
    // flags are read here.
    RelationalLoadingStrategy.flags.add(RelationalLoadingStrategy.NONE.getFlag());
    RelationalLoadingStrategy.flags.add(RelationalLoadingStrategy.VALIDATE.getFlag());
  }
  
  protected RelationalLoadingStrategy(final char flag, final UserMessage label) {
    super(flag, label);
  }
  
  public static LoadingStrategy parse(final String flag) {
    if (RelationalLoadingStrategy.NONE.getFlag().equals(flag)) {
      return RelationalLoadingStrategy.NONE;
    }
    if (RelationalLoadingStrategy.VALIDATE.getFlag().equals(flag)) {
      return RelationalLoadingStrategy.VALIDATE;
    }
    // Checked after both relational flags, so a relational match takes precedence if the standard
    // FORCED flag equals one of them.
    if (StandardLoadingStrategy.FORCED.getFlag().equals(flag)) {
      return RelationalLoadingStrategy.NONE;
    }
    // The message is ERROR_PREFIX followed by the rejected flag; a null flag matches no check
    // above and is reported as the text null.
    throw new IllegalArgumentException(RelationalLoadingStrategy.ERROR_PREFIX + flag);
  }
  
  public static LoadingStrategy getDefault() {
    return RelationalLoadingStrategy.NONE;
  }
  
  @Override
  public boolean isStrongReferenceMode() {
    // Strong references are never used in relational mode, whichever strategy is chosen.
    return false;
  }

  @Override
  public boolean isPreload() {
    // Preload and prevalidate always agree here: both are true only for VALIDATE.
    return this == RelationalLoadingStrategy.VALIDATE;
  }

  @Override
  public boolean isPrevalidate() {
    return this == RelationalLoadingStrategy.VALIDATE;
  }

  
  private static final String ERROR_PREFIX = decodeXorString(toXorChars(""));

  // First step of decoding an obfuscated string constant.
  private static char[] toXorChars(String defaultStr) {
		char[] result = defaultStr.toCharArray();
		if (result.length < 2) {
			result[0] ^= 0x6c;
		} 
		return result;
	}

	// Second step: XORs each character with a key chosen by its position.
	private static String decodeXorString(char[] chars) {
		for (int i = 0, len = chars.length; i < len; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 55;
				break;
			case 1:
				key = 33;
				break;
			case 2:
				key = 3;
				break;
			case 3:
				key = 33;
				break;
			default:
				key = 108;
				break;
			}
			chars[i] ^= key;
		}
		return new String(chars).intern();
	}
}
