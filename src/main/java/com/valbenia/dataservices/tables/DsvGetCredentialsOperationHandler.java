/*
 * Implements a read-only table operation whose response lists the access permissions of the
 * records that match a predicate, rather than their content. A request first resolves the target
 * table and stores it on the request context. It then reads the predicate and two header values
 * and passes them to select, which wraps the permissions export in the operation response and then
 * logs a message. The WSDL methods describe a request with instance selection, predicate, view
 * identifier and view publication. They describe a response that references the table's
 * access-rights schema.
 */
package com.valbenia.dataservices.tables;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.XMLStreamWriter;
import com.valbenia.dataservices.impl.DsaContextForRequest;
import com.valbenia.dataservices.impl.DsvOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.dataservices.util.wsdl.DslContext;
import com.valbenia.dataservices.util.wsdl.DsvWSDLTableGenerator;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Table operation exporting the access permissions of the matching records.
 */
public final class DsvGetCredentialsOperationHandler extends DsvTableAtomicOperationHandler
{

  /**
   * Get the DocRef of the operation.
   *
   * @return The operation documentation
   */
  @Override
  public UserMessage getDocumentation(Object annotatedNodeObj)
  {
    return DataServicesMessages.get_Dataservices_Handler_Credentials_MessagePattern(annotatedNodeObj);
  }

  /**
   * Get the Label of the operation.
   *
   * @return The Label Access
   */
  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_Data_Operations_Credentials();
  }

  /**
   * Get the Name of the operation.
   *
   * @return The operation Name
   */
  @Override
  public String getOperationName()
  {
    return strings[19];
  }

  @Override
  public boolean isModifyOperation()
  {
    return false;
  }


  public void executeInProcedure(SOAPElement dsaElt, DsaContextForRequest ctx, Session session) throws Exception
  {
    // The table is set on ctx before ctx.getSOAPTableName() and select are called below.
    String whatPath = DsvOperationHandlerHelper.getTableOrFullTablePath(dsaElt);
    ctx.setTable(getTable(ctx.getAdaptationOrNull(), whatPath));

    String predicate = DsvOperationHandlerHelper.getPredicate(dsaElt);
    // Both header values are forwarded unchanged through select to the permissions export.
    String viewName = DsvOperationHandlerHelper.extractDataFromHeader(dsaElt, strings[0]);
    String activationName = DsvOperationHandlerHelper.extractDataFromHeader(dsaElt, strings[1]);

    this.select(session, ctx, ctx.getSOAPTableName(), predicate, viewName, activationName);
  }

  /**
   * Emits the response in a fixed order: operation response start, a wrapping element, the
   * matching access permissions, the closing element, then the operation response end. The log
   * entry is written only once all of that has completed without an exception.
   */
  private void select(Session session, DsaContextForRequest ctx, String whatPath, String predicate, String authenticationPostModuleName, String activateVirtualDataSetName) throws OperationException,
          IOException,
          ParserConfigurationException,
          SAXException
  {
    XMLStreamResponseWriterImpl serializer = ctx.getOperationSerializer();

    XMLStreamWriter exporter = serializer.getWriter();
    serializer.writeStartOperationResponse(ctx);
    exporter.writeStart(strings[17], null);
    // The export receives the session, the context, the predicate and the two header values, with
    // null in the third and last positions.
    writeMatchingAccessPermissionsExport(session, ctx, null, predicate, authenticationPostModuleName, activateVirtualDataSetName, null);

    exporter.writeEnd(strings[18], null);
    serializer.writeEndOperationResponse(ctx);

    ctx.getSOAPContextForOperation().logInfo(this.createMessageLog(ctx, session));
  }

  @Override
  public void writeRequestType(DsvWSDLTableGenerator generator, boolean useNoInstanceOperation, String whatForType, TNode table) throws OperationException
  {
    WSDLStreamWriter r = generator.getWriter();
    // The request type name is built from the no-instance flag, the operation name and
    // whatForType.
    r.addAttribute(strings[13], getRequestComplexTypeName(useNoInstanceOperation, getOperationName(), whatForType));
    r.writeStart(strings[8], "");
    r.writeStart(strings[16], "");

    // Instance selection and the redirection part below are written only for instance-bound
    // operations; the predicate and both view elements appear in either variant.
    if(!useNoInstanceOperation)
    {
      writeCommonInstanceSelectionPart(generator);
    }
    writePredicateRequest(generator);
    // Both view elements pass false as the third argument and null as the last one.
    DsvOperationHandler.writeSimpleElement(r, strings[10], false, DataServicesMessages.get_Dataservices_Handler_Table_ViewId(), strings[14], null);
    DsvOperationHandler.writeSimpleElement(r, strings[15], false, DataServicesMessages.get_Dataservices_Handler_Table_ViewPublication(), strings[12], null);

    if(!useNoInstanceOperation)
    {
      writeDisableRedirectionToLastBroadcast(r);
    }



    // These closes balance the two writeStart calls at the top, in reverse order.
    r.writeEnd(strings[9], "");
    r.writeEnd(strings[11], "");
  }


  @Override
  public void writeResponseType(DsvWSDLTableGenerator generator, String whatForType, TNode table) throws OperationException
  {
    WSDLStreamWriter r = generator.getWriter();
    r.addAttribute(strings[7], getOperationName() + "" + whatForType + strings[6]);
    r.writeStart(strings[3], "");
    r.writeStart(strings[5], "");
    // The response body references the table access-rights schema for this operation and type
    // instead of the record content.
    DsvTableOperationHandler.writeXSDReferenceToTableAccessRights(generator, getOperationName(), whatForType);
    r.writeEnd(strings[4], "");
    r.writeEnd(strings[2], "");
  }

  @Override
  public boolean needsContext() {
    return false;
  }

  @Override
  public AccessPermission getExpectedPermission()
  {
    return AccessPermission.getReadOnly();
  }

  @Override
  public boolean isAllowed(AdaptationTable adaptationTable, DslContext dslContext)
  {
    return dslContext.isReadAllowed(adaptationTable);
  }


  @Override
  public boolean visitTypeTableContent()
  {
    // Content types are skipped and access-right types are visited, the reverse of the get-changes
    // handler, since only permissions appear in this response.
    return false;
  }
  
  @Override
  public boolean visitTypeTableAccessRights()
  {
    return true;
  }
