/*
 * Supplies a computed value for a configuration table: one of two constant strings, chosen by
 * whether the mail manager of the table's workflow repository is activated. Both strings are built
 * once, when the class loads, and are shared by every call.
 */
package com.valbenia.workflow.impl.configuration;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.workflow.impl.WorkflowRepository;

/**
 * The Class WfcSMTPValueFunction.
 */
public final class WfcSMTPValueFunction implements ValueFunction
{
  private static final String[] values = new String[]
  {
    decode(prepare("")),
    decode(prepare(""))
  };

  public void setup(ValueFunctionContext context)
  {
    // No setup
  }

  public Object getValue(Adaptation table)
  {
    if (table == null)
    {
      // A missing table yields no value and skips the repository lookup.
      return null;
    }
    else
    {
      WorkflowRepository workflowRepository = WorkflowRepository.getRepository(table.getHome().getRepository());

      boolean isSMTPActivated = workflowRepository.getMailHelper().isMailManagerActivated();

      // Activated mail selects the first string and inactive mail the second, so the order of the
      // values array must match this mapping.
      int index = isSMTPActivated ? 0 : 1;
      return values[index];
    }
  }

  /** First step of decoding an encoded string constant. */
  private static char[] prepare(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x33;
    }
    return chars;
  }

  /** Decodes an encoded string constant with a rotating XOR key. */
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      // The XOR key cycles every five characters, so index 7 uses the same key as index 2.
      switch (i % 5)
      {
        case 0:
          key = 123;
          break;
        case 1:
          key = 21;
          break;
        case 2:
          key = 103;
          break;
        case 3:
          key = 57;
          break;
        default:
          key = 51;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
