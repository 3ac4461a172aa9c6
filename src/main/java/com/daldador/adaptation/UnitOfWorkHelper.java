/*
 * Renders a unit of work, or an operation error, as text by writing through a
 * UnitOfWorkPrinterImpl into an in-memory writer. If a runtime failure happens while printing, it
 * is logged as a kernel error. The method then returns a fixed prefix joined with the exception's
 * string, so the caller still gets text. Fragments 2 and 3 belong to unit-of-work printing, and
 * fragments 0 and 1 to error printing.
 */
package com.daldador.adaptation;

import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.boot.VM;
import com.valbenia.service.OperationException;

import java.io.StringWriter;

public final class UnitOfWorkHelper {
   public static String getStringFor(UnitOfWork uow, DisplayPolicyImpl displayPolicy) {
      StringWriter writer = new StringWriter();
      UnitOfWorkPrinterImpl printer = new UnitOfWorkPrinterImpl(displayPolicy, writer);

      try {
         // The subclass decides what to send to the printer.
         uow.addToPrinter(printer);
      } catch (RuntimeException e) {
         VM.log.kernelError(messages[2], e);
         return messages[3] + e;
      }

      return writer.toString();
   }

   public static String getStringFor(OperationException error, DisplayPolicyImpl displayPolicy) {
      StringWriter writer = new StringWriter();
      UnitOfWorkPrinterImpl printer = new UnitOfWorkPrinterImpl(displayPolicy, writer);

      try {
         // The cast sits inside the try. An OperationException that is not a UowError therefore
         // raises ClassCastException, which is logged and turned into the fallback string.
         printer.printUowError((UowError)error);
      } catch (RuntimeException e) {
         VM.log.kernelError(messages[0], e);
         return messages[1] + e;
      }

      return writer.toString();
   }

   /**
    * Four fragments, computed once when the class loads.
    */
   private static final String[] messages = new String[]{decodeXorString(toXorChars("")), decodeXorString(toXorChars("")), decodeXorString(toXorChars("")), decodeXorString(toXorChars(""))};

   /**
    * Returns the chars, XOR-ing the single char of a one-character string with a fixed key.
    */
   private static char[] toXorChars(String s) {
      char[] xorChars = s.toCharArray();
      if (xorChars.length < 2) {
         xorChars[0] = (char)(xorChars[0] ^ 114);
      }

      return xorChars;
   }

   // Reverses the XOR obfuscation of string constants.
   private static String decodeXorString(char[] xored) {
      // Rewrites the array in place with a five-key XOR cycle chosen by index modulo 5, then
      // interns the result.
      char[] chars = xored;
      int i = 0;
      char[] buffer = chars;

      int len = chars.length;
      for(; len > i; ++i) {
         buffer[i] = (char)(buffer[i] ^ (i % 5 == 0 ? 39 : (i % 5 == 1 ? 55 : (i % 5 == 2 ? 47 : (i % 5 == 3 ? 111 : 114)))));
      }

      return (new String(buffer)).intern();
   }
}
