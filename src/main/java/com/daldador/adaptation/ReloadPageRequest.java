package com.daldador.adaptation;

/** Loads again the page shown, from the same position. */
final class ReloadPageRequest extends PageRequest
{
  protected ReloadPageRequest(PageData page)
  {
    super(page);
  }

  @Override
  protected PageData load(ViewEventHandler handler)
  {
    PageData page = this.getPageData();
    if (page == null || page.getPositionOfFirstRow() == TablePagedView.UNKNOWN)
      return handler.loadPageAt(0);
    return handler.loadPageAt(page.getPositionOfFirstRow());
  }
}
