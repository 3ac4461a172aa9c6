/*
 * Maps paragraph XML elements to node types by their class attribute. Some values are handed to
 * the XdbSeeAlso, XdbBlockQuote or XdbNote builders, so buildFromXML may return a node that is not
 * a paragraph. Any other value is parsed as an alignment constant; if that parse fails, the
 * failure is reported and a paragraph with null alignment is still returned.
 */
package com.valbenia.doc.xdb;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

/**
 * Classe codant un paragraphe de texte
 */
public class XdbPara extends XdbCompositeElement
{
  private final XdbConstants alignment;
  public static XdbPara builder = new XdbPara();

  private XdbPara()
  {
    alignment = null;
  }

  private XdbPara(XdbConstants aligm)
  {
    alignment = aligm;
  }

  public void accept(XdbVisitor visitor)
  {
    visitor.visitPara(this);
  }

  public boolean isTextContainer()
  {
    return true;
  }

  public XdbConstants getAlignment()
  {
    return alignment;
  }

  public XdbObject buildFromXML(String uri, Attributes atts, XdbGenerationReport report, Locator locator, String filename)
  {
    // A missing class attribute gives a paragraph with null alignment and reports no error.
    String classValue = atts.getValue(strings[4]);

    if (classValue == null)
      return new XdbPara(null);

    // The lowercased value is compared against fixed strings in this order, and the first match
    // wins; the alignment parse is reached only when no delegated value matches.
    if(classValue.toLowerCase().equals(strings[3]))
      return XdbSeeAlso.builder.buildFromXML(uri, atts, report, locator, filename);
    
    if(classValue.toLowerCase().equals(strings[2]))
      return XdbSeeAlso.builder.buildFromXML(uri, atts, report, locator, filename);
    
    if(classValue.toLowerCase().equals(strings[1]))
      return XdbBlockQuote.builder.buildFromXML(uri, atts, report, locator, filename);
    
    if(classValue.toLowerCase().equals(strings[5]) || classValue.toLowerCase().equals(strings[6]))
      return XdbNote.builder.buildFromXML(uri, atts, report, locator, filename);

    XdbConstants aligmValue = null;
    try
    {
      // The original value is passed to parseAlignment without lowercasing.
      aligmValue = XdbConstants.parseAlignment(classValue);
    }
    catch (XdbException e)
    {
      // The caught message is prefixed with strings[0], and aligmValue stays null.
      report.appendError(new XdbErrorMessage(strings[0] + e.getMessage(), locator.getLineNumber(), filename));
    }
    return new XdbPara(aligmValue);
  }

  private static final String[] strings = {
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars(""))};

  private static char[] decodeChars(String s)
  {
    char p[] = s.toCharArray();
    if(p.length < 2) 
      p[0] = (char)(p[0] ^ 4);
    return p;
  }

  private static String decodeString(char p[])
  {
    // The key is chosen by index modulo 5, so it repeats every five characters.
    for(int i = 0; p.length > i; i++)
      p[i] = (char)(p[i] ^ switch(i % 5) {
            default : yield 4;
            case 0: yield 0x3E;
            case 1: yield 0x48;
            case 2: yield 0x28;
            case 3: yield 0x21;
        });
   
    return new String(p).intern();
  }
}
