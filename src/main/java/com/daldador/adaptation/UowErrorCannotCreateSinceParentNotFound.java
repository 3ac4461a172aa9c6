/*
 * Error holding a parent's primary key values as text: the message puts them between two fixed
 * texts, and getParentId returns them unchanged for the printer. The action argument is accepted
 * but not stored, so the error keeps no reference to the create.
 */
package com.daldador.adaptation;

public final class UowErrorCannotCreateSinceParentNotFound extends UowError
{

  private final String primaryKeyParentValues;

  private static final String[] messages =
    new String[]{unscramble(scramble("")),                                                                                                                                           //0
      unscramble(scramble(""))                                                                                                                                            //1
    };

  public UowErrorCannotCreateSinceParentNotFound(
    String primaryKeyParentValues, UowCfCreate action)
  {
    super(messages[1] + primaryKeyParentValues + messages[0]);
    this.primaryKeyParentValues = primaryKeyParentValues;
  }

  @Override
  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.addErrorCannotCreateSinceNoPersistentParentName(this);
  }

  public String getParentId()
  {
    return this.primaryKeyParentValues;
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
      // A one-character text is XORed with 26 here and again with 115 in unscramble.
      c[0] ^= 26;
    }
    return c;
  }

  private static String unscramble(char[] c)
  {
    // Keys are numeric here; for example, index 6 gives 6 % 5 = 1 and key 123, and index 4 uses
    // 26.
    for (int i = 0, len = c.length; i < len; i++)
    {
      c[i] ^= switch (i % 5)
      {
        case 0 ->// 0
          115;
        case 1 ->// 1
          123;
        case 2 ->// 2
          23;
        case 3 ->// 3
          68;
        default ->// 4
          26;
      };
    }
    return new String(c).intern();
  }
}
