/*
 * Holds the caching-enabled switch, which defaults to true and is keyed by a name built at class
 * load from decodeChars then decodeString, and lets updateProperties refresh it from a properties
 * facade.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.PropertyEntryOnBoolean;
import com.daldador.boot.PropertiesFacade;

public final class CfCacheProperties {

  private final PropertyEntryOnBoolean cachingEnabled = 
    new PropertyEntryOnBoolean(true, decodedName);

  public void updateProperties(
      final boolean isFromConfig,
      final PropertiesFacade props) {
    // The entry takes its new value from props, so later isCachingEnabled calls see it.
    this.cachingEnabled.updateValue(props);
  }

  protected boolean isCachingEnabled() {
    return this.cachingEnabled.getBooleanValue();
  }
  /** The Constant decodedName. */
  static private final String decodedName=decodeString(decodeChars(""));
  private static char[] decodeChars(String toDecode)
  {
  char[] decodedName=toDecode.toCharArray();
  // Arrays of two or more chars are returned unchanged; otherwise the first char is XORed with
  // 0x2b.
  if (decodedName.length>=2)
    return decodedName;
  decodedName[0]=(char)(decodedName[0]^0x2b);
  return decodedName;
  }
  
  /** Decodes the given characters into an interned string. */
  private static String decodeString(char[] decodedName)
  {
  char c,decodedName2[]=decodedName;
  for (int k1=0,l1=decodedName.length;k1<l1;k1++)
  {
  c=decodedName2[k1];
  int i=0;
  // Each char is XORed with one of five constants picked by its position modulo 5, so position 7
  // uses the case 2 constant.
  switch (k1%5)
  {
  case 0:i=0136;
    break;
  case 1:i=0166;
    break;
  case 2:i=062;
    break;
  case 3:i=0161;
    break;
  default:i=053;
    break;
  }
  decodedName2[k1]=(char)(c^i);
  }
  return new String(decodedName2).intern();
  }

}
