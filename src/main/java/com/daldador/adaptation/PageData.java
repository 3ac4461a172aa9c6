package com.daldador.adaptation;

/**
 * A page of the records of a {@link TablePagedView}: the records and their place in the result.
 */
final class PageData
{
  private final CfOccurrence[] rows;
  /**
   * May be TablePagedView.UNKNOWN, and the pages requested from this one then keep an unknown
   * position too.
   */
  private final int positionOfFirstRow;
  private final boolean previousPage;
  private final boolean nextPage;
  private TablePagedView view;

  protected PageData(CfOccurrence[] rows, int positionOfFirstRow, boolean previousPage, boolean nextPage)
  {
    this.rows = rows;
    this.positionOfFirstRow = positionOfFirstRow;
    this.previousPage = previousPage;
    this.nextPage = nextPage;
  }

  protected void attach(TablePagedView view)
  {
    this.view = view;
  }

  protected CfOccurrence[] getRows()
  {
    // This is the array itself, not a copy.
    return this.rows;
  }

  protected int getSize()
  {
    return this.rows.length;
  }

  protected boolean isEmpty()
  {
    return this.rows.length == 0;
  }

  protected int getPositionOfFirstRow()
  {
    return this.positionOfFirstRow;
  }

  protected boolean hasPreviousPage()
  {
    return this.previousPage;
  }

  protected boolean hasNextPage()
  {
    return this.nextPage;
  }

  /** The index in the page of the record with the given key, or {@link TablePagedView#UNKNOWN}. */
  protected int indexOfRow(PrimaryKey key)
  {
    // A null key is never found.
    if (key == null)
      return TablePagedView.UNKNOWN;
    for (int i = 0; i < this.rows.length; i++)
      if (key.equals(this.rows[i].getPrimaryKey()))
        return i;
    return TablePagedView.UNKNOWN;
  }

  /** The record at the given index in the page, or <code>null</code> outside the page. */
  protected CfOccurrence getRowAt(int index)
  {
    // So index -1 on an empty page gives null instead of an exception.
    if (index < 0 || index >= this.rows.length)
      return null;
    return this.rows[index];
  }

  protected String getDescription()
  {
    // For example, "rows 20+10" for 10 rows starting at position 20.
    return "rows " + this.positionOfFirstRow + "+" + this.rows.length;
  }
}
