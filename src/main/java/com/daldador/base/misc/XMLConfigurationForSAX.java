/*
 * Holds a single shared instance whose disableFeatures switches off four SAX features, named in a
 * decoded string table, on an XMLReader. XMLPropertiesParser hands DEFAULT to XMLUtils.sax_read.
 */
package com.daldador.base.misc;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

public final class XMLConfigurationForSAX
{
  private static final String[] strings = {
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")) };
  
  public static final XMLConfigurationForSAX DEFAULT = new XMLConfigurationForSAX();
  
  /**
   * The constructor is private, so DEFAULT is the only instance.
   */
  private XMLConfigurationForSAX() {}
  
  /**
   * Each setFeature throws if the reader does not recognize or support that feature name, and the
   * first failure skips the remaining calls. Being protected in a final class, it is reachable
   * only from this package.
   */
  protected void disableFeatures(XMLReader myReader)
    throws SAXNotRecognizedException, SAXNotSupportedException
  {
    myReader.setFeature(strings[1], false);
    myReader.setFeature(strings[3], false);
    myReader.setFeature(strings[2], false);
    myReader.setFeature(strings[0], false);
  }
  
  private static char[] toXorChars(String str) {
    char[] arrayOfChar;
    // Uses the same one-char XOR rule as the other helpers, with 0x60.
    if ((arrayOfChar = str.toCharArray()).length < 2) arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x60));
    return arrayOfChar;
  }
  
  // XOR-decodes the characters in place with a repeating five-value key
  private static String decodeString(char[] chars) {
    int i = chars.length;
    
    char[] arrayOfChar = chars;
    // Index 3 gives 3 % 5 = 3, so that char is XORed with 11.
    for (int j = 0; i > j; j++)
    {
      int k;
      switch (j % 5)
      {
      case 0: 
        k = 100; break;
      case 1: 
        k = 2; break;
      case 2: 
        k = 98; break;
      case 3: 
        k = 11; break;
      default: 
        k = 96;
      }
      arrayOfChar[j] = ((char)(arrayOfChar[j] ^ k));
    }
    
    return new String(arrayOfChar).intern();
  }
}
