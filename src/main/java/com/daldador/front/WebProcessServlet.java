/*
 * Servlet that receives forwarded requests in the target web application and passes each one to
 * the controller stored on the request. It reads the controller from a request attribute and calls
 * its executeIncludedRequest. When no controller is present, it reports a problem instead. The
 * static initializer builds the attribute names and messages once, at class load.
 */
package com.daldador.front;

import com.daldador.boot.VM;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebProcessServlet
  extends HttpServlet
{
  protected static final String contextKey;
  public static final String SERVLETCONTEXT_ATTRIBUTE_KEY;
  private static final String[] strings;
  
  @Override
  public void init(ServletConfig servletConfig)
    throws ServletException
  {
    super.init(servletConfig);
  }
  
  @Override
  public void service(HttpServletRequest servletRequest, HttpServletResponse servletResponse)
    throws ServletException, IOException
  {
    // A request that did not arrive through a controller has no such attribute and is reported
    // instead of processed.
    UserSessionController controller = (com.daldador.front.UserSessionController)servletRequest.getAttribute(strings[0]);
    if (controller == null)
    {
      VM.dispatch.reportProblem(null, strings[1], null, servletRequest, servletResponse);
      
      return;
    }
    controller.executeIncludedRequest(servletRequest, servletResponse);
  }
  
  static
  {
    // All four values are assigned at class load, before any request reaches service.
    String[] arrayOfString = new String[2];
    contextKey = decode(toChars(""));
    SERVLETCONTEXT_ATTRIBUTE_KEY = decode(toChars(""));
    arrayOfString[0] = decode(toChars(""));
    arrayOfString[1] = decode(toChars(""));
    strings = arrayOfString;
  }
  
  private static char[] toChars(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      // A one-character input gets an extra XOR before decode.
      arrayOfChar[0] ^= 0x39;
    }
    return arrayOfChar;
  }
  
  // Decodes the XOR-masked string constants.
  private static String decode(char[] paramArrayOfChar)
  {
    // Each char is XORed in place with one of five values chosen by index modulo 5.
    for (int i = 0; i < paramArrayOfChar.length; i++)
    {
      int j;
      switch (i % 5)
      {
      case 0: 
        j = 77;
        break;
      case 1: 
        j = 50;
        break;
      case 2: 
        j = 43;
        break;
      case 3: 
        j = 54;
        break;
      default: 
        j = 57;
        break;
      }
      paramArrayOfChar[i] = ((char)(paramArrayOfChar[i] ^ j));
    }
    // Interned so equal constants share one instance.
    return new String(paramArrayOfChar).intern();
  }
}
