/*
 * Reports that an operation is not available under the current product license. The message places
 * the license manager's log rendering between two fixed text pieces, and it is built once, when
 * the error is constructed. The error dispatches to addErrorNotAvailableForLicense and marks its
 * stack trace as not useful.
 */
package com.daldador.adaptation;

import com.daldador.boot.VM;

public final class UowErrorNotAvailableForLicense
  extends UowError
{
  private static final String[] messages = {xorToString(xorChars("")),
    xorToString(xorChars(""))};
  
  public UowErrorNotAvailableForLicense(UnitOfWork uow)
  {
    // The license manager is read from a static field on VM, so the message shows its state at the
    // moment this error is created; the uow argument is not used.
    super(messages[0] + VM.productLicenseManager
      .toStringForLog() + messages[1]);
  }
  
  @Override
  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.addErrorNotAvailableForLicense(this);
  }
  
  @Override
  public boolean isStackTraceUseful()
  {
    return false;
  }
  
  // Decodes the obfuscated string constants.
  private static char[] xorChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 1;
    }
    return chars;
  }
  
  private static String xorToString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 66;
        break;
      case 1:
        key = 20;
        break;
      case 2:
        key = 120;
        break;
      case 3:
        key = 15;
        break;
      default:
        key = 1;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
