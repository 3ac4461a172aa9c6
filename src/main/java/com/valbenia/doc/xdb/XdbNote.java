/*
 * Builds note nodes, which are composite text containers with an optional title, from XML
 * attributes. Both XdbPara and XdbSection hand certain class values to this builder, so a note can
 * come from either kind of element.
 */
package com.valbenia.doc.xdb;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

/**
 * Classe codant un element de note
 */
public class XdbNote extends XdbCompositeElement
{
  private final String title;
  public static XdbNote builder = new XdbNote();

  /**
   * Returning true marks notes as holding text, unlike the XdbObject default of false.
   */
  public boolean isTextContainer()
  {
    return true;
  }

  private XdbNote()
  {
    title = null;
  }

  private XdbNote(String title)
  {
    this.title = title;
  }

  public void accept(XdbVisitor visitor)
  {
    visitor.visitNote(this);
  }

  public String getTitle()
  {
    return title;
  }

  public XdbObject buildFromXML(String uri, Attributes atts, XdbGenerationReport report, Locator locator, String filename)
  {
    // The title is set to the fixed strings[2] only when the attribute at strings[0] equals
    // strings[1]; otherwise the title stays null.
    if(atts.getValue(strings[0]).equals(strings[1]))
      return new XdbNote(strings[2]);
    else
      return new XdbNote();
  }

  private static final String[] strings = {
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars(""))};

  private static char[] decodeChars(String s)
  {
    char p[] = s.toCharArray();
    if(p.length < 2) 
      p[0] = (char)(p[0] ^ 0x5d);
    return p;
  }

  private static String decodeString(char p[])
  {
    for(int i = 0; p.length > i; i++)
      p[i] = (char)(p[i] ^ switch(i % 5) {
            default : yield 0x5D;
            case 0: yield 0x50;
            case 1: yield 0x3C;
            case 2: yield 0x7F;
            case 3: yield 2;
        });
   
    return new String(p).intern();
  }
}
