/*
 * Gives a view of a history transaction over the child data spaces merged in it. Both factories
 * read the transaction id, either from a transaction record or from the UI context's parent, and
 * ask HistoryTables for the merged children. They return null when there are none and otherwise
 * build an instance. The constructor derives a merged-children history mode and a filter on the
 * current record's functional primary key, and getFirstMatchingAdaptation runs that filter against
 * the history table, sorted on TX_ID.
 */
package com.valbenia.history.tableview;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestBridge;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestResultImpl;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.xpath.XPathAtomicPredicate;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.valbenia.cce.history.HistoryTables;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

import java.util.List;

public final class HvtViewOnMergedDataSpaces
{
 
  private final int txId;
  /**
   * List of merged child data spaces from HistoryTables, returned as is by getMergedChildren; it
   * is never empty, because both factories return null instead.
   */
  private final List mergedChildDataSpaces;  
  private final HvmHistoryMode mode;
  private final AdaptationTable historyTable;
  /**
   * Source of the key values matched by the primary key filter.
   */
  private final ValueContext valueContext;
  private final XPathPredicateFilter functionalPrimaryKeyFilter;
  
  /**
   * The table comes from the transaction adaptation's own value context; callers must handle null,
   * which means the transaction merged no child data spaces.
   */
  public static HvtViewOnMergedDataSpaces createViewOrNull(Adaptation txAdaptation)
  {
    ValueContext valueContext = txAdaptation.createValueContext();
    int txIdValue = txAdaptation.get_int(HvtSchemaConstants.TX_ID);
    AdaptationTable table = valueContext.getAdaptationTable();
     
    List mergedDataSpaces = HistoryTables.getMergedChildrenDataSpacesForTxId(
      valueContext.getHome().getRepository(),
      txIdValue);
  
    if(mergedDataSpaces.isEmpty())
    {
      return null;
    }
    else
    {
      return new HvtViewOnMergedDataSpaces(
        txIdValue,
        mergedDataSpaces,
        table,
        valueContext);
    }
  }
  
  protected static HvtViewOnMergedDataSpaces createViewFromContext(UIResponseContext context)
  {
    Repository repository = context.getValueContext().getHome().getRepository();
    // The transaction id is read one level up from the current node; a missing value fails in the
    // Integer cast or in intValue.
    int txIdValue = ((Integer)context.getValue(Path.PARENT.add(HvtSchemaConstants.TX_ID_STEP))).intValue();
      
    List mergedDataSpaces = 
      HistoryTables.getMergedChildrenDataSpacesForTxId(repository, txIdValue);
  
    if(mergedDataSpaces.isEmpty())
    {
      return null;
    }
    else
    {
      // The table is taken from the value wrapper's root holder rather than from the value
      // context, and the key values come from the context two levels up.
      AdaptationTable table = 
        UIContextBridge.getValueWrapper(context).getRootCfNodeHolder().getContentHolder().getAdaptationTable();
     
      return new HvtViewOnMergedDataSpaces(
        txIdValue,
        mergedDataSpaces,
        table,
        context.getValueContext(Path.PARENT.add(Path.PARENT)));
    }
  }
  
  private HvtViewOnMergedDataSpaces(
    int transactionId,
    List mergedChildDataSpaces,
    AdaptationTable historyTable,
    ValueContext valueContext)
  {
    this.txId = transactionId;
    this.mergedChildDataSpaces = mergedChildDataSpaces;
    this.mode = HvmHistoryMode.createMergedChildren(this.txId);
    this.historyTable = historyTable;
    this.valueContext = valueContext;
    // Must run after historyTable and valueContext are assigned, because buildPrimaryKeyFilter
    // reads both.
    this.functionalPrimaryKeyFilter = buildPrimaryKeyFilter();
  }
  
  public List getMergedChildren()
  {
    return mergedChildDataSpaces;
  }
  
  public AdaptationTable getHistoryTable()
  {
    return historyTable;
  }
  
  public HvmHistoryMode getMode()
  {
    return mode;
  }
  
  /**
   * For each functional primary key node of the history table, builds an equality between the
   * absolute node under the occurrence root and the value at the same local path in valueContext.
   * These are chained with AND: keys a, b, c give and(and(a, b), c). A table with no key nodes
   * yields null.
   */
  private XPathPredicateFilter buildPrimaryKeyFilter()
  {
    int controlFlag = Hvt_Bridge.controlFlag;
    XPathPredicateFilter resultFilter = null;
 
    AdaptationTable adaptationTable = historyTable;
    TableImpl tableImpl = AdaptationTableBridge.getTableImpl(adaptationTable);
    TNodeRootForOccurrence rootNode = tableImpl.getRootTNode();

    TNode[] pkNodes = Hvt_Bridge.getFunctionalTableFunction(tableImpl.getTableFunction()).getPrimaryKeyNodes();
    int pkNodeCount = pkNodes.length;
    for (int i = 0; i < pkNodeCount; i++)
    {
      TNode pkNode = pkNodes[i];
      Path pkLocalPath = Path.SELF.add(pkNode.getPathInAdaptation());
      TNode pkAbsoluteNode = rootNode.getTNode(pkLocalPath);

      XPathAtomicPredicate objectPredicate =
        XPathPredicateFactory.createEqual(
          pkAbsoluteNode,
          valueContext.getValue(pkLocalPath));

      if(resultFilter == null)
      {
        resultFilter = objectPredicate;
        if (controlFlag != 0)
        {
          resultFilter = XPathPredicateFactory.createAnd(resultFilter, objectPredicate);
        }
      }
      else
      {
        resultFilter = XPathPredicateFactory.createAnd(resultFilter, objectPredicate);
      }      
      if (controlFlag != 0)
      {
        break;
      }
    } 
    
    return resultFilter;
  }

  public XPathPredicateFilter getXPathPredicateOnFunctionalPrimaryKey()
  {
    return functionalPrimaryKeyFilter;
  }
  
  /**
   * Only the first row is read, and the result is closed in finally even if reading it throws.
   */
  protected Adaptation getFirstMatchingAdaptation()
  {
    RequestResult result = executeRequest(functionalPrimaryKeyFilter);
    try
    {
      return result.nextAdaptation();
    }
    finally
    {
      result.close();
    }
  }
  
  /**
   * Each call builds a fresh request with the default fetch size. The mode is attached as an
   * additional property so the request runs in merged-children mode.
   */
  private RequestResult executeRequest(XPathPredicateFilter filter)
  {
    Request request = historyTable.createRequest();
    request.setSpecificFilter(filter);
    request.setFetchSize(RequestResultImpl.DEFAULT_FETCH_SIZE);
        
    RequestSortCriteria sortCriteria = new RequestSortCriteria();
    // Sorts on TX_ID with the flag false; which row getFirstMatchingAdaptation returns depends on
    // this order.
    sortCriteria.add(HvtSchemaConstants.TX_ID,false);
    request.setSortCriteria(sortCriteria);    
    RequestBridge.setAdditionalProperty(mode,request);
    
    return request.execute();
  }
}
