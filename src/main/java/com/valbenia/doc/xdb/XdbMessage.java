/*
 * Represents a message reference read from XML, holding an identifier and a source file taken from
 * two attributes. The shared builder has both fields null and exists only to call buildFromXML,
 * which never reports errors. Visitors receive it through visitMessage.
 */
package com.valbenia.doc.xdb;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

/**
 * classe representant un message, avec son identifiant et sa source
 */
public class XdbMessage extends XdbElement
{
  private final String messageId;
  private final String messageFile;
  public static XdbMessage builder = new XdbMessage();

  public void accept(XdbVisitor visitor)
  {
    visitor.visitMessage(this);
  }

  public boolean isComposite()
  {
    return false;
  }

  private XdbMessage()
  {
    messageId = null;
    messageFile = null;
  }

  private XdbMessage(String messageId, String messageFile)
  {
    this.messageId = messageId;
    this.messageFile = messageFile;
  }

  public XdbObject buildFromXML(String uri, Attributes atts, XdbGenerationReport report, Locator locator, String filename)
  {
    // Nothing is validated: a null from getValue for either attribute is stored as it is, so getId
    // or getSrc can return null.
    String id = atts.getValue(strings[1]);
    String src = atts.getValue(strings[0]);
    return new XdbMessage(id, src);
  }

  public String getId()
  {
    return messageId;
  }

  public String getSrc()
  {
    return messageFile;
  }

  /**
   * Returns the value stored by setLineNumber, which is zero if it was never set.
   */
  protected int getLineNumber()
  {
    return lineNumber;
  }

  private static final String[] strings = {
    decodeString(decodeChars("")),
    decodeString(decodeChars(""))};

  private static char[] decodeChars(String s)
  {
    char p[] = s.toCharArray();
    if(p.length < 2) 
      p[0] = (char)(p[0] ^ 0x11);
    return p;
  }

  private static String decodeString(char p[])
  {
    for(int i = 0; p.length > i; i++)
      p[i] = (char)(p[i] ^ switch(i % 5) {
            default : yield 0x11;
            case 0: yield 3;
            case 1: yield 0x57;
            case 2: yield 0x37;
            case 3: yield 0x13;
        });
   
    return new String(p).intern();
  }
}
