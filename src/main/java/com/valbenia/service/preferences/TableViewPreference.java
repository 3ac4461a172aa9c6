/*
 * Wraps one table-view preference record on the table-views-preferences node. The record links a
 * data set reference, a table path and a view id with an order and a list of profile strings. Each
 * accessor maps one field to a path constant under
 * ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences and goes through the inherited
 * mdpAdapter().
 */
package com.valbenia.service.preferences;

import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.List;

public class TableViewPreference extends MdpEntityOnOccurrence
{

    public TableViewPreference()
    {
        super(ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences.getPathInSchema());
        
    }

    // Methods to get

    public String getDataSetReference()
    {
        return mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._DataSetReference);
    }

    public String getId()
    {
        return mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._Id);
    }

    public Integer getOrder()
    {
        // Reads the field as a primitive int via get_int and boxes it, so the result is never
        // null. The setter, by contrast, passes an Integer object.
        return new Integer(mdpAdapter().get_int(ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._Order));
    }

    public String getPerspectiveId()
    {
        // The perspective id is stored in the _ViewId field, which getPerspectiveId and
        // setPerspectiveId share.
        return mdpAdapter()
                        .getString(ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ViewId);
    }

    public String getTablePath()
    {
        return mdpAdapter()
                        .getString(ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._TablePath);
    }

    public List<String> getProfilesList()
    {
        // The cast is unchecked, so elements are not verified as Strings here. A non-String
        // element raises ClassCastException only when a caller reads it as a String.
        return (List<String>)mdpAdapter().getList(
                                                  ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ProfileList);
    }
    
    // Methods to set

    public void setDataSetReference(String dataSetReference)
    {
        mdpAdapter().setValue(dataSetReference, ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._DataSetReference);
    }

    public void setId(String id)
    {
        mdpAdapter().setValue(id, ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._Id);
    }

    public void setOrder(Integer order)
    {
        // Passes the Integer object as is; getOrder reads this field back as a primitive int.
        mdpAdapter().setValue(order, ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._Order);
    }

    public void setPerspectiveId(String tableViewId)
    {
        mdpAdapter().setValue(tableViewId, ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ViewId);
    }

    public void setTablePath(String tablePath)
    {
        mdpAdapter().setValue(tablePath, ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._TablePath);
    }

    public void setProfilesList(List<String> profiles)
    {
        mdpAdapter().setValue(profiles, ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ProfileList);
    }
    
    public void setSchemaKey(String dataSpaceKey)
    {
        // The value goes to _SchemaKey, a field separate from _DataSetReference.
        mdpAdapter().setValue(dataSpaceKey, ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._SchemaKey);
    }

}
