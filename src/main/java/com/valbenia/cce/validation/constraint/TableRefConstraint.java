package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;

/**
 * The table reference constraint of a node, seen from the dataset that holds the node: gives
 * access to the referenced table.
 */
public final class TableRefConstraint
{
  private final SchemaFacetTableRef tableRef;
  private final Adaptation container;

  public TableRefConstraint(TNode node, Adaptation container)
  {
    this.tableRef = node.getFacetOnTableReference();
    this.container = container;
  }

  public static boolean isTableRefNode(TNode node)
  {
    return node.getFacetOnTableReference() != null;
  }

  /** @return the types of the fields of the primary key of the referenced table, as they are written in a key. */
  public static String getTypesForDisplay(SchemaFacetTableRef tableRef)
  {
    SchemaNode[] keyNodes = tableRef.getTablePrimaryKeyNodes();
    StringBuilder types = new StringBuilder();
    for (int i = 0; i < keyNodes.length; i++)
    {
      // The separator goes only between types. A one-field key gives its type alone, and an empty
      // key gives an empty string.
      if (i > 0)
        types.append(PrimaryKey.SEPARATOR_CHAR);
      types.append(keyNodes[i].getXsTypeName().getNameWithoutPrefix());
    }
    return types.toString();
  }

  /** @return the referenced table, null where its dataspace or its dataset is not found. */
  public AdaptationTable getTargetTable()
  {
    Adaptation target = this.container;
    // Without a container reference, the referenced table is in the container dataset itself.
    if (this.tableRef.getContainerReference() != null)
    {
      AdaptationHome home = this.container.getHome();
      // Without a container home, the dataset is looked up in the container's own dataspace.
      // lookupHome may give null, which makes the target null.
      if (this.tableRef.getContainerHome() != null)
        home = home.getRepository().lookupHome(this.tableRef.getContainerHome());
      target = home == null ? null : home.findAdaptationOrNull(this.tableRef.getContainerReference());
    }
    return target == null ? null : target.getTable(this.tableRef.getTablePath());
  }

  /** @return false when the size of the referenced table makes a text search on its labels too costly. */
  public boolean isTextSearchEnable()
  {
    AdaptationTable table = getTargetTable();
    // An unresolved table answers true here. Callers that need the table itself must check for
    // null.
    return table == null || AdaptationTableBridge.getTableImpl(table).isTextSearchEnable();
  }
}
