package com.valbenia.d3.communication;

import org.w3c.dom.Element;

/**
 * This class represents the response to the initSubscription request.
 *
 */
public final class InitSubscriptionResponse extends StandardEmptyResponse
{
  // XML Element names
  private static final String rootElementName = xorString(xorChars(""));
  /**
   * This constructor creates an init Subscription response object from an XML DOM element.
   *
   * @param element : DOM element corresponding to the initsubscription response
   */
  public InitSubscriptionResponse(final Element element)
  {
    super(element);
  }

   /**
   * This constructor creates an init Subscription response object from an exception and a message
   *
   * @param code      : error code
   * @param message   : error message
   * @param exception : exception raised
   */
  public InitSubscriptionResponse(final int code, final String message, final Throwable exception)
  {
    super(code, message, exception);
  }

  @Override
public String getRootElementName()
  {
    return InitSubscriptionResponse.rootElementName;
  }

private static char[] xorChars(String s) {
	  final char[] chars=s.toCharArray();
	  if(chars.length<2) chars[0]^=31;
	  return chars;

}


private static String xorString(char[] chars)
{
  char[] XORKEY = { 51, 105, 105, 4, 31 };

	for(int i=0,n=chars.length;i<n;i++)
	{

		chars[i] ^=  XORKEY[i%5] ;
	}
	return new String(chars).intern();

}
}
