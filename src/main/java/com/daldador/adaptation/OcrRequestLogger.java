/*
 * Writes the timing and plan details of completed requests to the VM request log. log skips
 * requests on administration-reserved or rights instances unless internal-request logging is
 * enabled. It then logs slow requests at info level, and other requests only when request debug is
 * on. describeRequest builds the same request and plan description without timing. Both build
 * their text from the fixed fragments in encodedStrings.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.TextUtils;
import com.daldador.boot.VM;
import com.valbenia.instance.HomeSpecs;

public final class OcrRequestLogger
{

  public static void log(Request request,long requestStartingTime)
  {
    if(!VM.getSettingsForDataViews().isLogEnabledForInternalRequests())
    {
      CfInstance instance = request.getTable().getContainer2() ;
      if(HomeSpecs.SINGLETON.isReservedForAdministration(instance.getHome()))
      {
        return ;
      }
      if(instance.getContentType().isRights())
      {
        return ;
      }
      
    }
    long requestEndTime = System.currentTimeMillis() ;
    // A request is slow when more than one second has elapsed: a start of 1000 and an end of 2500
    // give 1500 ms, which is slow; exactly 1000 ms is not.
    boolean requestIsSlow = requestEndTime - requestStartingTime > 1000 ;
    if(requestIsSlow || VM.log.requestIsDebug())
    {
      // Line layout: a fragment around the elapsed milliseconds, then the request and its
      // optimization info, each on its own line after its own fragment.
      String theLine = encodedStrings[4] + (requestEndTime - requestStartingTime) + encodedStrings[3];
      theLine = theLine + TextUtils.LINE_SEPARATOR + encodedStrings[5] + request;
      theLine = theLine + TextUtils.LINE_SEPARATOR + encodedStrings[6] + request.getOptimizationInfo();
      if(requestIsSlow)
      {
        VM.log.requestInfo(theLine);
        // A slow request already logged at info level returns here unless
        // ValueContextInternal.refreshDisabled is set, in which case it is also written at debug
        // level.
        if(!ValueContextInternal.refreshDisabled)
        {
          return ;
        }
      }
      VM.log.requestDebug(theLine);
    }
  }
  

  protected static String describeRequest(Request request)
  {
    String result = encodedStrings[2];
    result = result + TextUtils.LINE_SEPARATOR + encodedStrings[0] + request;
    result = result + TextUtils.LINE_SEPARATOR + encodedStrings[1] + request.getOptimizationInfo();
    return result ;
  }

  /**
   * Decodes the obfuscated string constants of this class.
   */
  private static char[] decodeChars(String str)
  {
    char[] chData = str.toCharArray() ;

    if (chData.length < 2)
    {
      chData[0] = (char) (chData[0] ^ 0x31);
    }
    return chData;
  }

  /**
   * Rewrites data in place, XORing each char with a key chosen by its position modulo 5, and
   * returns the interned string.
   */
  private static String decodeString(char[] data)
  {
    char[] chResult = data ;
    int l = chResult.length ;
    char c ;
    for (int i = 0; i < l; i++)
    {
      c = chResult[i] ;
      switch (i % 5)
      {
        case 0 :
          c = (char) (c ^ 4) ;
          break ;
        case 1 :
          c = (char) (c ^ 49) ;
          break ;
        case 2 :
          c = (char) (c ^ 78) ;
          break ;
        case 3 :
          c = (char) (c ^ 12) ;
          break ;
        default :
          c = (char) (c ^ 49) ;
          break ;
      }
      chResult[i] = c ;
    }
    String result = new String(chResult) ;
    result = result.intern() ;
    return result ;
  }

  /**
   * Fixed message fragments: indexes 3 to 6 are used by log and 0 to 2 by describeRequest.
   */
  private static final String[] encodedStrings;

  static 
  {
    encodedStrings = (new String [] {
     decodeString(decodeChars("")), decodeString(decodeChars("")),
     decodeString(decodeChars("")), decodeString(decodeChars("")),
     decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
    });
  }
}
