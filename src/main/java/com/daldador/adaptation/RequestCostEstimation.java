package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.boot.VM;

/**
 * Estimation of the cost of a request.
 */
public abstract class RequestCostEstimation {

  /**
   * Protected constructor for subclasses.<br>
   */
  protected RequestCostEstimation(Request request) {
    this.request = request;
  }

  /**
   * Get the Request related to this cost estimation.
   * @return the Request
   */
  protected final Request getRequest() {
    return request;
  }

  /**
   * Get the TableImpl of the request
   * @return the TableImpl of the request
   **/
  protected final TableImpl getTableImpl(){
    return getRequest().getTable().resolveTable();
  }

  /**
   * Is the time to get First or Next long ?
   * @return true if the time is long, false otherwise
   */
  public abstract boolean isLongTimeForFirstNext();

  /**
   * Should the sort be disabled on that node for that user ?
   * @param node the node.
   * @param dirigoSession the user session
   * @return true if the sort should be disabled, false otherwise
   * @see RequestCostEstimation#isViewConfigurationDisabled(SessionImpl)
   */
  public abstract boolean isColumnSortDisabled(TNode node, SessionImpl dirigoSession);

  /**
   * Should the View Configuration be disabled for that user ?
   * @param dirigoSession the user session
   * @return true if the View Configuration should be disabled, false otherwise
   * @see RequestCostEstimation#isColumnSortDisabled(TNode, SessionImpl)
   */
  public abstract boolean isViewConfigurationDisabled(SessionImpl dirigoSession);

  /**
   * Should the incremental search be disabled for the combo box corresponding to the request ?<br>
   * Based on the size of the table versus the configured threshold.
   * @return true if the incremental search should be disabled, false otherwise
   */
  public final boolean isComboBoxIncrementalSearchDisabled(){
    int threshold = VM.getSettingsForDataViews().getComboBox_disableIncrementalSearchIfTableSizeGreaterThan();
    return getTableImpl().isSizeAbove(threshold);
  }

  /**
   * @param dirigoSession
   * @return true if the given session text search is disabled
   */
  public final boolean isTextSearchDisabled(SessionImpl dirigoSession) {
    if(dirigoSession.isUserAdministrator())
      return false;
    TableImpl table = getTableImpl();
    if(table.isTextSearchEnable())
      return true;
    return false;
  }


  private final Request request;
}
