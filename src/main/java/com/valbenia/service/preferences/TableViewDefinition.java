/*
 * Base for table-view definitions kept on the table-views node. It reads and writes the stored
 * fields through the inherited mdpAdapter() and converts owner, readers and table path between
 * their stored strings and Profile or Path objects. isViewAllowedForUser grants access when the
 * session holds the owner profile or any reader profile, both checked via hasRole and
 * Session.isUserInRole. The presentation mode can be overridden per instance without changing the
 * stored value. The static limitToFirstItem flag is shared by all instances and cuts reader
 * handling down to one entry. Subclasses supply the perspective key, the view-kind tests,
 * validation against a data set and obsolete-node detection.
 */
package com.valbenia.service.preferences;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.org.apache.axis.utils.StringUtils;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.ui.CustomViewKey;

import java.util.ArrayList;
import java.util.List;

public abstract class TableViewDefinition extends MdpEntityOnOccurrence
{
    /**
     * Set only by switchPresentationMode and read only by getPresentationMode. While non-null it
     * takes precedence over the stored mode, and it is never written to storage.
     */
    private ViewPresentationMode presentationModeOverride;

    /**
     * When true, the reader loops stop after the first item.
     */
    public static boolean limitToFirstItem = false;

    public TableViewDefinition()
    {
        super(ViewsPreferencesPaths_5_0._Preferences_TableViews.getPathInSchema());
    }

    public final LabelDescription getDocumentation()
    {
        return (LabelDescription)mdpAdapter().get(ViewsPreferencesPaths_5_0._Preferences_TableViews._Documentation);
    }

    protected final HierarchicalView getHierarchicalView()
    {
        return (HierarchicalView)mdpAdapter()
                        .get(ViewsPreferencesPaths_5_0._Preferences_TableViews._HierarchicalView);
    }

