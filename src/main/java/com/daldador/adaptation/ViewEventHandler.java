package com.daldador.adaptation;

/**
 * Loads the pages of a {@link TablePagedView} from the result of its request.
 */
final class ViewEventHandler
{
  private final TablePagedView view;

  protected ViewEventHandler(TablePagedView view)
  {
    this.view = view;
  }

  protected int getPageSize()
  {
    return Math.max(1, this.view.getPageMaxSize());
  }

  /** The page whose first record is at the given position (the last page if the result is shorter). */
  protected PageData loadPageAt(int position)
  {
    RequestResult result = this.view.getRequest().execute();
    try
    {
      int size = result.getSize();
      int first = position;
      if (first >= size)
        first = this.lastPageStart(size);
      return this.readPage(result, Math.max(0, first), size);
    }
    finally
    {
      result.close();
    }
  }

  protected PageData loadLastPage()
  {
    RequestResult result = this.view.getRequest().execute();
    try
    {
      int size = result.getSize();
      return this.readPage(result, this.lastPageStart(size), size);
    }
    finally
    {
      result.close();
    }
  }

  /**
   * The page holding the given record: the page of the regular cut that contains it, or the page
   * starting with it. The first page if the record is not in the result.
   */
  protected PageData loadPageOnRow(CfOccurrence occurrence, boolean startWithRow)
  {
    RequestResult result = this.view.getRequest().execute();
    try
    {
      int size = result.getSize();
      PrimaryKey key = occurrence.getPrimaryKey();
      int index = 0;
      for (int i = 0; i < size; i++)
      {
        CfOccurrence row = (CfOccurrence) result.getAdaptation(i);
        if (key.equals(row.getPrimaryKey()))
        {
          index = startWithRow ? i : i - i % this.getPageSize();
          break;
        }
      }
      return this.readPage(result, index, size);
    }
    finally
    {
      result.close();
    }
  }

  private int lastPageStart(int size)
  {
    if (size == 0)
      return 0;
    int pageSize = this.getPageSize();
    return ((size - 1) / pageSize) * pageSize;
  }

  private PageData readPage(RequestResult result, int first, int size)
  {
    int count = Math.max(0, Math.min(this.getPageSize(), size - first));
    CfOccurrence[] rows = new CfOccurrence[count];
    for (int i = 0; i < count; i++)
      rows[i] = (CfOccurrence) result.getAdaptation(first + i);
    return new PageData(rows, first, first > 0, first + count < size);
  }
}
