/*
 * Describes an HTTP-based SOAP communication layer: a target URL plus an optional TCP port range,
 * on top of the credentials that SOAPCommunicationLayer keeps. An instance is built from values or
 * from an XML element. addCommunicationLayer writes it back as a wrapper element holding the base
 * layer's own XML, the URL and both port bounds. getProtocol derives the protocol from the URL
 * scheme, and matchesLayer compares layers by URL alone.
 */
package com.valbenia.d3.communication;

import com.daldador.base.misc.ObjectUtils;
import com.daldador.base.misc.SOAPMessageHelper;
import com.valbenia.dataservices.DataServicesException;

import java.net.MalformedURLException;
import java.net.URL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class HTTPCommunicationLayer
  extends SOAPCommunicationLayer
{
  /**
   * Marks a port bound as not set; isTcpRangeDefined needs both bounds to differ from this value.
   */
  public static final int TCP_PORT_UNDEFINED = 0;
  private final URL url;
  private final int tcpPortMin;
  private final int tcpPortMax;
  
  public HTTPCommunicationLayer(String userName, String password, String urlToSOAPServlet)
    throws DataServicesException
  {
    // Delegates with both bounds at 0, so the resulting layer reports no TCP range.
    this(userName, password, urlToSOAPServlet, 0, 0);
  }
  
  public HTTPCommunicationLayer(String userName, String password, String urlToSOAPServlet, int argTcpPortMin, int argTcpPortMax)
    throws DataServicesException
  {
    super(userName, password);
    // A malformed URL string is rethrown as DataServicesException. The port bounds are stored
    // unchecked, so a minimum above the maximum is kept as given.
    try
    {
      this.url = new URL(urlToSOAPServlet);
      this.tcpPortMin = argTcpPortMin;
      this.tcpPortMax = argTcpPortMax;
    }
    catch (MalformedURLException e)
    {
      throw new DataServicesException(strings[0], e);
    }
  }
  
  public HTTPCommunicationLayer(Element rootLayer)
    throws DataServicesException
  {
    super(rootLayer);
    try
    {
      // The URL text must parse; a malformed value becomes DataServicesException.
      this.url = new URL(D3SAXUtils.getElementText(rootLayer, strings[3], false));
      

      // Port bounds are optional, and a null lookup keeps 0. For example, no minimum and a maximum
      // of "9000" give min 0, max 9000 and isTcpRangeDefined() false. Non-numeric text makes
      // Integer.parseInt throw NumberFormatException, which is not caught here.
      String portMinStr = D3SAXUtils.getElementText(rootLayer, strings[2], true);
      int tcpPortMin = 0; if (portMinStr != null) {
        tcpPortMin = Integer.parseInt(portMinStr);
      }
      this.tcpPortMin = tcpPortMin;
      

      String portMaxStr = D3SAXUtils.getElementText(rootLayer, strings[4], true);
      int tcpPortMax = 0; if (portMaxStr != null) {
        tcpPortMax = Integer.parseInt(portMaxStr);
      }
      this.tcpPortMax = tcpPortMax;
    }
    catch (MalformedURLException e)
    {
      throw new DataServicesException(strings[1], e);
    }
  }
  
  @Override
  public SOAPMessageHelper.Protocol getProtocol()
  {
    // The URL's scheme, e.g. "https", is handed to Protocol.parse.
    return SOAPMessageHelper.Protocol.parse(this.url.getProtocol());
  }
  
  public URL getUrl()
  {
    return this.url;
  }
  
  public int getTcpPortMin()
  {
    return this.tcpPortMin;
  }
  
  public int getTcpPortMax()
  {
    return this.tcpPortMax;
  }
  
  public boolean isTcpRangeDefined()
  {
    // Both bounds must be nonzero, so min 8000 with max 0 counts as undefined.
    return (this.tcpPortMin != 0) && (this.tcpPortMax != 0);
  }
  
  public String formatURL()
  {
    return this.url.toString();
  }
  
  @Override
  public void addCommunicationLayer(Document doc, Element parent)
  {
    Element httpRoot = doc.createElement(strings[6]);
    // The base layer's element is nested first, then the URL and port bounds. The ports are
    // written even when 0, and the element constructor parses that text back to 0.
    httpRoot.appendChild(toXmlElement(doc));
    httpRoot.appendChild(D3SAXUtils.createElementWithText(doc, strings[8], formatURL()));
    httpRoot.appendChild(D3SAXUtils.createElementWithText(doc, strings[7], String.valueOf(this.tcpPortMin)));
    httpRoot.appendChild(D3SAXUtils.createElementWithText(doc, strings[9], String.valueOf(this.tcpPortMax)));
    parent.appendChild(httpRoot);
  }
  
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(strings[5]).append(formatURL());
    
    return sb.toString();
  }
  
  @Override
  protected boolean matchesLayer(SOAPCommunicationLayer target)
  {
    // Only another HTTP layer can match, and then only by URL; credentials and port bounds play no
    // part.
    if (!HTTPCommunicationLayer.class.isInstance(target)) {
      return false;
    }
    HTTPCommunicationLayer castedTarget = (HTTPCommunicationLayer)target;
    return ObjectUtils.equals(getUrl(), castedTarget.getUrl());
  }
  
  @Override
  public boolean isHTTP()
  {
    return true;
  }
  
  @Override
  public boolean isJMS()
  {
    return false;
  }
  
  @Override
  public boolean isValid()
  {
    // Only the URL is checked; the port range does not affect validity.
    if (getUrl() == null) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // Hashes the concatenation of the URL text (skipped when null), the user name and the
    // password. Port bounds are ignored.
    StringBuilder sb = new StringBuilder();
    if (getUrl() != null) {
      sb.append(getUrl().toString());
    }
    sb.append(getUserName());
    sb.append(getPassword());
    
    return sb.toString().hashCode();
  }
  
  // Strings are stored XOR-masked and unmasked when the class loads.
  private static char[] xorChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x78;
    }
    return chars;
  }
  
  private static String xorString(char[] chars)
  {
    // Each character is XORed with a key chosen by its index modulo 5, and the text is interned.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 54;
        break;
      case 1: 
        key = 106;
        break;
      case 2: 
        key = 82;
        break;
      case 3: 
        key = 36;
        break;
      default: 
        key = 120;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }
  
  private static final String[] strings = { xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")), xorString(xorChars("")) };
}
