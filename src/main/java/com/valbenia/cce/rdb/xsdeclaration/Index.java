package com.valbenia.cce.rdb.xsdeclaration;

import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class which represents the persistence of an index based on a list of columns.
 */
public final class Index extends DisplayableObject
{
  private final boolean primaryKey;
  private final MappedTable table;
  private int idxId;
  private String indexName;
  private String indexNameInDB;
  private StorageState state = StorageState.LIVING;
  private final List columns = new ArrayList();
  public static final int UNDEFINED_INDEX_ID = -1;
  private static final String[] STRINGS = {decode(prepare("")), decode(prepare(""))};

  protected Index(boolean primaryKey, MappedTable table)
  {
    this.table = table;
    this.primaryKey = primaryKey;
  }

  // /////////////////////////////////////////////////////////////////////////
  // Accessors
  // /////////////////////////////////////////////////////////////////////////

  /**
   * @return the &lt;idxId&gt; attribute
   */
  public int getIdxId()
  {
    return idxId;
  }

  /**
   * Set the &lt;idxId&gt; attribute
   *
   * @param idxId the &lt;idxId&gt; of the index
   */
  public void setIdxId(int idxId)
  {
    this.idxId = idxId;
  }

  /**
   * @return the &lt;indexNameInDB&gt; attribute
   */
  public String getIndexNameInDB()
  {
    return indexNameInDB;
  }

  /**
   * Set the &lt;indexNameInDB&gt; attribute
   *
   * @param indexNameInDB the &lt;indexNameInDB&gt; of the index
   */
  public void setIndexNameInDB(String indexNameInDB)
  {
    this.indexNameInDB = indexNameInDB;
  }

  public final StorageState getState()
  {
    return state;
  }

  public final void setState(StorageState state)
  {
    this.state = state;
  }

  /**
   * @return the &lt;indexName&gt; attribute
   */
  public String getIndexName()
  {
    return indexName;
  }

  /**
   * Set the &lt;indexName&gt; attribute
   *
   * @param indexName the name of the index
   */
  public void setIndexName(String indexName)
  {
    this.indexName = indexName;
  }

  /**
   * @return if primary key
   */
  public boolean isPrimaryKey()
  {
    return primaryKey;
  }

  // /////////////////////////////////////////////////////////////////////////
  // Column
  // /////////////////////////////////////////////////////////////////////////

  /**
   * Looks up the column with the given columnPath in the table and adds it to this index.
   */
  public boolean addColumn(String columnPath)
  {
    Column2 column = table.findColumn(false, columnPath);
    return addColumnEntry(column);
  }

  protected boolean addColumnEntry(Column2 colEntry)
  {
    return columns.add(colEntry);
  }

  public Iterator getColumnsIterator()
  {
    return columns.iterator();
  }

  public int getColumnsSize()
  {
    return columns.size();
  }

  protected boolean sameColumnsAs(Index otherIndex)
  {
    final int oCESize = otherIndex.getColumnsSize();
    final int cESize = getColumnsSize();
    if (oCESize != cESize)
      return false;

    Iterator ites = getColumnsIterator();
    Iterator oItes = otherIndex.getColumnsIterator();

    while (ites.hasNext())
    {
      Column2 columnEntry = (Column2) ites.next();
      Column2 oColumnEntry = (Column2) oItes.next();
      SchemaTypeName sqlType = columnEntry.getType();
      SchemaTypeName oSqlType = oColumnEntry.getType();
      if (sqlType != oSqlType)
        return false;
      String columnPath = columnEntry.getColumnPath();
      String oColumnPath = oColumnEntry.getColumnPath();
      if (!columnPath.equals(oColumnPath))
        return false;
    }
    return true;
  }

  public MappedTable getTable()
  {
    return table;
  }

  @Override
  protected void appendDisplay(StringBuilder s)
  {
    s.append(indexName);
    s.append(STRINGS[1]);
    table.appendDisplay(s);
    s.append(STRINGS[0]);

    for (Iterator iites = columns.iterator(); iites.hasNext();)
    {
      Column2 col = (Column2) iites.next();
      s.append(col.getColumnPath());
      if (iites.hasNext())
      {
        s.append(" ");
      }
    }
    s.append("");
  }

  // Decodes the encoded string constants of this class
  private static char[] prepare(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x65;
    }
    return chars;
  }

  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 16;
          break;
        case 1:
          key = 14;
          break;
        case 2:
          key = 20;
          break;
        case 3:
          key = 38;
          break;
        default:
          key = 101;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
