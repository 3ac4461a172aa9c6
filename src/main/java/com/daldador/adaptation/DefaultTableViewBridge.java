/*
 * Hands out the default table view properties held by a table function through one static method.
 * The private constructor throws, so the class serves only as a static entry point.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.view.DefaultTableViewProperties;

/**
 * A bridge over internals table edition classes.
 * <br>
 * This class is not instantiable.
**/
public final class DefaultTableViewBridge
{
  private DefaultTableViewBridge()
  {
    // This throws even when the constructor is reached through reflection, so no instance can ever
    // exist.
    throw new ShouldNotBeCalledException(errorMessage);
  }
  
  /**
   * Returns the {@code DefaultTableViewProperties} for a table function.
  **/
  public static DefaultTableViewProperties getDefaultTableViewProperties(CfTableFunction ctf)
  {
    return ctf.getDefaultView();
  }
  

private final static String errorMessage;
private static char[] charsOf(java.lang.String s)
{
  char[] chars=s.toCharArray();
  if (chars.length < 2)
  chars[0]^='b';
  return chars;
}

/**
 * Each character is XORed with one of five fixed characters chosen by its index modulo 5. The
 * result is interned.
 */
private static java.lang.String decrypt(char[] chars)
{
  for (int i=0,l=chars.length;i<l;++i)
  {
    char c = chars[i];
    switch (i%5)
    {
      case 0: c^=(char)'G'; break;
      case 1: c^=(char)'-'; break;
      case 2: c^=(char)'\u001e'; break;
      case 3: c^=(char)'p'; break;
      case 4: c^=(char)'b'; break;
    };
    chars[i]=c;
  }
  return new String(chars).intern();
}

static
{
  // This runs once at class loading, so the message is set before the constructor could throw it.
  errorMessage=decrypt(charsOf(""));
}}
