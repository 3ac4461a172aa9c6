package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.OrderingSpec;
import com.daldador.adaptation.TableImpl;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.TableRefDisplay;
import com.valbenia.schema.info.SchemaFacetTableRef;

import java.util.List;
import java.util.Locale;

/**
 * Sorting on the label of a table reference: the label of a referenced record is made of
 * fields of the referenced table, its label fields, or its primary key where the reference
 * declares no display and the table no default label.
 */
public final class SortOnLabelHelper
{
  private final SchemaFacetTableRef tableRef;
  private final TableImpl targetTable;
  private final TNode[] labelNodes;
  private final Locale locale;

  private SortOnLabelHelper(SchemaFacetTableRef tableRef, TableImpl targetTable, TNode[] labelNodes, Locale locale)
  {
    this.tableRef = tableRef;
    this.targetTable = targetTable;
    this.labelNodes = labelNodes;
    this.locale = locale;
  }

  /** @return the helper, null if the node is no table reference or its label is not made of fields. */
  public static SortOnLabelHelper getHelperForSortOnLabelOrNull(OrderingSpec spec)
  {
    TNode node = spec.getNode();
    SchemaFacetTableRef tableRef = node.getFacetOnTableReference();
    // Both the table reference facet and the table of the order are needed below, so without
    // either there is no helper.
    if (tableRef == null || spec.getTable() == null)
      return null;
    TNode[] labelNodes = getTableRefLabelNodesOrNull(spec.getLocale(), tableRef);
    if (labelNodes == null)
      return null;
    // The referenced table is resolved from the dataset holding the sorted table, so a reference
    // into another dataspace or dataset is followed. A missing container gives null.
    AdaptationTable target = new TableRefConstraint(node, spec.getTable().getAdaptationTable()
        .getContainerAdaptation()).getTargetTable();
    if (target == null)
      return null;
    return new SortOnLabelHelper(tableRef, AdaptationTableBridge.getTableImpl(target), labelNodes, spec.getLocale());
  }

  /** @return the fields of the label of the referenced records, null if the label is not made of fields. */
  public static TNode[] getTableRefLabelNodesOrNull(Locale locale, SchemaFacetTableRef tableRef)
  {
    // Only this display exposes its label paths. Any other display leaves this null and is handled
    // further down.
    TableRefDisplay display = tableRef instanceof FacetTableRefImpl
        ? ((FacetTableRefImpl) tableRef).getTableRefDisplay() : null;
    TNodeRootForOccurrence root = ((TNode) tableRef.getTableNode()).getTableOccurrenceRootNode();
    if (display instanceof TableRefLabelsDisplay)
    {
      TableRefLabelsDisplay labels = (TableRefLabelsDisplay) display;
      List<Path> paths = labels.getLabelPaths();
      // A label that shows the key, or that has no paths and so shows only the key, is not made of
      // fields alone.
      if (labels.isDisplayingKey() || paths.isEmpty())
        return null;
      TNode[] nodes = new TNode[paths.size()];
      for (int i = 0; i < nodes.length; i++)
      {
        nodes[i] = root.getTNode(paths.get(i), true, false);
        // One path that is not found in the referenced table makes the whole label unusable for
        // sorting by fields.
        if (nodes[i] == null)
          return null;
      }
      return nodes;
    }
    // Another display, or a default label of the table, builds the label in code that cannot be
    // sorted on. Only when there is neither is the label the primary key.
    if (display != null || root.getTableFunction().getDefaultLabel() != null)
      return null;
    SchemaNode[] keyNodes = tableRef.getTablePrimaryKeyNodes();
    TNode[] nodes = new TNode[keyNodes.length];
    for (int i = 0; i < nodes.length; i++)
    {
      nodes[i] = (TNode) keyNodes[i];
    }
    return nodes;
  }

  public SchemaFacetTableRef getTableRef()
  {
    return this.tableRef;
  }

  public TableImpl getTargetTable()
  {
    return this.targetTable;
  }

  /** @return true if every field of the label is a field of the primary key of the referenced table. */
  public boolean isIncludedInPrimaryKey()
  {
    // Answers true for an empty label.
    for (int i = 0; i < this.labelNodes.length; i++)
    {
      if (!this.labelNodes[i].isPrimaryKey())
        return false;
    }
    return true;
  }

  /** @return true if a field of the label is itself a table reference. */
  public boolean containsATableRef()
  {
    for (int i = 0; i < this.labelNodes.length; i++)
    {
      if (this.labelNodes[i].getFacetOnTableReference() != null)
        return true;
    }
    return false;
  }

  /** @return the ascending orders on the fields of the label, in the referenced table. */
  public OrderingSpec[] getOrderingSpecsInLabel()
  {
    OrderingSpec[] specs = new OrderingSpec[this.labelNodes.length];
    for (int i = 0; i < specs.length; i++)
    {
      // The locale of the original order is kept and applied to the referenced table.
      specs[i] = new OrderingSpec(true, this.labelNodes[i], this.locale, this.targetTable);
    }
    return specs;
  }
}
