package com.valbenia.cce.rdb.xsdeclaration;

import com.valbenia.schema.SchemaTypeName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class which represents the persistence of an xPath of a record with its SQL type and its
 * facets.
 **/
public final class Column2 extends DisplayableObject implements DbNamed
{
  private final MappedTable table;
  private String columnPath;
  private String columnNameInDB;
  private int cxsId;
  private SchemaTypeName type;
  private StorageState state = StorageState.LIVING;
  private final List facets = new ArrayList();

  protected static final int UNSET = -1;
  private static final String MESSAGE_PREFIX = decode(prepare(""));

  /**
   * Constructor
   *
   * @param table the table to which this Column will belong
   */
  public Column2(MappedTable table)
  {
    this.table = table;
  }

  // /////////////////////////////////////////////////////////////////////////
  // Accessors
  // /////////////////////////////////////////////////////////////////////////

  /**
   * @return the &lt;columnPath&gt; attribute
   */
  public String getColumnPath()
  {
    return columnPath;
  }

  /**
   * Set the &lt;columnPath&gt; attribute
   *
   * @param columnPath the &lt;columnPath&gt; of the column
   */
  public void setColumnPath(String columnPath)
  {
    if (columnPath == null)
    {
      this.columnPath = columnPath;
      return;
    }
    this.columnPath = columnPath.trim();
  }

  /**
   * @return the &lt;columnNameInDB&gt; attribute
   */
  public String getColumnNameInDB()
  {
    if (columnNameInDB == null)
    {
      throw new IllegalStateException(MESSAGE_PREFIX + getColumnPath() + "");
    }
    return columnNameInDB;
  }

  /**
   * @return exactly the &lt;columnNameInDB&gt; attribute, without throwing exception in case no
   *         columnNameInDB is set
   */
  public String getColumnNameInDBOrNull()
  {
    return columnNameInDB;
  }

  @Override
  public String getNameInDB()
  {
    return getColumnNameInDB();
  }

  /**
   * Set the &lt;columnNameInDB&gt; attribute
   *
   * @param columnNameInDB the &lt;columnNameInDB&gt; of the column
   */
  public void setColumnNameInDB(String columnNameInDB)
  {
    if (columnNameInDB == null)
    {
      throw new IllegalArgumentException();
    }
    this.columnNameInDB = columnNameInDB;
  }

  /**
   * @return the &lt;cxsId&gt; attribute
   */
  public int getCxsId()
  {
    return cxsId;
  }

  /**
   * Set the &lt;cxsId&gt; attribute
   *
   * @param cxsId the &lt;cxsId&gt; of the column
   */
  public void setCxsId(int cxsId)
  {
    this.cxsId = cxsId;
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
   * @return the &lt;type&gt; attribute
   */
  public SchemaTypeName getType()
  {
    return type;
  }

  /**
   * Set the &lt;type&gt; attribute
   *
   * @param type the &lt;type&gt; of the column
   */
  public void setType(SchemaTypeName type)
  {
    if (type == null)
    {
      throw new IllegalArgumentException();
    }
    this.type = type;
  }

  // /////////////////////////////////////////////////////////////////////////
  // Facet
  // /////////////////////////////////////////////////////////////////////////

  protected boolean addFacet(Facet2 facet)
  {
    return facets.add(facet);
  }

  public Iterator getFacetsIterator()
  {
    return facets.iterator();
  }

  public int getFacetsSize()
  {
    return facets.size();
  }

  protected AttributeRegistry copyFacets()
  {
    AttributeRegistry result = new AttributeRegistry();

    for (Iterator iFacets = getFacetsIterator(); iFacets.hasNext();)
    {
      Facet2 facet = (Facet2) iFacets.next();
      result.register(facet);
    }
    return result;
  }

  public MappedTable getTable()
  {
    return table;
  }

  @Override
  protected void appendDisplay(StringBuilder s)
  {
    s.append(columnPath);
  }

  // Decodes the encoded string constants of this class
  private static char[] prepare(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x7c;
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
          key = 29;
          break;
        case 1:
          key = 16;
          break;
        case 2:
          key = 20;
          break;
        case 3:
          key = 13;
          break;
        default:
          key = 124;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
