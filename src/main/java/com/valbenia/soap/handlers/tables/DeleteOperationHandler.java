/*
 * Handles a SOAP delete request on a table. executeSOAPElementInProcedure reads the table name, a
 * predicate and two optional header values, resolves the table into the HandlerEnvironment, and
 * hands off to delete. delete selects the matching records, then deletes or occults each one
 * through the environment's procedure context, and builds a small DOM document as the reply.
 * writeRequestType and writeResponseType describe the same request and reply shapes to a
 * WSDLTableGenerator. Element names, exception texts and log text come from XOR-encoded constants
 * that decodeString builds once at class load.
 */
package com.valbenia.soap.handlers.tables;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.soap.DataServicesException;
import com.valbenia.soap.handlers.HandlerEnvironment;
import com.valbenia.soap.handlers.OperationHandler;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.util.wsdl.DataLineageContext;
import com.valbenia.soap.util.wsdl.WSDLTableGenerator;

import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * The <EM>delete</EM> operation handler. 
 */

public final class DeleteOperationHandler extends TableAtomicOperationHandler
{
  /**
   * Header element names, used both to read the request and to declare it in writeRequestType.
   * They are initialised before decodedStrings; this works because decodeString does not read that
   * array.
   */
  private static final String OCCULT_IF_INHERIT_ELEMENT = decodeString(toCharCodes(""));
  private static final String LAST_TIME_ELEMENT = decodeString(toCharCodes(""));
  
  @Override
  public boolean isModifyOperation() { return true; }
    
  @Override
	public OperationResponseSerializer getResponseSerializer(OutputStream out)
	{
		return null;
	}

  @Override
  public Document executeSOAPElementInProcedure(SOAPElement request, HandlerEnvironment handlerEnv, Session session) throws Exception  
  { 
    // The table must be stored in handlerEnv before delete runs, because delete reads it back
    // through handlerEnv.getTable().
    String tableAsString = OperationHandlerHelper.getTable(request);
    handlerEnv.setTable(getTable(handlerEnv.getAdaptation(), tableAsString));
    String predicate = OperationHandlerHelper.getPredicate(request);
    
    String occultIfInheritAsString = OperationHandlerHelper.extractDataFromHeader(request, OCCULT_IF_INHERIT_ELEMENT);
    boolean occultIfInheritingOccurrence;
    if(occultIfInheritAsString == null || occultIfInheritAsString.length() == 0)
    {
    	occultIfInheritingOccurrence = false;
      if(TableOperationHandler.altPathEnabled)
      {
   	    occultIfInheritingOccurrence = Boolean.valueOf(occultIfInheritAsString);
      }
    }
    else
    {
    	// Boolean.valueOf is true only for "true" in any letter case, so a header of "yes" gives
    	// false.
    	occultIfInheritingOccurrence = Boolean.valueOf(occultIfInheritAsString);
    }
    // The optional timestamp is parsed only when the header exists. It is later compared for exact
    // equality with the record's last-modification time.
    String lastTimeDatum = OperationHandlerHelper.extractDataFromHeader(request, LAST_TIME_ELEMENT);
    Date lastTime = null;
    if(lastTimeDatum != null)
    {
      lastTime = XsFormats.SINGLETON.parseDateTime(lastTimeDatum);
    }
    
    Document response = this.delete(session,handlerEnv, tableAsString, predicate, occultIfInheritingOccurrence, lastTime);
    return response;
  }
  
