/*
 * Parameter whose literal value must be a Perl5 substitution expression. setup rejects an empty
 * literal, then runs the expression once through Perl5Util, so a malformed expression fails during
 * setup.
 */
package com.daldador.base.schema.path;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.validation.OParameterCompiler;
import com.daldador.org.apache.oro.text.perl.Perl5Util;

public class OParameterSubstitutionRegexp extends OParameter
{
  /**
   * Each instance owns its own Perl5Util, which setup uses.
   */
  protected Perl5Util perlUtil = new Perl5Util();

  private final static String[] message = {decodeString(decodeChars("")),
      decodeString(decodeChars(""))};

  public OParameterSubstitutionRegexp(String rawValue)
  {
    super(rawValue);
  }

  @Override
  public void setup(OParameterCompiler ctx)
  {
    try
    {
      super.setup(ctx);
      if (!this.rawValue.startsWith(aspectPrefix))
      {
        try
        {
          // An empty literal fails here with a fixed message, before Perl5Util sees it.
          if (this.rawValue.length() == 0)
          {
            throw new InvalidModelException(message[0]);
          }
        }
        catch (InvalidModelException e)
        {
          throw e;
        }

        // Applying the expression once validates it.
        String f = message[1];
        // The expression, such as "s/a/b/g", is applied to a fixed input string. Errors other than
        // InvalidModelException propagate unwrapped.
        perlUtil.substitute(this.rawValue,
                            f);
      }
    }
    catch (InvalidModelException e)
    {
      throw e;
    }

  }

  private static char[] decodeChars(String string)
  {
    char[] cs = string.toCharArray();
    if (cs.length < 2)
      cs[0] ^= 0x19;
    return cs;
  }

  private static String decodeString(char[] cs)
  {
    for (int i = 0, max; i < (max = cs.length); i++)
    {
      cs[i] = (char) (cs[i] ^ ((i % 5) == 0 ? 0x02 : ((i % 5) == 1 ? 0x35 : ((i % 5) == 2 ? 0x46 : ((i % 5) == 3 ? 0x77
                          : 0x19)))));
    }
    return new String(cs).intern();
  }

}
