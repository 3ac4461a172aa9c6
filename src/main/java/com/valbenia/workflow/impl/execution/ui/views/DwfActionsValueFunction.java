/*
 * Returns one constant string for every record, whatever adaptation is passed. The string is built
 * once when the class loads, by running decodeXor over the characters from toChars, and setup
 * needs no context.
 */
package com.valbenia.workflow.impl.execution.ui.views;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

@SuppressWarnings("nls")
public class DwfActionsValueFunction implements ValueFunction
{
  private static final String encodedValue = decodeXor(toChars(""));

  @Override
  public Object getValue(Adaptation pAdaptation)
  {
    return encodedValue;
  }

  @Override
  public void setup(ValueFunctionContext pContext)
  {
	// Do nothing
  }

  /**
   * Returns the input's characters; the first one is XORed with 31 only when the input is shorter
   * than two characters.
   */
  private static char[] toChars(String str) {
    char[] c = str.toCharArray();
    if (c.length < 2) {
      short k = 31;
      c[0] = (char) (c[0] ^ k);
    }
    return c;
  }

  /**
   * XORs each character with keys cycling 8, 5, 24, 13, 31 by index modulo 5, so index 3 uses 13,
   * then interns the result.
   */
  private static String decodeXor(char[] cc) {
    char[] c;
    int a, b;
    for (a = 0, c = cc, b = c.length; b > a; ++a) {
      char c1 = c[a], c2;
      switch (a % 5) {
        case 0: {
          c2 = 8;
          break;
        }
        case 1: {
          c2 = 5;
          break;
        }
        case 2: {
          c2 = 24;
          break;
        }
        case 3: {
          c2 = 13;
          break;
        }
        default: {
          c2 = 31;
        }
      }
      c[a] = (char) (c1 ^ c2);
    }
    return new String(c).intern();
  }

}
