/*
 * Detects whether a marker class can be loaded and caches the answer in a private singleton.
 * isInternalAddonDevelopmentEnvironment runs the class-path probe only while the cache is still
 * null, then returns the stored Boolean.
 */
package com.valbenia.addon;

/**
* Access to information about the AddOn development life-cycle.
* */
public final class AddonDevelopment
{
  private AddonDevelopment()
  {
  }

  /******************************************************************************************
  *
  * Internal environment
  *
  ******************************************************************************************/

  private Boolean internalEnvironmentCache;
  private static final boolean ENABLED_BY_DEFAULT = false;
  private static AddonDevelopment INSTANCE = new AddonDevelopment();
  private static final String internalClassName =
    decodeString(decodeChars(""));

  /**
   * Class.forName also initializes the class when found; a missing class yields FALSE instead of
   * an exception.
   */
  private Boolean checkInternalClassPresent()
  {
    try
      {
        Class.forName(internalClassName);
        return Boolean.TRUE;
      }
    catch (ClassNotFoundException cnfe)
      {
        return Boolean.FALSE;
      }
  }

  /**
  * Indicates if the code runs in the internal Add-on development environment,
  * that is, if a marker class is present on the class path.
  * */
  public static boolean isInternalAddonDevelopmentEnvironment()
  {
    // The cache is filled on the first call; later calls reuse it, so a class added to the class
    // path afterwards is not seen.
    if (INSTANCE.internalEnvironmentCache == null)
      {
        INSTANCE.internalEnvironmentCache = INSTANCE.checkInternalClassPresent();
      }
    return INSTANCE.internalEnvironmentCache;
  }

  private static char[] decodeChars(final String origString)
  {
    final char c[] = origString.toCharArray();
    // Arrays shorter than two characters get their first char XORed with a fixed value; longer
    // arrays pass through unchanged.
    if (c.length < 2)
    {
       c[0] = (char) (c[0] ^ 0x73);
    }
    return c;
  }
  
  private static String decodeString(final char c[])
  {
    for (int i = 0, len = c.length; i < len; ++i)
    {
       final int mask;
       // Each char is XORed with one of five masks picked by index modulo 5; the result is
       // interned.
       switch (i % 5)
       {
           case 0:
             mask = 75; break;
           case 1:
             mask = 7; break;
           case 2:
             mask = 78; break;
           case 3:
             mask = 50; break;
           default:
             mask = 115; break;
       }
       c[i] = (char) (c[i] ^ mask);
    }
    return new String(c).intern();
  }
}
