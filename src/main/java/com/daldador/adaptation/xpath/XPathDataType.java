/*
 * A fixed set of five data-type constants, each holding a token, plus a mapping from XML Schema
 * type names to them. int, integer and decimal map to NUMERIC, and date, dateTime and time map to
 * DATE. Boolean and the HTML string type each get their own constant. Every other name falls back
 * to STRING, and a null name maps to null.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.misc.OToString;
import com.valbenia.schema.SchemaTypeName;

public final class XPathDataType
{
  private final String token;
  public static final XPathDataType BOOLEAN = new XPathDataType(decodeToString(decodeToChars("")));
  public static final XPathDataType DATE = new XPathDataType(decodeToString(decodeToChars("")));
  public static final XPathDataType HTML = new XPathDataType(decodeToString(decodeToChars("")));
  public static final XPathDataType STRING = new XPathDataType(decodeToString(decodeToChars("")));
  public static final XPathDataType NUMERIC = new XPathDataType(decodeToString(decodeToChars("")));
  
  public static XPathDataType getTypeFromXsTypeName(SchemaTypeName xsTypeName)
  {
    if (xsTypeName == null) {
      return null;
    }
    if ((xsTypeName.equals(SchemaTypeName.XS_INT)) || (xsTypeName.equals(SchemaTypeName.XS_INTEGER)) || 
      (xsTypeName.equals(SchemaTypeName.XS_DECIMAL)))
    {
      return NUMERIC;
    }
    if ((xsTypeName.equals(SchemaTypeName.XS_DATE)) || (xsTypeName.equals(SchemaTypeName.XS_DATETIME)) || 
      (xsTypeName.equals(SchemaTypeName.XS_TIME))) {
      return DATE;
    }
    if (xsTypeName.equals(SchemaTypeName.XS_BOOLEAN)) {
      return BOOLEAN;
    }
    if (xsTypeName.equals(SchemaTypeName.OSD_STRING_HTML)) {
      return HTML;
    }
    
    // Any name not listed above, string-like types such as email and text included, lands here.
    return STRING;
  }
  
  /**
   * Narrower than the STRING fallback: only these six names count. A null name throws
   * NullPointerException, since equals is called on it.
   */
  public static boolean isString(SchemaTypeName xsTypeName)
  {
    return (xsTypeName.equals(SchemaTypeName.XS_STRING)) || (xsTypeName.equals(SchemaTypeName.XS_NAME)) || 
      (xsTypeName.equals(SchemaTypeName.OSD_EMAIL)) || (xsTypeName.equals(SchemaTypeName.OSD_TEXT)) || 
      (xsTypeName.equals(SchemaTypeName.OSD_PASSWORD)) || (xsTypeName.equals(SchemaTypeName.OSD_RESOURCE));
  }
  
  /**
   * The private constructor keeps the five constants as the only instances, so they can be
   * compared by reference.
   */
  private XPathDataType(String token)
  {
    this.token = token;
  }
  
  public String getToken()
  {
    return this.token;
  }
  
  @Override
  public String toString()
  {
    return new OToString(this).appendItem(getToken()).finish();
  }
  
  private static char[] decodeToChars(String s)
  {
    char[] b = s.toCharArray();
    if (b.length < 2) {
      b[0] ^= '\f';
    }
    return b;
  }
  
  private static String decodeToString(char[] chars)
  {
    char[] b = chars;
    for (int i = 0; b.length > i; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 97; break;
      case 1: 
        key = 117; break;
      case 2: 
        key = 60; break;
      case 3: 
        key = 89; break;
      default: 
        key = 12; break;
      }
      b[i] = ((char)(b[i] ^ key));
    }
    return new String(b).intern();
  }
}
