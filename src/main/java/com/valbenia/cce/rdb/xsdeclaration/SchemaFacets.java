/*
 * Looks up five facets of a column, each by a fixed name from encodedStrings: every accessor calls
 * copyFacets on the column and then find with its own name. The result of find is returned
 * unchecked, so callers must handle whatever find gives when the column has no such facet.
 */
package com.valbenia.cce.rdb.xsdeclaration;

/**
 * Accessors for the facets of a column.
 */
public final class SchemaFacets {

  /**
   * Each accessor calls copyFacets again, so the five lookups do not share one facet collection.
   */
  public static final Facet2 getLengthFacet(Column2 c)
  {
    return c.copyFacets().find(encodedStrings[3]);
  }

  public static final Facet2 getMaxLengthFacet(Column2 c)
  {
    return c.copyFacets().find(encodedStrings[1]);
  }

  public static final Facet2 getTableRefFacet(Column2 c)
  {
    return c.copyFacets().find(encodedStrings[0]);
  }

  public static final Facet2 getTotalDigitsFacet(Column2 c)
  {
    return c.copyFacets().find(encodedStrings[2]);
  }

  public static final Facet2 getFractionDigitsFacet(Column2 c)
  {
    return c.copyFacets().find(encodedStrings[4]);
  }

  // Encoded character strings: begin
  private final static String[] encodedStrings;

  static { encodedStrings = new String[]
        {
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
                fromScrambledChars(toScrambledChars("")),
        }; }

  private static char[] toScrambledChars(String x)
  {
    char[] c = x.toCharArray();
    if (c.length < 2) { c[0] ^= (char) 0x32; }
    return c;
  }

  /**
   * XORs each character in place with a constant chosen by its index modulo 5, then interns the
   * result; the constants are specific to this class.
   */
  private static String fromScrambledChars(char[] c)
  {
    for (int i = 0, z = c.length; i < z; i++)
    {
      switch (i % 5)
      {
        case 0:
          c[i] ^= (char) 0x31;
          break;
        case 1:
          c[i] ^= (char) 0x3F;
          break;
        case 2:
          c[i] ^= (char) 0x0B;
          break;
        case 3:
          c[i] ^= (char) 0x0F;
          break;
        default:
          c[i] ^= (char) 0x32;
      }
    }
    return (new String(c)).intern();
  }
  // Encoded character strings: end
}
