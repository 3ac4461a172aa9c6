/*
 * Shows the user id stored in a history field as the directory's display name for the viewer's
 * locale, in forms and in table cells. Editing falls back to the standard editor for the field's
 * path.
 */
package com.valbenia.history.repository;

import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

import java.util.Locale;

/**
 * Displays the user in the view Details of History.
 */
public class HvgUserUIBean extends UIBeanEditor {

	
    @Override
    public void addForDisplay(UIResponseContext aContext)
    {
        Locale locale = aContext.getLocale();
        Repository repository = aContext.getValueContext().getHome().getRepository();
        // The field value is cast to String, so this bean must be attached to a field holding a
        // user id.
        String userID = (String) aContext.getValue();
        // The directory handler belongs to the repository of the current home, and it builds the
        // locale-specific display name.
        com.valbenia.service.directory.DirectoryHandler directory = DirectoryHandler.getInstance(repository);
        String s = directory.displayUser(UserReference.forUser(userID), locale);

        aContext.addSafeInnerHTML(s);
    }


    @Override
    public void addForEdit(UIResponseContext aContext)
    {
        Path valuePath = aContext.getPathInAdaptation();
        aContext.addUIBestMatchingEditor(valuePath, "");
    }

    @Override
    public void addForDisplayInTable(UIResponseContext aContext)
    {
    	// Table cells reuse the full display, so both show the same display name.
    	addForDisplay(aContext);
    }


    @Override
    public void addForEditInTable(UIResponseContext aContext)
    {
        super.addForEditInTable(aContext);
    }

   
}
