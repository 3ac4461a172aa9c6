package com.daldador.base.misc;

/**
 * Holds a string that is considered safe for HTML.
 */
public final class ValueToHTML_SafeString
{
  private final String safeString; 
  
  /**
   * Create a safe String.
 */
  private ValueToHTML_SafeString( String _safeString)
  {
    this.safeString = _safeString;
  }

  /**
   * Get the Safe String.
   *
 */
  public final String getSafeString()
  {
    return safeString;
  }

  /**
   * Create an object of this class from the given String.
   *
 */
  public static final ValueToHTML_SafeString newSafeString(String _safeString)
  {
    return new ValueToHTML_SafeString(_safeString);
  }
}
