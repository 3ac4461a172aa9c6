package com.valbenia.cce.rm;

import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rdb.xsmapping.AbstractTableMapping;
import com.valbenia.cce.rdb.xsmapping.ColumnMapping;
import com.valbenia.cce.rdb.xsmapping.TableMapping;
import com.valbenia.cce.rdb.xsmapping.TableMappingContext;
import com.valbenia.cce.rdb.xsmapping.TerminalMapping;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Technical columns mapping for an externalized table.
 */
public final class TechnicalColumnsMapping extends TableMapping
{
    private static final String tableNameSuffix;
    // --------------------------------------------------------------------------
    // Name of the technical columns in SQL:
    // --------------------------------------------------------------------------
    /** Technical column holding the image id. */
    public final static String IMAGE_ID = decodeString(toXorChars(""));
    /** {@value} The row was recently inserted.
     * @see #STATE_UPDATED
     * @see #STATE_DELETED */
    public final static String STATE_INSERTED = "";
 
    /** {@value} The row was updated.
     * @see #STATE_INSERTED
     * @see #STATE_DELETED */
    public final static String STATE_UPDATED = "";
 
    /** User identifier of the last write of the record. */
    public final static String LAST_USER_ID = decodeString(toXorChars(""));
 
    /** {@value} The row has been deleted.
     * @see #STATE_INSERTED
     * @see #STATE_UPDATED */
    public final static String STATE_DELETED = "";
 
    /**
     * State of the row.
     * <ul>
     * <li>{@link #STATE_INSERTED}</li>
     * <li>{@link #STATE_UPDATED}</li>
     * <li>{@link #STATE_DELETED}</li>
     * </ul>
     */
    public final static String STATE = decodeString(toXorChars(""));
 
    /**
     * Date of the insertion in the database.
     */
    public final static String CREATION_DATE = decodeString(toXorChars(""));
 
    /** Time of the last write of the row. */
    public final static String LAST_WRITE = decodeString(toXorChars(""));
 
    public final static String UUID = decodeString(toXorChars(""));
    // --------------------------------------------------------------------------
 
    /** Total number of technical columns : {@value} */
    public final static int NB_TECHNICAL_COLUMNS_FOR_RMX = 5;
    /** Total number of technical columns : {@value} */
    public final static int NB_TECHNICAL_COLUMNS_FOR_RMS = 3;
    /** Total number of technical columns : {@value} */
    public final static int NB_TECHNICAL_COLUMNS_FOR_RP = 3;
 
    /** Maximum size for the column LAST_USER_ID : {@value} */
    public final static int MAX_LENGTH_FOR_LAST_USER_ID = 50;
    /** Maximum size for the column UUID : {@value} */
    public final static int MAX_LENGTH_FOR_UUID = 36;

    private static final String[] decodedStrings;
 

    /**
     * Only constructor.
     * @param tableNameInDB the table name in DB
     * @param externalizationSpec specification for externalization
     * @param context the TableMappingContext 
     */
    protected TechnicalColumnsMapping(String tableNameInDB, final ReplicationMode externalizationSpec, final TableMappingContext context)
    {
        super(tableNameInDB, externalizationSpec, context);
    }

    @Override
  public boolean isHVM()
    {
      return false;
    }


    @Override
    public final boolean isRP()
    {
        return this.getRmTable().isRp();
    }

    @Override
    protected AbstractTableMapping createAggregatedListMapper(TerminalMapping terminalMapping)
    {
      return new OccurrenceStatementWriter(getAggregatedListTableName(terminalMapping), terminalMapping, this);
    }

    protected String getAggregatedListTableName(TerminalMapping terminalMapping)
    {
      MappedTable tsdTable = getTsdTable();
      Path path = terminalMapping.getTerminalNode().getPathInAdaptation();
      if (isRP())
      {
        return tsdTable.getTableReplications().getReplicationByTableNameInDB(getTableName())
            .getAuxTableNameInDbByPathForAggregatedList(path);
      }
      return tsdTable.getAuxiliaryTableForAggregatedList(path).getTableNameInDB();
    }

