package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;

final class LargeTableCostEstimation extends RequestCostEstimation {

  protected LargeTableCostEstimation(Request request) {
    super(request);
  }

  private CfTableCache getTableCache() {
    return getTableImpl().toTableCache();
  }

  /**
   * Tests whether fetching the first record of the request is expected to take long.
   *
   * @return <code>true</code> if the table cache reports a long time for the first record
   */
  @Override
  public boolean isLongTimeForFirstNext() {
    return getTableCache().isLongTimeForFirstNext(getRequest());
  }

  /**
   * Column sort is disabled on a large table when sorting on the column requires an additional
   * sort.
   *
   * @param node
   *          Column to be sorted
   * @param session
   *          the session
   * @return <code>true</code> if the column sort is disabled
   */
  @Override
  public boolean isColumnSortDisabled(TNode node, SessionImpl session) {
    if (getTableCache().isLargeTable() && isAdditionalSortRequired(node)) {
      return true;
    }
    return false;
  }

  /**
   * Builds a copy of the request sorted on the given column and tests whether its execution
   * plan requires an additional sort.
   *
   * @param node
   *          Column to be sorted
   *
   * @return <code>true</code> if an additional sort is required
   */
  private boolean isAdditionalSortRequired(TNode node) {
    final Request req = getRequest().copy();
    RequestSortCriteria sortCriteria = req.getSortCriteria();
    if (sortCriteria == null) {
      sortCriteria = new RequestSortCriteria();
      req.setSortCriteria(sortCriteria);
    }
    sortCriteria.add(node.getPathInAdaptation());
    return req.getOptimizationInfo().isRequiringAdditionalSort();
  }

  /**
   * View configuration is disabled on large tables for users who are not administrators.
   *
   * @param session the session
   * @return <code>true</code> if view configuration should be locked
   */
  @Override
  public boolean isViewConfigurationDisabled(SessionImpl session) {
    if (session.isUserAdministrator()) {
      return false;
    }
    if (getTableCache().isLargeTable()) {
      return true;
    }
    return false;
  }
}
