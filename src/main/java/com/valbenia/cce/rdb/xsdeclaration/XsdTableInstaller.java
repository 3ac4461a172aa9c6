/*
 * Creates two tables as a resumable patch: the RPU table first, then the TXR table. TXR gets seven
 * non-null columns except one nullable date-time, a three-column primary key and a foreign key
 * built from two column pairs; RPU gets five non-null columns and a two-column primary key. Table
 * names come from the installation context, while column names, key columns, the foreign key's
 * referenced name, the patch id and the patch name are entries of a static string table looked up
 * by index. The patch defines no predecessor id.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.ddl.ForeignKeyConstraint;
import com.valbenia.cce.rdb.ddl.PrimaryKeyConstraint;
import com.valbenia.cce.rdb.ddl.TableDefinition;
import com.valbenia.cce.rdb.installation.InstallationContext;

final class XsdTableInstaller extends com.valbenia.cce.rdb.installation.ResumablePatch  // in package com.valbenia.cce.rdb.installation
{
    @Override
    public String getRepositoryPatchId()
    {
        return strings[15];
    }

    public XsdTableInstaller(InstallationContext context)
    {
        super(context);
    }

    @Override
    protected String getPatchName()
    {
        return strings[16];
    }

    /**
     * Operations are queued in this order, RPU creation before TXR creation.
     */
    @Override
    protected void buildOperations()
    {
        createRpuTable();
        createTxrTable();
    }

    private void createTxrTable()
    {
        String tableName = getSpecializedInstallationContext().getTableTXR();

        final TableDefinition tableDefinition = createTable(tableName);

        // Columns are declared in this order: int, string of up to 64 characters, int, string of
        // up to 512 characters, sized int, then two date-times.
        tableDefinition.addColumn(strings[1], ColumnType.getInt(), notNull);
        tableDefinition.addColumn(strings[10], ColumnType.getString( 64), notNull );
        tableDefinition.addColumn(strings[8], ColumnType.getInt(), notNull);

        tableDefinition.addColumn(strings[11], ColumnType.getString( 512), notNull);
        tableDefinition.addColumn(strings[2], ColumnType.getInt(2), notNull);

        tableDefinition.addColumn(strings[6], ColumnType.getDateTime(), notNull);
        // The only column here added without the notNull flag.
        tableDefinition.addColumn(strings[12], ColumnType.getDateTime());

        // The primary key is named after the table, and its three columns are added in key order.
        PrimaryKeyConstraint primaryKey = tableDefinition.addPKConstraint(tableName);
        primaryKey.addColumn(strings[14]);
        primaryKey.addColumn(strings[13]);
        primaryKey.addColumn(strings[5]);

        // The foreign key is named from the table and from entry 0; its two column pairs are added
        // in order.
        ForeignKeyConstraint fk = tableDefinition.addFKConstraint( tableName, strings[0]);
        fk.addColumnsToForeignKey( strings[3],  strings[4]);
        fk.addColumnsToForeignKey( strings[7], strings[9]);
    }

    private void createRpuTable()
    {
        String tableName = getSpecializedInstallationContext().getTableRPU();

        final TableDefinition tableDefinition = createTable(tableName);

        // RPU columns: an int, a string of up to 64 characters, two strings of up to 512
        // characters and a string of up to 32 characters, all with the notNull flag.
        tableDefinition.addColumn(strings[19], ColumnType.getInt(), notNull);
        tableDefinition.addColumn(strings[22], ColumnType.getString( 64), notNull);

        tableDefinition.addColumn(strings[18], ColumnType.getString( 512), notNull);
        tableDefinition.addColumn(strings[21], ColumnType.getString( 512), notNull);

        tableDefinition.addColumn(strings[23], ColumnType.getString( 32), notNull);

        // The two key columns are looked up by their own indices, added in key order.
        PrimaryKeyConstraint primaryKey = tableDefinition.addPKConstraint(tableName);
        primaryKey.addColumn(strings[20]);
        primaryKey.addColumn(strings[17]);

    }




    /**
     * For input of at most one character, the first character is XORed with a fixed value before
     * decodeString masks it again.
     */
    private static char[] decodeChars(String s) {
        char[] c = s.toCharArray();
        if (c.length <= 1) c[0] ^= 46;
        return c;
    }

    /**
     * XORs each character in place with a mask chosen by position modulo 5, so the masks cycle
     * every five characters, and returns the interned string; the caller's array is changed.
     */
    private static String decodeString(char[] qwe) {
        for (int i = 0, k = qwe.length; i < k; ++i) {
            char mask;
            switch(i % 5) {
                case 0: mask = 25; break;
                case 1: mask = 7; break;
                case 2: mask = 60; break;
                case 3: mask = 117; break;
                default: mask = 46; break;
            }
            qwe[i] = (char) (qwe[i] ^ mask);
        }

        return (new java.lang.String(qwe)).intern();
    }

    /**
     * Twenty-four entries evaluated once at class load; the column, key and patch lookups above
     * depend on each entry keeping its position.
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
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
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
