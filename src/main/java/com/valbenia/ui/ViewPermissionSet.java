/*
 * Builds view-profile permission sets where each capability check passes one entry of a static
 * string table to the inherited any test. The table and labels are filled once in the static
 * initializer, each value produced by decodeChars followed by decodeString with keys of its own.
 * forEditing sets include mode and forViewing sets exclude mode on a new instance, while parse
 * passes a new instance to the inherited parseFilter. getValues returns seven table entries in a
 * fixed order, and isFullyGranted requires four of the single checks.
 */
package com.valbenia.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Permissions of a "view" (display) access profile.
 */
class ViewPermissionSet extends FilterExpression {

    static final String labelG;
    static final String labelH;
    static final String labelI;
    static final String labelJ;
    static final String labelK;
    static final String labelL;
    static final String labelM;
    /**
     * Fourteen entries: indexes 0 to 4, 12 and 13 back the capability checks, and indexes 5 to 11
     * are the values returned by getValues.
     */
    private static final String[] encodedTable;

    // Creates a permission set in include mode.
    static final ViewPermissionSet forEditing() {
        ViewPermissionSet MyPermission = new ViewPermissionSet();
        // Setting the mode here means callers receive a set that is already in include mode.
        MyPermission.setModeInclude();

        return MyPermission;
    }

    // Creates a permission set in exclude mode.
    static final ViewPermissionSet forViewing() {
        ViewPermissionSet MyPermission = new ViewPermissionSet();
        MyPermission.setModeExclude();

        return MyPermission;
    }

    // Creates a FilterExpression from its string form value.
    static final FilterExpression parse(String stringForm) throws IllegalArgumentException {
        // A new ViewPermissionSet goes to parseFilter on every call, so two parses never start
        // from the same instance.
        return parseFilter(stringForm, new ViewPermissionSet());
    }

    final boolean canPreview() {
        return any(encodedTable[1]);
    }

    final boolean canCreate() {
        return any(encodedTable[3]);
    }

    final boolean canUpdate() {
        return any(encodedTable[2]);
    }

    final boolean canDelete() {
        return any(encodedTable[4]);
    }

    final boolean canExport() {
        return any(encodedTable[13]);
    }

    final boolean canApprove() {
        return any(encodedTable[0]);
    }

    final boolean canPrint() {
        return any(encodedTable[12]);
    }

    boolean isFullyGranted() {
        // Delete, export and print are not required here, and the chain stops at the first false
        // check; unlike the other checks this method is not final, so a subclass may override it.
        return canPreview() && canCreate() && canApprove() && canUpdate();
    }

    @Override
    final List getValues() {
        // A new list per call, so callers may modify it freely; the order is 10, 7, 8, 11, 9, 6,
        // 5.
        List values = new ArrayList();
        values.add(encodedTable[10]);
        values.add(encodedTable[7]);
        values.add(encodedTable[8]);
        values.add(encodedTable[11]);
        values.add(encodedTable[9]);
        values.add(encodedTable[6]);
        values.add(encodedTable[5]);

        return values;
    }

    // Decoding Strings
    // --------------------------
    static {
        // Created before any assignment; labels are decoded in the order I, H, J, G, K, M, L, then
        // table entries 0 through 13.
        encodedTable = new String[14];
        labelI = decodeString(decodeChars(""));
        labelH = decodeString(decodeChars(""));
        labelJ = decodeString(decodeChars(""));
        labelG = decodeString(decodeChars(""));
        labelK = decodeString(decodeChars(""));
        labelM = decodeString(decodeChars(""));
        labelL = decodeString(decodeChars(""));
        encodedTable[0] = decodeString(decodeChars(""));
        encodedTable[1] = decodeString(decodeChars(""));
        encodedTable[2] = decodeString(decodeChars(""));
        encodedTable[3] = decodeString(decodeChars(""));
        encodedTable[4] = decodeString(decodeChars(""));
        encodedTable[5] = decodeString(decodeChars(""));
        encodedTable[6] = decodeString(decodeChars(""));
        encodedTable[7] = decodeString(decodeChars(""));
        encodedTable[8] = decodeString(decodeChars(""));
        encodedTable[9] = decodeString(decodeChars(""));
        encodedTable[10] = decodeString(decodeChars(""));
        encodedTable[11] = decodeString(decodeChars(""));
        encodedTable[12] = decodeString(decodeChars(""));
        encodedTable[13] = decodeString(decodeChars(""));
    }

    /**
     * Only an array shorter than two chars has its first char XORed with '['; anything longer is
     * returned as copied by toCharArray.
     */
    private static char[] decodeChars(String encodedStr) {
        char[] characters = encodedStr.toCharArray();
        if (characters.length < 2) {
            characters[0] ^= '[';
        }
        return characters;
    }

    /**
     * Keys cycle by position modulo 5 through '_', '\t', '7', '+', '[', e.g. position 7 gives 7 %
     * 5 = 2 and uses '7'; the array is changed in place, then the interned String is returned.
     */
    private static String decodeString(char[] characters) {
        int i = 0;
        for (int length = characters.length; i < length; i++) {
            switch (i % 5) {
            case 0:
                characters[i] = (char) (characters[i] ^ '_');
                break;
            case 1:
                characters[i] = (char) (characters[i] ^ '\t');
                break;
            case 2:
                characters[i] = (char) (characters[i] ^ '7');
                break;
            case 3:
                characters[i] = (char) (characters[i] ^ '+');
                break;
            default:
                characters[i] = (char) (characters[i] ^ '[');
            }
        }

        return new String(characters).intern();
    }
}
