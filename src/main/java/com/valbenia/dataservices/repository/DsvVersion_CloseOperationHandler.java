/*
 * Handles the web-service operation that closes a version home in the repository and may then
 * delete it, and describes its request and response types for the WSDL. handleSOAPBody reads the
 * version name from the SOAP body and resolves it to an AdaptationHome through
 * getVersionKeyChecked and the repository. It then closes the home, writes the response and logs,
 * and only after that calls performDeletionIfRequested. The three flag overrides tell the
 * DsvHomeClosureOperation base class that this is a close, not a merge, and not on a branch.
 */
package com.valbenia.dataservices.repository;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.connector.RepositoryFacade;
import com.valbenia.dataservices.impl.DsvOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

@SuppressWarnings("deprecation")
public final class DsvVersion_CloseOperationHandler extends DsvHomeClosureOperation
{
             /**
              * Messages, element names, suffixes and the status are read by index, so entries must
              * keep their positions.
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
                                                          decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars("")), 
                                                          decodeXor(toXorChars(""))};

  @Override
  public UserMessage getDocumentation(Object messageAccessor)
  {
    return DataServicesMessages.get_Dataservices_Handler_CloseBranch_MessagePattern();
  }

  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_DataSpace_Operations_CloseSnapshot();
  }

  @Override
  public String getOperationName()
  {
    // Entry 12 names the operation in both type attributes and around the response.
    return lookupTable[12];
  }
  
  @Override
  protected boolean isCloseOperation()
  {
    return true;
  }

  @Override
  protected boolean isMergeOperation()
  {
    return false;
  }
  
  @Override
  protected boolean isOperationOnBranch()
  {
    return false;
  }

  
  @Override
  public void handleSOAPBody(XMLStreamResponseWriterImpl outputWriter, SOAPElement soapBody, Session currentSession, SOAPMessageHelper.Protocol protocol)
    throws Exception
  {
    long startTime = System.currentTimeMillis();

    // Null when the body carries no version name; this is checked before any repository access.
    String homeKey = DsvOperationHandlerHelper.getVersionName(soapBody);
    try
    {
      if(homeKey == null)
      {
        // Fails before the repository is touched, so a missing name never reaches lookupHome.
        throw new DataServicesException(lookupTable[2]);
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }

    RepositoryFacade myRepository = RepositoryFacade.getInstance();
    Repository crtRepository = myRepository.getRepository();
    // getVersionKeyChecked receives the raw name and the session. A null result from lookupHome is
    // handled next.
    AdaptationHome tmpBranch = crtRepository.lookupHome(getVersionKeyChecked(homeKey, (SessionImpl) currentSession));

    try
    {
      if(tmpBranch == null)
      {
        // The message places the requested name between two table entries, so the caller sees
        // which version was not found.
        throw new DataServicesException(lookupTable[1] + homeKey + lookupTable[0]);
      }
    } catch (Exception ex) {
      throw ex;
    }

    try
    {
      // Closing comes before any output. A failed close therefore writes no response and skips
      // deletion, because the exception leaves the method.
      crtRepository.closeHome(tmpBranch, currentSession);
      outputWriter.writeStartOperationResponse(getOperationName(), null);
      outputWriter.writeStatus(lookupTable[3]);
      outputWriter.writeEndOperationResponse(getOperationName(), null);
      
      if(VM.log.dataServicesIsInfo())
      {
        // This createLog overload takes the home as well as the session and the start time.
        VM.log.dataServicesInfo(super.createLog(tmpBranch, currentSession, startTime));
      }
    }
    catch(Exception ex)
    {
      throw ex;
    }
    
    // Deletes the closed version only if the caller requested it
    performDeletionIfRequested(tmpBranch, currentSession, soapBody);
  }

  @Override
  public void writeRequestType(WSDLStreamWriter writer) throws OperationException
  {
    writer.addAttribute(lookupTable[6], getOperationName() + "" + lookupTable[10]);

    writer.writeStart(lookupTable[4], "" );
    writer.writeStart(lookupTable[5], "" );

    // Declares the version-name element, named by entry 8, with true as its third argument and the
    // repository-version message as its documentation.
    DsvOperationHandler.writeSimpleElement(writer, lookupTable[8], true, DataServicesMessages.get_Dataservices_Handler_Repository_Version(), lookupTable[11], null);
    
    // Called before the writeEnd calls, so its declaration sits inside the same nested elements as
    // the version name.
    writeRequest_deleteOnClose(writer);

    writer.writeEnd(lookupTable[7], "" );
    writer.writeEnd(lookupTable[9], "" );
  }

  @Override
  public void writeResponseType(WSDLStreamWriter writer) throws OperationException
  {
    writer.addAttribute(lookupTable[15], getOperationName() + "" + lookupTable[16]);

    writer.writeStart(lookupTable[13], "" );
      writer.writeStart(lookupTable[17], "" );
      // The status is the only response content, matching the writeStatus call in handleSOAPBody.
      writeStatus(writer);
      writer.writeEnd(lookupTable[18], "" );
    writer.writeEnd(lookupTable[14], "" );
  }

  @Override
  public boolean isAvailable(DsvWSDLRepositoryMode inMode)
  {
    // Offered in all-mode or data-space mode, unlike the user-interface operations.
    return inMode.isAll() || inMode.isDataSpace();
  }
  
   /**
    * When the input has fewer than two chars, its first char is XORed with 45 here and then with
    * 35 at index 0 in decodeXor.
    */
   private static char[] toXorChars(String in)
   {
      char[] result = in.toCharArray();
      if (result.length < 2)
      {
         result[0] ^= 45;
      }
      return result;
   }
   
   /**
    * The masks repeat every five indices, and positions 0 and 1 share mask 35. For example, index
    * 5 gives 0 and mask 35, and index 8 gives 3 and mask 7. The array is changed in place, then
    * interned.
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
               mask = 35;
               break;
            case 1:
               mask = 35;
               break;
            case 2:
               mask = 65;
               break;
            case 3:
               mask = 7;
               break;
            default:
               mask = 45;
               break;   
         }
         result[counter] ^= mask;
         counter++;
      }
      return new String(result).intern();
   }
}
