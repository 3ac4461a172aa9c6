/*
 * Parameter whose literal value must be the name of a rounding mode listed in
 * TypeBigDecimal.RoundingModesList; a value with the aspect prefix is resolved to a path instead.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.schema.definition.TypeBigDecimal;
import com.daldador.base.validation.OParameterCompiler;

public class OParameterRoundingMode extends OParameter
{
  private final static String[] message = {decodeString(decodeChars("")),
      decodeString(decodeChars(""))};

  public OParameterRoundingMode(String rawValue)
  {
    super(rawValue);
  }

  @Override
  public void setup(OParameterCompiler ctx)
  {
    super.setup(ctx);
    if (!this.rawValue.startsWith(aspectPrefix))
    {
      // Each list entry is an Object[] whose first element is the name. The comparison uses
      // equals, so it is case-sensitive, and a match returns at once.
      for (int i = 0; i < TypeBigDecimal.RoundingModesList.size(); i++)
      {
        try
        {
          if (this.rawValue.equals(((Object[]) TypeBigDecimal.RoundingModesList.get(i))[0]))
          {
            return;
          }
        }
        catch (InvalidModelException e)
        {
          throw e;
        }
        if (AbstractPropertyKey.breakLoop)
        {
          break;
        }

      }
      // Reached when the scan ends without a match; the message wraps the rejected raw value.
      throw new InvalidModelException(message[0] + this.rawValue + message[1]);
    }
  }

  private static char[] decodeChars(String string)
  {
    char[] cs = string.toCharArray();
    if (cs.length < 2)
      cs[0] ^= 0x6f;
    return cs;
  }

  private static String decodeString(char[] cs)
  {
    for (int i = 0, max; i < (max = cs.length); i++)
    {
      cs[i] = (char) (cs[i] ^ ((i % 5) == 0 ? 0x63 : ((i % 5) == 1 ? 0x7f : ((i % 5) == 2 ? 0x5e : ((i % 5) == 3 ? 0x6a
                          : 0x6f)))));
    }
    return new String(cs).intern();
  }

}
