package com.valbenia.dataservices.connector;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.misc.WSDLConstants;
import com.daldador.base.misc.perf.PerformanceEntry;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.d3.communication.D3Constants;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.d3.D3OperationFactory;
import com.valbenia.dataservices.impl.DsaOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.impl.DscOperationHandler;
import com.valbenia.dataservices.impl.DscRegistry;
import com.valbenia.dataservices.impl.DsvRegistry;
import com.valbenia.service.Session;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

import org.w3c.dom.Document;

/**
 * The entry point of the connector engine<br>
 * The class is a singleton acting as a gateway to the engine <br>
 * Call the onSOAPMessage method to process a SOAP request and write the result to the output stream
 */
public final class EBXSOAPConnector
{
  private static final EBXSOAPConnector CONNECTOR=new EBXSOAPConnector();

  private EBXSOAPConnector()
  {
  }

  public static EBXSOAPConnector getInstance()
  {
    return CONNECTOR;
  }

  private static final String[] messageLiterals = {
      unscrambleToString(toScrambledChars("")),
      unscrambleToString(toScrambledChars("")),
      unscrambleToString(toScrambledChars("") )};

  /**
   * Dispatches a SOAP request to the DSA, D3 or DSC handler matching its namespace.
   * @param out the output stream the response is written to
   * @param in the SOAP element of the request
   * @param session the EBX session
   * @param endPointAddress represents the destination address we are part of
   * @param perfEntry the performance entry fed by the operation handler
   * @param protocol the SOAP protocol of the request
   * @throws Exception if no handler matches the request or if handling fails
   */
  @SuppressWarnings("resource")
  public void onSOAPMessage(OutputStream out, SOAPElement in, Session session, String endPointAddress, PerformanceEntry perfEntry, SOAPMessageHelper.Protocol protocol)
      throws Exception
  {
    BufferedOutputStream bufferedOutputStream=new BufferedOutputStream(out);
    String action = DsvOperationHandlerHelper.getAction(in);
    if (isEBXDataServicesOperation(in))
    {
      DsaOperationHandler operationHandler = DsvRegistry.getInstance().getOperationHandlerFromAction(action);
      if (operationHandler == null)
        throw new IllegalArgumentException(messageLiterals[2]);
      operationHandler.feedMeasureInfo(perfEntry);
      operationHandler.handleSOAPMessage(operationHandler.getResponseSerializer(bufferedOutputStream), in, session, protocol);
    }
    else if (isEBXD3Operation(in))
    {
      Document element = D3OperationFactory.handleAction(action,in, protocol, session);
      SOAPMessageHelper.writeSoapToOutputStream(SOAPMessageHelper.addElementToSOAPMessage(element), out);
      bufferedOutputStream.close();
      return;
    }
    else
    {
      if (!DscRegistry.getInstance().isConcerned(in))
        throw new DataServicesException(messageLiterals[0]);

      // otherwise it is a DSC call
      DscOperationHandler operationHandler = DscRegistry.getInstance().getOperationHandler(action,in);
      if (operationHandler==null)
        throw new IllegalArgumentException(messageLiterals[1]);
      operationHandler.feedMeasureInfo(perfEntry);
      operationHandler.handleSOAPMessage(operationHandler.getResponseSerializer(bufferedOutputStream), in, session, protocol);
    }
    bufferedOutputStream.close();
  }


  private boolean isEBXDataServicesOperation(SOAPElement in)
  {
    String prefix=in.getPrefix();
    return WSDLConstants.URN_EBX_DATASERVICES.compareToString(in.getNamespaceURI(prefix));
  }

  private boolean isEBXD3Operation(SOAPElement in)
  {
    String prefix=in.getPrefix();
    return D3Constants.URN_EBX_D3.compareToString(in.getNamespaceURI(prefix));
  }


  // decodes the obfuscated string literals
  private static String unscrambleToString(char[] chars)
  {
    for (int i = 0, l = chars.length; i < l; i++)
    {
      chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 0x76 : i % 5 == 1 ? 0x74 : i % 5 == 2 ? 0x50 : i % 5 == 3 ? 0x4f : 0x50));
    }
    return new String(chars).intern();
  }

  private static char[] toScrambledChars(String v)
  {
    char[] chars = v.toCharArray();
    if (chars.length < 2)
      chars[0] = (char) (chars[0] ^ 0x50);
    return chars;
  }
}
