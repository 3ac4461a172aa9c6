package com.daldador.base.service;

import com.daldador.base.misc.OToString;
import com.daldador.base.repository.OResourceInternalUseFacade;
import com.daldador.base.validation.OCompilationError;

/**
 * This class is an abstract implementation of the Service interface which can be used to create more easily a new
 * object corresponding to a new behavior or service.
 * 
 */
public abstract class AbstractService
  implements Service
{
  /**
   * Declares the resources used by this service; does nothing by default.
   * 
   * @throws OCompilationError
   *           If a resource cannot be declared.
   */
  public void declareResourcesUsed(OResourceInternalUseFacade facade)
    throws OCompilationError
  {
  }

  /** Returns a description naming the service class. */
  @Override
  public String toString()
  {
    OToString facade = new OToString(decodedPrefix);
    return facade.appendBasic(getClass().getName()).finish();
  }

  private static final String decodedPrefix = fromXorChars(toXorChars(""));

  private static char[] toXorChars(String text)
  {
    char[] chars;
    if ((chars = text.toCharArray()).length < 2)
      chars[0] = (char)(chars[0] ^ 0xE);
    return chars;
  }

  private static String fromXorChars(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      chars[i] = (char)(chars[i] ^ (i % 5 == 0 ? 115 : i % 5 == 1 ? 39 : i % 5 == 2 ? 67 : i % 5 == 3 ? 119 : 14));
    }

    return new String(chars).intern();
  }
}
