/*
 * Models an XML element that carries one attribute value and no text. The shared builder instance
 * holds no value and serves only as a factory: buildFromXML reads the attribute from each parsed
 * start tag and returns a new immutable instance holding it. Visitors reach the element through
 * its visitYoutube callback.
 */
package com.valbenia.doc.xdb;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

public class XdbYoutube extends XdbCompositeElement
{

  public static XdbYoutube builder = new XdbYoutube();
  private static final String xlinkAttributeName = decodeString(decodeChars(""));
  private final String xlink;
  
  private XdbYoutube()
  {
    this.xlink = null;
  }
  
  private XdbYoutube(String xlink)
  {
    this.xlink = xlink;
  }
  
  @Override
  public XdbObject buildFromXML(String namespaceURI, Attributes attrs, XdbGenerationReport report, Locator setDocumentLocator_, String qName)
  {
    // SAX getValue returns null when the attribute is absent, so getXlink can return null for such
    // elements.
    String xlink = attrs.getValue(xlinkAttributeName);
    return new XdbYoutube(xlink);
  }

  @Override
  public boolean isTextContainer()
  {
    return false;
  }

  @Override
  public void accept(XdbVisitor visitor)
  {
    visitor.visitYoutube(this);
  }

  public String getXlink()
  {
    return xlink;
  }

  private static char[] decodeChars(String source)
  {
    char[] chars = source.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x0000007f;
    return chars;
  }
  
  private static String decodeString(char[] source)
  {
    // Each character is XORed with one of five keys picked by its index modulo 5, and the result
    // is interned so equal names share one String instance.
    for (int i = 0, l = source.length; i < l; ++i)
      source[i] ^= switch (i % 5) { case 0: yield 0x00000029; case 1: yield 0x0000003c; case 2: yield 0x00000075; case 3: yield 0x00000075; default: yield 0x0000007f; };
    return new String(source).intern();
  }
}
