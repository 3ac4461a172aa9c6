/*
 * Wraps one record from a tabular view's request result as a row and turns each column's value
 * into a CSV cell. The column reads its own value from the row through getValue, and
 * formatCsvValue picks a format path: technical columns format themselves, complex lists and
 * unreadable cells yield fixed text, UDA nodes go through the UDA helper, simple-type lists are
 * joined with the spec's separator, and any other value is formatted as a single occurrence. The
 * session, view spec and read permissions all come from the owning AdaptationTabularView, so rows
 * follow that view's current spec.
 */
package com.valbenia.cce.view;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.IllegalContentException;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.CSVUtils;
import com.daldador.base.schema.definition.InvalidCSVException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.XsFormats;
import com.valbenia.schema.extensions.UDAAttribute;
import com.valbenia.schema.extensions.UDAAttributeHelper;
import com.valbenia.service.AccessPermission;
import com.valbenia.view.Column;
import com.valbenia.view.Row;
import com.valbenia.view.TabularView;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AdaptationRow implements Row {

  /**
   * The record whose values this row exposes; permission checks and UDA lookups are made against
   * it.
   */
  private final Adaptation record;
  private final AdaptationTabularView tabularView;

  protected AdaptationRow(Adaptation record, TabularView tabularView) {
    this.record = record;
    // The cast means the row must be built with an AdaptationTabularView; any other TabularView
    // throws ClassCastException here.
    this.tabularView = (AdaptationTabularView) tabularView;
  }

  private SessionImpl getSession() {
    return this.tabularView.getSession();
  }

  private TabularViewSpec getViewSpec() {
    return this.tabularView.getViewSpec();
  }

  @Override
  public Object getValue(Column column) {
    // The column computes its own value by calling back with this row, so each column type decides
    // how it reads the record.
    BaseColumn baseColumn = (BaseColumn) column;
    return baseColumn.getValueForRow(this);
  }

  protected String formatCsvValue(BaseColumn column) throws IOException {
    boolean flag = TabularViewSpec.sharedFlag;
    Object object = getValue(column);
    // Technical columns are handled before the TNode is read, so they never reach the permission
    // or list logic below.
    if (column.isOnTechnicalValue()) {
      return ((TechnicalColumn) column).formatValue(object);
    }
    TNode node = column.getTNode();
    // A complex list node is not expanded into its values; the cell gets a fixed literal instead.
    if (node.isComplex() && node.isList()) {
      return LITERALS[1];
    }
    // cells without read permission do not output their data
    AccessPermission perm = getPermission(column);
    // The read check comes before any formatting, so a hidden cell's value is never turned into
    // text.
    if (perm.isHidden()) {
      return LITERALS[3];
    }
    // The null-string literal is emitted only when all four conditions hold; otherwise a null
    // string falls through to normal formatting.
    if (node.getType().isSimpleType_String() && node.considerValueAsNull(object)
        && node.distinguishNullFromEmptyString()) {
      if (getViewSpec().isNullStringEncoded()) {
        return LITERALS[0];
      }
    }
    try {
      if (node.isUDA()) {
        // UDA values are read straight from the record by path rather than from the column value
        // fetched above.
        return UDAAttributeHelper.formatUDA(
            (UDAAttribute) this.record.get(node.getPathInAdaptation()),
            node,
            this.record.createValueContext(),
            getSession());
      } else if (CSVUtils.isSimpleTypeList(node)) {
        // A null list gives an empty cell rather than an error.
        if (object == null) {
          return "";
        } else {
          List<Object> list = (List<Object>) object;
          StringBuilder result = new StringBuilder();
          String listSeparator = getViewSpec().getListSeparator();
          for (Iterator<Object> iterator = list.iterator(); iterator.hasNext(); ) {
            Object item = iterator.next();
            String itemStr = formatOccurrence(item, node, record);
            // New lines inside an item are replaced by the CSV utility's replacement code, so a
            // multi-line item cannot break the row.
            String newLine = CSVUtils.hasNewLineSeparator(itemStr);
            if (newLine != null) {
              Pattern pattern = Pattern.compile(newLine);
              String replacement = CSVUtils.getNewLineReplacementCode(newLine);
              Matcher matcher = pattern.matcher(itemStr);
              itemStr = matcher.replaceAll(replacement);
            }
            result.append(itemStr);
            // The separator goes only between items: with separator ";" the list ["x","y","z"]
            // becomes "x;y;z".
            if (iterator.hasNext()) {
              result.append(listSeparator);
            }
            if (flag) {
              break;
            }
          }
          return result.toString();
        }
      } else {
        return formatOccurrence(object, node, this.record);
      }
    } catch (Exception ex) {
      // Any failure during formatting is wrapped with the record reference, the node, the value
      // and its path, so the caller can see which cell failed.
      throw new IllegalContentException(
          this.record.toPublicReference(),
          node,
          LITERALS[2] + (object) + LITERALS[4] + node.getPathInAdaptation() + "", ex);
    }
  }

  /**
   * With session-dependent display the session's display policy formats the item against the
   * record's value context; otherwise XsFormats produces a valid CSV string.
   */
  private String formatOccurrence(Object item, TNode node, Adaptation record2)
      throws InvalidCSVException {
    if (getViewSpec().isSessionDependingDisplay()) return getSession()
        .getDisplayPolicy()
        .displayOccurrence(node, item, true, record2.createValueContext());
    return XsFormats.SINGLETON.formatOccurrenceToValidCSVString(item, node);
  }

  @Override
  public AccessPermission getPermission(Column column) {
    // The result is always one of two levels, read-only or hidden; the spec decides for this
    // record.
    return this.getViewSpec().isNodePermissionReadForRecord(column.getSchemaNode(), this.record)
        ? AccessPermission.getReadOnly()
        : AccessPermission.getHidden();
  }

  public Adaptation getRecord() {
    return this.record;
  }

  @Override
  public Adaptation getRecordIfAny() {
    return getRecord();
  }

  /**
   * XORs each char in place with a key chosen by its position modulo 5, then returns the interned
   * string.
   */
  private static String decodeString(final char[] data) {
    for (int i = 0, n = data.length; i < n; i++) {
      char c = data[i];
      switch((int) (i % 5)) {
        case 0:
          c ^= (char) 21;
          break;
        case 1:
          c ^= (char) 77;
          break;
        case 2:
          c ^= 100;
          break;
        case 3:
          c ^= (char) 88;
          break;
        default:
          c ^= (char) 50;
      }
      data[i] = c;
    }
    return new String(data).intern();
  }

  private static char[] decodeChars(String code) {
    char[] c = code.toCharArray();
    if (c.length < 2) c[0] ^= 0x32;
    return c;
  }

  /**
   * Built once at class load; index 0 is the null-string cell, 1 the complex-list cell, 3 the
   * hidden cell, and 2 and 4 are parts of the error message.
   */
  private static final String LITERALS[] = new String[] {
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars(""))
  };
}
