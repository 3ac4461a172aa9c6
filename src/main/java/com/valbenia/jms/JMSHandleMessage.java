package com.valbenia.jms;

import com.daldador.base.misc.EncodingUtils;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.org.apache.commons.io.IOUtils;
import com.daldador.ws.xml.soap.SOAPElement;
import com.daldador.ws.xml.soap.SOAPException;
import com.daldador.ws.xml.soap.SOAPMessage;
import com.valbenia.d3.communication.D3Constants;
import com.valbenia.service.Session;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

/**
 * Holds a JMS request, its SOAP content, a session and an optional SOAP response.
 */
public final class JMSHandleMessage
  {
  private final Message jmsMessage;
  private final SOAPMessage soapRequest;
  private Session session;
  private SOAPElement soapRequestOperation;
  private boolean operationResolved = false;
  private File soapResponseFile;

  /**
   * Gets the request text.
   * 
   * @return The textual request as is coming from the associated JMS message
   * @throws JMSException
   *           If an error occurs.
   */
  public String getSoapRequestText() throws JMSException
    {
    return (((TextMessage)jmsMessage).getText());
    }

  /**
   * Gets the request.
   * 
   * @return The request as a SOAPMessage, or null if it could not be parsed
   * @throws JMSException
   *           If an error occurs.
   * @throws IOException
   * @throws SOAPException
   */
  public final SOAPMessage getSoapRequest() throws SOAPException, IOException,
    JMSException
    {
    return (this.soapRequest);
    }

  public JMSHandleMessage(final Message jmsRequest)
    {
    this.jmsMessage = jmsRequest;
    if (this.jmsMessage == null)
      {
      this.soapRequest = null;
      return;
      }

    SOAPMessage soapRequest = null;
    try
      {
      soapRequest =
        SOAPMessageHelper.fromInputStreamToSoap(EncodingUtils
          .stringToByteArrayInputStream(getSoapRequestText()));
      }
    catch (Exception e)
      {
      // ignore...
      }
    finally
      {
      this.soapRequest = soapRequest;
      }    
    }

  /**
   * Gets the session.
   * 
   * @return The session, or null if none was set.
   */
  public Session getSession()
    {
    return session;
    }

  /**
   * Gets the request as the original JMS message.
   * 
   * @return The JMS message containing the request
   */
  public final Message getJMSRequest()
    {
    return jmsMessage;
    }

  /**
   * Sets the soap response file.
   * 
   * @param responseFile
   *          the new soap response file
   */
  public void setSOAPResponseFile(final File responseFile)
    {
    this.soapResponseFile = responseFile;
    }

  /**
   * Writes the soap response to a temporary file and sets it as the response file.
   * 
   * @param response
   *          the soap response
   * @throws SOAPException
   * @throws IOException
   */
  public void setSOAPResponseFile(final SOAPMessage response)
    throws IOException, SOAPException
    {
    File tmpFile = File.createTempFile(STRINGS[0], STRINGS[1]);
    FileOutputStream fos = null;
    BufferedOutputStream bos = null;
    try
      {
      fos = new FileOutputStream(tmpFile);
      bos = new BufferedOutputStream(fos);
      response.writeTo(bos);
      this.soapResponseFile = tmpFile;
      }
    finally
      {
      if (bos != null)
        {
        bos.close();
        }
      if (fos != null)
        {
        fos.close();
        }
      }
    }

  /**
   * Gets the soap response content.
   * 
   * @return the soap response content
   */
  public String getSOAPResponseContent() throws IOException
    {
    FileInputStream fis = new FileInputStream(this.soapResponseFile);
    BufferedInputStream bis = new BufferedInputStream(fis);
    String content = IOUtils.toString(bis);
    fis.close();
    bis.close();
    return content;
    }

  /**
   * Checks if a reply must be sent.
   * 
   * @return true if a soap response file is set, false otherwise.
   */
  public boolean doReply()
    {
    if (this.soapResponseFile != null)
      {
      return true;
      }
    return false;
    }

  /**
   * Sets the session.
   * 
   * @param session
   *          the new session
   */
  public void setSession(final Session session)
    {
    this.session = session;
    }

  /**
   * Gets the soap request operation.
   * 
   * @return the soap request operation instance or null
   */
  public final SOAPElement getSoapRequestOperation()
    {
    if (operationResolved)
      {
      return soapRequestOperation;
      }
    try
      {
      SOAPElement operation =
        SOAPMessageHelper
          .getFirstChildSOAPElementOrNull(getSoapRequest().getSOAPBody());
      this.soapRequestOperation = operation;
      }
    catch (Exception e)
      {
      this.soapRequestOperation = null;
      }
    this.operationResolved = true;
    return this.soapRequestOperation;
    }

  /**
   * Checks if the soap request operation belongs to the D3 namespace.
   * 
   * @return true if the operation is a D3 one
   */
  public final boolean isD3Message()
    {
    SOAPElement operation = getSoapRequestOperation();
    if (operation == null)
      {
      return false;
      }
    String prefix = operation.getPrefix();
    return prefix != null
      && D3Constants.URN_EBX_D3.compareToString(operation
        .getNamespaceURI(prefix));
    }

  /**
   * Deletes the response file if one is set.
   */
  public void deleteTempFileIfExists()
    {
    if (this.soapResponseFile != null)
      {
      this.soapResponseFile.delete();
      }
    }
  
  private static final String[] STRINGS = new String[] {
          fromXorChars(toXorChars("")),
          fromXorChars(toXorChars(""))
      };
  
  private static char[] toXorChars(String str)
    {
    char[] result = str.toCharArray();
    
    if (result.length < 2)
      {
      result[0] = (char)(result[0] ^ 0x13);
      }
    
    return result;
    }
  
  private static String fromXorChars(char[] chars)
    {    
    int size = chars.length;
    for(int i = 0; i < size; i++)
      {
      chars[i] = (char)(chars[i] ^ ("0\021Zr\023".charAt(i%5)));
      }
    
    return new String(chars).intern();
    }
  }
