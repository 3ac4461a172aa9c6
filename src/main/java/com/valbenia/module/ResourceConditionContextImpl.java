/*
 * Answers ResourceCondition queries from the state of a single UIBuilder. Locale and session come
 * straight from it, while data space, data set, record, creation flags and service come from its
 * session context cast to AbstractManagerContext, so any other context type fails with
 * ClassCastException. The node and table answers are derived step by step: the data set node from
 * the data set and the selection's node path, and the table from that node.
 */
package com.valbenia.module;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.core.session.AbstractManagerContext;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.SessionSelection;

import java.util.Locale;

/**
 * Context information needed to evaluate a {@link ResourceCondition}, read from a
 * {@link UIBuilder}.
 */
public final class ResourceConditionContextImpl
  implements ResourceConditionContext {

  private final UIBuilder uiBuilder;

  public ResourceConditionContextImpl(UIBuilder uiBuilder) {
    this.uiBuilder = uiBuilder;
  }

  @Override
  public final Locale getLocale() {
    return uiBuilder.getLocale();
  }

  @Override
  public final Session getSession() {
    return uiBuilder.getSession();
  }

  @Override
  public final AdaptationHome getCurrentDataSpaceOrNull() {
    return ((AbstractManagerContext) uiBuilder.getSessionContext()).getCurrentHome();
  }

  @Override
  public final Adaptation getCurrentDataSetOrNull() {
    return ((AbstractManagerContext) uiBuilder.getSessionContext()).getCurrentAdaptation();
  }

  @Override
  public final SchemaNode getCurrentDataSetNodeOrNull() {
    SessionSelection currentSelection = this.uiBuilder.getSession().getCurrentSelection();
    Adaptation dataSet = getCurrentDataSetOrNull();

    // With no current data set there is no schema to resolve against, so null is returned before
    // the selection's path is used.
    if (dataSet == null) {
      return null;
    }

    Path dataSetNodePath = currentSelection.getNodePath();
    if (dataSetNodePath == null) {
      return null;
    }

    // The selection's node path is resolved within the current data set's schema node, so the
    // result is a node of that data set's schema.
    SchemaNode dataSetNode = dataSet.getSchemaNode().getNode(dataSetNodePath, true, true);

    return dataSetNode;
  }

  @Override
  public final  AdaptationTable getCurrentTableOrNull() {
    // Built on the data set node, so every case where that method returns null also gives null
    // here.
    SchemaNode dataSetNode = this.getCurrentDataSetNodeOrNull();

    if (dataSetNode == null) {
      return null;
    }

    // Only a table node yields a table; for example, a selected node that is not a table node
    // gives null.
    if (dataSetNode.isTableNode()) {
      // Not null here, because a non-null data set node can only come from a non-null data set,
      // assuming the session context has not changed between the two calls.
      Adaptation dataSet = this.getCurrentDataSetOrNull();
      return dataSet.getTable(dataSetNode.getPathInAdaptation());
    }

    return null;
  }

  @Override
  public final Adaptation getCurrentRecordOrNull() {
    return ((AbstractManagerContext) uiBuilder.getSessionContext()).getSelectedRecordAdaptation();
  }

  @Override
  public final SchemaNode getCurrentRecordNodeOrNull() {
    Adaptation record = getCurrentRecordOrNull();
    if (record == null) {
      return null;
    }
    SessionSelection currentSelection = this.uiBuilder.getSession().getCurrentSelection();
    Path recordNodePath = currentSelection.getRecordNodePath();
    // The record node path from the current selection is resolved against the record's own schema
    // node, not the data set's.
    SchemaNode recordNode = record.getSchemaNode().getNode(recordNodePath, true, true);
    return recordNode;
  }

  @Override
  public final boolean isCreatingRecord() {
    return ((AbstractManagerContext) uiBuilder.getSessionContext()).isCreatingRecord();
  }

  @Override
  public final boolean isDuplicatingRecord() {
    return ((AbstractManagerContext) uiBuilder.getSessionContext()).isDuplicatingRecord();
  }

  @Override
  public final ServiceKey getCurrentServiceKeyOrNull() {
    // Reads the service from the manager context's session selection, not from the session's
    // current selection used by the node methods.
    return ((AbstractManagerContext) uiBuilder.getSessionContext()).getSessionSelection()
      .getService();
  }

}
