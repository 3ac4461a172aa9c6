/*
 * Reads an XML document into a Properties object with a SAX handler. A start tag named by
 * strings[1] begins an entry and takes its key from an attribute. Character data is gathered while
 * a key is set, and the end tag named by strings[2] stores the gathered text under that key.
 * loadPropertiesFromStream creates a fresh handler for each call, so the key and text buffer are
 * never shared between streams.
 */
package com.daldador.base.misc;

import com.daldador.adaptation.AbstractParseBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public final class XMLPropertiesParser
  extends AbstractParseBase
{
  private final Properties properties;
  private final boolean collapseWhitespace;
  /**
   * Reused across entries and cleared after each stored value.
   */
  private final StringBuilder text = new StringBuilder(128);
  /**
   * Set only between an entry's start tag and its end. characters checks it to decide whether to
   * collect text.
   */
  private String currentKey;
  public static final String ENTRY;
  public static final String KEY;
  private static final String[] strings;
  
  /**
   * KEY, ENTRY and the lookup table are all decoded once here, at class initialization.
   */
  static
  {
    KEY = decodeString(toXorChars(""));
    ENTRY = decodeString(toXorChars(""));
    strings = new String[] {
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")) };
  }
  
  public static Properties loadPropertiesFromStream(InputStream myProperties, boolean collapseWhiteSpace)
    throws SAXNotRecognizedException, SAXNotSupportedException, SAXException, IOException
  {
    InputSource mySource = new InputSource(myProperties);
    XMLPropertiesParser myParser = new XMLPropertiesParser(collapseWhiteSpace);
    // Parsing runs to completion inside sax_read, with the reader configured by
    // XMLConfigurationForSAX.DEFAULT, and the filled map is returned afterwards.
    XMLUtils.sax_read(mySource, myParser, XMLConfigurationForSAX.DEFAULT);
    
    return myParser.properties;
  }
  
  private XMLPropertiesParser(boolean collapseWhiteSpace)
  {
    properties = new Properties();
    collapseWhitespace = collapseWhiteSpace;
  }
  
  public void characters(char[] ch, int start, int length)
    throws SAXException
  {
    if (currentKey == null) { return;
    }
    // SAX may deliver one element's text in several chunks, so chunks are appended rather than
    // assigned.
    text.append(ch, start, length);
  }
  
  public void endDocument()
    throws SAXException
  {}
  
  public void endElement(String uri, String localName, String qname)
    throws SAXException
  {
    // Other end tags return here without touching the collected key or text.
    if (!strings[2].equals(qname)) { return;
    }
    String value = text.toString();
    if (value == null)
    {
      properties.setProperty(currentKey, "");
    } else {
      // With collapseWhitespace the text goes through StringUtils.collapse; otherwise only leading
      // and trailing whitespace is trimmed. A repeated key overwrites the earlier value, so the
      // last entry wins.
      properties.setProperty(currentKey, 
        collapseWhitespace ? StringUtils.collapse(text.toString()) : value.trim());
    }
    // Resetting both keeps text that falls between entries out of the next value.
    currentKey = null;
    text.setLength(0);
  }
  
  public void startElement(String uri, String localName, String qname, Attributes atts)
    throws SAXException
  {
    if (!strings[1].equals(qname)) { return;
    }
    // The key is the value of the attribute named by strings[0] on the entry's start tag.
    currentKey = atts.getValue(strings[0]);
  }
  
  private static char[] toXorChars(String str) {
    char[] arrayOfChar;
    // Uses the one-char XOR rule with 0x33.
    if ((arrayOfChar = str.toCharArray()).length < 2) arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x33));
    return arrayOfChar;
  }
  
  // XOR-decodes the characters in place with a repeating five-value key
  private static String decodeString(char[] chars) {
    int i = chars.length;
    
    char[] arrayOfChar = chars;
    // Index 9 gives 9 % 5 = 4, which takes the default branch, so that char is XORed with 51.
    for (int j = 0; i > j; j++)
    {
      int k;
      switch (j % 5)
      {
      case 0: 
        k = 44; break;
      case 1: 
        k = 83; break;
      case 2: 
        k = 106; break;
      case 3: 
        k = 39; break;
      default: 
        k = 51;
      }
      arrayOfChar[j] = ((char)(arrayOfChar[j] ^ k));
    }
    
    return new String(arrayOfChar).intern();
  }
}
