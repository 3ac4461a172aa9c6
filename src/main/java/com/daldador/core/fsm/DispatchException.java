/*
 * A runtime exception for dispatch failures that keeps the builder involved. Its message holds a
 * prefix, the builder, a file separator and the FSM's raw page history.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.core.session.AbstractBuilder;

import java.io.File;

public class DispatchException extends EbxRuntimeException {

   protected AbstractBuilder builder;

   private static final String prefix = decodeString(toXorChars(""));

   /**
    * Creates a new DispatchException.
    */
   public DispatchException(final AbstractBuilder aBuilder, Throwable e)
   {
      // The builder must not be null, since its FSM is read while the message is formed.
      super(prefix + aBuilder + File.separator
            + aBuilder.getFSM().displayRawStringPageHistory(), e);
      builder = aBuilder;
   }

   private static char[] toXorChars(String string)
   {
      char[] chars = string.toCharArray();
      if (chars.length < 2)
      {
         chars[0] ^= 100;
      }
      return chars;
   }

   // Reverses the XOR masking of the embedded string constant
   private static String decodeString(char[] chars)
   {
      for (int i = 0; i < chars.length; i++)
      {
         int key;
         // The same five-key position cycle as the other decoders, written as a switch; index 3
         // uses 117.
         switch (i % 5)
         {
         case 0:
            key = 68;
            break;
         case 1:
            key = 44;
            break;
         case 2:
            key = 111;
            break;
         case 3:
            key = 117;
            break;
         default:
            key = 100;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
