/*
 * Renders the administration category permissions in display and edit forms. When the profile read
 * through profilePath equals the administrator profile's formatted value, both modes show only the
 * allowed row with the schema node's occurrence text. Otherwise display shows the allowed flag,
 * plus the two sub-flags only when the category is allowed. Edit first emits a script, then wraps
 * the sub-flag editors in markup chosen by the current allowed value. The string constants are
 * built once at class load by the XOR helpers at the end.
 */
package com.valbenia.permissions;

import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Profile;
import com.valbenia.ui.UIResponseContext;

public class SPRGlobalPermissionsForAdministrationCategoryUI extends SPRGlobalPermissionsForFunctionalCategoryUI
{
    /**
     * Relative to the edited bean (Path.SELF), unlike profilePath, which climbs to the parent
     * record.
     */
    private static final Path repositoryManagementAllowedPath = Path.SELF.add(GlobalPermissionsSchemaPaths._isRepositoryManagementAllowedKey);
    private static final Path userSessionManagementAllowedPath = Path.SELF.add(GlobalPermissionsSchemaPaths._isUserSessionManagementAllowedKey);

    /**
     * addForEdit picks entries by fixed index and out of order, so reordering this array changes
     * which text is emitted where.
     */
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

    public SPRGlobalPermissionsForAdministrationCategoryUI()
    {
    }

    @Override
    public void addForDisplay(UIResponseContext context)
    {
        // Administrator profiles get a read-only summary, and the early return skips the sub-flag
        // rows entirely.
        if(isAdministratorProfile(context))
        {
            context.startBorder(true);
            context.startFormRow(allowedPath);
            addOccurrenceDisplay(context);
            context.endFormRow();
            context.endBorder();
            return;
        }
        context.startBorder(true);
        context.addUIBestMatchingDisplay(allowedPath, null);
        // The cast expects the bound bean to be the administration category type; a null value
        // just hides the sub-flag rows.
        SPRGlobalPermissionsForAdministrationCategory permForCategory = (SPRGlobalPermissionsForAdministrationCategory)context
        .getValue();
        if(permForCategory != null && permForCategory.isAllowed())
        {
            context.startFormRow(repositoryManagementAllowedPath);
            context.addUIBestMatchingDisplay(repositoryManagementAllowedPath, null);
            context.endFormRow();
            context.startFormRow(userSessionManagementAllowedPath);
            context.addUIBestMatchingDisplay(userSessionManagementAllowedPath, null);
            context.endFormRow();
        }
        context.endBorder();
    }

    @Override
    public void addForEdit(UIResponseContext context)
    {
        if(isAdministratorProfile(context))
        {
            context.startBorder(true);
            context.startFormRow(allowedPath);
            addOccurrenceDisplay(context);
            context.endFormRow();
            context.endBorder();
            return;
        }
        // The script goes out in three lines before any form row; each line joins fixed array
        // slots, so the index order matters.
        context.addJS(encodedStrings[3]).addJS(encodedStrings[8]).addJS(encodedStrings[11]);
        context.addJS_cr();
        context.addJS(encodedStrings[7]).addJS(encodedStrings[1]).addJS(encodedStrings[4]);
        context.addJS_cr();
        context.addJS(encodedStrings[9]);
        context.addJS_cr();
        context.addJS("");
        SPRGlobalPermissionsForAdministrationCategory permForCategory = (SPRGlobalPermissionsForAdministrationCategory)context
        .getValue();
        // A missing value counts as not allowed, so the sub-flag block opens in its not-allowed
        // markup variant.
        boolean isAdministrationAllowed = permForCategory != null ? permForCategory.isAllowed() : false;
        context.startBorder(true);
        context.startFormRow(allowedPath);
        context.addUIBestMatchingEditor(allowedPath, encodedStrings[10]);
        context.endFormRow();
        // Opens the markup around the sub-flag editors: a prefix, then one of two variants picked
        // by the allowed value, then a suffix; the closing piece comes after the last editor.
        context.add(encodedStrings[5]).add(isAdministrationAllowed? encodedStrings[6] : encodedStrings[0]).add(encodedStrings[12]);
        context.startFormRow(repositoryManagementAllowedPath);
        context.addUIBestMatchingEditor(repositoryManagementAllowedPath, null);
        context.endFormRow();
        context.startFormRow(userSessionManagementAllowedPath);
        context.addUIBestMatchingEditor(userSessionManagementAllowedPath, null);
        context.endFormRow();
        // Closes the markup opened before the sub-flag rows, so it must stay between the last
        // endFormRow and endBorder.
        context.add(encodedStrings[2]);
        context.endBorder();
    }

    private void addOccurrenceDisplay(UIResponseContext context)
    {
        // Reads the bean as the base category type; with no value nothing is added and the form
        // row stays empty.
        SPRGlobalPermissionsForFunctionalCategory general = (SPRGlobalPermissionsForFunctionalCategory)context.getValue();
        if(general == null)
            return;
        String occurrenceText = occurrenceText(context);
        context.add(occurrenceText);
    }

    private String occurrenceText(UIResponseContext context)
    {
        SchemaNode node = getAllowedSchemaNode(context);
        return node.displayOccurrence(Boolean.TRUE, true, context.getValueContext(), context.getLocale());
    }

    private boolean isAdministratorProfile(UIResponseContext context)
    {
        Object profile = context.getValue(profilePath);
        // format() is compared with the raw value via equals, so a null profile value never counts
        // as the administrator profile.
        return Profile.ADMINISTRATOR.format().equals(profile);
    }

    // Helpers for the XOR-encoded string constants of this class.
    private static char[] toXorChars(String plain) {
        char[] data = plain.toCharArray();
        int i = data.length;
        if (i < 2) {
            data[0] = (char) (data[0] ^ 0x5A);
        }
        return data;
    }

    private static String decodeXorChars(char[] encoded) {
        int length = encoded.length;
        char[] data = encoded;
        int i = 0;
        // Each char is XORed in place with one of five keys picked by its index modulo 5, so the
        // passed array is overwritten and the keys repeat every five chars.
        while (length > i) {
            char c = data[i];
            char z;
            switch (i % 5) {
            case 0:
                z = 0x4;
                break;
            case 1:
                z = 0x50;
                break;
            case 2:
                z = 0x5D;
                break;
            case 3:
                z = 0x59;
                break;
            default:
                z = 0x5A;
                break;
            }
            c = (char) (c ^ z);
            data[i] = c;
            length = data.length;
            i++;
        }
        // Interned, so equal decoded constants share one String instance.
        return new String(data).intern();
    }
}
