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
    if (previous == null || previous.getPositionOfFirstRow() == TablePagedView.UNKNOWN)
      return handler.loadPageAt(0);
    return handler.loadPageAt(previous.getPositionOfFirstRow() + previous.getSize());
  }
}
