/*
 * Builds one relational query for a level whose nodes are backed by externalized tables.
 * buildRequest takes the table of the first column node as the main table, then projects the
 * columns mapped by the column nodes, writes joins for link nodes that carry a table reference,
 * and adds restrictions built from the predicate specs. It then orders by the primary key columns
 * of the projected tables, in the order those tables were first met. The result wraps the query,
 * the main table's database and the number of column nodes.
 */
package com.daldador.adaptation.perspective.mtv;

import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.XPsPredicateSpec;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.rdb.rqe.Orders;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.cce.rdb.rqe.TableRef;
import com.valbenia.cce.rdb.xsmapping.ColumnMapping;
import com.valbenia.cce.rdb.xsmapping.PathResolver;
import com.valbenia.cce.rm.ExternalizedTableDelegate;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class MtvQueryBuilder
{
  /**
   * Column nodes in projection order; the first one decides the main table and the FROM table of
   * the query.
   */
  private final List columnNodes;
  private final List targetLinkNodes;
  private final Map predicateSpecs;
  
  protected MtvQueryBuilder(MtvLevelNodes levelNodes)
  {
    this.columnNodes = levelNodes.getColumnNodes();
    this.targetLinkNodes = levelNodes.getTargetLinkNodes();
    this.predicateSpecs = levelNodes.getPredicateSpecs();
  }
  
  private static ExternalizedTableDelegate getTableDelegate(TNode node)
  {
    return node.getTableFunction().getDatabaseDelegateForExternalization();
  }
  
  protected ResultSetResult buildRequest()
  {
    int flag = MtvResult.controlFlag;
    // An empty column node list makes get(0) throw, so callers must supply at least one column
    // node.
    TNode firstColumn = (TNode)this.columnNodes.get(0);
    ExternalizedTableDelegate mainTable = getTableDelegate(firstColumn);
    Query query = new Query(mainTable.getTableName());
    MtvTablesInfo tablesInfo = new MtvTablesInfo();
    projectColumns(query, tablesInfo);
    addJoins(query);
    addRestrictions(query);
    // Tables come out in first-projected order, so columns from table A and then B give ORDER BY
    // A's key columns ascending, then B's, which returns rows in a repeatable order.
    Iterator tablesIterator = tablesInfo.getTablesIterator();
    while (tablesIterator.hasNext())
    {
      ExternalizedTableDelegate table = (ExternalizedTableDelegate)tablesIterator.next();
      // The reference is looked up by the table name used during projection, so the order columns
      // name the same table as the projected ones.
      TableRef tableRef = query.getOrRegisterTableByName(table.getTableName());
      ColumnMapping[] primaryKeyColumns = table.getMapping().getPrimaryKeyColumns();
      int index = 0;
      do
      {
        if (index >= primaryKeyColumns.length) {
          break;
        }
        query.addOrder(Orders.asc(tableRef.getColumn(primaryKeyColumns[index].getColumnName())));
        index++;
      } while (flag == 0);
      if (flag != 0) {
        break;
      }
    }
    return new ResultSetResult(query, mainTable.getDatabase(), this.columnNodes.size());
  }
  
  private void addRestrictions(Query query)
  {
    int flag = MtvResult.controlFlag;
    Iterator nodeIterator = this.predicateSpecs.keySet().iterator();
    while (nodeIterator.hasNext())
    {
      TNode node = (TNode)nodeIterator.next();
      XPsPredicateSpec predicateSpec = (XPsPredicateSpec)this.predicateSpecs.get(node);
      XPathPredicateFilter filter = predicateSpec.buildPredicate(node);
      // A spec whose predicate builds to null adds no restriction.
      if ((filter == null) && (flag == 0)) {
        continue;
      }
      ExternalizedTableDelegate tableDelegate = getTableDelegate(node);
      // PathResolver turns the filter into a restriction against the query, using the table of the
      // node the spec belongs to.
      query.addRestriction(PathResolver.handleFilter(filter, query, tableDelegate).getRestriction());
      if (flag != 0) {
        break;
      }
    }
  }
  
  private void addJoins(Query query)
  {
    int flag = MtvResult.controlFlag;
    Iterator linkIterator = this.targetLinkNodes.iterator();
    while (linkIterator.hasNext())
    {
      TNode linkNode = (TNode)linkIterator.next();
      // Link nodes without a table reference facet add no join.
      if ((linkNode.getFacetOnTableReference() == null) && (flag == 0)) {
        continue;
      }
      // The join is written by the mapping adapter of the table that owns the link node, not by
      // the link's target table.
      ExternalizedTableDelegate tableDelegate = getTableDelegate((TNode)linkNode.getTableNode());
      tableDelegate.getMapping().getAdapter(linkNode).writeJoinAcrossTableRef(query);
      if (flag != 0) {
        break;
      }
    }
  }
  
  private void projectColumns(Query query, MtvTablesInfo tablesInfo)
  {
    int flag = MtvResult.controlFlag;
    Iterator columnIterator = this.columnNodes.iterator();
    while (columnIterator.hasNext())
    {
      TNode columnNode = (TNode)columnIterator.next();
      ExternalizedTableDelegate tableDelegate = getTableDelegate(columnNode);
      // Registering the table here and recording it in tablesInfo is what later drives the primary
      // key ordering in buildRequest.
      TableRef tableRef = query.getOrRegisterTableByName(tableDelegate.getTableName());
      tablesInfo.addTable(tableDelegate.getMapping().getTableFunction().getTNode());
      ColumnProjector projector = new ColumnProjector(this, query, tableRef);
      // The node's mapping adapter hands each column backing this node to the projector, so one
      // node can add several projections.
      tableDelegate.getMapping().getAdapter(columnNode).visitColumns(projector);
      if (flag != 0) {
        break;
      }
    }
  }
}
