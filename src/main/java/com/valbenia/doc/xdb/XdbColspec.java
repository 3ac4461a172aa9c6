/*
 * Column specification of a table: a non-composite element that keeps the column width attribute
 * as a raw string and sends visitors to visitColspec. buildFromXML on the static builder reads the
 * attribute named by colwidthAttributeName from the SAX attributes and returns a new instance
 * holding it, which is null when the attribute is absent.
 */
package com.valbenia.doc.xdb;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

public class XdbColspec extends XdbElement{


  /**
   * Width of this column, as read from the XML attribute.
   */
  private final String colwidth;

  public String getColwidth() {
    return this.colwidth;
  }

  @Override
  public boolean isComposite() {
    return false;
  }

  @Override
  public void accept(XdbVisitor visitor) {
    visitor.visitColspec(this);
  }


  @Override
  public XdbObject buildFromXML(String uri, Attributes att, XdbGenerationReport report,
      Locator locator, String sourceName) {
    
    // SAX getValue returns null when the element lacks the attribute, so colwidth may be null.
    String colwidthvalue = att.getValue(colwidthAttributeName);

    return new XdbColspec(colwidthvalue);
  }

  private XdbColspec(String width) {
    colwidth = width;
  }

  private XdbColspec(Object builderPattern) {
    this.colwidth = null;
  }

  /**
   * A null argument fits both constructors; Java picks the more specific String one, so the
   * builder holds a null width.
   */
  public static XdbColspec builder = new XdbColspec(null);

  /**
   * Set at class load with the same five-key XOR scheme as the other classes, using this class's
   * own keys.
   */
  private final static String colwidthAttributeName = decodeString(decodeChars(""));

  private static char[] decodeChars(String stringToRecord) {
    char[] stringBuffer = stringToRecord.toCharArray();
    if (stringBuffer.length < 2) {
      stringBuffer[0] ^= 'C';
    }
    return stringBuffer;
  }

  private static String decodeString(char[] chars) {
    for (int i = 0, len = chars.length; i < len; i++) {
      int xor;
      switch (i % 5) {
        case 0:
          xor = 'H';
          break;
        case 1:
          xor = 'J';
          break;
        case 2:
          xor = '\030';
          break;
        case 3:
          xor = '5';
          break;
        default:
          xor = 'C';
      }
      chars[i] = (char) (chars[i] ^ xor);
    }
    return new String(chars).intern();
  }
}
