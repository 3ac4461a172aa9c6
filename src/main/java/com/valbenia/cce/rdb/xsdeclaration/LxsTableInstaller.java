/*
 * Creates the LXS table as a patch that depends on a predecessor: two non-null int columns and one
 * non-null string column of up to 512 characters, plus a primary key named after the table. Every
 * column name, key column, patch id, predecessor id and patch name is an entry of a static string
 * table, looked up by index, so any change to the table's layout means editing those indices.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.ddl.PrimaryKeyConstraint;
import com.valbenia.cce.rdb.ddl.TableDefinition;
import com.valbenia.cce.rdb.installation.InstallationContext;

final class LxsTableInstaller extends com.valbenia.cce.rdb.installation.DependentPatch  // in package com.valbenia.cce.rdb.installation
{
    @Override
    public String getRepositoryPatchId()
    {
        return strings[0];
    }

    public LxsTableInstaller(InstallationContext context)
    {
        super(context);
    }

    @Override
    protected String getPredecessorId()
    {
        return strings[6];
    }

    @Override
    protected String getPatchName()
    {
        return strings[7];
    }

    /**
     * All of this patch's work is the single table creation, so buildOperations only delegates.
     */
    @Override
    protected void buildOperations()
    {
        createLxsTable();
    }

    private void createLxsTable()
    {
        // The physical table name is supplied by the specialized installation context, letting the
        // same patch create differently named tables.
        String tableName = getSpecializedInstallationContext().getTableLXS();

        final TableDefinition tableDefinition = createTable(tableName);

        // Columns are declared in this order: int, string of up to 512 characters, int, all with
        // the inherited notNull flag.
        tableDefinition.addColumn(strings[5], ColumnType.getInt(), notNull);
        tableDefinition.addColumn(strings[2], ColumnType.getString( 512), notNull );
        tableDefinition.addColumn(strings[4], ColumnType.getInt(), notNull);

        // The key constraint takes the table name as its own name, and its two columns are added
        // in key order.
        PrimaryKeyConstraint primaryKey = tableDefinition.addPKConstraint(tableName);
        primaryKey.addColumn(strings[1]);
        primaryKey.addColumn(strings[3]);
    }


    /**
     * For input of at most one character, the first character is XORed with a fixed value before
     * decodeString applies its own masks.
     */
    private static char[] decodeChars(String s) {
        char[] c = s.toCharArray();
        if (c.length <= 1) c[0] ^= 4;
        return c;
    }

    /**
     * XORs each character in place with a mask chosen by its position modulo 5, so the masks cycle
     * every five characters, then interns the result; the caller's array is modified.
     */
    private static String decodeString(char[] qwe) {
        for (int i = 0, k = qwe.length; i < k; ++i) {
            char mask;
            switch(i % 5) {
                case 0: mask = 83; break;
                case 1: mask = 9; break;
                case 2: mask = 74; break;
                case 3: mask = 113; break;
                default: mask = 4; break;
            }
            qwe[i] = (char) (qwe[i] ^ mask);
        }

        return (new java.lang.String(qwe)).intern();
    }

    /**
     * Evaluated once when the class loads; eight entries, whose positions the patch id, names and
     * key columns above depend on.
     */
    private static final String[] strings = {
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
    };

}
