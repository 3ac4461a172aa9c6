/*
 * Tells whether the code runs in an internal development environment by testing whether a class
 * named in strings can be loaded. isInternalDevelopmentEnvironment caches the outcome in
 * internalDevelopment on its first call, while the servlet-init variant repeats the check each
 * time. checkEnabledAssertions combines that result with the add-on development check and, in
 * either environment, requires Java assertions to be enabled.
 */
package com.daldador.boot;

import com.daldador.base.text.UserMessage;
import com.valbenia.addon.AddonDevelopment;

public final class Dev
{

  private static final String internalMarkerName = unscramble(prepareChars(""));
  /**
   * Used by index: entry 0 prefixes info messages, entry 1 is the assertion failure text, entry 2
   * is the class name probed.
   */
  private static final String[] strings =
  {
    unscramble(prepareChars("")),
    unscramble(prepareChars("")),
    unscramble(prepareChars("")),
  };

  /**
   * Null until the first isInternalDevelopmentEnvironment call; afterwards TRUE or FALSE.
   */
  private Boolean internalDevelopment = null;

  protected Dev()
  {
  }

  private Boolean resolveInternalDevelopment()
  {
    return checkInternalClassPresent();
  }

  /**
   * Class.forName also initializes the class when it is found; only ClassNotFoundException maps to
   * FALSE, and other loading errors propagate.
   */
  private Boolean checkInternalClassPresent()
  {
    Boolean ret = null;
    try
    {
      Class.forName(strings[2]);
      ret = Boolean.TRUE;
    }
    catch (ClassNotFoundException e)
    {
      ret = Boolean.FALSE;
    }
    return ret;
  }

  public boolean isInternalDevelopmentEnvironment()
  {
    
      try
      {
        if (internalDevelopment == null)
          internalDevelopment = resolveInternalDevelopment();
      }
      catch (IllegalStateException et)
      {
        throw et;
      }
      return internalDevelopment.booleanValue();
    
  }

  /**
   * Neither reads nor updates the cached result.
   */
  public boolean isInternalDevelopmentEnvironment_ON_SERVLET_INIT()
  {
    return checkInternalClassPresent();
  }

  public void checkEnabledAssertions()
  {
    if (! isInternalDevelopmentEnvironment() && ! AddonDevelopment.isInternalAddonDevelopmentEnvironment())
      return;
    // Fails when assertions are disabled in a development environment
    try
    {
      // assert false throws AssertionError only when assertions are enabled, which the catch
      // treats as success; otherwise execution reaches the IllegalStateException.
      assert false;
      throw new IllegalStateException(strings[1]);
    }
    catch (AssertionError ae)
    {
      return;
    }
  }

  /**
   * The message text is strings[0] followed directly by tag.
   */
  public UserMessage builtInternalInfoMessage(String tag)
  {
    return UserMessage.createInfo(strings[0] + tag);
  }
  
  private static char[] prepareChars(String x)
  {
    char[] chars = x.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 24);
    return chars;
  }
  
  private static String unscramble(char[] xc)
  {
    int length = xc.length;
    int i = 0;
    while (length > i)
    {
      xc[i] = (char) (xc[i] ^ ( i % 5 == 0 ? 126 : i % 5 == 1 ? 120 : i % 5 == 2 ? 13 : i % 5 == 3 ? 40 : 24)); length = xc.length;i++;
    }
    return new String(xc).intern(); 
  }
  
}
