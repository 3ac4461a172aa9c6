/*
 * A procedure that fills the view table of the MtvFactory data set with records built from rows
 * read from the factory's viewer. Each record gets a sequential row id starting at zero. The row's
 * strings are written into the table's fields after the first, in schema order.
 */
package com.daldador.adaptation.perspective.mtv;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Iterator;
import java.util.List;

final class TablePopulator
  implements Procedure
{
  private final MtvFactory factory;
  
  public TablePopulator(MtvFactory factory)
  {
    this.factory = factory;
  }
  
  public void execute(ProcedureContext context)
    throws Exception
  {
    // The data set must already exist here, because getTable is called on the result of this
    // lookup.
    Adaptation dataSet = context.getAdaptationHome().findAdaptationOrNull(MtvFactory.DATA_SET);
    AdaptationTable table = dataSet.getTable(MtvSchemaPaths.VIEW);
    populateTable(table, context);
  }
  
  private void populateTable(AdaptationTable table, ProcedureContext context)
    throws OperationException
  {
    int flag = MtvResult.controlFlag;
    int rowId = 0;
    MtvViewer viewer = this.factory.getViewer();
    List row;
    // Reading stops when the viewer returns null.
    while ((row = viewer.getNextRow()) != null)
    {
      ValueContextForUpdate newOccurrence = context.getContextForNewOccurrence(table);
      setRowValues(rowId, row, newOccurrence, table.getTableOccurrenceRootNode(), context);
      context.doCreateOccurrence(newOccurrence, table);
      rowId++;
      if (flag != 0) {
        break;
      }
    }
  }
  
  private void setRowValues(int rowId, List row, ValueContextForUpdate occurrence, SchemaNode rootNode, ProcedureContext context)
  {
    int flag = MtvResult.controlFlag;
    // Row ids count up from zero in the order the viewer returns rows.
    occurrence.setValue(new Integer(rowId), MtvSchemaPaths.ROW_ID);
    SchemaNode[] children = rootNode.getNodeChildren();
    Iterator iterator = row.iterator();
    // Children from index 1 on receive the row's strings in order, and copying stops when either
    // runs out; for example, five children and a three-string row fill children 1 to 3 and leave
    // child 4 unset.
    int index = 1;
    while (index < children.length)
    {
      SchemaNode child = children[index];
      if (!iterator.hasNext()) {
        break;
      }
      String str = (String)iterator.next();
      occurrence.setValue(str, child.getPathInAdaptation());
      index++;
      if (flag != 0) {
        break;
      }
    }
  }
}
