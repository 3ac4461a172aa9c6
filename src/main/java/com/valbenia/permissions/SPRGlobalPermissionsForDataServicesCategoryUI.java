/*
 * Renders the data services category as one bordered block with two rows, the allowed flag and the
 * WSDL connector flag.
 */
package com.valbenia.permissions;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;

public class SPRGlobalPermissionsForDataServicesCategoryUI extends SPRGlobalPermissionsForFunctionalCategoryUI
{
    private static final Path wsdlConnectorAllowedPath = Path.SELF.add(GlobalPermissionsSchemaPaths._isWSDLConnectorAllowedKey);

    public SPRGlobalPermissionsForDataServicesCategoryUI()
    {
    }

    @Override
    public void addForDisplay(UIResponseContext context)
    {
        addConnectorRows(context);
    }

    @Override
    public void addForEdit(UIResponseContext context)
    {
        addConnectorRows(context);
    }

    /**
     * Display and edit share this layout, using addUIBestMatchingComponent for both rows instead
     * of separate display and editor calls.
     */
    private void addConnectorRows(UIResponseContext context)
    {
        context.startBorder(true);
        context.startFormRow(allowedPath);
        context.addUIBestMatchingComponent(allowedPath, null);
        context.endFormRow();
        context.startFormRow(wsdlConnectorAllowedPath);
        context.addUIBestMatchingComponent(wsdlConnectorAllowedPath, null);
        context.endFormRow();
        context.endBorder();
    }
}
