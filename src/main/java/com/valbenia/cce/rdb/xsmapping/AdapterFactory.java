package com.valbenia.cce.rdb.xsmapping;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.rdb.xsdeclaration.Column2;
import com.valbenia.cce.rdb.xsdeclaration.ColumnDeclaration;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the terminal mappings of a table mapping: each stored terminal node of the table is
 * mapped to its column of the mapped table, an aggregated list to the columns of its
 * auxiliary table, and a node without a column to no column at all.
 */
final class AdapterFactory
{
  private final TableMapping mapping;

  protected AdapterFactory(TableMapping mapping)
  {
    this.mapping = mapping;
  }

  protected TerminalMapping[] buildAll()
  {
    TableMappingContext context = this.mapping.getSynchronizer();
    MappedTable table = this.mapping.getTsdTable();
    TNode[] nodes = context.getTableRootNode().getStoredTerminalValueNodes();
    // One mapping per stored terminal node, at the same index as in getStoredTerminalValueNodes.
    TerminalMapping[] result = new TerminalMapping[nodes.length];
    for (int i = 0; i < nodes.length; i++)
    {
      TNode node = nodes[i];
      if (node.isAggregatedList())
      {
        ColumnDeclaration list = table.findAggregatedList(true, node.getPathInAdaptation());
        // A list that the mapped table does not declare maps to no column, and its mapping then
        // holds a null declaration.
        MappingStrategy strategy = list == null ? new EmptyMappingStrategy(node)
            : buildListStrategy(list.getAuxTable(), node, context);
        result[i] = new TerminalMapping(strategy, node, list);
      }
      else
      {
        // Each node gets a resolver of its own on the main table.
        result[i] = new TerminalMapping(buildColumnStrategy(new ColumnMapping2(table, context), table, node),
            node, null);
      }
    }
    return result;
  }

  private static MappingStrategy buildColumnStrategy(ColumnMapping2 resolver, MappedTable table, TNode node)
  {
    Column2 column = table.findColumn(true, node.getPathInAdaptation().format());
    // A node whose column is not declared maps to no column rather than failing.
    return column == null ? (MappingStrategy) new EmptyMappingStrategy(node) : resolver.resolveColumn(column);
  }

  /** A list of simple values maps to its column, a list of groups to all the columns of its table. */
  private static MappingStrategy buildListStrategy(MappedTable auxiliaryTable, TNode node, TableMappingContext context)
  {
    ColumnMapping2 resolver = new ColumnMapping2(auxiliaryTable, context);
    // A list of simple values has a single column, found by the path of the node in the auxiliary
    // table.
    if (!node.isComplex())
      return buildColumnStrategy(resolver, auxiliaryTable, node);
    List children = new ArrayList();
    for (Iterator it = auxiliaryTable.getColumnsIterator(); it.hasNext();)
    {
      // A list of groups takes every column of the auxiliary table, in the order of its iterator.
      children.add(resolver.resolveColumn((Column2) it.next()));
    }
    return new NonNullCompositeMapping((MappingStrategy[]) children.toArray(new MappingStrategy[children.size()]));
  }
}
