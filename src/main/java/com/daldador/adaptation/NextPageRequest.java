/*
 * Loads the page after the shown one, or the first page when none or an empty one was shown.
 */
package com.daldador.adaptation;

final class NextPageRequest extends PageRequest
{
  protected NextPageRequest(PageData previousPage)
  {
    super(previousPage);
  }

  @Override
  protected PageData load(ViewEventHandler handler)
  {
    PageData previous = this.getPageData();
    if (previous == null || previous.isEmpty())
      return handler.loadFirstPage();
    int position = previous.getPositionOfFirstRow();
    // From position 40 with 20 rows, the next page starts at 60; an unknown position stays
    // unknown.
    return handler.loadPageAfter(previous.getRowAt(previous.getSize() - 1),
      position == TablePagedView.UNKNOWN ? TablePagedView.UNKNOWN : position + previous.getSize());
  }
}