    private List listTechnicalColumnNames(AbstractTableAccessor accessor)
    {
        final List result = new ArrayList(NB_TECHNICAL_COLUMNS_FOR_RMX);
        if (accessor.isCountable())
        {
            result.add(decodedStrings[1]);
            result.add(decodedStrings[0]);
        }
        result.add(decodedStrings[2]);
        if (accessor.isCountable())
        {
            result.add(decodedStrings[5]);
            if (ExternalizedTableDelegate.breakFlag != 0)
            {
              result.add(decodedStrings[4]);
            }
        }
        else
        {
          result.add(decodedStrings[4]);
        }
        result.add(decodedStrings[3]);
        return result;
    }

    /**
     * @return the SQL part for the columns for an UPDATE query
     */
    public String getSQLQueryColumnsForUpdate(AbstractTableAccessor accessor)
    {
        int b = ExternalizedTableDelegate.breakFlag;
        final StringBuilder colSQL = new StringBuilder(32);
        if (accessor.isCountable())
        {
          colSQL.append(decodedStrings[15]);
          colSQL.append(decodedStrings[6]);
          colSQL.append(decodedStrings[7]);
          colSQL.append(decodedStrings[9]);
        }
        colSQL.append(decodedStrings[10]);
        colSQL.append(decodedStrings[14]);
        colSQL.append(decodedStrings[8]);
        colSQL.append(decodedStrings[11]);

        // columns of the terminal nodes outside the primary key
        final TerminalMapping[] tlsv = getLocalTerminalNodesAdapters();
        int n1 = 0;
        while (n1 < tlsv.length)
        {
            final TerminalMapping tl = tlsv[n1];
            if ((!tl.getTerminalNode().isPrimaryKey()) || (b != 0))
            {
                tl.writeAllColumns(decodedStrings[13], decodedStrings[12], colSQL);
            }
            ++n1;
            if (b != 0) break;
        }

        return colSQL.toString();
    }

    /**
     * @return a list of all columns names
     */
    public List getAllColumnNamesAsList(AbstractTableAccessor accessor)
    {
        final List result = listTechnicalColumnNames(accessor);
        result.addAll(getSpecificColumnNamesAsList());
        return result;
    }

    /**
     * @return a list of all columns for the specific columns definition
     */
    public List getSpecificColumnNamesAsList()
    {
        int n1 = ExternalizedTableDelegate.breakFlag;
        final ColumnMapping[] columns = getSpecificColumns();
        final List result = new ArrayList(columns.length);
        int n2 = 0;
        while (n2 < columns.length)
        {
            final ColumnMapping columnMapping = columns[n2];
            result.add(columnMapping.getColumnName());
            ++n2;
            if (n1 != 0) break;
        }
        return result;
    }

    private static char[] toXorChars(String s)
    {
        
        char[] x = s.toCharArray();
        if (x.length<2) 
            x[0] = (char)(x[0]^0x0058);  // single-character strings get an extra XOR on their first char
        return x;
    }

    private static String decodeString(char[] xorChar)
    {
        char[] y = xorChar;
        for (int i = 0, e = y.length; i < e; i++)
        {
            switch (i % 5)
            {
                case 0:
                    y[i] = (char)(y[i] ^ '5');
                    break;
                case 1:
                    y[i] = (char)(y[i] ^ 'v');
                    break;
                case 2:
                    y[i] = (char)(y[i] ^ 'g');
                    break;
                case 3:
                    y[i] = (char)(y[i] ^ 0x001E);
                    break;
                default:
                    y[i] = (char)(y[i] ^ 'X');
                    break;
            }
        }
        return new String(y).intern();
    }

	static {
		tableNameSuffix = decodeString(toXorChars(""));
		String[] strings = new String[16];
		strings[0] = decodeString(toXorChars(""));
		strings[1] = decodeString(toXorChars(""));
		strings[2] = decodeString(toXorChars(""));
		strings[3] = decodeString(toXorChars(""));
		strings[4] = decodeString(toXorChars(""));
		strings[5] = decodeString(toXorChars(""));
		strings[6] = decodeString(toXorChars(""));
		strings[7] = decodeString(toXorChars(""));
		strings[8] = decodeString(toXorChars(""));
		strings[9] = decodeString(toXorChars(""));
		strings[10] = decodeString(toXorChars(""));
		strings[11] = decodeString(toXorChars(""));
		strings[12] = decodeString(toXorChars(""));
		strings[13] = decodeString(toXorChars(""));
		strings[14] = decodeString(toXorChars(""));
		strings[15] = decodeString(toXorChars(""));
		decodedStrings = strings;
	}

}
