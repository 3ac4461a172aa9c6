/*
 * Exposes a stored table-view record as typed properties. Each getter reads one field, and each
 * setter writes it, through the adapter returned by the inherited mdpAdapter(). Every field is
 * addressed by a path constant under ViewsPreferencesPaths_5_0._Preferences_TableViews. The
 * constructor hands the parent that node's schema path, which is the node these field constants
 * belong to. Documentation and the two nested views are fetched with the untyped get and then
 * cast, while the scalar and list fields use getString and getList.
 */
package com.valbenia.service.preferences;

import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.List;

public class TableView extends MdpEntityOnOccurrence
{

    public TableView()
    {
        // Binds the entity to the table-views node, so the _Preferences_TableViews field paths
        // used by every accessor below belong to the same schema node.
        super(ViewsPreferencesPaths_5_0._Preferences_TableViews.getPathInSchema());
    }

    // Methods to get

    public LabelDescription getDocumentation()
    {
        // The cast expects the value at _Documentation to be a LabelDescription, and any other
        // type raises ClassCastException. A null value passes through the cast unchanged.
        return (LabelDescription)mdpAdapter().get(ViewsPreferencesPaths_5_0._Preferences_TableViews._Documentation);
    }

    public HierarchicalView getHierachicalView()
    {
        return (HierarchicalView)mdpAdapter()
                        .get(ViewsPreferencesPaths_5_0._Preferences_TableViews._HierarchicalView);
    }

    public String getId()
    {
        return mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableViews._Id);
    }

    public String getOwner()
    {
        return mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableViews._Owner);
    }

    public List getReaders()
    {
        // Returns the list exactly as the adapter supplies it, with no element conversion.
        // TableViewDefinition.getReaders, by contrast, parses each entry into a Profile.
        return mdpAdapter().getList(ViewsPreferencesPaths_5_0._Preferences_TableViews._Readers);
    }

    public String getSchemaKey()
    {
        return mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableViews._SchemaKey);
    }

    public String getTablePath()
    {
        return mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableViews._TablePath);
    }

    public String getViewGroup()
    {
        return mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableViews._ViewGroup);
    }

    public TabularViewOnSingleTable getTabularViewOnSingleTable()
    {
        return (TabularViewOnSingleTable)mdpAdapter()
                        .get(ViewsPreferencesPaths_5_0._Preferences_TableViews._TabularViewOnSingleTable);
    }

    // Methods to set

    public void setDocumentation(LabelDescription documentation)
    {
        mdpAdapter().setValue(documentation, ViewsPreferencesPaths_5_0._Preferences_TableViews._Documentation);
    }

    public void setHierachicalView(HierarchicalView hierachicalView)
    {
        mdpAdapter().setValue(hierachicalView, ViewsPreferencesPaths_5_0._Preferences_TableViews._HierarchicalView);
    }

    public void setId(String id)
    {
        mdpAdapter().setValue(id, ViewsPreferencesPaths_5_0._Preferences_TableViews._Id);
    }

    public void setOwner(String owner)
    {
        mdpAdapter().setValue(owner, ViewsPreferencesPaths_5_0._Preferences_TableViews._Owner);
    }

    public void setReaders(List readers)
    {
        // The list is handed to the adapter as given, so callers must supply elements already in
        // the form the readers field holds.
        mdpAdapter().setValue(readers, ViewsPreferencesPaths_5_0._Preferences_TableViews._Readers);
    }

    public void setSchemaKey(String schemaKey)
    {
        mdpAdapter().setValue(schemaKey, ViewsPreferencesPaths_5_0._Preferences_TableViews._SchemaKey);
    }

    public void setTablePath(String tablePath)
    {
        mdpAdapter().setValue(tablePath, ViewsPreferencesPaths_5_0._Preferences_TableViews._TablePath);
    }

    public void setViewGroup(String viewGroup)
    {
        mdpAdapter().setValue(viewGroup, ViewsPreferencesPaths_5_0._Preferences_TableViews._ViewGroup);
    }

    public void setTabularViewOnSingleTable(TabularViewOnSingleTable tabularViewOnSingleTable)
    {
        // Writes to the same path constant that getTabularViewOnSingleTable reads from.
        mdpAdapter()
                        .setValue(tabularViewOnSingleTable,
                                  ViewsPreferencesPaths_5_0._Preferences_TableViews._TabularViewOnSingleTable);
    }
}
