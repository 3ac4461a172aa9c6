/*
 * Normalizes each views preferences record before it is created or modified. The view id text is
 * reduced to a view name or cleared, and a missing or empty profile list becomes one holding only
 * the everyone profile. Both before-hooks call the same clean method, so inserts and updates end
 * in the same form.
 */
package com.valbenia.service.preferences;

import com.valbenia.schema.Path;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.ui.CustomViewKey;

import java.util.ArrayList;
import java.util.List;

public class ViewsPreferencesTableTrigger extends TableUUIDGenTrigger
{

    /**
     * Hands the superclass the _Id field path from the first holder in ViewsPreferencesPaths_5_0.
     */
    @Override
    protected Path getValuePath()
    {
        return ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._Id;
    }

    @Override
    public void handleBeforeCreate(BeforeCreateOccurrenceContext aContext) throws OperationException
    {
        clean(aContext.getOccurrenceContextForUpdate());
    }

    @Override
    public void handleBeforeModify(BeforeModifyOccurrenceContext aContext) throws OperationException
    {
        clean(aContext.getOccurrenceContextForUpdate());
    }

    public void clean(ValueContextForUpdate aContext)
    {
        CustomViewKey tViewKey;
        // The value is cast to String below, so any other type here would throw
        // ClassCastException.
        Object tValue = aContext.getValue(ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ViewId);
        if (tValue != null)
        {
            tViewKey = CustomViewKey.parse((String) tValue);
            // If the key does not parse, the field keeps its original text.
            if (tViewKey != null)
            {
                // A default key is cleared, and the null is then overwritten with the key's name
                // only when TableViewDefinition.limitToFirstItem is true.
                if (tViewKey.isDefault())
                {
                    aContext.setValue(null, ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ViewId);
                    if (TableViewDefinition.limitToFirstItem)
                    {
                        aContext.setValue(tViewKey.getName(), ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ViewId);
                    }
                }
                else
                {
                    aContext.setValue(tViewKey.getName(), ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ViewId);
                }
            }
        }
        List tProfileList=(List)aContext.getValue(ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ProfileList);
        // A non-empty list is left unchanged, even when it lacks the everyone profile.
        if (tProfileList==null || tProfileList.isEmpty())
        {
            tProfileList=new ArrayList<String>();
            tProfileList.add(Profile.EVERYONE.format());
            aContext.setValue(tProfileList, ViewsPreferencesPaths_5_0._Preferences_TableViewsPreferences._ProfileList);
        }
    }

}
