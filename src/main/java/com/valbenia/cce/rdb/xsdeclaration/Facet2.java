/*
 * Holds one named facet of a Column2 with its position, and compares facets during table mapping.
 * create picks the concrete subclass from the name: TableRefFacet.TYPE_NAME yields a
 * TableRefFacet, and any other name yields an IntFacet. matchesFacet in this class checks
 * identity, null and names only. Subclasses run their own type check first and then add a value
 * comparison.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.base.schema.definition.SchemaCompiler;
import com.valbenia.cce.rdb.xsmapping.TableMappingContext;

public abstract class Facet2 extends DisplayableObject
{
  private final Column2 column;
  private final String name;
  private int position;
  /**
   * Final and set here, so getState returns LIVING for every facet.
   */
  private final StorageState state = StorageState.LIVING;
  private static final String DISPLAY_PREFIX = decode(prepare(""));

  protected Facet2(Column2 column, String name)
  {
    this.column = column;
    this.name = name;
  }

  /**
   * name must be non-null, since isTypeName calls equals on it.
   */
  protected static Facet2 create(Column2 column, String name)
  {
    if (isTypeName(name))
    {
      return new TableRefFacet(column, name);
    }
    return new IntFacet(column, name);
  }

  private static boolean isTypeName(String name)
  {
    return name.equals(TableRefFacet.TYPE_NAME);
  }

  public String getName()
  {
    return name;
  }

  protected int getPosition()
  {
    return position;
  }

  protected void setPosition(int position)
  {
    this.position = position;
  }

  public Column2 getColumn()
  {
    return column;
  }

  public final StorageState getState()
  {
    return state;
  }

  /**
   * Depends on the name only; a null name gives 31*1+0 = 31, which subclasses then combine with
   * their value.
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + (name == null ? 0 : name.hashCode());
    return result;
  }

  /**
   * Names are compared with null equal only to null: null and null match, but null and a non-null
   * name do not.
   */
  protected boolean matchesFacet(Facet2 facet, TableMappingContext tmContext, SchemaCompiler compiler)
  {
    if (this == facet)
    {
      return true;
    }
    if (facet == null)
    {
      return false;
    }

    if (name == null)
    {
      if (facet.name != null)
      {
        return false;
      }
    }
    else if (!name.equals(facet.name))
    {
      return false;
    }

    return true;
  }

  @Override
  protected void appendDisplay(StringBuilder s)
  {
    // Shows the prefix, the position, a space, then the name; subclasses append their value after
    // this.
    s.append(DISPLAY_PREFIX + position + " ");

    s.append(name);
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
    // The key cycles every five characters by index modulo 5, and interning lets equal constants
    // share one String instance.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 75;
          break;
        case 1:
          key = 99;
          break;
        case 2:
          key = 22;
          break;
        case 3:
          key = 48;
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
