package com.valbenia.cce.rdb.xsmapping;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.cce.rdb.xsdeclaration.Index;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;


/**
 * Builds the mapped table of a table of a data model, as the data model defines it: a column
 * for each stored terminal node, the primary key, and an auxiliary table for each aggregated
 * list, that holds the columns of the nodes under the list; with the replications that the data
 * model defines for the table.
 */
final class InstallManagerProcedure
{
  private final TableMappingContext context;
  private final SchemaCompiler compiler;

  protected InstallManagerProcedure(TableMappingContext context, SchemaCompiler compiler)
  {
    this.context = context;
    this.compiler = compiler;
  }

  /** @return the mapped table, null if the table cannot be mapped. */
  protected MappedTable createTable()
  {
    CfTableFunction function = this.context.getTableFunction();
    MappedTable table = new MappedTable();
    table.setXsId(this.context.getTableContext().getXsId());
    table.setTablePath(function.getTablePath());
    try
    {
      // The columns follow the order of the stored terminal nodes.
      TNode[] nodes = this.context.getTableRootNode().getStoredTerminalValueNodes();
      for (int i = 0; i < nodes.length; i++)
      {
        addNode(table, nodes[i]);
      }
      this.context.getTableMapping().getDatabaseDelegateForReplications()
          .populateReplications(table.getTableReplications(), this.context.getDatabase());
      // The columns of the key follow the order of getPrimaryKeyNodes.
      Index primaryKey = table.addIndex(true);
      TNode[] keyNodes = function.getPrimaryKeyNodes();
      for (int i = 0; i < keyNodes.length; i++)
      {
        primaryKey.addColumn(keyNodes[i].getPathInAdaptation().format());
      }
    }
    catch (RuntimeException e)
    {
      // Any runtime failure, even midway, is reported through the compiler, and the partly built
      // table is dropped.
      MappingMessages.addUnexpectedError(function.getTablePath(), e, this.compiler);
      return null;
    }
    return table;
  }

  /** Adds the column of the node, or the auxiliary table of an aggregated list. */
  private void addNode(MappedTable table, TNode node)
  {
    if (!node.isAggregatedList())
    {
      table.addColumnOfSimpleType(node);
      return;
    }
    // The nodes under the list go into its own auxiliary table, not the main one.
    MappedTable auxiliary = table.createAggregatedListForNode(node);
    if (node.isComplex())
      addChildren(auxiliary, node);
    else
      auxiliary.addColumnOfSimpleType(node);
  }

  private void addChildren(MappedTable table, TNode group)
  {
    SchemaNode[] children = group.getNodeChildren();
    for (int i = 0; i < children.length; i++)
    {
      TNode child = (TNode) children[i];
      // A group that is not a list is flattened, so its leaves share this table; a list under it
      // gets a nested auxiliary table through addNode.
      if (child.isComplex() && !child.isList())
        addChildren(table, child);
      else
        addNode(table, child);
    }
  }
}
