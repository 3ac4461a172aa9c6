/*
 * Error whose message is one fixed text followed by the create action's primary key description;
 * the action is kept for the printer through getAction.
 */
package com.daldador.adaptation;

public final class UowErrorCannotCreateSincePrimaryKeyNotComplete extends UowError
{

  private final UowCfCreateOccurrence action;

  private static final String message = unscramble(scramble(""));

  public UowErrorCannotCreateSincePrimaryKeyNotComplete(
    UowCfCreateOccurrence action)
  {
    super(message + action.getPrimaryKeyDescription() + "");
    this.action = action;
  }

  @Override
  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.addErrorCannotCreateSincePrimaryKeyNull(this);
  }

  public UowCfCreateOccurrence getAction()
  {
    return this.action;
  }

  @Override
  public boolean isStackTraceUseful()
  {
    return false;
  }

  private static char[] scramble(String chars)
  {
    char[] c = chars.toCharArray();
    if (c.length < 2)
    {
      c[0] ^= 63;
    }
    return c;
  }

  /**
   * Each character is XORed with the key for its index modulo 5; for example, index 3 uses 46 and
   * index 9 uses 63, the value scramble also applies.
   */
  private static String unscramble(char[] c)
  {
    for (int i = 0, len = c.length; i < len; i++)
    {
      c[i] ^= switch (i % 5)
      {
        case 0 ->// 0
          20;
        case 1 ->// 1
          26;
        case 2 ->// 2
          74;
        case 3 ->// 3
          46;
        default ->// 4
          63;
      };
    }
    return new String(c).intern();
  }
}
