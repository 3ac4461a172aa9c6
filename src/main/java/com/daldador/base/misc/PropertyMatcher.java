/*
 * Abstract base for the matchers in this package. Each matcher holds a non-null property name and
 * compares and hashes by it. Subclasses define how their value is written onto a bean and how
 * their data is copied onto a JBSPropertyBean, and they extend equals and hashCode with their own
 * fields after the name check here.
 */
package com.daldador.base.misc;

import com.daldador.base.validation.CompilationContext;
import com.valbenia.schema.extensions.JBSPropertyBean;

abstract class PropertyMatcher
{
  private final String name;
  private static final String strings = decrypt(toXorChars(""));

  protected PropertyMatcher(String name) {
    // Rejecting a null name here lets equals and hashCode dereference name without further checks.
    if (name == null)
      throw new IllegalArgumentException(strings);
    this.name = name;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == null)
      return false;
    if (!PropertyMatcher.class.isInstance(obj))
      return false;
    PropertyMatcher localPropertyMatcher = (PropertyMatcher)obj;
    try
    {
      if (!this.name.equals(localPropertyMatcher.name))
        return false;
      return true;
    }
    catch (IllegalArgumentException localIllegalArgumentException) {
      throw localIllegalArgumentException;
    }
  }

  @Override
  public int hashCode()
  {
    return this.name.hashCode();
  }

  protected String getName() {
    return this.name;
  }

  /**
   * Implementations write this matcher's value onto bean through JavaBeanUtils and return a
   * boolean result; exceptions propagate to the caller.
   */
  protected abstract boolean matches(Object bean, CompilationContext paramCompilationContext)
    throws Exception;

  protected abstract void applyTo(JBSPropertyBean paramJBSPropertyBean);

  private static char[] toXorChars(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2)
      arrayOfChar[0] = (char)(arrayOfChar[0] ^ 'K');
    return arrayOfChar;
  }

  private static String decrypt(char[] paramArrayOfChar) {
    // XORs each char of the array in place with one of five keys, chosen by index modulo 5, and
    // returns the interned result.
    for (int i = 0; i < paramArrayOfChar.length; i++) {
      switch (i % 5) {
      case 0:
        paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ 'i');
        break;
      case 1:
        paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ '6');
        break;
      case 2:
        paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ 'z');
        break;
      case 3:
        paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ '4');
        break;
      case 4:
        paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ 'K');
      }

    }

    return new String(paramArrayOfChar).intern();
  }
}
