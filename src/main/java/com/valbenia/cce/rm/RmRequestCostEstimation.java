/*
 * Estimates request cost for these tables. It reports that the first row is never slow to obtain
 * and keeps column sorting enabled on any column that leads some index. It leaves view
 * configuration to administrators only.
 */
package com.valbenia.cce.rm;

import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestCostEstimation;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.TNode;

final class RmRequestCostEstimation extends RequestCostEstimation
{

  protected RmRequestCostEstimation(Request request)
  {
    super(request);
  }

  @Override
  public boolean isLongTimeForFirstNext()
  {
    return false;
  }

  /**
   * For a column that leads no index, sorting is disabled only when the table is large.
   */
  @Override
  public boolean isColumnSortDisabled(TNode newAnalyzedColumn, SessionImpl sessionImpl)
  {
    if (newAnalyzedColumn.getTableFunction().getIndexDefinitions().isFirstFieldOfSomeIndex(newAnalyzedColumn))
    {
      return false;
    }
    return getTableImpl().isLargeTable();
  }

  @Override
  public boolean isViewConfigurationDisabled(SessionImpl sessionImpl)
  {
    return !sessionImpl.isUserAdministrator();
  }
}
