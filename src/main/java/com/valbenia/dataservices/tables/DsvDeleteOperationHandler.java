/*
 * Deletes, or occults, the records of one table that match a mandatory predicate, and describes
 * its request and response types for WSDL generation. executeInProcedure always sets the table
 * from the request, reads the predicate, the occult-if-inherit flag and an optional expected last
 * modification time, and then calls delete. delete checks the inputs, goes through the matching
 * records in the procedure context, and turns operation or constraint failures into a violation
 * status instead of letting them propagate. The log level depends on that outcome. All element and
 * attribute names come from a table that is decoded once when the class loads.
 */
package com.valbenia.dataservices.tables;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.UserMessage;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.impl.DsaContextForRequest;
import com.valbenia.dataservices.impl.DsaOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.dataservices.util.wsdl.DslContext;
import com.valbenia.dataservices.util.wsdl.DsvWSDLTableGenerator;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.util.Date;

/**
 * Generic table operation handler to delete records.
 * 
 * <p>
 * This operations has the following parameters :
 * </p>
 * <ul>
 * <li><i>headers</i> : common instance headers</li>
 * <li><i>predicate</i> : mandatory</li>
 * <li><i>blocking constraint activated</i></li>
 * <li><i>expected last modification time</i> : only allowed when a single record is selected</li>
 * <li><i>occult if inherit</i> : inherited records are occulted instead of deleted</li>
 * </ul>
 * 
 * @see DsvTableAtomicOperationHandler
 */
public final class DsvDeleteOperationHandler extends DsvTableAtomicOperationHandler
{
  
  private static final String OCCULT_IF_INHERIT_ELEMENT = unmask(toMaskedChars(""));
  private static final String LAST_TIME_ELEMENT = unmask(toMaskedChars(""));
  /**
   * Names read by index for the operation name, request headers, error messages, status values and
   * WSDL elements; filled by the static block below.
   */
  private static final String[] STRINGS;

  static
  {
    String[] strings = new String[26];
    strings[0] = unmask(toMaskedChars(""));
    strings[1] = unmask(toMaskedChars(""));
    strings[2] = unmask(toMaskedChars(""));
    strings[3] = unmask(toMaskedChars(""));
    strings[4] = unmask(toMaskedChars(""));
    strings[5] = unmask(toMaskedChars(""));
    strings[6] = unmask(toMaskedChars(""));
    strings[7] = unmask(toMaskedChars(""));
    strings[8] = unmask(toMaskedChars(""));
    strings[9] = unmask(toMaskedChars(""));
    strings[10] = unmask(toMaskedChars(""));
    strings[11] = unmask(toMaskedChars(""));
    strings[12] = unmask(toMaskedChars(""));
    strings[13] = unmask(toMaskedChars(""));
    strings[14] = unmask(toMaskedChars(""));
    strings[15] = unmask(toMaskedChars(""));
    strings[16] = unmask(toMaskedChars(""));
    strings[17] = unmask(toMaskedChars(""));
    strings[18] = unmask(toMaskedChars(""));
    strings[19] = unmask(toMaskedChars(""));
    strings[20] = unmask(toMaskedChars(""));
    strings[21] = unmask(toMaskedChars(""));
    strings[22] = unmask(toMaskedChars(""));
    strings[23] = unmask(toMaskedChars(""));
    strings[24] = unmask(toMaskedChars(""));
    strings[25] = unmask(toMaskedChars(""));
    STRINGS = strings;
  }
  
