/*
 * Facet2 subclass that holds an int value for a column. Two facets match only when both are
 * IntFacet, the base name check passes and the values are equal. hashCode and the display text
 * extend the base versions with that value.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.base.schema.definition.SchemaCompiler;
import com.valbenia.cce.rdb.xsmapping.TableMappingContext;

public final class IntFacet extends Facet2
{

  /**
   * Stays 0 until setValueInt is called.
   */
  private int value;
  private static final String DISPLAY_PREFIX = decode(prepare(""));

  protected IntFacet(Column2 column, String name)
  {
    super(column, name);
  }

  public int getValueInt()
  {
    return value;
  }

  public void setValueInt(int value)
  {
    this.value = value;
  }

  /**
   * Combines the value with the name hash: a null name gives 31 from super, so value 5 yields
   * 31*31+5 = 966.
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = super.hashCode();
    result = prime * result + value;
    return result;
  }

  @Override
  protected boolean matchesFacet(Facet2 oFacet, TableMappingContext tmContext, SchemaCompiler compiler)
  {
    // The instanceof test also rejects null before the base class is asked, and it keeps the cast
    // below valid.
    if (!(oFacet instanceof IntFacet))
    {
      return false;
    }

    if (!super.matchesFacet(oFacet, tmContext, compiler))
    {
      return false;
    }

    // Values 3 and 3 match; 3 and 4 do not, even when the names agree.
    return value == ((IntFacet) oFacet).value;
  }

  @Override
  protected void appendDisplay(StringBuilder s)
  {
    super.appendDisplay(s);

    s.append(DISPLAY_PREFIX + value);
  }

  // Decodes the encoded string constants of this class
  private static char[] prepare(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x19;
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
          key = 5;
          break;
        case 1:
          key = 12;
          break;
        case 2:
          key = 69;
          break;
        case 3:
          key = 108;
          break;
        default:
          key = 25;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