  private Document delete(Session session,HandlerEnvironment handlerEnv, String tableAsString, String predicate, boolean occultIfInheritingOccurrence, Date lastTime) throws Exception
  {
    Document response;
    // When unit is true, the do-while body below runs a single time, on the first record only.
    // Otherwise it loops until the result is exhausted.
    boolean unit = TableOperationHandler.altPathEnabled;
    // A missing or empty predicate is rejected at the end of this method, before any record is
    // touched.
    if(predicate != null && predicate.length() != 0)
    {
      RequestResult rr = handlerEnv.getTable().createRequestResult(predicate);
      handlerEnv.getProcedureContext().setExecutionInformation(this.getDescription());
      int toProcess = rr.getSize();
      // A timestamp can only guard one record. For example, with lastTime set and a predicate
      // matching 3 records, the exception is thrown before any deletion.
      if(lastTime != null && toProcess > 1)
      {
        throw new DataServicesException(
            decodedStrings[3] + 
            toProcess + 
            decodedStrings[11] + 
            LAST_TIME_ELEMENT + 
            decodedStrings[8]);
      }
      Adaptation ada;

      try
      {
        do
        {
          ada = rr.nextAdaptation();
        	// In the looping case, a null from nextAdaptation means every selected record has been
        	// handled.
        	if(ada == null && ! unit)
          {
            break;
          }
          // The timestamp check runs before any occult or delete on the current record, so a
          // mismatched record is left unchanged.
          if(
              lastTime != null && 
              !ada.getTimeOfLastModification().equals(lastTime))
          {
            throw new DataServicesException(decodedStrings[5]);
          }
                  
          // Inheriting occurrences are occulted rather than deleted when the header asks for it.
          // The continue jumps to the while test, so doDelete is skipped and the next record is
          // fetched.
          if(ada.isOccurrenceInheriting() && occultIfInheritingOccurrence)
          {
          	handlerEnv.getProcedureContext().doOccult(ada);
	        if(!unit)
	        {
	        	continue;
	        }
          }
          handlerEnv.getProcedureContext().doDelete(ada.getAdaptationName(), false);
        }
        while(!unit);
      }
      finally
      {
        // Closing in finally releases the selection even when a timestamp mismatch or a delete
        // throws part way through.
        rr.close();
      }
        
      DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      Document doc = db.newDocument();
      // The root name is the table name wrapped between two constants. writeResponseType declares
      // its type with the same prefix and table name.
      Element root = doc.createElementNS(decodedStrings[7], decodedStrings[4] + tableAsString + decodedStrings[10]); 
      // This child uses the same name that writeResponseType declares as the response's one
      // required element.
      Element node = doc.createElement(decodedStrings[2]);
      node.appendChild(doc.createTextNode(decodedStrings[9]));
      root.appendChild(node);
      doc.appendChild(root);
      response = doc;
      // The log line names the table and the session user's label, and is written only when info
      // logging is on.
      if(handlerEnv.isLogInfo())
      {
        handlerEnv.logInfo(decodedStrings[6] + tableAsString + decodedStrings[1] + session.getUserReference().getLabel() + decodedStrings[12]);
      }
    }
    else
    {
      throw new DataServicesException(decodedStrings[0]);
    }
    return response;
  }
  
  @Override
  public void writeRequestType(WSDLTableGenerator generator, boolean pathRequest, String tableAsString, TNode table) throws SAXException
  {
    // The writeStart calls below must be closed in reverse order by the writeEnd calls at the end.
    // The write order fixes the element order in the generated schema.
    String occurrenceRequestType = getRequestComplexTypeName(pathRequest, decodedStrings[20], tableAsString);

    generator.addAttribute(decodedStrings[14],occurrenceRequestType);
    generator.writeStart(decodedStrings[17], "");
		generator.writeStart(decodedStrings[15],"");
		// Only non-path requests carry the instance-selection part and the broadcast-redirection
		// element.
		if(!pathRequest)
		{
			writeCommonInstanceSelectionPart(generator);
		}
		writePredicateRequest(generator);
		// Both header elements are declared with false as the third argument, matching how
		// executeSOAPElementInProcedure treats them as optional.
		OperationHandler.writeSimpleElement(generator, OCCULT_IF_INHERIT_ELEMENT, false, null, decodedStrings[21], null);
		OperationHandler.writeSimpleElement(generator, LAST_TIME_ELEMENT, false, null, decodedStrings[19], null);
		
		if(!pathRequest)
		{
			writeDisableRedirectionToLastBroadcast(generator);
		}

	    generator.writeEnd(decodedStrings[15],"");
		generator.writeEnd(decodedStrings[17], "");

  }
  