    public final String getId()
    {
        return mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableViews._Id);
    }
    
    public final String getPublicationName()
    {
        return mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableViews._PublicationName);
    }
    
    public abstract CustomViewKey getPerspectiveKey();

    public final String getOwner()
    {
        return mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableViews._Owner);
    }

    public final Profile getOwnerProfile()
    {
        // Parses the stored owner string on each call. hasRole treats a null result as no match.
        return Profile.parse(getOwner());
    }

    // If limitToFirstItem == true then this method only returns the first item of the list.
    public final List getReaders()
    {
        // A fresh list is built on every call, so the result is empty, never null, when no readers
        // are stored.
        List readersStored = new ArrayList();
        List list = mdpAdapter().getList(ViewsPreferencesPaths_5_0._Preferences_TableViews._Readers);
        if (list != null && !list.isEmpty())
        {
            for(Object roleFormatted : list)
            {
                // Each stored entry must be a String that Profile.parse accepts, or the cast
                // throws ClassCastException. For example, three stored entries yield three
                // Profiles, or just the first one when limitToFirstItem is set.
                String roleString = (String) roleFormatted;
                readersStored.add(Profile.parse(roleString));
                if (limitToFirstItem)
                {
                    break;
                }
            }
        }
        return readersStored;
    }

    public final String getSchemaKey()
    {
        return mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableViews._SchemaKey);
    }

    public final String getTablePathAsString()
    {
        return mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableViews._TablePath);
    }

    public final Path getTablePath()
    {
        // Returns null for a missing table path instead of handing null to Path.parse.
        String str = getTablePathAsString();
        if (str == null)
        {
            return null;
        }
        return Path.parse(str);
    }

    public final String getViewGroup()
    {
        return mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableViews._ViewGroup);
    }

    protected final TabularViewOnSingleTable getTabularViewOnSingleTable()
    {
        return (TabularViewOnSingleTable)mdpAdapter()
                        .get(ViewsPreferencesPaths_5_0._Preferences_TableViews._TabularViewOnSingleTable);
    }

    public final ViewPresentationMode getPresentationMode()
    {
        // The override wins: after switchPresentationMode(m) with a non-null m, this returns m
        // whatever value is stored.
        if(this.presentationModeOverride!=null)
            return this.presentationModeOverride;
        String currentPresentation = mdpAdapter().getString(ViewsPreferencesPaths_5_0._Preferences_TableViews._PresentationMode);
        // A null or empty stored string falls back to HIERARCHY, so definitions saved without a
        // mode behave as hierarchy views.
        if(StringUtils.isEmpty(currentPresentation))
        {
            return ViewPresentationMode.HIERARCHY;
        }
        return ViewPresentationMode.parse(currentPresentation);
    }
    
    public final void switchPresentationMode(ViewPresentationMode presentationMode)
    {
        // Passing null clears the override, and getPresentationMode then reads the stored value
        // again.
        this.presentationModeOverride=presentationMode;
    }

    public final void setPresentationMode(ViewPresentationMode presentationMode)
    {
        // Stores the formatted string that ViewPresentationMode.parse reads back in
        // getPresentationMode. A null mode throws NullPointerException here, and an active
        // override still masks the newly stored value.
        mdpAdapter().setValue(presentationMode.format(),
                                  ViewsPreferencesPaths_5_0._Preferences_TableViews._PresentationMode);
    }
    
    public final void setDocumentation(LabelDescription documentation)
    {
        mdpAdapter().setValue(documentation, ViewsPreferencesPaths_5_0._Preferences_TableViews._Documentation);
    }

    protected final void setHierarchicalView(HierarchicalView hierarchyView)
    {
        mdpAdapter().setValue(hierarchyView, ViewsPreferencesPaths_5_0._Preferences_TableViews._HierarchicalView);
    }

    public final void setId(String id)
    {
        mdpAdapter().setValue(id, ViewsPreferencesPaths_5_0._Preferences_TableViews._Id);
    }
    
    public final void setPublicationName(String publicationName)
    {
        mdpAdapter().setValue(publicationName, ViewsPreferencesPaths_5_0._Preferences_TableViews._PublicationName);
    }

    public final void setOwner(Profile owner)
    {
        // Stores owner.format(), the string that getOwnerProfile later parses, and a null Profile
        // throws NullPointerException. The String overload instead passes its argument straight
        // through.
        mdpAdapter().setValue(owner.format(), ViewsPreferencesPaths_5_0._Preferences_TableViews._Owner);
    }

    public final void setOwner(String owner)
    {
        mdpAdapter().setValue(owner, ViewsPreferencesPaths_5_0._Preferences_TableViews._Owner);
    }

    // If limitToFirstItem == true then null is stored.
    public final void setReaders(List roles)
    {
        // Null roles store null. Otherwise every element must be a Profile, or the cast throws
        // ClassCastException, and an empty list stores an empty list.
        List readersStored = null;
        if (roles!=null)
        {
            readersStored = new ArrayList();
            for(Object o : roles)
            {
                Profile profile=(Profile)o;
                readersStored.add(profile.format());
                if (limitToFirstItem)
                {
                    break;
                }
            }
            if (limitToFirstItem)
            {
                readersStored = null;
            }
        }
        mdpAdapter().setValue(readersStored, ViewsPreferencesPaths_5_0._Preferences_TableViews._Readers);
    }

    public final void setSchemaKey(String dataspaceKey)
    {
        mdpAdapter().setValue(dataspaceKey, ViewsPreferencesPaths_5_0._Preferences_TableViews._SchemaKey);
    }

    public final void setTablePath(Path tablePath)
    {
        // Formats the Path for storage, mirroring the parse in getTablePath. A null Path throws
        // NullPointerException.
        mdpAdapter().setValue(tablePath.format(), ViewsPreferencesPaths_5_0._Preferences_TableViews._TablePath);
    }

    public final void setViewGroup(String viewGroup)
    {
        mdpAdapter().setValue(viewGroup, ViewsPreferencesPaths_5_0._Preferences_TableViews._ViewGroup);
    }

    protected final void setTabularViewOnSingleTable(TabularViewOnSingleTable view)
    {
        mdpAdapter().setValue(view, ViewsPreferencesPaths_5_0._Preferences_TableViews._TabularViewOnSingleTable);
    }

    public final boolean isViewAllowedForUser(Session session)
    {
        // The owner check runs first, so readers are parsed only when the session lacks the owner
        // profile.
        return isViewOwner(session) || isViewReadableBy(session);
    }

    public final boolean isViewOwner(Session session)
    {
        return hasRole(session, getOwnerProfile());
    }

    private final boolean isViewReadableBy(Session session)
    {
        List readers = getReaders();
        if (readers == null)
        {
            return false;
        }
        // Returns true at the first reader profile the session holds. With the flag set, only the
        // first reader is checked.
        for(Object reader : readers)
        {
            Profile profile=(Profile)reader;
            if (hasRole(session, profile))
            {
                return true;
            }
            if (limitToFirstItem)
            {
                break;
            }
        }
        return false;
    }

    private final boolean hasRole(Session session, Profile profile)
    {
        // A null profile counts as no role, so isUserInRole is never called with null.
        if (profile == null)
        {
            return false;
        }
        return session.isUserInRole(profile);
    }

    public final boolean isPublished()
    {
        // A view counts as published only when its publication name is neither null nor empty.
        return !StringUtils.isEmpty(getPublicationName());
    }

    public abstract boolean isHierarchy();

    public abstract boolean isMultiTableTabular();

    public abstract boolean isSimpleTabular();

    public abstract boolean isValid(Adaptation dataSet);

    public abstract boolean hasObsoleteNode(TNode node);
    
    public boolean isDisplayableField(TNode node)
    {
        // By default every field is displayable; subclasses can override this to hide individual
        // nodes.
        return true;
    }
}
