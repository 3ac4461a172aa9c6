package com.daldador.adaptation;

/**
 * A page of a {@link TablePagedView} to be loaded, given from the page shown before.
 */
abstract class PageRequest
{
  private final PageData pageData;

  protected PageRequest(PageData previousPage)
  {
    // May be null when no page was shown. The next and previous requests then load the first page.
    this.pageData = previousPage;
  }

  /** The page shown when the request was made, or <code>null</code>. */
  protected final PageData getPageData()
  {
    return this.pageData;
  }

  protected String getMeasureName()
  {
    // This is the runtime class name, so it differs for each kind of request.
    return this.getClass().getName();
  }

  protected abstract PageData load(ViewEventHandler handler);
}
