package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.misc.OToString;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rm.replication.RefreshPolicy;
import com.valbenia.cce.rm.replication.ReplicationTable;
import com.valbenia.cce.rm.replication.ReplicationUnit2;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Holds meta information about a replicated table in a target database.
 * <br>
 * Sort of heterogeneous map type whose keys are the corresponding values names
 * and whose values are the data about the specific table :<br>
 * - TSD Table : the related TSD table.<br>
 * - Replication Name : the name of the replication.<br>
 * - Name in Database : the table name in the target database<br>
 * - State : the state of the target table. see {@link StorageState}. Not immutable.<br>
 * - DataSpace : the data space of the replication unit. Not immutable.<br>
 * - DataSet : the data set of the replication unit. Not immutable.<br>
 * - Refresh Policy : the refresh policy of the table. Not immutable.<br>
 */
public final class TableReplicationInfo
{

    // API

    public MappedTable getTsdTable()
    {
        return tableContainer.getContainer();
    }

    public void setReplicationName(String aReplicationName)
    {
        replicationName = aReplicationName;
    }

    public void setRefreshPolicy(String aRefreshPolicy)
    {
        refreshPolicy = com.valbenia.cce.rm.replication.RefreshPolicy.parse(aRefreshPolicy);
    }

    /**
     * Returns the refresh policy of the table.
     * @see com.valbenia.cce.rm.replication.RefreshPolicy
     */
    public com.valbenia.cce.rm.replication.RefreshPolicy getRefreshPolicy()
    {
        return refreshPolicy;
    }

    public void setNameInDatabase(String aNameInDb)
    {
        tableNameInDb = aNameInDb;
    }

    public void setAuxTableNameInDbForAggregatedList(Path fieldPath, String nameInDb)
    {
        auxTableNamesByPath.put(fieldPath, nameInDb);

    }

    public String getAuxTableNameInDbByPathForAggregatedList(Path fieldPath)
    {
        return (String) auxTableNamesByPath.get(fieldPath);

    }

    public void setState(StorageState aState)
    {
        state = aState;
    }

    public String getReplicationName()
    {
        return replicationName;
    }

    public String getTableNameInDB()
    {
        return tableNameInDb;
    }

    /**
     * Returns the table path.
     */
    public Path getTablePath()
    {
        return tablePath;

    }

    public StorageState getState()
    {
        return state;
    }

    public HomeKey getDataSpace()
    {
        return dataSpace;
    }

    public void setDataSpace(String aDataSpace)
    {
        dataSpace = HomeKey.parse(aDataSpace);
    }

    public AdaptationName getDataSet()
    {
        return dataSet;
    }

    public void setDataSet(String aDataSet)
    {
        dataSet = AdaptationReference.forName(aDataSet);
    }

    @Override
    public String toString()
    {
        OToString result = new OToString(this);
        result.appendKeyValue(literals[3], tablePath);
        result.appendKeyValue(literals[2], tableNameInDb);
        result.appendKeyValue(literals[4], dataSet);
        result.appendKeyValue(literals[5], dataSpace);
        result.appendItem(replicationName);
        result.appendItem(refreshPolicy);
        return result.finishWithHashCode();
    }

    /**
     * Describes the replication of this table for compilation messages.
     */
    public String toStringForCompilationMessage()
    {
      return
        new StringBuffer(70).
        append(literals[6]).
        append(getReplicationName()).
        append(literals[9]).
        append(getDataSpace().getName()).
        append(literals[8]).
        append(getDataSet().getStringName()).
        append(literals[7]).
        append(getRefreshPolicy().getFlag()).
        append("").
        toString();
    }

    /**
     * Describes the auxiliary tables for compilation messages; null if there are none.
     */
    public String toStringForAuxiliaryTablesCompilationMessage()
    {
      boolean isDebugMode = MappedTable.debugMode;
      Set entries = auxTableNamesByPath.entrySet();
      if(entries.isEmpty()) {return null;}
      StringBuilder result = new StringBuilder(100);
      for(Iterator iterator = entries.iterator(); iterator.hasNext();)
      {
        Map.Entry entry = (Map.Entry) iterator.next();
        Path fieldPath = (Path)entry.getKey();
        String auxTableInDb = (String)entry.getValue();
        result.
          append(auxTableInDb).
          append(literals[1]).
          append(fieldPath.format());
          if(iterator.hasNext()) {result.append(literals[0]);}
          if(isDebugMode) {break;}
       }
      return result.toString();
    }

    // Internal semantics

    protected TableReplicationInfo(Path aTablePath, TableContainer aContainer)
    {
        this.tableContainer = aContainer;
        this.tablePath = aTablePath;

    }

    public TableReplicationInfo(ReplicationTable table, RdbDatabase db, TableContainer aContainer)
    {
        this.tableContainer = aContainer;
        this.tablePath = table.getPath();
        this.refreshPolicy = table.getRefreshPolicy();
        this.tableNameInDb = table.getNameInDatabaseWithPrefix(db);
        this.state = StorageState.LIVING;
        ReplicationUnit2 aReplicationUnit = table.getReplicationUnit();
        this.replicationName = aReplicationUnit.getName();
        this.dataSpace = aReplicationUnit.getDataSpace();
        this.dataSet = aReplicationUnit.getDataSet();
    }

    private final TableContainer tableContainer;

    private final Path tablePath;

    private String replicationName;

    private String tableNameInDb;

    private Map auxTableNamesByPath = new HashMap();

    private StorageState state;

    private HomeKey dataSpace;

    private AdaptationName dataSet;

    private RefreshPolicy refreshPolicy;

    private static final String [] literals =
    new String[]
    {
      xorToString(toXorChars("")),
      xorToString(toXorChars("")),
      xorToString(toXorChars("")),
      xorToString(toXorChars("")),
      xorToString(toXorChars("")),
      xorToString(toXorChars("")),
      xorToString(toXorChars("")),
      xorToString(toXorChars("")),
      xorToString(toXorChars("")),
      xorToString(toXorChars("")),
    };

    private static char[] toXorChars(String base)
    {
      char[] chars = base.toCharArray();
      if(chars.length<2)
      {
        chars[0]^=66;
      }
      return chars;
    }

    private static String xorToString(char[] base)
    {
      for(int i=0,l=base.length;i<l;i++)
      {
        int mask=0;
        switch(i%5)
        {
          case 0:
            mask=39;
            break;
            case 1:
            mask=108;
            break;
            case 2:
            mask=36;
            break;
            case 3:
            mask=35;
            break;
            default:
            mask=66;
            break;
        }
        base[i]=(char)((int)base[i]^mask);
      }
      return new String(base).intern();
    }
}
