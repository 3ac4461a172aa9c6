package com.valbenia.d3.communication;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents the response to the initTransfert request.
 *
 */
public final class InitTransferResponse extends StandardResponse
{
  // Response attributes
  private final boolean jms;
  private final String archiveCorrelId;
  private final String archiveGroupId;
  private final int port;

  // Encoded XML element names and log texts
  private static final String[] elementNames = new String[]
  {
    xorString(xorChars("")), /* 0 */
    xorString(xorChars("")), /* 1 */
    xorString(xorChars("")), /* 2 */
    xorString(xorChars("")), /* 3 */
    xorString(xorChars("")), /* 4 */
    xorString(xorChars("")), /* 5 */
    xorString(xorChars("")), /* 6 */
    xorString(xorChars("")), /* 7 */
    xorString(xorChars("")), /* 8 */
    xorString(xorChars("")), /* 9 */
    xorString(xorChars("")), /* 10 */
    xorString(xorChars("")), /* 11 */
    xorString(xorChars("")) /* 12 */
  };

  /**
   * This constructor creates an init Transfer response object from a XML DOM element.
   *
   * @param element : DOM element corresponding to the initTransfer response
   */
  public InitTransferResponse(final Element element)
  {
    super(element);
    final String portStr = D3SAXUtils.getElementText(element, InitTransferResponse.elementNames[9], true);
    if(portStr != null)
    {
      this.port = Integer.parseInt(portStr);
      this.jms = false;
      this.archiveCorrelId = null;
      this.archiveGroupId = null;
    }
    else
    {
      this.port = -1;
      this.jms = true;
      this.archiveCorrelId = D3SAXUtils.getElementText(element, InitTransferResponse.elementNames[8], true);
      this.archiveGroupId = D3SAXUtils.getElementText(element, InitTransferResponse.elementNames[7], true);
    }
  }

  /**
   * This method creates an init Transfer response object from a port.
   *
   * @param message : information message
   * @param port    : port to use
   */
  public static InitTransferResponse createTCPResponse(final String message, final int port)
  {
    return new InitTransferResponse(D3Constants.STATUS_OK, message, null, false, port, null, null);
  }

  /**
   * This method creates an init Transfer response object from a correlId.
   *
   * @param message    : information message
   * @param correlId   : JMS correlId of the archive to wait
   */
  public static InitTransferResponse createJMSReponseByCorrelId(final String message, final String correlId)
  {
    return new InitTransferResponse(D3Constants.STATUS_OK, message, null, true, -1, correlId, null);
  }

  /**
   * This method creates an init Transfer response object from a groupId.
   *
   * @param message    : information message
   * @param groupId    : JMS groupId to use for the archive
   */
  public static InitTransferResponse createJMSReponseByGroupId(final String message, final String groupId)
  {
    return new InitTransferResponse(D3Constants.STATUS_OK, message, null, true, -1, null, groupId);
  }

  /**
   * This method creates an init Transfer response object from an exception and a message
   *
   * @param message   : error message
   * @param exception : exception raised
   */
  public static InitTransferResponse createErrorResponse(final String message, final Throwable exception)
  {
    return new InitTransferResponse(D3Constants.STATUS_EXCEPTION, message, exception, false, -1, null, null);
  }

  /**
   * This constructor creates an init Transfer response object.
   *
   * @param code            : response code
   * @param message         : information message
   * @param exception       : exception raised, if any
   * @param jms             : whether the transfer uses JMS
   * @param port            : port to use
   * @param archiveCorrelId : JMS correlId of the archive
   * @param groupId         : JMS groupId of the archive
   */
  private InitTransferResponse(final int code, final String message, final Throwable exception, final boolean jms, final int port,
                              final String archiveCorrelId, final String groupId)
  {
    super(code, message, exception);
    this.jms = jms;
    this.port = port;
    this.archiveCorrelId = archiveCorrelId;
    this.archiveGroupId = groupId;
  }

  @Override
  protected final void appendExtraContent(final Document document, final Element parentElement)
  {
    if(!this.jms)
    {
      Element elementForAdd;
      elementForAdd = D3SAXUtils.createElementWithText(document, InitTransferResponse.elementNames[11], "" + this.port); /* NO NLS */
      parentElement.appendChild(elementForAdd);
    }
    else
    {
      Element elementForAdd;
      if(this.archiveCorrelId != null)
      {
        elementForAdd = D3SAXUtils.createElementWithText(document, InitTransferResponse.elementNames[10], "" + this.archiveCorrelId); /* NO NLS */
        parentElement.appendChild(elementForAdd);
      }

      if(this.archiveGroupId != null)
      {
        elementForAdd = D3SAXUtils.createElementWithText(document, InitTransferResponse.elementNames[12], "" + this.archiveGroupId); /* NO NLS */
        parentElement.appendChild(elementForAdd);
      }
    }
  }

  /**
   * This method returns whether the transfer uses JMS
   */
  public final boolean isJms()
  {
    return this.jms;
  }

  /**
   * This method returns the jmsCorrelId
   */
  public final String getArchiveCorrelId()
  {
    return this.archiveCorrelId;
  }

  /**
   * This method returns the jmsGroupId
   */
  public final String getArchiveGroupId()
  {
    return this.archiveGroupId;
  }

  /**
   * This method returns the port number
   */
  public final int getPort()
  {
    return this.port;
  }

  @Override
  public final String getRootElementName()
  {
    return InitTransferResponse.elementNames[0]; /* NO NLS */
  }

  @Override
  public final String toLogString()
  {
    final StringBuilder builder = new StringBuilder();
    builder.append(getRootElementName());
    if(this.isJms() == true)
    {
      if(this.archiveGroupId != null)
      {
        builder.append(elementNames[5]).append(this.archiveGroupId);
        builder.append(elementNames[6]);
      }
      else
      {
        builder.append(elementNames[2]).append(this.archiveCorrelId);
        builder.append(elementNames[3]);
      }
    }
    else
    {
      builder.append(elementNames[1]).append(this.port);
      builder.append(elementNames[4]);
    }
    return builder.toString();
  }
private static char[] xorChars(String s) {
	  final char[] chars=s.toCharArray();
	  if(chars.length<2) chars[0]^=6;
	  return chars;

}


private static String xorString(char[] chars)
{
  char[] XORKEY = { 3, 123, 31, 101, 6 };

	for(int i=0,n=chars.length;i<n;i++)
	{

		chars[i] ^=  XORKEY[i%5] ;
	}
	return new String(chars).intern();

}
}
