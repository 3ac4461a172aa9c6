/*
 * Turns list-item XML start elements into item nodes, mapping the element's class attribute to at
 * most one of three flags: dt, dd or dh. A static builder, made through the do-nothing
 * constructor, is used only to call buildFromXML. Items are composite elements passed to visitors
 * through accept. An unknown class value is reported to the generation report and still yields a
 * plain item.
 */
package com.valbenia.doc.xdb;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

/**
 * Classe codant un element de liste
 */
public class XdbListItem extends XdbCompositeElement
{
  private boolean isDt;
  private boolean isDd;
  private boolean isDh;
  /**
   * The null argument selects the empty constructor, so all three flags stay false.
   */
  public static XdbListItem builder = new XdbListItem(null);

  public void accept(XdbVisitor visitor)
  {
    visitor.visitListItem(this);
  }

  private XdbListItem(boolean isDt, boolean isDd, boolean isDh)
  {
    this.isDd = isDd;
    this.isDt = isDt;
    this.isDh = isDh;
  }

  private XdbListItem(Object object)
  {
  }

  public boolean isDt()
  {
    return isDt;
  }

  public boolean isDd()
  {
    return isDd;
  }

  public boolean isDh()
  {
    return isDh;
  }

  /**
   * Checks run in the order dd, dt, dh, each comparison ignoring case; a missing class attribute
   * gives a plain item and reports no error.
   */
  public XdbObject buildFromXML(String uri, Attributes atts, XdbGenerationReport report, Locator locator, String filename)
  {
    String classValue = atts.getValue(strings[4]);
    if(classValue == null)
      return new XdbListItem(false, false, false);
    if(classValue.equalsIgnoreCase(strings[2]))
      return new XdbListItem(false, true, false);
    if(classValue.equalsIgnoreCase(strings[0]))
      return new XdbListItem(true, false, false);
    if(classValue.equalsIgnoreCase(strings[3]))
      return new XdbListItem(false, false, true);
    else
    {
      report.appendError(new XdbErrorMessage(strings[1], locator.getLineNumber(), filename));
      return new XdbListItem(false, false, false);
    }
  }

  private static final String[] strings = {
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars(""))};

  private static char[] decodeChars(String s)
  {
    char p[] = s.toCharArray();
    if(p.length < 2) 
      p[0] = (char)(p[0] ^ 0x53);
    return p;
  }

  private static String decodeString(char p[])
  {
    // The key is chosen by index modulo 5 and repeats every five characters; for example index 4
    // falls to the default key 0x53.
    for(int i = 0; p.length > i; i++)
      p[i] = (char)(p[i] ^ switch(i % 5) {
            default : yield 0x53;
            case 0: yield 0x24;
            case 1: yield 0x26;
            case 2: yield 0x73;
            case 3: yield 0x21;
        });
   
    return new String(p).intern();
  }
}
