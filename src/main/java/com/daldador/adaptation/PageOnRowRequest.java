/*
 * Asks the view event handler for a page placed around one given record, choosing between two
 * handler calls by a flag.
 */
package com.daldador.adaptation;

/** Loads the page holding a record, or the page starting with it. */
final class PageOnRowRequest extends PageRequest
{
  /**
   * When true, the given record is to be the first row of the loaded page.
   */
  private final boolean firstRow;
  private final CfOccurrence rowOccurrence;

  protected PageOnRowRequest(boolean firstRow, CfOccurrence rowOccurrence, PageData previousPage)
  {
    super(previousPage);
    this.firstRow = firstRow;
    this.rowOccurrence = rowOccurrence;
  }

  protected CfOccurrence getRowOccurrence()
  {
    return this.rowOccurrence;
  }

  @Override
  protected PageData load(ViewEventHandler handler)
  {
    // The page start is passed as unknown, so the handler has to place it.
    return this.firstRow ? handler.loadPageFrom(this.rowOccurrence, TablePagedView.UNKNOWN) : handler.loadPageOnRow(this.rowOccurrence);
  }
}
