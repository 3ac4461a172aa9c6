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
    if (previous == null || previous.getPositionOfFirstRow() == TablePagedView.UNKNOWN)
      return handler.loadPageAt(0);
    return handler.loadPageAt(Math.max(0, previous.getPositionOfFirstRow() - handler.getPageSize()));
  }
}
