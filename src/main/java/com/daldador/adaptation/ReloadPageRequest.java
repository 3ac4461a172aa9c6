package com.daldador.adaptation;

/** Loads again the page shown, from its first record. */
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
    // With no page, or an empty one, there is no first row to start from.
    if (page == null || page.isEmpty())
      return handler.loadFirstPage();
    // The first row and its position are kept, so the reload shows the same place.
    return handler.loadPageFrom(page.getRowAt(0), page.getPositionOfFirstRow());
  }
}
