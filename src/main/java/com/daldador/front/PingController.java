/*
 * Answers a ping request by setting a fixed content type and writing a fixed body to the response
 * writer. Errors are not thrown: a FrontEndException and any other Throwable are each reported
 * through VM.dispatch.reportProblem with a different fixed message. The four strings are built
 * once, at class load, by toXorChars and xorDecode.
 */
package com.daldador.front;

import com.daldador.base.misc.FrontEndException;
import com.daldador.boot.VM;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PingController extends OHttpController {

   /**
    * Index 0 is the content type, index 3 the body, index 2 the FrontEndException message and
    * index 1 the message for other failures.
    */
   private static final String[] messages = { xorDecode(toXorChars( "")), //$NON-NLS-1$  //$NON-NLS-2$ [0]
         xorDecode(toXorChars( "")), //$NON-NLS-1$  //$NON-NLS-2$ [1]
         xorDecode(toXorChars( "")), //$NON-NLS-1$  //$NON-NLS-2$ [2]
         xorDecode(toXorChars( "")), //$NON-NLS-1$  //$NON-NLS-2$ [3]
   };

   public PingController() {
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void executeRequest(String url, HttpServletRequest servletRequest, HttpServletResponse servletResponse, FrontServlet frontServlet) {
      try {
         // The content type is set before getWriter, because the writer's character encoding is
         // fixed from the response at the moment getWriter is called.
         servletResponse.setContentType(messages[0]);
         PrintWriter writer = servletResponse.getWriter();
         writer.print(messages[3]);
      } catch (final FrontEndException exc) {
         VM.dispatch.reportProblem(null, messages[2], exc, servletRequest, servletResponse); //$NON-NLS-1$
      } catch (final Throwable exc) {
         VM.dispatch.reportProblem(null, messages[1], exc, servletRequest, servletResponse); //$NON-NLS-1$
      }
   } // end executeRequest




   /**
    * Returns the characters of the string; a one-character string has that character XORed here
    * before xorDecode applies its own key.
    */
   private static char[] toXorChars(final String s) {
      final char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x4f;
      }
      return chars;
   }

   /**
    * Each character is XORed in place with the key for its index modulo 5; index 5 gives 5 % 5 = 0
    * and uses the first key again.
    */
   private static String xorDecode(final char[] chars) {
      for (int i = 0, length = chars.length; i < length; ++i) {
         switch (i % 5) {
         case 0:
            chars[i] ^= 0x46;
            break;
         case 1:
            chars[i] ^= 0x27;
            break;
         case 2:
            chars[i] ^= 0x58;
            break;
         case 3:
            chars[i] ^= 0x69;
            break;
         default:
            chars[i] ^= 0x4f;
            break;
         }
      }
      return new String(chars).intern();
   }
}
