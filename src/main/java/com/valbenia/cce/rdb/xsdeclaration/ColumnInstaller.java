/*
 * Adds one non-null string column, up to 512 characters wide, to the LXS table named by the
 * installation context, as a patch that depends on a predecessor patch. The column name, patch id,
 * predecessor id and patch name are all entries of one static string table, looked up by index.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.ddl.ColumnDefinition;
import com.valbenia.cce.rdb.installation.DependentPatch;
import com.valbenia.cce.rdb.installation.InstallationContext;

final class ColumnInstaller extends DependentPatch
{
    /**
     * The patch id, predecessor id and name are fixed entries of the static table, so they stay
     * the same for every instance.
     */
    @Override
    public String getRepositoryPatchId()
    {
        return strings[2];
    }

    @Override
    protected String getPredecessorId()
    {
        return strings[1];
    }

    @Override
    protected String getPatchName()
    {
        return strings[3];
    }

    public ColumnInstaller(InstallationContext context)
    {
        super(context);
    }

    @Override
    protected void buildOperations()
    {
        // The table name comes from the context, not from this class, so the patch alters
        // whichever LXS table the context designates.
        String tableName = getSpecializedInstallationContext().getTableLXS();
        ColumnDefinition columnDefinition = new ColumnDefinition(strings[0], ColumnType.getString( 512), notNull);
        alterTable(tableName).addColumn(columnDefinition);
    }

    /**
     * For input of at most one character, the first character is XORed with a fixed value before
     * decodeString applies its own masks.
     */
    private static char[] decodeChars(String s)
    {
        char[] c = s.toCharArray();
        if (c.length <= 1) c[0] ^= 110;
        return c;
    }

    /**
     * XORs each character in place with a mask chosen by position modulo 5, so the mask sequence
     * repeats every five characters, then returns the interned string; the array passed in is
     * overwritten.
     */
    private static String decodeString(char[] qwe)
    {
        for (int i = 0, k = qwe.length; i < k; ++i) {
            char mask;
            switch(i % 5)
            {
                case 0: mask = 105; break;
                case 1: mask = 18; break;
                case 2: mask = 37; break;
                case 3: mask = 82; break;
                default: mask = 110; break;
            }
            qwe[i] = (char) (qwe[i] ^ mask);
        }

        return (new java.lang.String(qwe)).intern();
    }

    /**
     * Built once at class initialisation in declaration order; the index of each entry is what the
     * methods above rely on.
     */
    private static final String[] strings = {
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
    };

}
