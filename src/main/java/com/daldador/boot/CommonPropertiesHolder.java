/*
 * Reads three boolean settings (end-user rescue, end-user debug and resource reload) from
 * properties, caches them in fields and exposes them through final getters. Each read looks up one
 * key in propertyNames and falls back to a default when the key is absent. Rescue defaults to
 * false, and subclasses supply the other two defaults. The getters report false until
 * _updateProperties has run. All string constants are built at class load by two static decoding
 * helpers.
 */
package com.daldador.boot;

import com.daldador.base.misc.AbstractPropertiesHolder;

public abstract class CommonPropertiesHolder extends AbstractPropertiesHolder
{
  public static final String PRODUCTION_TAG = decodeChars(toXorChars(""));
  public static final String INTEGRATION_TAG = decodeChars(toXorChars(""));
  public static final String END_USER_DEBUG = decodeChars(toXorChars(""));
  public static final String LOG_DEFAULT_CONVERSION_PATTERN = decodeChars(toXorChars(""));
  public static final String LOG_THRESHOLD_PREFIX_SPECIFIC = decodeChars(toXorChars(""));
  public static final String LOG_THRESHOLD_PREFIX_DEFAULT = decodeChars(toXorChars(""));
  public static final String RESOURCES_RELOAD = decodeChars(toXorChars(""));
  public static final String END_USER_RESCUE = decodeChars(toXorChars(""));
  public static final String DEVELOPMENT_TAG = decodeChars(toXorChars(""));
  private static final String[] propertyNames = {
    decodeChars(toXorChars("")),
    decodeChars(toXorChars("")),
    decodeChars(toXorChars(""))
  };
  /**
   * These three fields are set only by _updateProperties.
   */
  protected boolean endUserDebugMode;
  protected boolean endUserRescueMode;
  protected boolean resourcesReloadable;

  public void _updateProperties(boolean flag)
  {
    // All three settings are re-read together, so this must be called again after the properties
    // change.
    this.endUserRescueMode = readEndUserRescue();
    this.endUserDebugMode = readEndUserDebug();
    this.resourcesReloadable = readResourcesReload();
  }

  protected final boolean defaultEndUserRescue()
  {
    return false;
  }

  protected abstract boolean defaultEndUserDebug();

  protected abstract boolean defaultResourcesReload();

  protected final boolean readEndUserRescue()
  {
    // Rescue uses index 1, debug uses 2 and reload uses 0, so reordering propertyNames would swap
    // which setting each key controls.
    String str = getPropertyOrNull(propertyNames[1]);
    if (str == null)
    {
      return defaultEndUserRescue();
    }

    return parseBoolean(str);
  }

  protected final boolean readEndUserDebug()
  {
    String str = getPropertyOrNull(propertyNames[2]);
    if (str == null)
    {
      return defaultEndUserDebug();
    }

    return parseBoolean(str);
  }

  protected final boolean readResourcesReload()
  {
    // A value that is present always goes through parseBoolean, even when it matches the default.
    String str = getPropertyOrNull(propertyNames[0]);
    if (str == null)
    {
      return defaultResourcesReload();
    }

    return parseBoolean(str);
  }

  public final boolean isEndUserInDebugMode()
  {
    return this.endUserDebugMode;
  }

  public final boolean isEndUserRescueModeEnabled()
  {
    return this.endUserRescueMode;
  }

  public final boolean isResourcesReloadable()
  {
    return this.resourcesReloadable;
  }

  // First step of decoding an obfuscated string constant.
  private static char[] toXorChars(String s)
  {
    char[] chars = s.toCharArray();
    // Only arrays shorter than two chars get an extra XOR on their first char here. Longer arrays
    // reach decodeChars unchanged.
    if (chars.length < 2)
    {
      chars[0] ^= 0x34;
    }
    return chars;
  }

  // Second step: XORs each char with a repeating five-value key and interns the result.
  private static String decodeChars(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      // The key cycles with period five, so chars 0 and 5 share key 36. XOR with the same key
      // twice restores the input.
      switch (i % 5)
      {
        case 0:
          key = 36;
          break;
        case 1:
          key = 126;
          break;
        case 2:
          key = 19;
          break;
        case 3:
          key = 105;
          break;
        default:
          key = 52;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // intern() makes equal decoded constants share one String instance.
    return new String(chars).intern();
  }
}
