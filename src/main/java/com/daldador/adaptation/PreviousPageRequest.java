/*
 * Loads the page before the shown one, falling back to the first page.
 */
package com.daldador.adaptation;

final class PreviousPageRequest extends PageRequest
{
  protected PreviousPageRequest(PageData previousPage)
  {
    super(previousPage);
  }

  @Override
  protected PageData load(ViewEventHandler handler)
  {
    PageData previous = this.getPageData();
    if (previous == null || previous.isEmpty())
      return handler.loadFirstPage();
    // The first row shown and its position mark where the earlier page ends.
    return handler.loadPageBefore(previous.getRowAt(0), previous.getPositionOfFirstRow());
  }
}
