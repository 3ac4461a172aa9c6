package com.daldador.adaptation;

/**
 * A page request that loads the last page of the view through the handler.
 */
final class LastPageRequest extends PageRequest
{
  protected LastPageRequest(PageData previousPage)
  {
    super(previousPage);
  }

  @Override
  protected PageData load(ViewEventHandler handler)
  {
    return handler.loadLastPage();
  }
}
