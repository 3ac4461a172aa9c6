/*
 * Answers an HTTP request with a 401 status and a timeout document from
 * AjaxResponseDocumentBuilder carrying a fixed code, written to the response writer. The code
 * string is built once when the class loads by XORing each character with a key that cycles on
 * index modulo 5.
 */
package com.daldador.core.ui.component;

import com.daldador.core.ui.component.ajax.AjaxResponseDocumentBuilder;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UIHTTPResponseTimeOut {
   private static final String timeoutCode = unscrambleToString(toScrambledChars(""));

   public void execute(HttpServletRequest request, HttpServletResponse response) {
      AjaxResponseDocumentBuilder builder = new AjaxResponseDocumentBuilder();

      try {
         // The status is set before the writer is obtained and before any body is written.
         response.setStatus(401);
         builder.setTimeoutDocument(timeoutCode);
         PrintWriter pw = response.getWriter();
         pw.write(builder.getDocumentAsString());
      } catch (IOException e) {
         // An IOException from getting or writing to the writer surfaces unchecked, so callers
         // need no throws clause.
         throw new RuntimeException(e);
      }
   }

   private static final char[] toScrambledChars(String encodedString) {
      char[] w = encodedString.toCharArray();
      if (w.length < 2) {
         int first = 0;
         w[first] ^= 70;
      }

      return w;
   }

   private static final String unscrambleToString(char[] scrambledChars) {
      char[] chars = scrambledChars;
      int length = scrambledChars.length;
      int next = 0;

      while(next < length) {
         int i = next++;
         char current = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 7;
            break;
         case 1:
            key = 83;
            break;
         case 2:
            key = 42;
            break;
         case 3:
            key = 82;
            break;
         default:
            key = 70;
         }

         chars[i] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }
}
