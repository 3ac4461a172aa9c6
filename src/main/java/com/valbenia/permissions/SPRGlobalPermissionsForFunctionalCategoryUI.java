/*
 * Default bean editor for category permissions: display and edit each render the allowed flag in
 * one bordered form row, and table cells show its display value. Subclasses reuse the two
 * protected paths and getAllowedSchemaNode.
 */
package com.valbenia.permissions;

import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

public class SPRGlobalPermissionsForFunctionalCategoryUI extends UIBeanEditor
{
    /**
     * Uses Path.PARENT because the profile is read from the enclosing record, not from the
     * category bean.
     */
    protected static final Path profilePath = Path.PARENT.add(GlobalPermissionsSchemaPaths._profilePath);
    protected static final Path allowedPath = Path.SELF.add(GlobalPermissionsSchemaPaths._isAllowedKey);

    public SPRGlobalPermissionsForFunctionalCategoryUI()
    {
    }

    @Override
    public void addForDisplay(UIResponseContext context)
    {
        context.startBorder(true);
        context.startFormRow(allowedPath);
        context.addUIBestMatchingDisplay(allowedPath, null);
        context.endFormRow();
        context.endBorder();
    }

    @Override
    public void addForEdit(UIResponseContext context)
    {
        context.startBorder(true);
        context.startFormRow(allowedPath);
        context.addUIBestMatchingEditor(allowedPath, null);
        context.endFormRow();
        context.endBorder();
    }

    @Override
    public void addForDisplayInTable(UIResponseContext context)
    {
        context.addUIDisplayValue(allowedPath);
    }

    /**
     * Gives subclasses the schema node of the allowed flag, resolved relative to the current bean.
     */
    protected SchemaNode getAllowedSchemaNode(UIResponseContext context)
    {
        return context.getNode(allowedPath);
    }

}
