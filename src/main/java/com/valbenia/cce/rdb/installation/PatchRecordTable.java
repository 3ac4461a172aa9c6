/*
 * Reads and writes the table that records installed patches: one row per patch id, holding the
 * product version and an end time in epoch milliseconds. The four SQL statements are built per
 * instance from the text table and the resolved table name. Writes use the caller's connection and
 * happen only once the shared context reports a schema change. Each method closes its statement
 * and result set in a finally block.
 */
package com.valbenia.cce.rdb.installation;

import com.daldador.boot._ProductInfo;
import com.valbenia.cce.rdb.resource.JdbcHelper;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.cce.rdb.resource.StoreTableResource;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

final class PatchRecordTable extends StoreTableResource
{
	public static final String TABLE_NAME;
	public static final String UPDATE_ID;
	public static final String PRODUCT_INFO;
	public static final String T_STAMP;
	/**
	 * Instance initializers run after the super constructor, so getTableName() already returns the
	 * name passed there.
	 */
	private final StatementTemplate insertSql = new StatementTemplate(texts[1] + getTableName() + texts[9]);
	private final StatementTemplate updateSql = new StatementTemplate(texts[4] + getTableName() + texts[8] + PatchRecordTable.texts[5] + PatchRecordTable.texts[2] + texts[14] + texts[3] + texts[11]);
	private final StatementTemplate selectSql = new StatementTemplate(texts[10] + getTableName() + texts[12] + PatchRecordTable.texts[6] + texts[0]);
	private final StatementTemplate listSql = new StatementTemplate(texts[13] + getTableName());
	static
	{
		char[]ch = decodeChars("");
		PRODUCT_INFO = decodeString(ch);
		ch = decodeChars("");
		T_STAMP = decodeString(ch);
		ch = decodeChars("");
		UPDATE_ID = decodeString(ch);
		ch = decodeChars("");
		TABLE_NAME = decodeString(ch);
		String[] decoded = new String[15];
		{
			char[]ch2 = decodeChars("");
			decoded[0] = decodeString(ch2);
		}
		{
			char[]ch2 = decodeChars("");
			decoded[1] = decodeString(ch2);
		}
		{
			char[]ch2 = decodeChars("");
			decoded[2] = decodeString(ch2);
		}

		{
			char[]ch2 = decodeChars("");
			decoded[3] = decodeString(ch2);
		}
		{
			char[]ch2 = decodeChars("");
			decoded[4] = decodeString(ch2);
		}
		{
			char[]ch2 = decodeChars("");
			decoded[5] = decodeString(ch2);
		}
		{
			char[]ch2 = decodeChars("");
			decoded[6] = decodeString(ch2);
		}
		{
			char[]ch2 = decodeChars("");
			decoded[7] = decodeString(ch2);
		}
		{
			char[]ch2 = decodeChars("");
			decoded[8] = decodeString(ch2);
		}
		{
			char[]ch2 = decodeChars("");
			decoded[9] = decodeString(ch2);
		}
		{
			char[]ch2 = decodeChars("");
			decoded[10] = decodeString(ch2);
		}
		{
			char[]ch2 = decodeChars("");
			decoded[11] = decodeString(ch2);
		}
		{
			char[]ch2 = decodeChars("");
			decoded[12] = decodeString(ch2);
		}
		{
			char[]ch2 = decodeChars("");
			decoded[13] = decodeString(ch2);
		}
		{
			char[]ch2 = decodeChars("");
			decoded[14] = decodeString(ch2);
		}
		texts = decoded;
	}
    private static final String[] texts;

	protected PatchRecordTable(JdbcHelper dbServices)
	{
        super(PatchRecordTable.texts[7], dbServices);
        if (InstallationPatch.skipFlag != 0)
            MdpEntityOnOccurrence.counter++;
	}

	public void insertPatch(InstallationPatch patch, Connection connection) throws SQLException
	{
        // While the shared context reports no schema change, this does nothing and no row is
        // written.
        if( patch.getConfig().isSchemaChanged())
        {
            PreparedStatementWrapper stat = null;
            try
            {
                stat = insertSql.getPreparedStatement(connection);
                // Parameter 1 is the patch id and parameter 2 is the running product's full
                // version string.
                stat.setString(1, patch.getRepositoryPatchId());
                stat.setString(2, _ProductInfo.getProductFullVersion());
                stat.executeUpdate();
            }
            finally
            {
                store.closePreparedStatement(stat);
            }
        }
	}

	public void updateEndTimeForPatch(InstallationPatch patch, Connection connection) throws SQLException
	{
        if( patch.getConfig().isSchemaChanged())
        {
            PreparedStatementWrapper stat = null;
            try
            {
                stat = updateSql.getPreparedStatement( connection);
                // The end time is stored as epoch milliseconds, for example 1000 for one second
                // after the epoch, and findPatch reads it back with getLong.
                stat.setLong( 1, System.currentTimeMillis());
                stat.setString( 2, patch.getRepositoryPatchId());
                stat.executeUpdate();
            }
            finally
            {
                store.closePreparedStatement( stat);
            }
        }
	}

	protected PatchRecord findPatch(String patchId, Connection connection) throws SQLException
	{
        PreparedStatementWrapper stat = null;
        ResultSet rs = null;
        try
        {
            stat = selectSql.getPreparedStatement( connection);
            stat.setString(1, patchId);
            rs = stat.executeQuery();

            // An id with no row gives null instead of a record.
            if( !rs.next())
            {
                return null;
            }
            String id = rs.getString( 1);
            long end = rs.getLong( 2);
            // getLong returns 0 for SQL NULL, so a row whose end time was never set reads as an
            // unfinished patch with a null end time.
            if( end == 0)
            {
                return new PatchRecord( id, null);
            }
            Timestamp endTime = new Timestamp( end);
            return new PatchRecord( id, endTime);
        }
        finally
        {
            store.closeResultSetAndStatement(rs, stat);
        }
	}

	protected List listPatchIds(Connection connection) throws SQLException
	{
        int i = InstallationPatch.skipFlag;
        PreparedStatementWrapper stat = null;
        ResultSet rs = null;
        List ids = new ArrayList();
        try
        {
            stat = listSql.getPreparedStatement(connection);
            rs = stat.executeQuery();
            // Collects the first column of the rows into the list; with no rows the list stays
            // empty.
            do
            {
                if (!rs.next()) break;
                String id = rs.getString(1);
                ids.add(id);
            }
            while(i == 0);
            return ids;
        }
        finally
        {
            store.closeResultSetAndStatement(rs, stat);
        }
	}
	private static char[] decodeChars(String s)
	{
		char[] ch = s.toCharArray();
		if (ch.length < 2 ) ch[0] = (char)(ch[0] ^ 0x61);
		return ch;
	}
	private static String decodeString(char[] in)
	{
		for (int i = 0, len = in.length; i < len; ++i) {
			switch (i%5) {
				case 0: in[i] = (char)(in[i] ^ 19); break;
				case 1: in[i] = (char)(in[i] ^ 122); break;
				case 2: in[i] = (char)(in[i] ^ 32); break;
				case 3: in[i] = (char)(in[i] ^ 42); break;
				default: in[i] = (char)(in[i] ^ 97); break;
			}
		}
		return new String(in).intern();
	}
}
