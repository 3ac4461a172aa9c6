/*
 * Exposes a request's results as a tabular view: columns are built once from the table's root node
 * and the spec, and rows come one record at a time from the request result. The constructor builds
 * the columns and then calls reset, which closes any previous result, optionally attaches access
 * rules to the request, and executes it. nextRow pulls records from that result until it returns
 * null, and close releases the current result.
 */
package com.valbenia.cce.view;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.SessionPermissionsImpl;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaNode;
import com.valbenia.view.Column;
import com.valbenia.view.Row;
import com.valbenia.view.TabularView;

import java.util.Iterator;
import java.util.List;

public final class AdaptationTabularView implements TabularView {

  private final SessionImpl session;
  private final TabularViewSpec viewSpec;
  private final Request request;
  private final List<Column> columns;
  /**
   * Replaced on each reset; it is null until the first reset in the constructor runs.
   */
  private RequestResult requestResult;

  protected AdaptationTabularView(Request request, TabularViewSpec viewSpec, SessionImpl session) {
    boolean flag = TabularViewSpec.sharedFlag;
    this.viewSpec = viewSpec;
    this.session = session;
    this.request = request;
    this.columns =
        new TableColumnBuilder(AdaptationTableBridge.getTableOccurrenceRootTNode(request), viewSpec)
            .getColumns(this);
    reset();
    // toggles the shared flag whenever the counter has been set
    if (MdpEntityOnOccurrence.counter != 0) {
      TabularViewSpec.sharedFlag = !flag;
    }
  }

  public void reset() {
    // Closing first keeps a re-executed request from leaving the previous result open.
    close();
    // Access rules are attached before execute so that they apply to the new result.
    if (this.viewSpec.isCheckAccessRules()) {
      ((SessionPermissionsImpl) this.session.getPermissions()).setAccessRuleOnRequest(this.request);
    }
    this.requestResult = this.request.execute();
  }

  protected final SessionImpl getSession() {
    return this.session;
  }

  public void setColumnSchemaNodes(List<SchemaNode> schemaNodes) {
    this.viewSpec.setColumnSchemaNodes(schemaNodes);
  }

  @Override
  public Row nextRow() {
    Adaptation adaptation = this.requestResult.nextAdaptation();
    if (adaptation == null) {
      return null;
    }
    // With inheritance enabled every record is returned, including occulting ones; otherwise
    // occulting records are skipped, and null is returned once the result runs out.
    if (this.viewSpec.getExportSpec().getCSVSpec() != null
        && this.viewSpec.getExportSpec().getCSVSpec().isInheritanceEnabled()) {
      return new AdaptationRow(adaptation, this);
    } else {
      while (adaptation.isOccurrenceOcculting()) {
        adaptation = this.requestResult.nextAdaptation();
        if (adaptation == null) {
          return null;
        }
      }
    }
    return new AdaptationRow(adaptation, this);
  }

  @Override
  public Iterator<Column> getColumnsIterator() {
    return columns.iterator();
  }

  public Column getNextColumn(int currentColumnIndex) {
    // With 3 columns, index 1 gives column 2, while index 2 (the last) or -1 gives null.
    if (currentColumnIndex >= 0 && currentColumnIndex < columns.size() - 1) {
      return columns.get(currentColumnIndex + 1);
    }
    return null;
  }

  public TabularViewSpec getViewSpec() {
    return this.viewSpec;
  }

  @Override
  public void close() {
    // The null guard matters for the first reset, which runs before any result exists.
    if (requestResult != null) {
      requestResult.close();
    }
  }
}
