package com.daldador.base.service;

/**
 * This class is an abstract class which can be used to create more easily a new email operation.
 */
public abstract class EmailAbstractService extends AbstractService
{
  /** Name of the send-mail-now operation. */
  public static final String SendMailNow = fromXorChars(toXorChars(""));

  private static char[] toXorChars(String s)
  {
    char res[] = s.toCharArray();
    if (res.length < 2)
      res[0] ^= 0x75;
    return res;
  }

  private static String fromXorChars(char[] s)
  {
    for (int i = 0, n = s.length; i < n; ++i)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 78;
          break;
        case 1:
          key = 95;
          break;
        case 2:
          key = 29;
          break;
        case 3:
          key = 84;
          break;
        default:
          key = 117;
          break;
      }
      s[i] ^= key;
    }
    return new String(s).intern();
  }
}
