/*
 * Dispatches the first element of a SOAP body to an operation and writes the reply to the caller's
 * output stream, through one shared instance reached by getInstance. onSOAPMessage reads the
 * operation name from the body element. In D3 mode it hands the element to D3OperationFactory with
 * the repository from RepositoryFacade. Otherwise it looks up an OperationHandler, gives it the
 * performance entry and lets it build the reply, possibly streaming it through the handler's own
 * serializer. When a SOAP reply message was built here and debug logging is on, its text is logged
 * with the remote address and user.
 */
package com.valbenia.soap.connector;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.misc.perf.PerformanceEntry;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.daldador.ws.xml.soap.SOAPMessage;
import com.valbenia.service.Session;
import com.valbenia.soap.handlers.OperationHandler;
import com.valbenia.soap.handlers.OperationHandlerFactory;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.d3.D3OperationFactory;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

import org.w3c.dom.Document;

public final class EBXSOAPConnector
{
  /**
   * Created eagerly at class load; the private constructor keeps it the only instance.
   */
  private static final EBXSOAPConnector CONNECTOR;
  
  static
  {
    CONNECTOR = new EBXSOAPConnector();
  }
  
  /**
   * Message for the IllegalArgumentException raised when no handler matches the operation name;
   * computed once when the class loads.
   */
  private static String nullOperationMessage = decodeChars(toMaskedChars(""));
  
  private EBXSOAPConnector() {}
  
  public static EBXSOAPConnector getInstance()
  {
    return CONNECTOR;
  }
  
  public void onSOAPMessage(OutputStream outputStream, SOAPElement bodyElt, Session session, String remoteAddr, PerformanceEntry measure, boolean d3OperationMode, SOAPMessageHelper.Protocol protocol) throws Exception
  {
    SOAPMessage soapResponse = null;
    BufferedOutputStream bos = new BufferedOutputStream(outputStream);
    String operationName = OperationHandlerHelper.getAction(bodyElt);
    if (d3OperationMode)
    {
      // D3 path: the factory returns a DOM document, which is wrapped in a SOAP envelope and
      // written through the buffer.
      Document response = D3OperationFactory.handleAction(RepositoryFacade.getInstance().getRepository(), operationName, bodyElt, protocol);
      soapResponse = SOAPMessageHelper.addElementToSOAPMessage(response);
      SOAPMessageHelper.writeSoapToOutputStream(soapResponse, bos);
    }
    else
    {
      // An operation name with no registered handler yields null and is rejected before any output
      // is written.
      OperationHandler operationHandler = OperationHandlerFactory.getInstance().getOperationHandler(operationName);
      if (operationHandler == null) {
        throw new IllegalArgumentException(nullOperationMessage);
      }
      operationHandler.feedMeasureInfo(measure);
      
      // A handler may return a serializer bound to bos; it then writes the reply itself,
      // soapResponse stays null, and nothing is written or logged below.
      OperationResponseSerializer operationResponseSerializer = operationHandler.getResponseSerializer(bos);
      Document response = operationHandler.handleSOAPMessage(operationResponseSerializer, bodyElt, session, protocol);
      // Without a serializer the returned document is wrapped and written straight to
      // outputStream, not through bos.
      if (operationResponseSerializer == null)
      {
        soapResponse = SOAPMessageHelper.addElementToSOAPMessage(response);
        SOAPMessageHelper.writeSoapToOutputStream(soapResponse, outputStream);
      }
    }
    // The reply is turned into text only when debug logging is enabled, so the string is not built
    // otherwise.
    if ((soapResponse != null) && 
      (VM.log.dataServicesIsDebug()))
    {
      String sout = SOAPMessageHelper.soapToString(soapResponse);
      VM.log.dataServicesDebug(sout, remoteAddr, session.getUserReference());
    }
    // Closing the buffer flushes any pending bytes and also closes outputStream.
    bos.close();
  }
  
  // XOR-decodes an obfuscated string constant with a five-value key cycle
  private static String decodeChars(char[] chs)
  {
    int cst = 72;
    for (int i = 0; i < chs.length; i++)
    {
      // The key repeats every five positions: indexes 0, 5 and 10 use 72 and indexes 1 and 6 use
      // 52; index 7 gives 7 % 5 = 2 and so key 73. The result is interned so equal constants share
      // one String.
      switch (i % 5)
      {
      case 0: 
        cst = 72;
        break;
      case 1: 
        cst = 52;
        break;
      case 2: 
        cst = 73;
        break;
      case 3: 
        cst = 25;
        break;
      default: 
        cst = 6;
      }
      chs[i] = ((char)(chs[i] ^ cst));
    }
    return new String(chs).intern();
  }
  
  private static char[] toMaskedChars(String s)
  {
    // When s has fewer than two characters, its first character is XORed with 6 before decodeChars
    // applies its own key, so that character is masked twice.
    char[] chs = s.toCharArray();
    if (chs.length < 2) {
      chs[0] = ((char)(chs[0] ^ 0x6));
    }
    return chs;
  }
}
