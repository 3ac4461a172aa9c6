/*
 * Error whose message wraps the create action's display info between two fixed texts. The action
 * is kept so the printer can ask for that info again. The texts are built once at class load by
 * scramble and unscramble.
 */
package com.daldador.adaptation;

public final class UowErrorCannotCreateSinceDuplicateName extends UowError
{

  private final UowCfCreateInstance uowCreate;

  private static final String[] messages =
    new String[]{unscramble(scramble("")), //0
      unscramble(scramble(""))//1
    };

  public UowErrorCannotCreateSinceDuplicateName(
    UowCfCreateInstance uowCreateInstance)
  {
    // messages[1] comes before the info and messages[0] after it, the reverse of array order.
    super(messages[1] + uowCreateInstance.displayInfoOnAdaptationToCreate() +
          messages[0]);

    this.uowCreate = uowCreateInstance;
  }

  public String displayInfoOnAdaptationToCreate()
  {
    return this.uowCreate.displayInfoOnAdaptationToCreate();
  }

  @Override
  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.addErrorCannotCreateSinceDuplicateName(this);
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
      c[0] ^= 'Q';
    }
    return c;
  }

  /**
   * XORs each character in place with a key picked by index modulo 5, for example index 3 uses
   * 'm', then interns the result.
   */
  private static String unscramble(char[] c)
  {
    for (int i = 0, len = c.length; i < len; i++)
    {
      c[i] ^= switch (i % 5)
      {
        case 0 ->// 0
          '"';
        case 1 ->// 1
          '$';
        case 2 ->// 2
          '%';
        case 3 ->// 3
          'm';
        default ->// 4
          'Q';
      };
    }
    return new String(c).intern();
  }
}
