/*
 * Handles the get-changes table operation. It reads the pagination settings from the request
 * element, obtains a changes context for them, and lets that context write either all changes or
 * one page. It also describes the operation's WSDL request and response types, and adds the
 * instance selection, pagination and redirection parts only for operations bound to an instance.
 * The handler requires read-only permission and is allowed wherever the table is readable. It asks
 * the schema visitor for table content types but not for access-right types.
 */
package com.valbenia.dataservices.tables;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.impl.DsaContextForRequest;
import com.valbenia.dataservices.impl.DsaOperationHandler;
import com.valbenia.dataservices.impl.DsvGetChangesContext;
import com.valbenia.dataservices.impl.DsvGetChangesHelper;
import com.valbenia.dataservices.impl.DsvGetChangesPaginationContext;
import com.valbenia.dataservices.util.wsdl.DslContext;
import com.valbenia.dataservices.util.wsdl.DsvWSDLTableGenerator;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

public final class DsvGetChangesOperationHandler extends DsvTableAtomicOperationHandler
{

  /**
   * Get the DocRef of the operation.
   * @return The operation documentation
   */
  @Override
  public UserMessage getDocumentation(Object annotatedNodeObj)
  {
    return DataServicesMessages.get_Dataservices_Handler_Changes_MessagePattern(annotatedNodeObj);
  }

  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_Data_Operations_GetChanges();
  }

  @Override
  public String getOperationName()
  {
    return strings[12];
  }

  @Override
  public boolean isModifyOperation()
  {
    // Returning false marks the operation as not modifying data, which matches the read-only
    // permission returned below.
    return false;
  }

  public void executeInProcedure(SOAPElement dsaElt, DsaContextForRequest ctx, Session session) throws Exception
  {
    // 1- Analyze data for pagination
    long start = System.currentTimeMillis();
    // The pagination context is extracted first because getContext receives it and the paginated
    // write path below uses it again.
    DsvGetChangesPaginationContext paginationContext = DsvGetChangesPaginationContext.extractFromOperation(true, dsaElt);
    
    DsvGetChangesContext getChangesContext = DsvGetChangesContext.getContext(dsaElt, ctx, paginationContext);
    
    // Pagination chooses between the paginated method, which may fill a persistent store and
    // return one page, and a single full write of all changes.
    if(getChangesContext.isPaginationActivated())
    {
      getChangesContext.writeChangesForPaginationContext(ctx, paginationContext);
    }
    else
    {
      getChangesContext.writeChanges(ctx);
    }
    // The elapsed time since start, in milliseconds, is logged only in the internal development
    // environment; elsewhere the measurement is taken but never reported.
    if(VM.dev.isInternalDevelopmentEnvironment())
    {
      VM.log.kernelInfo(strings[14] + (System.currentTimeMillis() - start) + strings[13]);
    }
 
  }
  
  @Override
  public void writeRequestType(DsvWSDLTableGenerator generator, boolean useNoInstanceOperation, String whatForType, TNode table)
          throws OperationException
  {
    WSDLStreamWriter writer = generator.getWriter();

    // The request type name is built from the no-instance flag, the operation name and
    // whatForType, and is added before the first writeStart.
    writer.addAttribute(strings[7], getRequestComplexTypeName(useNoInstanceOperation, getOperationName(), whatForType));
    writer.writeStart(strings[11], "");
    writer.writeStart(strings[2], "");

    // The no-instance variant omits the instance selection elements here, and also the pagination
    // and redirection parts further down.
    if(!useNoInstanceOperation)
    {
      writeCommonInstanceSelectionPart(generator);
    }

    // All three comparison elements pass false as the third argument; only the resolved-mode
    // element passes a non-null last argument.
    DsaOperationHandler.writeSimpleElement(writer, strings[10], false, DataServicesMessages.get_Dataservices_Handler_Table_CompareWithBranch(), strings[3], null);
    DsaOperationHandler.writeSimpleElement(writer, strings[8], false, DataServicesMessages.get_Dataservices_Handler_Table_CompareWithVersion(), strings[9], null);
    DsaOperationHandler.writeSimpleElement(writer, strings[6], false, DataServicesMessages.get_Dataservices_Handler_Table_ResolvedMode(), strings[5], strings[1]);



    if(!useNoInstanceOperation)
    {
      DsvGetChangesPaginationContext.writePaginationRequestType(generator);
      writeDisableRedirectionToLastBroadcast(writer);
    }

    // These two writeEnd calls balance the two writeStart calls at the top, closing in reverse
    // order.
    writer.writeEnd(strings[0], "");
    writer.writeEnd(strings[4], "");
  }
  

  @Override
  public void writeResponseType(DsvWSDLTableGenerator generator, String whatForType, TNode table) throws OperationException
  {
    WSDLStreamWriter r = generator.getWriter();

    // The response type name is the operation name followed directly by whatForType and a suffix
    // from the string table.
    r.addAttribute(strings[16], getOperationName() + "" + whatForType + strings[20]);
    r.writeStart(strings[19], "");
    r.writeStart(strings[18], "");
    // Table change elements are described before the pagination response part, the same order in
    // which the paginated response writes a page and then its pagination data.
    DsvGetChangesHelper.getTableChanges(generator, whatForType);
    DsvGetChangesPaginationContext.writePaginationResponseType(generator);
    r.writeEnd(strings[17], "");
    r.writeEnd(strings[15], "");

  }



  @Override
  public AccessPermission getExpectedPermission()
  {
    return AccessPermission.getReadOnly();
  }

  @Override
  public boolean isAllowed(AdaptationTable adaptationTable, DslContext dslContext)
  {
    // Access follows the read right on the given table, consistent with the read-only expected
    // permission.
    return dslContext.isReadAllowed(adaptationTable);
  }


  @Override
  public boolean visitTypeTableContent()
  {
    // Content types are visited because the response carries table changes, while access-right
    // types are not visited for this operation.
    return true;
  }
  
  @Override
  public boolean visitTypeTableAccessRights()
  {
    return false;
  }
private static final String[] strings;

  static 
  {
    String as[] = new String[21];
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
    as[20] = decodeString(toXorChars(""));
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
          switch (l % 5)
          {
            case 0:
              key = 110;
              break;
            case 1:
              key = 127;
              break;
            case 2:
              key = 33;
              break;
            case 3:
              key = 8;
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
