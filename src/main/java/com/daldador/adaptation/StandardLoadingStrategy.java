/*
 * Standard-mode loading strategies: ON_DEMAND, which is the default, FORCED and
 * FORCED_AND_VALIDATE. Both forced values use strong references and preload, and only
 * FORCED_AND_VALIDATE also prevalidates, so the three form rising levels of eager work. parse maps
 * each flag back to its constant and rejects any other flag with IllegalArgumentException, with no
 * fallback to the default.
 */
package com.daldador.adaptation;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreSchemasMessages;

import java.util.ArrayList;
import java.util.List;

final class StandardLoadingStrategy extends LoadingStrategy {

  public static final LoadingStrategy ON_DEMAND = new StandardLoadingStrategy("".charAt(0), CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Value_OnDemand());
  public static final LoadingStrategy FORCED = new StandardLoadingStrategy("".charAt(0), CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Value_Forced());
  public static final LoadingStrategy FORCED_AND_VALIDATE = new StandardLoadingStrategy("".charAt(0), CoreSchemasMessages.get_RtaSchemaDefinition_TableBranch_LoadingStrategy_Value_ForcedAndValidate());
  /**
   * Filled by the static block below with the three flags in declaration order.
   */
  protected static final List flags;
  
  static {
    flags = new ArrayList(3);
    // Static initializers run in textual order, so all three constants exist before their flags
    // are read here.
    StandardLoadingStrategy.flags.add(StandardLoadingStrategy.ON_DEMAND.getFlag());
    StandardLoadingStrategy.flags.add(StandardLoadingStrategy.FORCED.getFlag());
    StandardLoadingStrategy.flags.add(StandardLoadingStrategy.FORCED_AND_VALIDATE.getFlag());
  }
  
  protected StandardLoadingStrategy(final char flag, final UserMessage label) {
    super(flag, label);
  }
  
  public static LoadingStrategy parse(final String flag) {
    // A null flag matches none of these checks, since equals(null) is false, and ends in the
    // exception below.
    if (StandardLoadingStrategy.ON_DEMAND.getFlag().equals(flag)) {
      return StandardLoadingStrategy.ON_DEMAND;
    }
    if (StandardLoadingStrategy.FORCED.getFlag().equals(flag)) {
      return StandardLoadingStrategy.FORCED;
    }
    if (StandardLoadingStrategy.FORCED_AND_VALIDATE.getFlag().equals(flag)) {
      return StandardLoadingStrategy.FORCED_AND_VALIDATE;
    }
    // The message is ERROR_PREFIX followed by the flag, so an unknown flag Z is reported as
    // ERROR_PREFIX then Z.
    throw new IllegalArgumentException(StandardLoadingStrategy.ERROR_PREFIX + flag);
  }
  
  public static LoadingStrategy getDefault() {
    return StandardLoadingStrategy.ON_DEMAND;
  }
  
  @Override
  public boolean isStrongReferenceMode() {
    // Same test as isPreload, so in standard mode strong references and preloading always go
    // together.
    return this == StandardLoadingStrategy.FORCED || this == StandardLoadingStrategy.FORCED_AND_VALIDATE;
  }

  @Override
  public boolean isPreload() {
    // ON_DEMAND is the only standard strategy that does not preload.
    return this == StandardLoadingStrategy.FORCED || this == StandardLoadingStrategy.FORCED_AND_VALIDATE;
  }

  @Override
  public boolean isPrevalidate() {
    // FORCED preloads without prevalidating; only the strongest strategy does both.
    return this == StandardLoadingStrategy.FORCED_AND_VALIDATE;
  }
  
  private static final String ERROR_PREFIX = decodeXorString(toXorChars(""));

  // First step of decoding an obfuscated string constant.
  private static char[] toXorChars(String defaultStr) {
		char[] result = defaultStr.toCharArray();
		if (result.length < 2) {
			result[0] ^= 0x11;
		} 
		return result;
	}

	// Second step: XORs each character with a key chosen by its position.
	private static String decodeXorString(char[] chars) {
		for (int i = 0, len = chars.length; i < len; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 77;
				break;
			case 1:
				key = 8;
				break;
			case 2:
				key = 55;
				break;
			case 3:
				key = 99;
				break;
			default:
				key = 17;
				break;
			}
			chars[i] ^= key;
		}
		return new String(chars).intern();
	}
}
