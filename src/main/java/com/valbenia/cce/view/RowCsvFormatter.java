/*
 * Formats one cell as CSV text by casting the row and column to their concrete types and
 * delegating to AdaptationRow.formatCsvValue.
 */
package com.valbenia.cce.view;

import com.valbenia.view.Column;
import com.valbenia.view.Row;

import java.io.IOException;

public class RowCsvFormatter {

  public static String formatValueToCSV(Row row, Column column) throws IOException {
    AdaptationRow adaptationRow = (AdaptationRow) row;
    BaseColumn baseColumn = (BaseColumn) column;
    return adaptationRow.formatCsvValue(baseColumn);
  }
}
