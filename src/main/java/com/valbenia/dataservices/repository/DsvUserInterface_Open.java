/*
 * Handles the web-service operation that opens a user interface for the current session, and
 * describes its request and response types for the generated WSDL. handleSOAPBody calls
 * SessionHelper.openUserInterface and then writes a start, a status and an end for the operation
 * response. Unlike the close operation, it reads nothing from the SOAP body. Names come from
 * lookupTable, which decodeXor fills once at class load.
 */
package com.valbenia.dataservices.repository;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.SessionHelper;

@SuppressWarnings("deprecation")
public final class DsvUserInterface_Open extends DsvRepositoryOperationHandler
{
             /**
              * Names, suffixes and the status are read by index, so entries must keep their
              * positions.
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
                                                          decodeXor(toXorChars(""))};

  @Override
  public UserMessage getDocumentation(Object messageAccessor)
  {
    return DataServicesMessages.get_Dataservices_Handler_UserInterface_Open_MessagePattern();
  }

  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_UserInterface_Operations_Open();
  }

  @Override
  public String getOperationName()
  {
    // Entry 0 is reused in both type attributes and in the response start and end calls.
    return lookupTable[0];
  }

  @Override
  public boolean isAvailable(DsvWSDLRepositoryMode inMode)
  {
    // Compared by reference: only the USER_INTERFACE constant enables this operation.
    return DsvWSDLRepositoryMode.USER_INTERFACE == inMode;
  }

  @Override
  public void writeRequestType(WSDLStreamWriter writer) throws OperationException
  {
    writer.addAttribute(lookupTable[6], getOperationName() + "" + lookupTable[2]);

    // The request type holds two nested elements and no child, since opening takes no input. The
    // ends close in reverse order of the starts.
    writer.writeStart(lookupTable[5], "" );
    writer.writeStart(lookupTable[4], "" );
    writer.writeEnd(lookupTable[3], "" );
    writer.writeEnd(lookupTable[7], "" );
  }

  @Override
  public void writeResponseType(WSDLStreamWriter writer) throws OperationException
  {
    writer.addAttribute(lookupTable[8], getOperationName() + "" + lookupTable[12]);

    writer.writeStart(lookupTable[11], "" );
    writer.writeStart(lookupTable[13], "" );
    // The status is the only response content, matching the single writeStatus call in
    // handleSOAPBody.
    writeStatus(writer);
    writer.writeEnd(lookupTable[10], "" );
    writer.writeEnd(lookupTable[9], "" );
  }

  @Override
  public void handleSOAPBody(XMLStreamResponseWriterImpl outputWriter, SOAPElement soapBody, Session currentSession, SOAPMessageHelper.Protocol protocol)
    throws Exception
  {
    // Captured first, so the logged duration covers both opening and writing the response.
    long startTime = System.currentTimeMillis();
    try
    {
      // The response is written only after this returns. If opening fails, the exception
      // propagates and nothing is written.
      SessionHelper.openUserInterface((SessionImpl) currentSession);
      outputWriter.writeStartOperationResponse(getOperationName(), null);
      outputWriter.writeStatus(lookupTable[1]);
      outputWriter.writeEndOperationResponse(getOperationName(), null);
      // createLog runs only when info logging is enabled.
      if(VM.log.dataServicesIsInfo())
      {
        VM.log.dataServicesInfo(super.createLog(currentSession, startTime));
      }
    }
    catch(Exception ex)
    {
      throw ex;
    }
  }
  
   /**
    * When the input has fewer than two chars, its first char is XORed with 62 here and then with
    * 120 at index 0 in decodeXor.
    */
   private static char[] toXorChars(String in)
   {
      char[] result = in.toCharArray();
      if (result.length < 2)
      {
         result[0] ^= 62;
      }
      return result;
   }
   
   /**
    * The mask cycles through five values by index mod 5; for example, index 6 gives 1 and mask 78.
    * The input array is changed in place before interning.
    */
   private static String decodeXor(char[] in)
   {
      int counter = 0, len = in.length;
      char[] result = in;
      while (len>counter)
      {
         int mask;
         switch (counter % 5)
         {
            case 0:
               mask = 120;
               break;
            case 1:
               mask = 78;
               break;
            case 2:
               mask = 107;
               break;
            case 3:
               mask = 94;
               break;
            default:
               mask = 62;
               break;   
         }
         result[counter] ^= mask;
         counter++;
      }
      return new String(result).intern();
   }
}
