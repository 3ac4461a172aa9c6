/*
 * Error that pairs an occurrence create action with an existing occurrence, which the printer
 * reads through getAction and getExistingRecord. The message is messages[0], then the key
 * description, then messages[1].
 */
package com.daldador.adaptation;

public final class UowErrorCannotCreateSincePrimaryKeyUsed extends UowError
{

  private final UowCfCreateOccurrence action;

  /**
   * The occurrence passed in by the thrower; the constructor stores it without a null check.
   */
  private final CfOccurrence occurrence;

  private static final String[] messages =
    new String[]{unscramble(scramble("")), //0
      unscramble(scramble(""))//1
    };

  public UowErrorCannotCreateSincePrimaryKeyUsed(
    UowCfCreateOccurrence action,
    CfOccurrence occurrence)
  {
    super(messages[0] + action.getPrimaryKeyDescription() +
          messages[1]);
    this.action = action;
    this.occurrence = occurrence;
  }

  @Override
  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.addErrorCannotCreateSincePrimaryKeyUsed(this);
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

  public CfOccurrence getExistingRecord()
  {
    return this.occurrence;
  }

  private static char[] scramble(String chars)
  {
    char[] c = chars.toCharArray();
    if (c.length < 2)
    {
      c[0] ^= 91;
    }
    return c;
  }

  /**
   * Keys mix characters and numbers: index 1 uses '+', index 3 uses 'S', and index 4 uses 91, like
   * scramble.
   */
  private static String unscramble(char[] c)
  {
    for (int i = 0, len = c.length; i < len; i++)
    {
      c[i] ^= switch (i % 5)
      {
        case 0 ->// 0
          70;
        case 1 ->// 1
          '+';
        case 2 ->// 2
          127;
        case 3 ->// 3
          'S';
        default ->// 4
          91;
      };
    }
    return new String(c).intern();
  }
}
