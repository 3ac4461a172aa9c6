/*
 * Installation patch that declares one database table. The installation framework calls
 * buildOperations, which registers the table through createStateTable. The table name, column
 * names, patch id and patch name all come by index from the labels table. That table is decoded
 * once at class load with the same per-position XOR scheme as the sibling classes, but with its
 * own key values.
 */
package com.valbenia.cce.rdb.ownership;

import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.ddl.TableDefinition;
import com.valbenia.cce.rdb.installation.InstallationContext;
import com.valbenia.cce.rdb.installation.ResumablePatch;

final class RrvStateTablePatch extends ResumablePatch {

    /**
     * Holds 24 entries, and each index from 0 to 23 is read exactly once below. Reordering entries
     * therefore renames columns, constraints or the patch itself.
     */
    private static final String[] labels = new String[] {
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars("")),
        decodeChars(toXoredChars(""))
            };

    @Override
    public String getRepositoryPatchId() {
        return labels[22];
    }

    public RrvStateTablePatch(InstallationContext ctx) {
        super(ctx);
    }

    @Override
    protected String getPatchName() {
        // Like the id, the name is a constant entry from the labels table.
        return labels[23];
    }

    @Override
    protected void buildOperations()
    {
        createStateTable();
    }

    // Defines the table's columns, primary key and unique constraint.
    private void createStateTable() {
        // The same name is reused below as the name given to both the primary key and the unique
        // constraint builders.
        final String tableName = labels[1];
        final TableDefinition table = createTable(tableName);
        // Columns given notNull are required. Those without it stay nullable, and the string
        // lengths 50, 300 and 1 cap what each text column holds.
        table.addColumn(labels[2], ColumnType.getInt(), notNull);
        table.addColumn(labels[13], ColumnType.getString(50), notNull);
        table.addColumn(labels[20], ColumnType.getInt(), notNull);
        table.addColumn(labels[10], ColumnType.getString(300));
        table.addColumn(labels[14], ColumnType.getString(300));
        table.addColumn(labels[3], ColumnType.getString(50), notNull);
        table.addColumn(labels[18], ColumnType.getDateTime(), notNull);

        table.addColumn(labels[6], ColumnType.getString(1), notNull);

        table.addColumn(labels[12], ColumnType.getInt(), notNull);
        table.addColumn(labels[8], ColumnType.getDateTime());
        table.addColumn(labels[0], ColumnType.getDateTime());

        table.addColumn(labels[15], ColumnType.getDateTime());
        table.addColumn(labels[7], ColumnType.getInt());
        table.addColumn(labels[9], ColumnType.getInt());
        table.addColumn(labels[4], ColumnType.getInt());
        table.addColumn(labels[17], ColumnType.getInt());
        table.addColumn(labels[11], ColumnType.getDateTime());
        table.addColumn(labels[21], ColumnType.getInt());
        // This is the only long-text column; all other text columns have a fixed maximum length.
        table.addColumn(labels[16], ColumnType.getLongText());

        table.addPKConstraint(tableName).addColumn(labels[5]);
        table.addUniqueConstraint(tableName).addColumn(labels[19]);
    }

    // Decodes an obfuscated string constant.
    private static char[] toXoredChars(String encodedString) {
        final char[] result = encodedString.toCharArray();
        // A one-character input gets an extra XOR with the backslash character before decodeChars
        // applies its per-position keys.
        if (result.length < 2) result[0] = (char) (result[0] ^ '\\');
        return result;
    }

    private static String decodeChars(char[] encodedChars) {
        // Keys by position: index 0 uses 67, 1 uses 125, 2 uses 68, 3 uses 97, 4 uses 92, and
        // index 5 wraps back to 67. For example, index 7 gives 7 % 5 = 2, so that character is
        // XORed with 68.
        for (int i = 0, length = encodedChars.length; i < length; i++) {
            int j;
            switch (i % 5) {
                case 0:  j = 67; break;
                case 1:  j = 125; break;
                case 2:  j = 68; break;
                case 3:  j = 97; break;
                default: j = 92; break;
            }
            encodedChars[i] = (char) (encodedChars[i] ^ j);
        }
        return new String(encodedChars).intern();
    }
}
