/*
 * Handles SOAP requests that arrive over JMS. processRequest authenticates the request, attaches
 * the session and any tracking information, runs the SOAP connector so it writes its response into
 * a temporary file, and stores that file on the message. On any exception, sendFault puts a SOAP
 * fault on the message as its response instead and, when a failure queue is configured, forwards
 * the original JMS request to it. replyToJms then sends the stored response content as a text
 * message to the request's reply-to destination, carrying over the correlation ID and type. Every
 * producer is created from the one JMS session given to the constructor.
 */
package com.valbenia.jms;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.misc.SOAPSessionContext;
import com.daldador.base.misc.WSDLConstants;
import com.daldador.base.misc.perf.PerformanceEntry;
import com.daldador.base.misc.perf.PerformanceLogHelper;
import com.daldador.boot.VM;
import com.daldador.front.Connector;
import com.daldador.front.ConnectorLayer;
import com.daldador.ws.xml.soap.SOAPException;
import com.daldador.ws.xml.soap.SOAPMessage;
import com.valbenia.dataservices.connector.EBXSOAPConnector;
import com.valbenia.dataservices.connector.SessionConnectorUtils;
import com.valbenia.service.UserReference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.NamingException;

final class SoapJmsConnectorLayer
    implements ConnectorLayer
{
  private final Session session;

  /**
   * Decoded once at class load; the entries are later used by index as the temporary file prefix
   * and suffix, as a property name and value for fault messages, and as log messages.
   */
  private static final String[] encryptedStrings = { decrypt(toXorChars("")),
  decrypt(toXorChars("")), decrypt(toXorChars("")),
  decrypt(toXorChars("")),
  decrypt(toXorChars("")),
  decrypt(toXorChars("")), decrypt(toXorChars("")) };

  protected SoapJmsConnectorLayer(Session session) {
    this.session = session;
  }

  protected void processRequest(JMSHandleMessage message)
  {
    // Started before the try so both the success path and the fault path reach endMeasureAndLog at
    // the end.
    PerformanceEntry perf = PerformanceLogHelper.startDataService();
    try
    {
      SOAPMessage requestMessage = message.getSoapRequest();

      // If authentication throws, the message keeps no session, and sendFault and its logging must
      // cope with a null session.
      SessionImpl session = (SessionImpl)SessionConnectorUtils.handleAuthentication(this, requestMessage);

      message.setSession(session);
      // The request text is only fetched when debug logging is on.
      if (VM.log.dataServicesIsDebug()) {
        String requestText = message.getSoapRequestText();
        VM.log.dataServicesDebug(requestText, null, session.getUserReference());
      }

      // The prefix bound to the data services namespace in the envelope is needed to locate the
      // session context header below.
      String prefix = SOAPMessageHelper.getPrefix(requestMessage.getSOAPPart().getEnvelope(), 
        WSDLConstants.URN_EBX_DATASERVICES.format());

      SOAPSessionContext sessionCtx = SOAPMessageHelper.handleSessionContext(requestMessage.getSOAPHeader(), 
        prefix);
      // Without a session context header, no tracking information is set on either the performance
      // entry or the session.
      if (sessionCtx != null) {
        String trackingInfo = sessionCtx.getTrackingInformation();
        perf.setInfo1(trackingInfo);
        session.setTrackingInfo(trackingInfo);
      }

      // The connector writes its response into this file, and the message later reads the response
      // from it.
      File resultFile = File.createTempFile(encryptedStrings[6], encryptedStrings[5], 
        FileUtils.getTemporaryRoot(false));
      FileOutputStream stream = new FileOutputStream(resultFile);

      EBXSOAPConnector connector = EBXSOAPConnector.getInstance();
      connector.onSOAPMessage(stream, message.getSoapRequestOperation(), session, null, perf, SOAPMessageHelper.Protocol.JMS);
      stream.close();

      // The file is attached only after the connector has returned and the stream is closed.
      message.setSOAPResponseFile(resultFile);
    }
    catch (Exception e)
    {
      // Recorded before sendFault so the error appears in the log written at the end.
      perf.setErrorMessage(e.toString());
      sendFault(message, e);
    }

    perf.endMeasureAndLog();
  }

  /**
   * Any exception raised while building or forwarding the fault is logged here and not rethrown,
   * so processRequest still ends its measurement.
   */
  protected void sendFault(JMSHandleMessage message, Exception exception)
  {
    try
    {
      SOAPMessage faultResponse = SOAPMessageHelper.addFaultToSoap(SOAPMessageHelper.Protocol.JMS, 
        null, message.getSession(), exception);

      // Marks the fault message with a fixed property taken from the string table.
      faultResponse.setProperty(encryptedStrings[2], 
        encryptedStrings[1]);

      message.setSOAPResponseFile(faultResponse);

      // The failure queue is optional; when none is configured, the fault response is set but the
      // request is not forwarded.
      Queue deadQueue = VM.getJMSEnvironment().getQueueFailure();
      if (deadQueue != null) {
        MessageProducer producer = this.session.createProducer(deadQueue);

        producer.send(message.getJMSRequest());
        producer.close();
      }
    } catch (JMSException jex) {
      // JMS errors are logged without a user; other errors include the user when the message has a
      // session.
      VM.log.dataServicesError(encryptedStrings[0], jex);
    } catch (Exception ex) {
      UserReference user = null;
      if (message.getSession() != null)
        user = message.getSession().getUserReference();
      VM.log.dataServicesError(encryptedStrings[3], ex, null, user);
    }
  }

  /**
   * Sends the response previously stored on the message; JMS, naming, SOAP and I/O errors
   * propagate to the caller.
   */
  protected void replyToJms(JMSHandleMessage message) throws NamingException, JMSException, SOAPException, IOException
  {
    Destination resultQueue = message.getJMSRequest().getJMSReplyTo();
    // A missing reply-to destination is logged, and the method returns early when
    // JMSFacade.counter is zero.
    if (resultQueue == null)
    {
      VM.log.dataServicesError(encryptedStrings[4]);
      if (JMSFacade.counter == 0) {
        return;
      }
    }
    TextMessage requestMessage = this.session.createTextMessage();
    String correlation = message.getJMSRequest().getJMSCorrelationID();
    // For D3 messages the request's own message ID replaces its correlation ID as the reply's
    // correlation.
    if (message.isD3Message()) {
      correlation = message.getJMSRequest().getJMSMessageID();
    }
    // A null correlation or type is left unset on the reply.
    if (correlation != null) {
      requestMessage.setJMSCorrelationID(correlation);
    }
    String type = message.getJMSRequest().getJMSType();
    if (type != null) {
      requestMessage.setJMSType(type);
    }
    MessageProducer producer = this.session.createProducer(resultQueue);

    requestMessage.setText(message.getSOAPResponseContent());
    // The producer is closed even when the send fails; the send exception still propagates.
    try
    {
      producer.send(requestMessage);
    }
    finally {
      producer.close();
    }
  }

  public Connector getConnector() {
    return Connector.SOAP;
  }

  /**
   * Returns the string's characters; for a one-character string that character is also XORed with
   * 0x6 before decrypt applies its key cycle.
   */
  private static char[] toXorChars(String encryptedString)
  {
    char[] chars = encryptedString.toCharArray();

    if (chars.length < 2) {
      chars[0] = (char)(chars[0] ^ 0x6);
    }

    return chars;
  }

  // XORs each char with a five-key cycle to decode the string table
  private static String decrypt(char[] chars)
  {
    // The key is chosen by i % 5, so index 5 reuses the key of index 0; the array passed in is
    // overwritten in place, and the interned string is returned.
    for (int i = 0; i < chars.length; i++) {
      chars[i] = (char)(chars[i] ^ (i % 5 == 0 ? '~' : i % 5 == 1 ? '\025' : i % 5 == 2 ? '3' : 
        i % 5 == 3 ? 't' : '\006'));
    }

    return new String(chars).intern();
  }
}
