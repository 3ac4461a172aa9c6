/*
 * Handles a documentation search request by running a new SearchInDocumentation on the servlet
 * request and response. Failures are not propagated to the caller: a FrontEndException and any
 * other Throwable are each passed to VM.dispatch.reportProblem with a different fixed message,
 * together with the request and response. The two messages are built once, at class load, by
 * toXorChars and xorDecode.
 */
package com.daldador.front;

import com.daldador.base.misc.FrontEndException;
import com.daldador.boot.VM;
import com.valbenia.documentation.SearchInDocumentation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Controller running a search in the documentation.
 */
public class DocumentationController extends OHttpController
{

  /**
   * Index 0 is reported for a FrontEndException and index 1 for every other failure.
   */
  private static final String[] messages =
    {
      xorDecode(toXorChars( "")), //$NON-NLS-1$  //$NON-NLS-2$ [0]
      xorDecode(toXorChars( "")), //$NON-NLS-1$  //$NON-NLS-2$ [1]
    };
  
/**
 * {@inheritDoc}
 */
@Override
public void executeRequest(String url, HttpServletRequest servletRequest, HttpServletResponse servletResponse, FrontServlet frontServlet)
{
  try
  {
    (new SearchInDocumentation()).execute(servletRequest,servletResponse);
  }
  catch (final FrontEndException exc)
  {
    // This clause must stay before the Throwable clause, because Java rejects a catch for a
    // subtype placed after a catch for its supertype.
    VM.dispatch.reportProblem(null, messages[0], exc, servletRequest, servletResponse); //$NON-NLS-1$
  }
  catch (final Throwable exc)
  {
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
      chars[0] ^= 0x3d;
   }
   return chars;
}

/**
 * Each character is XORed in place with the key for its index modulo 5; index 3 gives 3 % 5 = 3
 * and uses the fourth key.
 */
private static String xorDecode(final char[] chars) {
   for (int i = 0, length = chars.length; i < length; ++i) {
      switch (i % 5) {
      case 0:
         chars[i] ^= 0x1f;
         break;
      case 1:
         chars[i] ^= 0x6e;
         break;
      case 2:
         chars[i] ^= 0x37;
         break;
      case 3:
         chars[i] ^= 0x14;
         break;
      default:
         chars[i] ^= 0x3d;
         break;
      }
   }
   return new String(chars).intern();
}
} // end DocumentationController
