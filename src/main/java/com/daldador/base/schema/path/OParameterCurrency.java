/*
 * Parameter whose literal value must be a currency code accepted by java.util.Currency; a value
 * beginning with the aspect prefix is resolved to a path instead.
 */
package com.daldador.base.schema.path;

import com.daldador.base.validation.OParameterCompiler;
import com.valbenia.schema.Path;

import java.util.Currency;

public class OParameterCurrency extends OParameter
{
  private final static String rawValueForPath = decodeString(decodeChars(""));

  public OParameterCurrency(Path path)
  {
    super(path);
    // The path constructor gives rawValue a fixed string, so setup, which reads rawValue, has a
    // non-null value to test.
    this.rawValue = rawValueForPath;
  }

  public OParameterCurrency(String rawValue)
  {
    super(rawValue);
  }

  @Override
  public void setup(OParameterCompiler ctx)
  {
    super.setup(ctx);
    if (!this.rawValue.startsWith(aspectPrefix))
    {
      // The call only validates: getInstance throws IllegalArgumentException for an unknown code,
      // so "EUR" passes and "euro" fails.
      Currency.getInstance(this.rawValue);
    }
  }

  private static char[] decodeChars(String string)
  {
    char[] cs = string.toCharArray();
    if (cs.length < 2)
      cs[0] ^= 0x12;
    return cs;
  }

  private static String decodeString(char[] cs)
  {
    for (int i = 0, max; i < (max = cs.length); i++)
    {
      cs[i] = (char) (cs[i] ^ ((i % 5) == 0 ? 0x34 : ((i % 5) == 1 ? 0x49 : ((i % 5) == 2 ? 0x39 : ((i % 5) == 3 ? 0x24: 0x12)))));
    }
    return new String(cs).intern();
  }

}
