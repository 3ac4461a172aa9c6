/*
 * Collects the table delegates of the tables a query projects from. They are kept in first-added
 * order with no duplicates, and MtvQueryBuilder uses this order for its primary key ordering.
 */
package com.daldador.adaptation.perspective.mtv;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.rm.ExternalizedTableDelegate;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class MtvTablesInfo
{
  private final Set tables = new LinkedHashSet();
  
  public Iterator getTablesIterator()
  {
    return this.tables.iterator();
  }
  
  public void addTable(TNode node)
  {
    ExternalizedTableDelegate tableDelegate = node.getTableFunction().getDatabaseDelegateForExternalization();
    // A table added again by another column is ignored by the set, so it is ordered only once.
    this.tables.add(tableDelegate);
  }
  
  @Override
  public String toString()
  {
    return this.tables.toString();
  }
}
