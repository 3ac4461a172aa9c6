/*
 * Wraps the string that names one step of a session path, with equality and hashing taken from
 * that string so keys work for map lookups. Keys built from integers are hexadecimal. validate
 * checks that any key except ROOT parses as hexadecimal and reports a failure against the whole
 * path.
 */
package com.daldador.core.session;

import com.daldador.base.misc.OToString;
import com.daldador.front.InvalidParameterException;

final class SessionKey
{
  private final String value;
  /**
   * ROOT is the one key that validate accepts without parsing.
   */
  protected static final SessionKey ROOT = of("");
  
  protected static SessionKey fromInt(int intValue)
  {
    // Integer.toHexString gives lowercase hex digits, so 255 becomes "ff", which validate parses
    // back with radix 16.
    String hex = Integer.toHexString(intValue);
    return new SessionKey(hex);
  }
  
  protected static SessionKey of(String string)
  {
    return new SessionKey(string);
  }
  
  private SessionKey(String value)
  {
    this.value = value;
  }
  
  @Override
  public boolean equals(Object obj)
  {
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof SessionKey)) {
      return false;
    }
    SessionKey otherKey = (SessionKey)obj;
    // Two keys are equal exactly when their strings are equal, which matches hashCode.
    return this.value.equals(otherKey.value);
  }
  
  @Override
  public int hashCode()
  {
    return this.value.hashCode();
  }
  
  protected String getValue()
  {
    return this.value;
  }
  
  // Any key other than the root key must be a hexadecimal number.
  protected void validate(SessionPath path)
    throws InvalidParameterException
  {
    if (ROOT.equals(this)) return;
    try
    {
      Integer.parseInt(this.value, 16);
    }
    catch (Exception ex)
    {
      // Any parse failure, such as a non-hex digit or a value too large for an int, becomes an
      // InvalidParameterException naming the key and the formatted path.
      throw new InvalidParameterException(encodedStrings[2] + getValue() + encodedStrings[0] + path.format() + encodedStrings[1]);
    }
  }
  
  @Override
  public String toString()
  {
    return new OToString(this).appendItem(getValue()).finish();
  }
  
  private static final String[] encodedStrings = { decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")) };
  
  /**
   * Turns a constant into a mutable char array; a one-character constant gets an extra XOR with a
   * fixed character before decodeString applies the rolling key.
   */
  private static char[] toXorChars(String string)
  {
    char[] thechars = string.toCharArray();
    if (thechars.length < 2) {
      thechars[0] = ((char)(thechars[0] ^ '{'));
    }
    return thechars;
  }
  
  // XOR-decodes a string constant with a five-character rolling key.
  private static String decodeString(char[] thechars)
  {
    for (int i = 0; i < thechars.length; i++) {
      thechars[i] = ((char)(thechars[i] ^ "i\fB*{".charAt(i % 5)));
    }
    return new String(thechars).intern();
  }
}
