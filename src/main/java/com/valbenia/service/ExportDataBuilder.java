/*
 * Builds an ExportData for an ExportSpec. build first resolves a Request: either the one the spec
 * carries, or a new request on the table that the spec's selected table node names inside its
 * source adaptation. When no request can be resolved, the ExportData made in the constructor is
 * returned without one. Otherwise the value from RequestBridge.cloneRequest is stored, a published
 * table view named by the spec may then reshape it, and access rules are applied to whatever
 * request ExportData holds last. applyTabularView reads the stored request, so it only runs after
 * setRequest.
 */
package com.valbenia.service;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestBridge;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.perspective.hierarchy.HriDimensionLevel;
import com.daldador.adaptation.perspective.hierarchy.HriHierarchy;
import com.daldador.adaptation.perspective.mtv.MtvPolicy;
import com.daldador.adaptation.perspective.mtv.MtvViewer;
import com.daldador.adaptation.perspective.mtv.MtvViewerBuilder;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPsPredicateSpec;
import com.daldador.adaptation.xpath.filters.PipeFilter;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.preferences.HierarchyDefinition;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.ui.view.ViewPublicationName;

import java.util.Arrays;
import java.util.List;

/**
 * Each builder holds a single ExportData, so repeated build calls write into and return that same
 * object.
 */
final class ExportDataBuilder
{
  private final ExportSpec exportSpec;
  private final ExportData exportData;
  private final SessionImpl session;

  /**
   * The ExportData is created from the spec here, so even a build that resolves no request returns
   * an object tied to this spec.
   */
  public ExportDataBuilder(ExportSpec spec, SessionImpl session)
  {
    this.exportSpec = spec;
    this.session = session;
    exportData = new ExportData(spec);
  }

  public ExportData build()
  {
    Request request = resolveRequest();
    // With no explicit request and no usable table selection, the ExportData goes back holding
    // only what its constructor set.
    if (request == null) {
      return exportData;
    } else {
      // The stored request is the value returned by RequestBridge.cloneRequest, not the spec's own
      // object; the view step below sets sort criteria and filters on this stored request.
      exportData.setRequest(RequestBridge.cloneRequest(request));
      applyTabularView();
      // Access rules are set after the view step so that they land on the final request, including
      // the new one a multi-table view installs; set earlier, they would stay on the request that
      // gets replaced.
      if (exportSpec.isCheckAccessRules())
      session.getPermissionsImpl().setAccessRuleOnRequest(exportData.getRequest());
      return exportData;
    }
  }

  /**
   * Resolves in priority order: an explicit request in the spec wins; otherwise the source
   * adaptation plus a selected table node give a fresh request on that table. A missing
   * adaptation, a missing selection or a selection that is not a table node yields null.
   */
  private Request resolveRequest()
  {
    Request request = this.exportSpec.getRequest();
    if (request != null) {
      return request;
    }
    Adaptation adaptation = this.exportSpec.getSourceAdaptation();
    if (adaptation == null)
    {
      return null;
    }
    SchemaNode selection = this.exportSpec.getSelection();
    if ((selection == null) || (!selection.isTableNode()))
    {
      return null;
    }
    return adaptation.getTable(selection.getPathInSchema()).createRequest();
  }

