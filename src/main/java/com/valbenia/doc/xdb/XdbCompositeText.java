/*
 * Inline text node that groups child objects under one style, chosen from the tag of the XML
 * element it is built from. A shared prototype, builder, has no style, class or child list; each
 * call to its buildFromXML returns a new instance. The style comes from comparing the lowercased
 * tag with entries of a static string table. ID lookup walks the children the same way as the
 * composite element base, honouring the shared strict mode.
 */
package com.valbenia.doc.xdb;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

public class XdbCompositeText extends XdbText
{
  //
  // Members
  //

  private final XdbConstants style;
  private final String spanClass;
  private final List children;

  //
  // Constructeur
  //

  private XdbCompositeText(XdbConstants s, String span)
  {
    style = s;
    spanClass = span;
    children = new LinkedList();
  }

  //
  // XdbText interface
  //

  public void accept(XdbVisitor v) { v.visitCompositeText(this); }

  //
  // Accesseurs
  //

  public XdbConstants getStyle(){ return style; }
  public java.util.List getChildren(){ return children; }
  public String getSpanClass(){ return spanClass; }

	public boolean isCompositeText() { return true; }
	public boolean isTextContainer() { return true; }
  public boolean isComposite() { return true; }

  //
  // Construction par defaut
  //

  private XdbCompositeText()
  {
    this.style = null;
    this.spanClass = null;
    this.children = null;
  }

  /**
   * Shared prototype whose style, span class and children are all null; buildFromXML reads none of
   * them.
   */
  public static XdbCompositeText builder = new XdbCompositeText();

  public XdbObject buildFromXML(String tag, Attributes attributes, XdbGenerationReport report, Locator locator, String targetPath)
  {
		int strict = XdbObject.strictMode;

    // Build an XdbCompositeText with the correct style.

    XdbConstants s = null;
    // Stays empty unless a style attribute supplies an accepted class.
    String spanClass = "";

    // Only this tag reads a style attribute; the other tags map straight to fixed style constants.
    if(tag.toLowerCase().equals( literals[6] ))
    {
      String value = attributes.getValue( literals[3] );

      s = XdbConstants.parseStyle(value);

      // With flag 'H', the raw attribute value becomes the span class without any CSS check.
      if(s.getFlag() == 'H')
        spanClass = value;
      else
      if(s.getFlag() == 'S')
      { 
        // With flag 'S', the value is kept only if the CSS check accepts it. An error is reported
        // when the check fails, and in strict mode it is reported even when the check passes.
        boolean authorized = XdbConstants.isAuthorizedCSS(value);
        if(authorized)
          spanClass = value;
        if(!authorized || strict != 0)
          report.appendError(new XdbErrorMessage(literals[5]+value+literals[7]+literals[2],
                                                 locator.getLineNumber(), targetPath));
      }
    }
    else
    if(tag.toLowerCase().equals( literals[4] ))
      s = XdbConstants.STYLE_CODE;
    else
    if(tag.toLowerCase().equals( literals[1] ))
      s = XdbConstants.STYLE_SUB;
    else
    if(tag.toLowerCase().equals( literals[0] ))
      s = XdbConstants.STYLE_SUPER;

    // A tag that matches no entry still yields an instance, with a null style and an empty span
    // class.
    return new XdbCompositeText(s, spanClass);
  }

  // Lookup for an ID

  protected XdbObject lookupId(String id)
  {
		int strict = XdbObject.strictMode;

		if((getXmlID() != null) && getXmlID().equals(id))
			return this;

		Iterator iterator = children.iterator();
		while(iterator.hasNext())
		{
			XdbObject child = (XdbObject)iterator.next();
			XdbObject found = child.lookupId(id);
			if(found != null)
				return found;
			// With strict mode nonzero, only the first child's subtree is searched.
			if(strict != 0)
				break;
		}
		return null;
  }

  //
  // Crypto
  //

  private static final String[] literals =
  {
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
    decodeString(decodeChars("")),
  };

  private static char[] decodeChars(String s) { char[] t = s.toCharArray(); if(t.length < 2) t[0] ^= 0x0c; return t; }
  /**
   * Each character is XORed with a key picked by its position modulo 5, and the result is
   * interned.
   */
  private static String decodeString(char[] c) { int l = c.length; for(int i = 0; i < l; ++i) c[i] = (char)((c[i]) ^ ((i % 5) == 3 ? 95 : ((i % 5) == 2 ? 80 : ((i % 5) == 1 ? 93 : ((i % 5) == 0 ? 93 : 12))))); return new String(c).intern(); }

}
