/*
 * Counts the records of one table for a read-only data service call and writes that count into the
 * SOAP response; it also describes the request and response types for WSDL generation. At run time
 * executeInProcedure makes sure the request context has a table, reads the optional predicate and
 * hands off to count. count queries the table, writes the size between the start and end of the
 * operation response, and then logs. Every element and attribute name used here is read by index
 * from a table that is filled once when the class loads.
 */
package com.valbenia.dataservices.tables;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.impl.DsaContextForRequest;
import com.valbenia.dataservices.impl.DsaOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.dataservices.util.wsdl.DslContext;
import com.valbenia.dataservices.util.wsdl.DsvWSDLTableGenerator;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import javax.xml.parsers.ParserConfigurationException;

/**
 * Generic table operation handler to count records.
 * 
 * <p>
 * This operations has the following parameters :
 * </p>
 * <ul>
 * <li><i>headers</i> : common instance headers</li>
 * <li><i>predicate</i> : optional, all records of the table are counted when it is empty</li>
 * </ul>
 * 
 * @see DsvTableAtomicOperationHandler
 */
public final class DsvCountOperationHandler extends DsvTableAtomicOperationHandler
{

  static private final String COUNT_ELEMENT = unmask(toMaskedChars(""));
  /**
   * Names read by index in getOperationName, count and both WSDL writers; the static block below
   * fills it before any instance can use it.
   */
  private static final String[] STRINGS;

  static
  {
    // The size of 15 covers the highest index read, STRINGS[14] in writeResponseType.
    String[] strings = new String[15];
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
    STRINGS = strings;
  }
  
  @Override
  public UserMessage getDocumentation(Object context)
  {
    return DataServicesMessages.get_Dataservices_Handler_Count_MessagePattern(context);
  }

  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_Data_Operations_CountRecords(); 
  }

  @Override
  public String getOperationName()
  {
    // The operation name also goes into the request and response complex type names, so changing
    // it changes the WSDL types too.
    return STRINGS[1];  
  }
  
  @Override
  public boolean isModifyOperation()
  {
    return false;
  }

  public void executeInProcedure(
    SOAPElement requestElement,
    DsaContextForRequest contextForServer,
    Session session)
  throws Exception
  {  
    // A table already set on the context is kept; the table path is read from the request only
    // when none is set.
    if(contextForServer.getTableOrNull()==null)
    {
      String fullTablePath = DsvOperationHandlerHelper.getTableOrFullTablePath(requestElement);    
      contextForServer.setTable(getTable(contextForServer.getAdaptationOrNull(),fullTablePath));
    }
    
    String predicate = DsvOperationHandlerHelper.getPredicate(requestElement);
        
    count(
      session,       
      contextForServer,      
      contextForServer.getSOAPTableName(),
      predicate);      
  }

  private void count(
    Session session,   
    DsaContextForRequest contextForServer,
    String tableName,
    String predicate)
  throws OperationException, ParserConfigurationException
  {
    RequestResult requestResult = null;

    // Null and empty predicates both lead to createRequestResult(null), so an empty string is
    // never used as a filter; for example, a predicate of "" counts every record.
    if(predicate != null && predicate.length() != 0)
    {
      requestResult = contextForServer.getTable().createRequestResult(predicate);
    }
    else
    {
      requestResult = contextForServer.getTable().createRequestResult(null);
    }
    
    XMLStreamResponseWriterImpl writer = contextForServer.getOperationSerializer();
    writer.writeStartOperationResponse(contextForServer);
    // The size is written as decimal text, so 42 matching records give the text 42; this must sit
    // between the start and end response calls.
    writer.getWriter().writeText(STRINGS[0],null, String.valueOf(requestResult.getSize()));
    writer.writeEndOperationResponse(contextForServer);     
    
    // Logging comes after the full response is written, so an exception while writing skips the
    // log.
    contextForServer.getSOAPContextForOperation().logInfo(createMessageLog(contextForServer, session));    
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
    // by the two writeEnd calls at the end in reverse order.
    writer.addAttribute(STRINGS[5],getRequestComplexTypeName(isSchemaRequest,getOperationName(),suffixForSchema));
    
    writer.writeStart(STRINGS[2], "");
    writer.writeStart(STRINGS[4], "");
    
    // Instance selection headers and the redirection flag are written only when this is not a
    // schema request; the predicate is described in both cases.
    if(!isSchemaRequest)
    {
      writeCommonInstanceSelectionPart(serviceDescriptorGenerator);
    }

    writePredicateRequest(serviceDescriptorGenerator);
    if(!isSchemaRequest)
    { 
      writeDisableRedirectionToLastBroadcast(writer);
    }

    writer.writeEnd(STRINGS[3], "");
    writer.writeEnd(STRINGS[6], "");     
  }

  @Override
  public void writeResponseType(
    DsvWSDLTableGenerator serviceDescriptorGenerator,
    String suffixForSchema,
    TNode node)
  throws OperationException
  {
    WSDLStreamWriter writer = serviceDescriptorGenerator.getWriter();
    writer.addAttribute(STRINGS[12],getOperationName()+""+suffixForSchema+STRINGS[13]);
    
    writer.writeStart(STRINGS[8], "");
    writer.writeStart(STRINGS[11], "");
        
    // Describes the single element that carries the count written by count().
    DsaOperationHandler.writeSimpleElement(
      writer,
      STRINGS[9], 
      true, 
      null, 
      STRINGS[7], 
      null);
    
    writer.writeEnd(STRINGS[10], "");
    writer.writeEnd(STRINGS[14], "");   
  }

  @Override
  public boolean needsContext()
  {
    return false;
  }

  @Override
  public AccessPermission getExpectedPermission()
  {
    // Read-only permission matches isModifyOperation returning false; isAllowed adds a read check
    // on the specific table.
    return AccessPermission.getReadOnly();
  }

  @Override
  public boolean isAllowed(AdaptationTable table, DslContext accessRights) 
  {
    return accessRights.isReadAllowed(table);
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
    // The characters of text are returned unchanged unless there are fewer than two, in which case
    // the first one is XORed with 0x5c before unmask runs.
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x5c;
    }
    return chars;
  }

  // Reverses the string masking with a repeating five-value XOR key.
  private static String unmask(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      // The key depends on the position modulo 5; for example, index 7 gives 7 % 5 = 2 and so key
      // 110.
      switch (i % 5)
      {
        case 0:
          key = 57;
          break;
        case 1:
          key = 64;
          break;
        case 2:
          key = 110;
          break;
        case 3:
          key = 125;
          break;
        default:
          key = 92;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning lets equal names decoded in different places share one String instance.
    return new String(chars).intern();
  }
}
