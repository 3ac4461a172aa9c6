package com.valbenia.service.preferences;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SessionImpl;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.ui.view.ViewPublicationName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the custom views (tabular views and hierarchies) held by the views dataset, and prepares
 * new ones.
 */
public final class TableViewFactory
{
  private final Repository repository;

  public TableViewFactory(Repository repository)
  {
    this.repository = repository;
  }

  private Adaptation getViewsAdaptation()
  {
    // Null when the views branch is absent; lookups then give null and the published list is
    // empty.
    AdaptationHome home = this.repository.lookupHome(ViewsHomeSpec.BRANCH);
    if (home == null)
      return null;
    return home.findAdaptationOrNull(ViewsHomeSpec.INSTANCE);
  }

  private AdaptationTable getViewsTable()
  {
    Adaptation views = getViewsAdaptation();
    if (views == null)
      return null;
    // Null whenever the views dataset is missing.
    return views.getTable(ViewsPreferencesPaths_5_0._Preferences_TableViews.getPathInSchema());
  }

  /** Returns a new tabular view, initialized for creation in the views dataset. */
  public TabularViewOnSingleTableDefinition getTabularViewOnSingleTableDefinitionForCreate(Session session)
  {
    TabularViewOnSingleTableDefinition definition = new TabularViewOnSingleTableDefinition();
    // The definition is bound to the views dataset and to the given session before any value is
    // set.
    definition.mdpAdapter().initForCreate(getViewsAdaptation(), true, session);
    return definition;
  }

  /** Returns a new hierarchy, initialized for creation in the views dataset. */
  public HierarchyDefinition getHierarchyDefinitionForDefault(SessionImpl session)
  {
    HierarchyDefinition definition = new HierarchyDefinition();
    definition.mdpAdapter().initForCreate(getViewsAdaptation(), true, session);
    return definition;
  }

  /**
   * Returns the definition of the view held by the given record of the views table: a hierarchy
   * or a tabular view, or <code>null</code> if there is no record.
   */
  public TableViewDefinition findTableViewDefinition(Adaptation record)
  {
    if (record == null)
      return null;
    // A record with a hierarchical view value is a hierarchy; any other record is a tabular view.
    if (record.get(ViewsPreferencesPaths_5_0._Preferences_TableViews._HierarchicalView) != null)
      return new HierarchyDefinition(record);
    return new TabularViewOnSingleTableDefinition(record);
  }

  /** Returns the view of the given identifier, or <code>null</code> if there is none. */
  public TableView findCustomViewFromId(String viewId)
  {
    AdaptationTable table = getViewsTable();
    if (table == null || viewId == null)
      return null;
    // The identifier is parsed as the primary key of the views table.
    Adaptation record = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(viewId));
    if (record == null)
      return null;
    TableView view = new TableView();
    view.mdpAdapter().initForRead(record);
    return view;
  }

  /** Returns the view published under the given name, or <code>null</code> if there is none. */
  public TableViewDefinition findCustomViewFromPublicationName(ViewPublicationName publicationName)
  {
    // Reads all published views on each call. On duplicate names, the first record read wins.
    String name = publicationName.format();
    for (TableViewDefinition definition : getAllPublishedCustomViews())
    {
      if (name.equals(definition.getPublicationName()))
        return definition;
    }
    return null;
  }

  /** Returns all the published views. */
  public List<TableViewDefinition> getAllPublishedCustomViews()
  {
    List<TableViewDefinition> result = new ArrayList<TableViewDefinition>();
    AdaptationTable table = getViewsTable();
    if (table == null)
      return result;
    // Closed in finally, even when building a definition throws.
    RequestResult records = table.createRequest().execute();
    try
    {
      for (Adaptation record = records.nextAdaptation(); record != null; record = records.nextAdaptation())
      {
        TableViewDefinition definition = findTableViewDefinition(record);
        // The definition is never null here, as the record is never null.
        if (definition.isPublished())
          result.add(definition);
      }
    }
    finally
    {
      records.close();
    }
    return result;
  }
}
