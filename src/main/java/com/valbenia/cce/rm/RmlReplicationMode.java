package com.valbenia.cce.rm;

import com.daldador.adaptation.CfTableFunction;
import com.valbenia.cce.rdb.xsdeclaration.Column2;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.schema.Path;

import java.util.Iterator;

/**
 * Mode of the tables that are read through a view on data held elsewhere
 * (RML): the columns of the view are named after the nodes of the table.
 */
public abstract class RmlReplicationMode extends ReplicationMode
{
  @Override
  public final boolean isRML()
  {
    return true;
  }

  /**
   * Names in the database the columns of the table that have no name yet.
   * @param lastStepOnly true to name a column after the last step of its
   *        path, false to name it after its whole path.
   */
  protected final void mapColumns(boolean lastStepOnly, MappedTable table, CfTableFunction function)
  {
    for (Iterator it = table.getColumnsIterator(); it.hasNext();)
    {
      Column2 column = (Column2) it.next();
      // A name already set is kept, so running this twice changes nothing.
      if (column.getColumnNameInDBOrNull() != null)
      {
        continue;
      }
      Path path = Path.parse(column.getColumnPath());
      // If the path formats as /a/b, the last step gives b and the whole path gives _a_b.
      String name = lastStepOnly ? path.getLastStep().format() : path.format().replace('/', '_');
      // Only one leading underscore is removed: _a_b becomes a_b.
      column.setColumnNameInDB(name.startsWith("_") ? name.substring(1) : name);
    }
  }
}
