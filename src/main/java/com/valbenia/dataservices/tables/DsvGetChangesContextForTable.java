/*
 * Writes the changes of one table against a comparison instance into a SOAP operation response,
 * either all at once or page by page. Both paths find the comparison table by looking up the
 * request table's path in the compare-with instance. Both also wrap their output between the
 * serializer's start and end operation response calls. On a creation request the paginated path
 * first fills the persistent store and closes its writer. It then emits one page plus pagination
 * data, and releases the store after the last page.
 */
package com.valbenia.dataservices.tables;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.impl.DsaContextForOperation;
import com.valbenia.dataservices.impl.DsaContextForRequest;
import com.valbenia.dataservices.impl.DsvGetChangesContext;
import com.valbenia.dataservices.impl.DsvGetChangesPaginationContext;
import com.valbenia.dataservices.impl.DsvGetChangesType;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.service.OperationException;

public final class DsvGetChangesContextForTable extends DsvGetChangesContext
{
  public DsvGetChangesContextForTable(DsvGetChangesPaginationContext paginationContext, DsaContextForRequest context,
                                      SOAPElement dsaElt)
    throws DataServicesException
  {
    // Every instance of this context has its change type fixed to TABLE.
    super(paginationContext, context, dsaElt, DsvGetChangesType.TABLE);
  }

  @Override
  public void writeChanges(DsaContextForRequest ctx) throws Exception
  {
    AdaptationTable allFields = ctx.getTable();
    // The comparison side is looked up by the current table's path in the compare-with instance.
    AdaptationTable compareWithTable = getCompareWithInstance().getTable(allFields.getTablePath());
    XMLStreamResponseWriterImpl operationSerializer = ctx.getOperationSerializer();

    operationSerializer.writeStartOperationResponse(ctx);
    
    writeChangesOnTable(ctx, compareWithTable, allFields);
 
    operationSerializer.writeEndOperationResponse(ctx);
  }
  
  @Override
  public void writeChangesForPaginationContext(DsaContextForRequest ctx, DsvGetChangesPaginationContext paginationContext) throws Exception
  {
    DsaContextForOperation soapContextForOperation = ctx.getSOAPContextForOperation();
   
    // Pagination is not supported for multi-operation requests
    if (soapContextForOperation.isMulti())
    {
      // The message is built from the decoded string table around the operation name and thrown as
      // an operation exception, so nothing is written to the response.
      throw soapContextForOperation.createOperationException(strings[0] + ctx.getOperationHandler().getOperationName() + strings[1] +
strings[2] + strings[3]);
    }


    AdaptationTable allFields = ctx.getTable();
    
    AdaptationTable compareWithTable = getCompareWithInstance().getTable(allFields.getTablePath());
    XMLStreamResponseWriterImpl operationSerializer = ctx.getOperationSerializer();
   

    // On the first request, all changes are computed into the persistent store
    if (paginationContext.isCreation())
    {
      try
      {
        writeChangesOnTable(ctx, compareWithTable, allFields);
        // The writer is closed after the store is filled and before writePage reads from it below;
        // an OperationException also closes it before being rethrown.
        getPersistentStore().closeWriter();
      }
      catch(OperationException e)
      {
        getPersistentStore().closeWriter();
        throw e;
      }
    }
    
    operationSerializer.writeStartOperationResponse(ctx);
    
    DsvGetChangesPaginationContext updatedPaginationContext;
    // writePage serializes one page from the store and returns the pagination state that is
    // written back into the response, including whether this page was the last.
    updatedPaginationContext = getPersistentStore().writePage(operationSerializer);
    
    try{
    DsvGetChangesPaginationContext.writePaginationInResponse(updatedPaginationContext, operationSerializer);

    if (updatedPaginationContext.isLastPage())
    {
      // The store is released only on the last page, so it stays in place for the requests that
      // fetch the earlier pages' successors.
      releasePersistentStore(strings[4]);
    }
    }
    catch(OperationException e)
    {
      throw e;
    }

    operationSerializer.writeEndOperationResponse(ctx);

  }
private static final String[] strings;

  static 
  {
    String as[] = new String[5];
    as[0] = decodeString(toXorChars(""));
    as[1] = decodeString(toXorChars(""));
    as[2] = decodeString(toXorChars(""));
    as[3] = decodeString(toXorChars(""));
    as[4] = decodeString(toXorChars(""));
    strings = as;
  }

  private static char[] toXorChars(String s)
  {
      char ac[] = s.toCharArray();
      int l = ac.length;
      if (l < 2)
          ac[0] ^= 68;
      return ac;
  }

  // XOR-decodes the characters in place with a rotating five-value key
  private static String decodeString(char ac[])
  {
      for (int l = 0; l < ac.length; l++)
      {
          int key;
          // The key depends on the character position modulo 5: position 7 gives 7 % 5 = 2 and key
          // 1, and position 9 falls to the default key 68.
          switch (l % 5)
          {
            case 0:
              key = 84;
              break;
            case 1:
              key = 75;
              break;
            case 2:
              key = 1;
              break;
            case 3:
              key = 127;
              break;
            default:
              key = 68;
              break;
          }
          ac[l] = (char) (ac[l] ^ key);
      }

      return (new String(ac)).intern();
  }

}