private static final String[] strings;

  static 
  {
    String as[] = new String[20];
    as[0] = decodeString(toXorChars(""));
    as[1] = decodeString(toXorChars(""));
    as[2] = decodeString(toXorChars(""));
    as[3] = decodeString(toXorChars(""));
    as[4] = decodeString(toXorChars(""));
    as[5] = decodeString(toXorChars(""));
    as[6] = decodeString(toXorChars(""));
    as[7] = decodeString(toXorChars(""));
    as[8] = decodeString(toXorChars(""));
    as[9] = decodeString(toXorChars(""));
    as[10] = decodeString(toXorChars(""));
    as[11] = decodeString(toXorChars(""));
    as[12] = decodeString(toXorChars(""));
    as[13] = decodeString(toXorChars(""));
    as[14] = decodeString(toXorChars(""));
    as[15] = decodeString(toXorChars(""));
    as[16] = decodeString(toXorChars(""));
    as[17] = decodeString(toXorChars(""));
    as[18] = decodeString(toXorChars(""));
    as[19] = decodeString(toXorChars(""));
    strings = as;
  }

  private static char[] toXorChars(String s)
  {
      char ac[] = s.toCharArray();
      int l = ac.length;
      if (l < 2)
          ac[0] ^= 62;
      return ac;
  }

  // XOR-decodes the characters in place with a rotating five-value key
  private static String decodeString(char ac[])
  {
      for (int l = 0; l < ac.length; l++)
      {
          int key;
          // Position modulo 5 selects the key: position 3 gives key 30, and position 8 gives 8 % 5
          // = 3 and so also key 30.
          switch (l % 5)
          {
            case 0:
              key = 34;
              break;
            case 1:
              key = 39;
              break;
            case 2:
              key = 106;
              break;
            case 3:
              key = 30;
              break;
            default:
              key = 62;
              break;
          }
          ac[l] = (char) (ac[l] ^ key);
      }

      return (new String(ac)).intern();
  }

}
