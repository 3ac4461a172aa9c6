/*
 * Model-error exception for an alias key bound twice. Both constructors build the message by
 * joining entries of a static string table with the key, and the second form also adds a state
 * text. Shortcuts.defineShortcut uses the two-argument form, passing the prior path text as the
 * state argument.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.schema.path.ParameterName;

/**
 * Exception for non unique parameter aliases.
 *
 *
 */
public class RedundantAliasException extends InvalidModelException
{

  public RedundantAliasException(ParameterName key) {
    super(strings[1] + key + strings[0]);
  }

  public RedundantAliasException(String state, ParameterName key) {
    super(strings[2] + key + strings[3] + state);
  }
  
    private static final String strings[] =
    {
        xorDecode(xorToChars("")),
        xorDecode(xorToChars("")),
        xorDecode(xorToChars("")),
        xorDecode(xorToChars(""))
    };
    private static char[] xorToChars(String msg)
    {
        char buf[] = msg.toCharArray();
        if(buf.length < 2)
            buf[0] = (char)(buf[0] ^ 0x30);
        return buf;
    }

    // Decodes a stored string with a five-value rotating XOR key.
    private static String xorDecode(char buf[])
    {
        // Runs from the last index to 0, XORing each char with the key picked by its index mod 5;
        // interning the result lets equal texts share one String.
        for(int i = buf.length; i-- > 0;)
        {
            char c = buf[i];
            switch(i % 5)
            {
            case 0: // '\0'
                c ^= 0x19;
                break;

            case 1: // '\001'
                c ^= 0x35;
                break;

            case 2: // '\002'
                c ^= 0x51;
                break;

            case 3: // '\003'
                c ^= 0x61;
                break;

            default:
                c ^= 0x30;
                break;
            }
            buf[i] = c;
        }

        return (new String(buf)).intern();
    }
}
