/*
 * Holds the name of the D3 types schema as a constant. The name is resolved with
 * SchemaName.forPathInModule against the root module when the class loads, and the path text is
 * rebuilt at that moment by the class's own private string helpers.
 */
package com.valbenia.d3;

import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;

public final class D3RepositoryConstants
{
  public static final SchemaName TYPES_SCHEMA_NAME = SchemaName.forPathInModule(D3RepositoryConstants.unscrambleToString(scrambleToChars("")), ModuleName.ROOT_NAME);
  
  private static char[] scrambleToChars(final String aEncodedValue)
  {
    char[] chars = aEncodedValue.toCharArray();
    if (chars.length < 2) chars[0] ^= 'n';
    return chars;
  }
  
  private static String unscrambleToString(final char[] aChars)
  {
    int aMask;
    char aChar;
    for( int i = 0; i < aChars.length; ++i)
    {
      aChar = aChars[i];
      switch (i % 5)
      {
        case 0:
          aMask =  65 ; 
          break;
        case 1:
          aMask =  63 ; 
          break;
        case 2:
          aMask =  20 ; 
          break;
        case 3:
          aMask =  28 ; 
          break;
        default:
          aMask =  110 ; 
      }
      aChars[i] = (char)(aChar ^ aMask);
    }
    return new String(aChars).intern();
  }
}
