/*
 * Renders the data workflow category permissions in both display and edit through one shared
 * method. That method branches on the context's rendering mode, not on the entry point called. In
 * edit mode it emits a three-line script and an editor for the allowed flag; otherwise it shows
 * that flag read-only. The three sub-flag rows are always rendered, wrapped in markup whose
 * variant follows the current allowed value. The string constants are built at class load by the
 * XOR helpers at the end.
 */
package com.valbenia.permissions;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;

public class SPRGlobalPermissionsForDataWorkflowCategoryUI extends SPRGlobalPermissionsForFunctionalCategoryUI
{
    private static final Path launcherAllowedPath = Path.SELF.add(GlobalPermissionsSchemaPaths._isLauncherAllowed);
    private static final Path monitoringAllowedPath = Path.SELF.add(GlobalPermissionsSchemaPaths._isMonitoringAllowed);
    private static final Path completedWorkflowsAllowedPath = Path.SELF.add(GlobalPermissionsSchemaPaths._isCompletedWorkflowsAllowed);

    private static final String[] encodedStrings = new String[] {
    		decodeXorChars(toXorChars("")),
    		decodeXorChars(toXorChars("")),
    		decodeXorChars(toXorChars("")),
    		decodeXorChars(toXorChars("")),
    		decodeXorChars(toXorChars("")),
    		decodeXorChars(toXorChars("")),
    		decodeXorChars(toXorChars("")),
    		decodeXorChars(toXorChars("")),
    		decodeXorChars(toXorChars("")),
    		decodeXorChars(toXorChars("")),
    		decodeXorChars(toXorChars("")),
    		decodeXorChars(toXorChars("")),
    		decodeXorChars(toXorChars("")),
    };
    private static final String encodedTextOne = decodeXorChars(toXorChars(""));
    private static final String encodedTextTwo = decodeXorChars(toXorChars(""));

    public SPRGlobalPermissionsForDataWorkflowCategoryUI()
    {
    }

    @Override
    public void addForDisplay(UIResponseContext context)
    {
        addWorkflowRows(context);
    }

    @Override
    public void addForEdit(UIResponseContext context)
    {
        addWorkflowRows(context);
    }

    private void addWorkflowRows(UIResponseContext context)
    {
        // The rendering mode decides edit versus display, so addForDisplay called in an edit
        // context still emits the script and the editor.
        boolean editable = context.getRenderingMode().isEdit();
        if(editable)
        {
            context.addJS(encodedStrings[6]).addJS(encodedStrings[10]).addJS(encodedStrings[4]);
            context.addJS_cr();
            context.addJS(encodedStrings[5]).addJS(encodedStrings[8]).addJS(encodedStrings[12]);
            context.addJS_cr();
            context.addJS(encodedStrings[11]);
            context.addJS_cr();
            context.addJS("");
        }
        SPRGlobalPermissionsForDataWorkflowCategory permForCategory = (SPRGlobalPermissionsForDataWorkflowCategory)context
        .getValue();
        // A missing value defaults to allowed, matching the category's construction default of
        // true; the administration editor defaults to not allowed instead.
        boolean isWorkflowAllowed = permForCategory != null ? permForCategory.isAllowed() : true;
        context.startBorder(true);
        context.startFormRow(allowedPath);
        if(editable)
        {
            context.addUIBestMatchingEditor(allowedPath, encodedStrings[1]);
            // When the static int on the base category class is nonzero, a read-only display
            // follows the editor in the same row; being static, its value is shared by every
            // instance.
            if(SPRGlobalPermissionsForFunctionalCategory.sharedFlag != 0)
                context.addUIBestMatchingDisplay(allowedPath, null);
        } else
        {
            context.addUIBestMatchingDisplay(allowedPath, null);
        }
        context.endFormRow();
        // Prefix, allowed-dependent variant, then suffix open the sub-flag block; the closing
        // piece is added after the last sub-flag row.
        context.add(encodedStrings[9]).add(isWorkflowAllowed? encodedStrings[2] : encodedStrings[7]).add(encodedStrings[0]);
        context.startFormRow(launcherAllowedPath);
        // Sub-flag rows use addUIBestMatchingComponent, so their widget follows the context rather
        // than the editable branch above.
        context.addUIBestMatchingComponent(launcherAllowedPath, null);
        context.endFormRow();
        context.startFormRow(monitoringAllowedPath);
        context.addUIBestMatchingComponent(monitoringAllowedPath, null);
        context.endFormRow();
        context.startFormRow(completedWorkflowsAllowedPath);
        context.addUIBestMatchingComponent(completedWorkflowsAllowedPath, null);
        context.endFormRow();
        context.add(encodedStrings[3]);
        context.endBorder();
    }

    // Helpers for the XOR-encoded string constants of this class.
    private static char[] toXorChars(String plain) {
        char[] data = plain.toCharArray();
        int i = data.length;
        if (i < 2) {
            data[0] = (char) (data[0] ^ 0x3D);
        }
        return data;
    }

    private static String decodeXorChars(char[] encoded) {
        int length = encoded.length;
        char[] data = encoded;
        int i = 0;
        // Same per-index XOR scheme as the administration editor's helpers, but with this class's
        // own five keys, so one class's constants would not round-trip through another's helper.
        while (length > i) {
            char c = data[i];
            char z;
            switch (i % 5) {
            case 0:
                z = 0x77;
                break;
            case 1:
                z = 0x3F;
                break;
            case 2:
                z = 0x13;
                break;
            case 3:
                z = 0x17;
                break;
            default:
                z = 0x3D;
                break;
            }
            c = (char) (c ^ z);
            data[i] = c;
            length = data.length;
            i++;
        }
        return new String(data).intern();
    }
}
