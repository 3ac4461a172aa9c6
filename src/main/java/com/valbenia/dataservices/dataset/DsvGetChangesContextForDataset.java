/*
 * Writes the get-changes response for a whole data set. For each table node of the schema, it
 * compares the table in the compare-with instance with the same table in the request's adaptation
 * and writes the differences through the data-set response serializer. writeChanges produces
 * everything in one response. writeChangesForPaginationContext fills a persistent store on the
 * first call of a paginated exchange, then writes one page per call. Both paths set the request
 * context's current table before handling each table.
 * DsvDataSetOperationHandler.stopAfterFirstTable can end either table loop after one table.
 */
package com.valbenia.dataservices.dataset;

import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFilter;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.impl.DsaContextForRequest;
import com.valbenia.dataservices.impl.DsvGetChangesContext;
import com.valbenia.dataservices.impl.DsvGetChangesPaginationContext;
import com.valbenia.dataservices.impl.DsvGetChangesType;
import com.valbenia.dataservices.serializer.DsvGetChangesOnDataSetResponseSerializer;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;

import java.util.Iterator;
import java.util.List;

public final class DsvGetChangesContextForDataset
    extends DsvGetChangesContext {

  private final static String[] strings = {xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars(""))};

  public DsvGetChangesContextForDataset(
      DsvGetChangesPaginationContext paginationContext,
      DsaContextForRequest context,
      SOAPElement elementPageSize
  ) throws DataServicesException {
    // Fixes the change type to DATASET for the inherited get-changes logic.
    super(paginationContext, context, elementPageSize, DsvGetChangesType.DATASET);
  }

  @Override
  public void writeChanges(DsaContextForRequest context) throws OperationException, DataServicesException {

    // The request must carry an adaptation, because the schema lookup here and the per-table
    // lookups below both dereference it.
    Schema fullSchema = AdaptationBridge.getSchema(context.getAdaptationOrNull());
    // The cast requires the operation to have been set up with the data-set get-changes
    // serializer; any other serializer fails with ClassCastException.
    DsvGetChangesOnDataSetResponseSerializer responseSerializer =
        (DsvGetChangesOnDataSetResponseSerializer) context.getOperationSerializer();

    String schemaName = DsvDataSetOperationHandler.getSchemaNameForWSDL(fullSchema);
    responseSerializer.writeStartOperationResponse(context.getOperationHandler().getOperationName(), schemaName);

    // Keeps only table nodes, found under the path parsed from strings[0]. The order of the
    // returned list sets the order of the tables in the response.
    List tablesNode = fullSchema.getRootTNode().selectNodes(Path.parse(strings[0]), TNodeFilter.TABLE_NODE);
    for (Iterator iterator = tablesNode.iterator(); iterator.hasNext();) {
      TNode tableSchemaNode = (TNode) iterator.next();
      responseSerializer.writeStartGetChangesOnTable(tableSchemaNode);

      // The same schema path is used on both instances, so each comparison pairs the matching
      // tables.
      AdaptationTable compareWithTable = getCompareWithInstance().getTable(tableSchemaNode.getPathInSchema());
      AdaptationTable currentTable = context.getAdaptationOrNull().getTable(tableSchemaNode.getPathInSchema());
      // The context's current table is replaced on each pass, so after the loop it still points at
      // the last table processed.
      context.setTable(currentTable);
      writeChangesOnTable(context, compareWithTable, currentTable);

      responseSerializer.writeEndGetChangesOnTable(tableSchemaNode);

      // A non-zero flag ends the loop after one table, but the end of the operation response is
      // still written below.
      if (DsvDataSetOperationHandler.stopAfterFirstTable != 0)
        break;
    }
    responseSerializer.writeEndOperationResponse(context.getOperationHandler().getOperationName(), schemaName);
  }

  @Override
  public void writeChangesForPaginationContext(DsaContextForRequest context, DsvGetChangesPaginationContext paginationContext)
      throws Exception {

    Schema fullSchema = AdaptationBridge.getSchema(context.getAdaptationOrNull());
    DsvGetChangesOnDataSetResponseSerializer responseSerializer =
        (DsvGetChangesOnDataSetResponseSerializer) context.getOperationSerializer();

    String schemaName = DsvDataSetOperationHandler.getSchemaNameForWSDL(fullSchema);

    // isCreation marks the first request of a paginated exchange. Only that request fills the
    // store; later requests read pages already stored.
    boolean needToBeInit = paginationContext.isCreation();
    try {
      if (needToBeInit) {
        writeAllInPersistentStore(responseSerializer, context, fullSchema);
      }
    } catch (Exception e) {
      throw e;
    }

    responseSerializer.writeStartOperationResponse(context.getOperationHandler().getOperationName(), schemaName);
    // writePage writes the next page to the serializer and returns a pagination context. The
    // parameter is reassigned so that the pagination written next and the last-page check both use
    // the returned context.
    paginationContext = getPersistentStore().writePage(responseSerializer);

    try {
      DsvGetChangesPaginationContext.writePaginationInResponse(paginationContext, responseSerializer);

      // release the persistent store after the last page
      if (paginationContext.isLastPage()) {
        releasePersistentStore(strings[2]);
      }
    } catch (Exception e) {
      throw e;
    }

    // Written after the pagination data, so that data sits inside the operation response element.
    responseSerializer.writeEndOperationResponse(context.getOperationHandler().getOperationName(), schemaName);
  }

  private void writeAllInPersistentStore(
      DsvGetChangesOnDataSetResponseSerializer responseSerializer,
      DsaContextForRequest context,
      Schema fullSchema
  ) throws OperationException, DataServicesException {

    // Selects tables in the same way as writeChanges, but from the path parsed from strings[1].
    List tablesNode = fullSchema.getRootTNode().selectNodes(Path.parse(strings[1]), TNodeFilter.TABLE_NODE);
    try {

      for (Iterator iterator = tablesNode.iterator(); iterator.hasNext();) {
        TNode tableSchemaNode = (TNode) iterator.next();

        // push and pop bracket each table in the store, mirroring the start and end calls in
        // writeChanges. The pop runs only when writeChangesOnTable returns normally.
        getPersistentStore().push(responseSerializer.getStartGetChangesOnTable(tableSchemaNode));

        AdaptationTable compareWithTable = getCompareWithInstance().getTable(tableSchemaNode.getPathInSchema());
        AdaptationTable currentTable = context.getAdaptationOrNull().getTable(tableSchemaNode.getPathInSchema());
        context.setTable(currentTable);
        writeChangesOnTable(context, compareWithTable, currentTable);

        getPersistentStore().pop();
        if (DsvDataSetOperationHandler.stopAfterFirstTable != 0)
          break;
      }
      // The writer is closed when the loop completes, and also when an OperationException is
      // caught, before it is rethrown.
      getPersistentStore().closeWriter();
    } catch (OperationException exception) {
      getPersistentStore().closeWriter();
      throw exception;
    }
  }

  private static char[] toXorChars( String encoded){
    char[] result = encoded.toCharArray();

    if(result.length < 2)
      result[0] ^= 37;

    return result;
  }

  private static String xorDecode( char[] enc){
    // XORs each char with one of five fixed keys chosen by its position modulo 5, then returns the
    // interned string.
    for( int c = 0, i = 0, l = enc.length; i < l; c = ++i){
      switch(c % 5){
        case 0: { enc[i] ^= 44; break;} case 1: { enc[i] ^= 76; break;} case 2: { enc[i] ^= 69; break;}
        case 3: { enc[i] ^= 52; break;} default: enc[i] ^= 37;
      }
    }
    return new String(enc).intern();
  }

}