  /**
   * Reshapes the export by a published custom view. No publication name leaves everything as it
   * is, and an unknown name or a hierarchy view throws IllegalStateException. A multi-table
   * tabular view swaps in a new table and request. A single-table view keeps the request but sets
   * its columns, sort criteria and an extra filter.
   */
  private void applyTabularView()
  {
    String viewPublicationName = exportSpec.getViewPublication();
    if (viewPublicationName == null)
      return;
    TableViewFactory factory = new TableViewFactory(session.getRepository());
    TableViewDefinition tableViewDef = factory.findCustomViewFromPublicationName(
      ViewPublicationName.forName(viewPublicationName)
    );

    if (tableViewDef == null) {
      throw new IllegalStateException(encodedStrings[4] + viewPublicationName + encodedStrings[0]);
    }
    if (tableViewDef.isHierarchy()) {
      throw new IllegalStateException(encodedStrings[2] + viewPublicationName + encodedStrings[1]);
    }
    AdaptationTable table = RequestBridge.getTable(exportData.getRequest());
    Adaptation container = table.getContainerAdaptation();
    HierarchyDefinition hierarchyViewDef;
    // A multi-table tabular view is cast to HierarchyDefinition. The export then reads from the
    // generated table, its columns become the children of that table's root node, and the source
    // adaptation becomes the original table's container.
    if (tableViewDef.isMultiTableTabular())
    {
      hierarchyViewDef = (HierarchyDefinition)tableViewDef;
      AdaptationTable newTableForHierarchy = createHierarchyTable(session, hierarchyViewDef, container);
      List newSelection1 = Arrays.asList(newTableForHierarchy.getTableOccurrenceRootNode().getNodeChildren());
      exportData.setRequestSchemaNodes(newSelection1);
      exportData.setRequest(newTableForHierarchy.createRequest());
      exportData.setSourceAdaptation(table.getContainerAdaptation());
      return;
    }

    TabularViewOnSingleTableDefinition tableViewDef1 = (TabularViewOnSingleTableDefinition)tableViewDef;
    // A single-table view must target the same table path as the request's table; otherwise the
    // exception message ends with the view's path.
    if (!table.getTablePath().equals(tableViewDef1.getTablePath()))
      throw new IllegalStateException(encodedStrings[3] + tableViewDef1.getTablePath());
    SchemaNode tableNode = table.getTableOccurrenceRootNode();
    List newSelection = tableViewDef1.getViewedSchemaNodes(tableNode);
    exportData.setRequestSchemaNodes(newSelection);
    exportData.getRequest().setSortCriteria(tableViewDef1.getRequestSortCriteria());
    XPsPredicateSpec spec = tableViewDef1.getPredicateSpec(container);
    // A filter is built only when the view yields a predicate spec. PipeFilter.createFilter
    // combines it with the request's current specific filter, so the existing filter stays part of
    // the result.
    if (spec != null) {
      AdaptationFilter tabularFilter = XPathPredicateFactory.buildPredicateFilterOrPrimaryKeyFilterIfAny(spec, (TNode)tableNode, session.getLocale());
      AdaptationFilter newFilter = PipeFilter.createFilter(exportData.getRequest().getSpecificFilter(), tabularFilter);
      exportData.getRequest().setSpecificFilter(newFilter);
    }
  }

  /**
   * Builds the table behind a multi-table view: the hierarchy is fetched for the container with
   * the literal argument 10, its dimension is cast to HriDimensionLevel, and an MtvViewer is built
   * for it. The hierarchy then turns the definition and viewer into a tabular AdaptationTable.
   */
  private AdaptationTable createHierarchyTable(SessionImpl sess, HierarchyDefinition viewDefinition, Adaptation container)
  {
    HriHierarchy hierarchy = viewDefinition.getHierarchy(container, sess, 10);
    HriDimensionLevel dimension = (HriDimensionLevel)hierarchy.getDimension();

    MtvViewerBuilder mtvBuilder = new MtvViewerBuilder(dimension, container, sess);
    MtvViewer mtvViewer;
    // Under the hierarchical policy the viewer is built from the hierarchy and is rebuilt from the
    // SQL request if OperationException.fallbackFlag is set at that point; any other policy goes
    // straight to the SQL request.
    if (mtvBuilder.getMtvPolicy() == MtvPolicy.HIERARCHICAL_POLICY) {
      mtvViewer = mtvBuilder.buildFromHierarchy(hierarchy, sess);
      if (OperationException.fallbackFlag) {
        mtvViewer = mtvBuilder.buildFromSQLRequest(sess);
      }
    }
    else
    {
      mtvViewer = mtvBuilder.buildFromSQLRequest(sess); }
    AdaptationTable hierarchyTable = hierarchy.getTabularView(viewDefinition, mtvViewer);
    return hierarchyTable;
  }

  /**
   * Message fragments for the three exceptions in applyTabularView, picked by index and built once
   * when the class loads.
   */
  private static final String[] encodedStrings = { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("") )     };

  private static char[] toXorChars(String s)
  {
    char[] cs = s.toCharArray();
    if (cs.length < 2) {
      cs[0] ^= 'l';
    }
    return cs;
  }

  // Decodes a string masked with a repeating five-value XOR key.
  private static String fromXorChars(char[] cs) {
    int len = cs.length;
    for (int i = 0; len > i; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 37;
        break;
      case 1:
        key = 80;
        break;
      case 2:
        key = 20;
        break;
      case 3:
        key = 10;
        break;
      default:
        key = 108;
        break;
      }
      cs[i] = (char)(cs[i] ^ key);
    }
    // Interning makes equal results share one String instance.
    return new String(cs).intern();
  }
}
