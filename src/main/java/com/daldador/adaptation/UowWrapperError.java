/*
 * Wraps any Throwable as a unit-of-work error whose message is String.valueOf of that throwable.
 * Logging goes to the wrapped throwable rather than to the wrapper, and the stack trace is marked
 * as useful.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.PreconditionFailure;

public final class UowWrapperError
  extends UowError
{
  private static final String nullMessage = xorToString(xorChars(""));
  
  public UowWrapperError(Throwable e)
  {
    // The super call must come first, so the null check follows it; String.valueOf turns a null
    // argument into text instead of failing before the precondition is raised.
    super(String.valueOf(e), e);
    if (e == null) {
      throw new PreconditionFailure(nullMessage);
    }
  }
  
  @Override
  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.addErrorWrapper(this);
  }
  
  @Override
  public Throwable getErrorToLog(UnitOfWork uow)
  {
    // Hands the wrapped throwable to the log, so its own stack trace is reported rather than this
    // wrapper's.
    return getCause();
  }
  
  @Override
  public boolean isStackTraceUseful()
  {
    return true;
  }
  
  // Decodes the obfuscated string constant.
  private static char[] xorChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x5e;
    }
    return chars;
  }
  
  private static String xorToString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 21;
        break;
      case 1:
        key = 62;
        break;
      case 2:
        key = 6;
        break;
      case 3:
        key = 115;
        break;
      default:
        key = 94;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
