/*
 * Parameter whose literal value must parse as a non-negative int. setup rejects any other literal
 * with InvalidModelException, while a value beginning with the aspect prefix becomes a path.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.validation.OParameterCompiler;

public class OParameterPositiveInteger extends OParameter
{
  /**
   * Message pieces placed before and after the offending raw value in the setup errors.
   */
  private final static String[] message = {decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars(""))};

  public OParameterPositiveInteger(String rawValue)
  {
    super(rawValue);
  }

  @Override
  public void setup(OParameterCompiler ctx)
  {
    super.setup(ctx);
    if (!this.rawValue.startsWith(aspectPrefix))
    {
      int index = 0;
      int v;
      try
      {
        // Text that is not a decimal int, or that lies beyond int range, throws
        // NumberFormatException, which is turned into an InvalidModelException naming the raw
        // value.
        v = new Integer(rawValue).intValue();
      }
      catch (NumberFormatException e)
      {
        throw new InvalidModelException(message[1] + rawValue + message[0]);
      }

      try
      {
        // Only negative values fail, so zero passes: "0" and "42" are accepted and "-3" is
        // rejected.
        if (v < 0)
        {
          throw new InvalidModelException(message[2] + rawValue + message[3]);
        }
      }
      catch (NumberFormatException e)
      {
        throw e;
      }

    }
  }

  private static char[] decodeChars(String string)
  {
    char[] cs = string.toCharArray();
    if (cs.length < 2)
      cs[0] ^= 0x1a;
    return cs;
  }

  private static String decodeString(char[] cs)
  {
    for (int i = 0, max; i < (max = cs.length); i++)
    {
      cs[i] = (char) (cs[i] ^ ((i % 5) == 0 ? 0x04 : ((i % 5) == 1 ? 0x0b : ((i % 5) == 2 ? 0x17 : ((i % 5) == 3 ? 0x27
                          : 0x1a)))));
    }
    return new String(cs).intern();
  }

}
