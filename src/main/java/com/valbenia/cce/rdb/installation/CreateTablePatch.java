/*
 * Conditional patch that creates one table when a name, resolved through the store, is not yet
 * defined in the database, and logs that name before reporting that it should run. Its operation
 * list holds one table with three columns and a primary-key constraint. The patch id, patch name,
 * log text and table and column names all come from a static text table filled once at class load.
 */
package com.valbenia.cce.rdb.installation;

import com.daldador.boot.VM;
import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.ddl.TableDefinition;
import com.valbenia.cce.rdb.resource.JdbcHelper;

final class CreateTablePatch extends ConditionalPatch
{
	/**
	 * Filled once when the class loads; the methods below read entries by index for the patch id,
	 * log text and table and column names.
	 */
	private static final String[] texts;
	static
	{
		String[] decoded = new String[12];
		decoded[0] = decodeString(decodeChars(""));
		decoded[1] = decodeString(decodeChars(""));
		decoded[2] = decodeString(decodeChars(""));
		decoded[3] = decodeString(decodeChars(""));
		decoded[4] = decodeString(decodeChars(""));
		decoded[5] = decodeString(decodeChars(""));
		decoded[6] = decodeString(decodeChars(""));
		decoded[7] = decodeString(decodeChars(""));
		decoded[8] = decodeString(decodeChars(""));
		decoded[9] = decodeString(decodeChars(""));
		decoded[10] = decodeString(decodeChars(""));
		decoded[11] = decodeString(decodeChars(""));
		texts = decoded;
	}

	protected CreateTablePatch(InstallationContext config)
	{
		super(config);
	}

	@Override
	public String getRepositoryPatchId()
	{
		return texts[11];
	}

	@Override
	protected boolean shouldApply(PatchInstaller installer) throws Exception
	{
        JdbcHelper dbServices = installer.getDbServices();
        // The name is resolved through the store before the lookup, so the existence check uses
        // the store's form of the name rather than the raw text.
        String firstVersionTableName = dbServices.getStore().resolveName( texts[2]);
        // Returning true makes ConditionalPatch.applyPatch run the DDL; once the table exists,
        // later installations return false and skip it.
        if( !dbServices.isTableDefined( firstVersionTableName))
        {
            VM.log.persistenceInfo( texts[1]
                + firstVersionTableName + texts[0]);
            return true;
        }
        return false;
	}

	@Override
	protected String getPatchName()
	{
		return texts[3];
	}

	@Override
	protected void buildOperations()
	{
        defineTable();
	}

    private void defineTable()
    {
        String description = texts[7];
		TableDefinition patchCreation = createTable( texts[10]);
		// Only this first column gets the nullable flag; the other two rely on addColumn's
		// default.
		patchCreation.addColumn( texts[9], ColumnType.getString( 50), nullable);
		patchCreation.addColumn( texts[5], ColumnType.getInt( 24));
		patchCreation.addColumn( texts[4], ColumnType.getString( 50));

		// The constraint and its column are both named from further text-table entries.
		patchCreation.addPKConstraint( texts[6]).addColumn( texts[8]);
	}
	private static char[] decodeChars(String s)
	{
		char[] ch = s.toCharArray();
		if (ch.length < 2 ) ch[0] = (char)(ch[0] ^ 0x6a);
		return ch;
	}
	/**
	 * Decodes in place by XOR-ing each character with one of five keys, picked by its position
	 * modulo 5, and interns the result so equal texts share one instance.
	 */
	private static String decodeString(char[] in)
	{
		for (int i = 0, len = in.length; i < len; ++i) {
			switch (i%5) {
				case 0: in[i] = (char)(in[i] ^ 51); break;
				case 1: in[i] = (char)(in[i] ^ 4); break;
				case 2: in[i] = (char)(in[i] ^ 50); break;
				case 3: in[i] = (char)(in[i] ^ 34); break;
				default: in[i] = (char)(in[i] ^ 106); break;
			}
		}
		return new String(in).intern();
	}
}