  @Override
  public UserMessage getDocumentation(Object context)
  {
    return DataServicesMessages.get_Dataservices_Handler_Delete_MessagePattern(context);
  }

  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_Data_Operations_DeleteRecord(); 
  }

  @Override
  public String getOperationName()
  {
    return STRINGS[19];  
  }
  
  @Override
  public boolean isModifyOperation()
  {
    return true;
  }

  public void executeInProcedure(
    SOAPElement requestElement,
    DsaContextForRequest contextForServer,
    Session session)
  throws Exception
  {  
    String fullTablePath = DsvOperationHandlerHelper.getTableOrFullTablePath(requestElement);    
    // Unlike the count handler, this one resolves the table from the request every time and
    // replaces any table already set on the context.
    contextForServer.setTable(getTable(contextForServer.getAdaptationOrNull(),fullTablePath));
    
    String predicate = DsvOperationHandlerHelper.getPredicate(requestElement);
    String occultIfInherit = DsvOperationHandlerHelper.extractDataFromHeader(requestElement,STRINGS[10]);
    boolean isOccultIfInherit = false;
    // The flag becomes true only if the header text is true, ignoring case, as Boolean.valueOf
    // reads it; a missing or empty header, or text such as yes, leaves it false.
    if(occultIfInherit != null && occultIfInherit.length()!=0)
    {
     isOccultIfInherit = Boolean.valueOf(occultIfInherit); 
    }
    
    String lastTimeElement = DsvOperationHandlerHelper.extractDataFromHeader(requestElement,STRINGS[9]);
    Date expectedTime = null;
    // Only a missing header skips parsing; an empty header text still goes to parseDateTime.
    if(lastTimeElement != null)
    {
      expectedTime = XsFormats.SINGLETON.parseDateTime(lastTimeElement);  
    }
    
    delete(
      session,       
      contextForServer,      
      contextForServer.getSOAPTableName(),
      predicate,
      isOccultIfInherit,
      expectedTime);      
  }

  private void delete(
    Session session,   
    DsaContextForRequest contextForServer,
    String tableName,
    String predicate,
    boolean isOccultIfInherit,
    Date expectedTime)
  throws OperationException, DataServicesException
  {
    ConstraintViolationException violation=null;

    // Checked before the table is queried, so a request without a predicate can never match and
    // delete the whole table.
    if(predicate==null||predicate.length()==0)
    { 
      throw new DataServicesException(STRINGS[15]);
    }
          
    RequestResult requestResult = contextForServer.getTable().createRequestResult(predicate);
    // The execution information is set on the procedure context before any record is deleted or
    // occulted.
    contextForServer.getProcedureContext().setExecutionInformation(getDescription());

    // The count is taken before the loop, so the expected time check can only apply when at most
    // one record matches; for example, an expected time with 3 matches throws here with 3 in the
    // message, before anything is removed.
    int nb = requestResult.getSize();
    if(expectedTime!=null && nb>1)
    { 
      throw new DataServicesException(new StringBuilder()
        .append(STRINGS[12]+nb+STRINGS[11])
        .append(STRINGS[13])
        .append(STRINGS[18]).toString());
    }
    
    try
    {
      Adaptation toDelete;
      while((toDelete=requestResult.nextAdaptation())!=null)
      {
        // The record's modification time must equal the expected time exactly; any difference
        // throws before this record is deleted or occulted.
        if(expectedTime!=null && !toDelete.getTimeOfLastModification().equals(expectedTime))
        {
          throw new DataServicesException(STRINGS[16]);
        }

        // Inheriting occurrences are occulted only when the flag is set; in every other case the
        // record goes through doDelete with the same false argument.
        if(toDelete.isOccurrenceInheriting())
        {
          if(isOccultIfInherit)
          {
            contextForServer.getProcedureContext().doOccult(toDelete); 
          }
          else
          {
            contextForServer.getProcedureContext().doDelete(toDelete.getAdaptationName(),false);
          } 
        }
        else
        {
          contextForServer.getProcedureContext().doDelete(toDelete.getAdaptationName(),false); 
        }
      }
    }
    catch(OperationException e)
    {
      // A failure stops the loop and is turned into a violation, which picks the status written
      // below instead of propagating.
      violation=performsConstraintViolationException(e,contextForServer);     
    }
    catch(ConstraintViolationException operationException)
    {
      violation=performsConstraintViolationException(operationException,contextForServer);
    }
    finally
    {
      // Closed in finally, so the request result is released after success, after a caught
      // failure, or when any other exception leaves the loop.
      requestResult.close();
    }
    
    XMLStreamResponseWriterImpl writer = contextForServer.getOperationSerializer();
    writer.writeStartOperationResponse(contextForServer);
    // Exactly one status is written: the success value when there was no violation, the abort
    // value otherwise.
    if(violation==null)
    {
      writer.writeStatus(STRINGS[14]);    
    }
    else
    {    
      writer.writeStatus(STRINGS[17]);    
    }
    writer.writeEndOperationResponse(contextForServer);     
    
    if(violation==null)
    {
      // Success is logged at info level only when the context allows it, while an abort is always
      // logged as a warning.
      if(contextForServer.isLogInfo())
      {
        contextForServer.logInfo(createMessageLog(contextForServer, session));    
      }
    }
    else
    {
      contextForServer.logWarn(createAbortMessageLog(contextForServer, session));    
    }      
  }

  @Override
  public void writeRequestType(
    DsvWSDLTableGenerator serviceDescriptorGenerator,
    boolean isSchemaRequest,
    String suffixForSchema,
    TNode node)
  throws OperationException
  {
    WSDLStreamWriter writer = serviceDescriptorGenerator.getWriter();
    // The type name attribute is added before the first writeStart, and the two starts are closed
    // in reverse order at the end.
    writer.addAttribute(STRINGS[1],getRequestComplexTypeName(isSchemaRequest,getOperationName(),suffixForSchema));
    
    writer.writeStart(STRINGS[0], "");
    writer.writeStart(STRINGS[4], "");
    
    if(!isSchemaRequest)
    {
      writeCommonInstanceSelectionPart(serviceDescriptorGenerator);
    }

    writePredicateRequest(serviceDescriptorGenerator);
    
    DsaOperationHandler.writeSimpleElement(
      writer,
      STRINGS[8], 
      false, 
      null, 
      STRINGS[7], 
      null);
    
    DsaOperationHandler.writeSimpleElement(
      writer,
     STRINGS[5], 
      false, 
      null, 
      STRINGS[3], 
      null);
    
    // Blocking constraint and redirection elements are written only when this is not a schema
    // request, like the instance selection part above.
    if(!isSchemaRequest)
    {
      writeBlockingConstraintActivated(writer);
      writeDisableRedirectionToLastBroadcast(writer);
    }

    writer.writeEnd(STRINGS[6], "");
    writer.writeEnd(STRINGS[2], "");     
  }

  @Override
  public void writeResponseType(
    DsvWSDLTableGenerator serviceDescriptorGenerator,
    String suffixForSchema,
    TNode node)
  throws OperationException
  {
    WSDLStreamWriter writer = serviceDescriptorGenerator.getWriter();
    // The response type holds only the status element, which matches the single writeStatus call
    // in delete.
    writer.addAttribute(STRINGS[25],getOperationName()+""+suffixForSchema+STRINGS[22]);
    
    writer.writeStart(STRINGS[24], "");
    writer.writeStart(STRINGS[23], "");
    
    DsvOperationHandler.writeStatusType(writer);
    
    writer.writeEnd(STRINGS[21], "");
    writer.writeEnd(STRINGS[20], "");   
  }

  @Override
  public AccessPermission getExpectedPermission()
  {
    // Read-write permission matches isModifyOperation returning true; isAllowed also needs delete
    // rights on the specific table.
    return AccessPermission.getReadWrite();
  }

  @Override
  public boolean isAllowed(AdaptationTable table, DslContext accessRights) 
  {
    return accessRights.isDeleteAllowed(table);
  }

  @Override
  public boolean visitTypeTableContent()
  {
    return false;
  }

  @Override
  public boolean visitTypeTableAccessRights()
  {
    return false;
  }

  private static char[] toMaskedChars(String text)
  {
    // The characters are returned unchanged unless there are fewer than two, in which case the
    // first one is XORed with 7 before unmask runs.
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 7;
    }
    return chars;
  }

  // Reverses the string masking with a repeating five-value XOR key.
  private static String unmask(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      // For example, index 6 gives 6 % 5 = 1 and so key 29, and index 4 falls to the default key
      // 7.
      switch (i % 5)
      {
        case 0:
          key = 127;
          break;
        case 1:
          key = 29;
          break;
        case 2:
          key = 96;
          break;
        case 3:
          key = 46;
          break;
        default:
          key = 7;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning lets equal decoded names share one String instance across the class.
    return new String(chars).intern();
  }
}
