/*
 * Checks a table reference by joining the table under validation with the table it points to. The
 * distant table is resolved from a value context of the local table's container adaptation, and
 * the join and its reporting are delegated to JoinPerformer and TableRefJoinHandler.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.TableImpl;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.join.JoinPerformer;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnTable;

public final class TableRefFacetConstraint extends FacetConstraint2
{
  private final FacetTableRefImpl tableRef;

  protected TableRefFacetConstraint(FacetTableRefImpl facet)
  {
    super(facet);
    this.tableRef = facet;
  }

  @Override
  protected void checkFacet(ValueContextForValidationOnTable context)
  {
    AdaptationTable localTable = context.getTable();
    TableImpl leftTable = AdaptationTableBridge.getTableImpl(localTable);
    TNode leftNode = tableRef.getTNode();

    ValueContext containerAdaptationVc =
      localTable.getContainerAdaptation().createValueContext();
    AdaptationTable distantTable = tableRef.getTable(containerAdaptationVc);

    TableImpl rightTable = AdaptationTableBridge.getTableImpl(distantTable);
    TableRefJoinHandler joinHandler = new TableRefJoinHandler(tableRef, context);
    JoinPerformer joinPerformer = new JoinPerformer(joinHandler);

    // The referencing field of the local table forms the left side of the join and the referenced
    // table the right.
    joinPerformer.performJoin(rightTable, leftNode, leftTable);
  }
}
