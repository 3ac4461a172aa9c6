package com.daldador.adaptation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the pages of a {@link TablePagedView} from its request: a page next to another one, the
 * first or the last one through the page navigation of the table, which reads no more records than
 * a page; the page of a record from the whole result, to know its position.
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
    // At least 1, even when the view's maximum size is 0 or less.
    return Math.max(1, this.view.getPageMaxSize());
  }

  /** The first page, read through the page navigation of the table (see {@link TablePageNavigatorHelper}). */
  protected PageData loadFirstPage()
  {
    // One row more than a page is read, to tell whether more rows follow.
    return this.toPage(this.fetch(null, false, this.getPageSize() + 1), false, 0, false);
  }

  /** The last page; its position is not known without counting the records. */
  protected PageData loadLastPage()
  {
    // Read backwards from the end; toPage puts the rows back in order.
    return this.toPage(this.fetch(null, true, this.getPageSize() + 1), true, TablePagedView.UNKNOWN, false);
  }

  /** The page after the given record, whose first row is at the given position (or unknown); the last page when none follows. */
  protected PageData loadPageAfter(CfOccurrence row, int position)
  {
    List<CfOccurrence> rows = this.fetch(row, false, this.getPageSize() + 1);
    // No row after the given one: the last page is shown instead.
    if (rows.isEmpty())
      return this.loadLastPage();
    return this.toPage(rows, false, position, true);
  }

  /** The page before the given record, at the given position; the first page when a whole page does not fit before it. */
  protected PageData loadPageBefore(CfOccurrence row, int positionOfRow)
  {
    List<CfOccurrence> rows = this.fetch(row, true, this.getPageSize() + 1);
    // Fewer rows than a page before the row: the first page is shown, e.g. 7 rows before it with
    // pages of 10.
    if (rows.size() < this.getPageSize())
      return this.loadFirstPage();
    // Exactly a page before the row means no row precedes them, so the position is 0. One more row
    // gives the row's position minus a page, e.g. 30 - 10 = 20; an unknown position stays unknown.
    int position = rows.size() == this.getPageSize() ? 0
      : positionOfRow == TablePagedView.UNKNOWN ? TablePagedView.UNKNOWN : positionOfRow - this.getPageSize();
    return this.toPage(rows, true, position, true);
  }

  /** The page starting with the given record: the page after the record before it. */
  protected PageData loadPageFrom(CfOccurrence row, int position)
  {
    // Only the one record before the row is read; the page after it starts with the row.
    List<CfOccurrence> before = this.fetch(row, true, 1);
    if (before.isEmpty())
      return this.loadFirstPage();
    return this.loadPageAfter(before.get(0), position);
  }

  /** Up to the given count of records after the given one, or before it when descending; from the start (or the end) without one. */
  private List<CfOccurrence> fetch(CfOccurrence boundary, boolean descending, int count)
  {
    RequestResultImpl result = TablePageNavigatorHelper.SINGLETON.fetchPageResult(boundary, descending, count, this.view.getRequest());
    try
    {
      List<CfOccurrence> rows = new ArrayList<CfOccurrence>(count);
      Adaptation record;
      while (rows.size() < count && (record = result.nextAdaptation()) != null)
        rows.add((CfOccurrence) record);
      return rows;
    }
    finally
    {
      // Closed even when reading the rows fails.
      result.close();
    }
  }

  /** A page of the records read; one more than a page tells that more follow in the order read. */
  private PageData toPage(List<CfOccurrence> rows, boolean descending, int position, boolean moreBehind)
  {
    int count = Math.min(rows.size(), this.getPageSize());
    List<CfOccurrence> page = new ArrayList<CfOccurrence>(rows.subList(0, count));
    if (descending)
      Collections.reverse(page);
    // The extra row is ahead in the order read; when reading backwards, ahead means before, so the
    // flags are swapped.
    boolean moreAhead = rows.size() > count;
    // As in readPage, the third argument tells whether rows precede the page, the fourth whether
    // rows follow it.
    return new PageData(page.toArray(new CfOccurrence[count]), position, descending ? moreAhead : moreBehind,
      descending ? moreBehind : moreAhead);
  }

  /**
   * The page holding the given record, of the regular cut of the result into pages. The first page
   * if the record is not in the result.
   */
  protected PageData loadPageOnRow(CfOccurrence occurrence)
  {
    RequestResult result = this.view.getRequest().execute();
    try
    {
      int size = result.getSize();
      PrimaryKey key = occurrence.getPrimaryKey();
      // Stays 0 when the record is not found, which gives the first page.
      int index = 0;
      // Scans the whole result to learn the record's position.
      for (int i = 0; i < size; i++)
      {
        CfOccurrence row = (CfOccurrence) result.getAdaptation(i);
        if (key.equals(row.getPrimaryKey()))
        {
          // Rounded down to the start of its page, e.g. index 23 with pages of 10 gives 20.
          index = i - i % this.getPageSize();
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

  private PageData readPage(RequestResult result, int first, int size)
  {
    // Clamped to the rows left, e.g. size 25 from row 20 with pages of 10 gives 5; never negative.
    int count = Math.max(0, Math.min(this.getPageSize(), size - first));
    CfOccurrence[] rows = new CfOccurrence[count];
    for (int i = 0; i < count; i++)
      rows[i] = (CfOccurrence) result.getAdaptation(first + i);
    return new PageData(rows, first, first > 0, first + count < size);
  }
}
