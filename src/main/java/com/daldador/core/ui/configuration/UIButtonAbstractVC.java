/*
 * Base for button view controllers: rendering stays abstract, and pre-validation throws unless a
 * subclass overrides it.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;

public abstract class UIButtonAbstractVC extends UIAbstractVC
{

  @Override
  public abstract void doResponse(UIComponent component,
                                  UIBuilder uib);

  @Override
  public void preValidate(UIComponent ct,
                          UIBuilder uib,
                          ValidationContext vc)
  {
    // The message is the fixed prefix followed by the runtime class name, which names the concrete
    // controller.
    throw new ShouldNotBeCalledException(notImplementedMessage+getClass().getName());
  }
  
  /**
   * Built once at class load by the XOR helpers below.
   */
  private static final String notImplementedMessage = decodeString(toCharBuffer(""));
  
  private static char[] toCharBuffer(String message)
  {
    char[] chars = message.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x29;
    }

    return chars;
  }
  
  /**
   * Each char is XORed with one of five keys picked by its index mod 5; index 6 uses the second
   * key.
   */
  private static String decodeString(char[] buffer)
  {
    for (int i=0, length=buffer.length; i<length; i++) {
      int c = (int)buffer[i];
    
      // XOR each char with a key cycling over five values
      switch(i%5) {
        case 0: {
          buffer[i] = (char)(c^114); break;
        }
        case 1: {
          buffer[i] = (char)(c^25); break;
        }
        case 2: {
          buffer[i] = (char)(c^54); break;
        }
        case 3: {
          buffer[i] = (char)(c^55); break;
        }
        default: {
          buffer[i] = (char)(c^41); break;
        }
      }
    }
    return (new String(buffer)).intern();
  }
  
}
