/*
 * Handles the web-service operation that closes a user interface for a session, and describes that
 * operation's request and response types for the generated WSDL. handleSOAPBody reads a session
 * identifier from the SOAP body and asks SessionHelper to close the user interface. It then writes
 * a start, a status and an end for the operation response. Element and attribute names come from
 * lookupTable, which decodeXor fills once at class load from arrays made by toXorChars.
 */
package com.valbenia.dataservices.repository;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.impl.DsaOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.SessionHelper;

@SuppressWarnings("deprecation")
public final class DsvUserInterface_Close extends DsvRepositoryOperationHandler
{
  /**
   * Built during static initialisation by the same toXorChars and decodeXor pair as the table
   * entries.
   */
  protected static final String UI_CLOSED_MESSAGE = decodeXor(toXorChars(""));

             /**
              * Every name, suffix, header key and status below is read from this table by index,
              * so entries must keep their positions.
              */
             private static final String[] lookupTable = {decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars(""))};

  @Override
  public UserMessage getDocumentation(Object messageAccessor)
  {
    return DataServicesMessages.get_Dataservices_Handler_UserInterface_Close_MessagePattern();
  }

  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_UserInterface_Operations_Close();
  }

  @Override
  public String getOperationName()
  {
    // Entry 10 is also joined into both type attribute values and passed to the response start and
    // end calls, so changing it renames the operation everywhere.
    return lookupTable[10];
  }

  @Override
  public boolean isAvailable(DsvWSDLRepositoryMode inMode)
  {
    // Compared by reference, so only the USER_INTERFACE constant itself enables this operation.
    return DsvWSDLRepositoryMode.USER_INTERFACE == inMode;
  }

  @Override
  public void writeRequestType(WSDLStreamWriter writer) throws OperationException
  {
    writer.addAttribute(lookupTable[0], getOperationName() + "" + lookupTable[5]);

    // The starts nest, so the writeEnd calls below must close them in reverse order.
    writer.writeStart(lookupTable[7], "" );
    writer.writeStart(lookupTable[6], "" );
    // Declares the one request element, named by entry 1, with the closed-display message as its
    // documentation.
    DsaOperationHandler.writeSimpleElement(writer, lookupTable[1], false, DataServicesMessages.get_Dataservices_Handler_UserInterface_Closed_DisplayMessage(), lookupTable[3], null);
    writer.writeEnd(lookupTable[2], "" );
    writer.writeEnd(lookupTable[4], "" );
  }

  @Override
  public void writeResponseType(WSDLStreamWriter writer) throws OperationException
  {
    writer.addAttribute(lookupTable[16], getOperationName() + "" + lookupTable[12]);

    writer.writeStart(lookupTable[11], "" );
    writer.writeStart(lookupTable[14], "" );
    // The status element is the only response content, matching the single writeStatus call in
    // handleSOAPBody.
    writeStatus(writer);
    writer.writeEnd(lookupTable[15], "" );
    writer.writeEnd(lookupTable[13], "" );
  }

  @Override
  public void handleSOAPBody(XMLStreamResponseWriterImpl outputWriter, SOAPElement soapBody, Session currentSession, SOAPMessageHelper.Protocol protocol)
    throws Exception
  {
    // Taken before any work, so the logged duration covers both closing and writing the response.
    long startTime = System.currentTimeMillis();

    // The identifier is passed to SessionHelper as it is, with no null check here.
    String sessionID = DsvOperationHandlerHelper.extractDataFromHeader(soapBody, lookupTable[8]);

    try
    {
      // The response is written only after this returns, so a failed close writes nothing and the
      // exception reaches the caller.
      SessionHelper.closeUserInterface(sessionID, (SessionImpl) currentSession);
      outputWriter.writeStartOperationResponse(getOperationName(), null);
      outputWriter.writeStatus(lookupTable[9]);
      outputWriter.writeEndOperationResponse(getOperationName(), null);
      // createLog is called only when info logging is enabled.
      if(VM.log.dataServicesIsInfo())
      {
        VM.log.dataServicesInfo(super.createLog(currentSession, startTime));
      }
    }
    catch(Exception ex)
    {
      // Rethrown unchanged; this catch adds no handling.
      throw ex;
    }
  }
  
   /**
    * Copies the chars into a new array. When there are fewer than two chars, the first is XORed
    * with 115 here and then with 123 at index 0 in decodeXor.
    */
   private static char[] toXorChars(String in)
   {
      char[] result = in.toCharArray();
      if (result.length < 2)
      {
         result[0] ^= 115;
      }
      return result;
   }
   
   /**
    * XORs each char with a mask chosen by index mod 5, then interns the result. For example, index
    * 7 gives 7 % 5 = 2 and mask 12, and index 9 gives 4 and the default mask 115.
    */
   private static String decodeXor(char[] in)
   {
      int counter = 0, len = in.length;
      // An alias of the input array, so the array from toXorChars is overwritten in place.
      char[] result = in;
      while (len>counter)
      {
         int mask;
         switch (counter % 5)
         {
            case 0:
               mask = 123;
               break;
            case 1:
               mask = 102;
               break;
            case 2:
               mask = 12;
               break;
            case 3:
               mask = 64;
               break;
            default:
               mask = 115;
               break;   
         }
         result[counter] ^= mask;
         counter++;
      }
      return new String(result).intern();
   }
}
