/*
 * Page request that loads a view's first page through its view event handler.
 */
package com.daldador.adaptation;

final class FirstPageRequest extends PageRequest
{
  protected FirstPageRequest(PageData previousPage)
  {
    super(previousPage);
  }

  @Override
  protected PageData load(ViewEventHandler handler)
  {
    return handler.loadFirstPage();
  }
}