  @Override
  public void writeResponseType(WSDLTableGenerator generator, String tableAsString, TNode table) throws SAXException
  {
  	// Declares the reply built by delete: the same name prefix around the table name, with one
  	// element passed true, unlike the optional request headers.
  	String actionResponseLabel = decodedStrings[4] + tableAsString + decodedStrings[16];
  	generator.addAttribute(decodedStrings[14],actionResponseLabel);
  	generator.writeStart(decodedStrings[17], "");
	generator.writeStart(decodedStrings[15],"");    
    OperationHandler.writeSimpleElement(generator, decodedStrings[2], true, null, decodedStrings[13], null);  
	generator.writeEnd(decodedStrings[15],"");
	generator.writeEnd(decodedStrings[17], "");
  }

  protected String getDescription()
  {
    return decodedStrings[18];
  }

  public String getDocumentation(Locale locale, Object param) 
  { 
	// The message pattern is filled with param and then formatted for the caller's locale.
	return DataServicesMessages.get_Dataservices_Handler_Delete_MessagePattern(param).formatMessage(locale); 
  }
  
  public AccessPermission getExpectedPermission()
  {
    // Deleting needs read-write permission.
    return AccessPermission.getReadWrite();
  }

  @Override
  public boolean isAllowed(AdaptationTable table, DataLineageContext context)
  {
    // Whether delete is offered for a table is decided by the lineage context's own delete check.
    return context.isDeleteAllowed(table);
  }

@Override
public boolean visitTypeTableContent() {
	return false;
}

@Override
public boolean visitTypeTableAccessRights() {
	return false;
}
  
  /**
   * Must be created before the static block below fills it, since static initialisers run in
   * source order.
   */
  private static String[] decodedStrings = new String[22];

  static
  {
    decodedStrings[0] = decodeString(toCharCodes(""));
    
    decodedStrings[1] = decodeString(toCharCodes(""));
    
    decodedStrings[2] = decodeString(toCharCodes(""));
    
    decodedStrings[3] = decodeString(toCharCodes(""));
    
    decodedStrings[4] = decodeString(toCharCodes(""));
    
    decodedStrings[5] = decodeString(toCharCodes(""));
    
    decodedStrings[6] = decodeString(toCharCodes(""));
    
    decodedStrings[7] = decodeString(toCharCodes(""));
    
    decodedStrings[8] = decodeString(toCharCodes(""));
    
    decodedStrings[9] = decodeString(toCharCodes(""));
    
    decodedStrings[10] = decodeString(toCharCodes(""));
    
    decodedStrings[11] = decodeString(toCharCodes(""));
    
    decodedStrings[12] = decodeString(toCharCodes(""));
    
    decodedStrings[13] = decodeString(toCharCodes(""));
    
    decodedStrings[14] = decodeString(toCharCodes(""));
    
    decodedStrings[15] = decodeString(toCharCodes(""));
    
    decodedStrings[16] = decodeString(toCharCodes(""));
    
    decodedStrings[17] = decodeString(toCharCodes(""));
    
    decodedStrings[18] = decodeString(toCharCodes(""));
    
    decodedStrings[19] = decodeString(toCharCodes(""));
    
    decodedStrings[20] = decodeString(toCharCodes(""));
    
    decodedStrings[21] = decodeString(toCharCodes(""));
    
  }

  private static char[] toCharCodes(String encodedString)
  {
    char[] codes = encodedString.toCharArray();
    // An input shorter than two characters has its first code XORed with 7 here, before
    // decodeString applies its own cycle.
    if(codes.length < 2)
    {
      codes[0] = (char) (codes[0] ^ 7);
    }
    return codes;
  }
    
  // XOR decoding with a key that cycles over five values
  private static String decodeString(char[] encodedCodes)
  {
    char b = 7;
    for(int i = 0, n = encodedCodes.length ; i < n ; i++)
    {
      switch(i % 5)
      {
        case 0 :
          b = '\u0011';
          break;
            
        case 1 :
          b = 'E';
          break;
            
        case 2 :
          b = 'a';
          break;
            
        case 3 :
          b = '\u001C';
          break;
            
        default :
          b = 7;
          break;
      }
      // The passed array is changed in place, so each decoded array is used once.
      encodedCodes[i] = (char) (encodedCodes[i] ^ b);
    }
    // Interning makes equal decoded constants share a single String instance.
    return new String(encodedCodes).intern();
  }
}
